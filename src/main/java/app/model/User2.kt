/*
 * Holds one account's profile, address and seller-company fields as mutable properties, built
 * either from named arguments with defaults or from a loosely typed key-value map. Equality and
 * hashing both cover all 24 properties in the same order, so two users match only when every field
 * agrees, including password and isNew.
 */
package app.model

/**
 * Every parameter has a default, so User2() can be built with no arguments; the map constructor
 * relies on this before overwriting fields.
 */
class User2
    (
    var idx : String = "",
    var email : String = "",
    var password : String? = null,
    var name : String = "",
    var phoneNumber : String = "",
    var zipCode: String? = "",
    var address1 : String? = "",
    var address2 : String? = "",
    var snsType : String = "",
    var snsId: String? = null,
    var isSeller: String = "",
    var isSellerRequest: String = "",
    var jibunAddr: String? = null,     // 지번 주소
    var roadAddr: String? = null,      // 도로명 주소
    var detailAddr: String? = null,    // 상세 주소
    var companyName: String? = null,
    var companyPhoneNumber: String? = null,
    var companyZipCode: String? = null,
    var companyAddress1: String? = null,
    var companyAddress2: String? = null,
    var companyNumber: String? = null,
    var regDate : String = "",
    var sellerRegDate: String? = null,
    var isNew: Int = 0
) {

    // builds a user from a key-value map
    constructor(map : Map<String, Any?>) : this() {
        // Required keys use a hard cast, so a missing key or a non-String value throws; the map
        // must carry idx, email, name, phoneNumber, snsType, isSeller, isSellerRequest and regDate
        // as strings.
        idx = map["idx"] as String
        email = map["email"] as String
        // Optional fields use a safe cast, so a missing key or a value of another type leaves null
        // rather than throwing.
        password = map["password"] as? String
        name = map["name"] as String
        phoneNumber = map["phoneNumber"] as String
        zipCode = map["zipCode"] as? String
        address1 = map["address1"] as? String
        address2 = map["address2"] as? String
        snsType = map["snsType"] as String
        snsId = map["snsId"].toString()
        isSeller = map["isSeller"] as String
        isSellerRequest = map["isSellerRequest"] as String
        // jibunAddr, roadAddr and detailAddr are not read from the map and keep their null
        // defaults from the primary constructor.
        companyName = map["companyName"] as? String
        companyPhoneNumber = map["companyPhoneNumber"] as? String
        companyZipCode = map["companyZipCode"] as? String
        companyAddress1 = map["companyAddress1"] as? String
        companyAddress2 = map["companyAddress2"] as? String
        companyNumber = map["companyNumber"] as? String
        regDate = map["regDate"] as String
        sellerRegDate = map["sellerRegDate"] as? String
        // Accepts any Number and truncates it, e.g. a parsed 1.0 becomes 1 and 2.7 becomes 2; a
        // missing or non-numeric value gives 0.
        isNew = (map["isNew"] as? Number)?.toInt() ?: 0
    }

    // Checks reference identity first as a shortcut, then compares each property with ==, which
    // treats two nulls as equal.
    override fun equals(other: Any?): Boolean {
        if(this === other)
            return true
        if(other !is User2)
            return false
        if(idx != other.idx)
            return false
        if(email != other.email)
            return false
        if(password != other.password)
            return false
        if(name != other.name)
            return false
        if(phoneNumber != other.phoneNumber)
            return false
        if(zipCode != other.zipCode)
            return false
        if(address1 != other.address1)
            return false
        if(address2 != other.address2)
            return false
        if(snsType != other.snsType)
            return false
        if(snsId != other.snsId)
            return false
        if(isSeller != other.isSeller)
            return false
        if(isSellerRequest != other.isSellerRequest)
            return false
        if (jibunAddr != other.jibunAddr)
            return false
        if (roadAddr != other.roadAddr)
            return false
        if (detailAddr != other.detailAddr)
            return false
        if (companyName != other.companyName)
            return false
        if (companyPhoneNumber != other.companyPhoneNumber)
            return false
        if (companyZipCode != other.companyZipCode)
            return false
        if (companyAddress1 != other.companyAddress1)
            return false
        if (companyAddress2 != other.companyAddress2)
            return false
        if (companyNumber != other.companyNumber)
            return false
        if(regDate != other.regDate)
            return false
        if (sellerRegDate != other.sellerRegDate)
            return false
        return isNew == other.isNew
    }

    // Combines the same fields that equals compares, each step multiplying by 31 and adding the
    // next field's hash (0 for null), so equal users always hash alike and Int overflow wraps
    // silently. Because every property is a var, changing one after the user is put in a
    // hash-based set or map changes its hash.
    override fun hashCode(): Int {
        var result = idx.hashCode()
        result = 31 * result + email.hashCode()
        result = 31 * result + (password?.hashCode() ?: 0)
        result = 31 * result + name.hashCode()
        result = 31 * result + phoneNumber.hashCode()
        result = 31 * result + (zipCode?.hashCode() ?: 0)
        result = 31 * result + (address1?.hashCode() ?: 0)
        result = 31 * result + (address2?.hashCode() ?: 0)
        result = 31 * result + snsType.hashCode()
        result = 31 * result + (snsId?.hashCode() ?: 0)
        result = 31 * result + isSeller.hashCode()
        result = 31 * result + isSellerRequest.hashCode()
        result = 31 * result + (jibunAddr?.hashCode() ?: 0)
        result = 31 * result + (roadAddr?.hashCode() ?: 0)
        result = 31 * result + (detailAddr?.hashCode() ?: 0)
        result = 31 * result + (companyName?.hashCode() ?: 0)
        result = 31 * result + (companyPhoneNumber?.hashCode() ?: 0)
        result = 31 * result + (companyZipCode?.hashCode() ?: 0)
        result = 31 * result + (companyAddress1?.hashCode() ?: 0)
        result = 31 * result + (companyAddress2?.hashCode() ?: 0)
        result = 31 * result + (companyNumber?.hashCode() ?: 0)
        result = 31 * result + regDate.hashCode()
        result = 31 * result + (sellerRegDate?.hashCode() ?: 0)
        // isNew is an Int, so its value is added directly; e.g. with everything else equal, isNew
        // 1 versus 0 shifts the result by exactly 1.
        result = 31 * result + isNew
        return result
    }

    // The text starts with "User(" rather than the class name and lists every property.
    override fun toString(): String {
        return "User(idx=$idx, email=$email, password=$password, " +
                "name=$name, phoneNumber=$phoneNumber, " +
                "zipCode=$zipCode, address1=$address1, address2=$address2, " +
                "snsType=$snsType, snsId=$snsId, " +
                "isSeller=$isSeller, isSellerRequest=$isSellerRequest, jibunAddr=$jibunAddr, roadAddr=$roadAddr, detailAddr=$detailAddr, " +
                "companyName=$companyName, companyPhoneNumber=$companyPhoneNumber, companyZipCode=$companyZipCode, " +
                "companyAddress1=$companyAddress1, companyAddress2=$companyAddress2, companyNumber=$companyNumber, " +
                "regDate=$regDate, sellerRegDate=$sellerRegDate, isNew=$isNew)"
    }
}
