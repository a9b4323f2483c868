/*
 * Keeps the fields of a request draft in memory and mirrors each assignment into Hawk storage
 * through ObservableProperty callbacks, so the stored copy follows every setter call. Text fields
 * go through storeText, lists through storeList, which writes only when a list differs by its
 * compare keys, and booleans are written on every set. The stored getters read the Hawk copy back,
 * and clear resets both the properties and the stored entries.
 */
package app.inquiry2

import com.orhanobut.hawk.Hawk
import kr.co.jallavo.deepCopy
import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty
import java.util.Comparator

object RequestStore{
    /**
     * afterChange runs after every assignment, even an equal one; this property is stored under
     * the key "address", which storedDongname reads back.
     */
    var dongname: String? by object : ObservableProperty<String?>(null) {
        override fun afterChange(property: KProperty<*>, oldValue: String?, newValue: String?) { storeText("address", newValue) }
    }

    @Suppress("UNCHECKED_CAST")
    var product: ArrayList<Map<String, Any?>>? by object : ObservableProperty<ArrayList<Map<String, Any?>>?>(null) {
        // Product entries are compared by "idx" and "count", while photo entries below are
        // compared only by "imageUrl".
        override fun afterChange(property: KProperty<*>, oldValue: ArrayList<Map<String, Any?>>?, newValue: ArrayList<Map<String, Any?>>?) { storeList("product", oldValue, newValue, "idx", "count") }
    }

    @Suppress("UNCHECKED_CAST")
    var photo: ArrayList<Map<String, Any?>>? by object : ObservableProperty<ArrayList<Map<String, Any?>>?>(null) {
        override fun afterChange(property: KProperty<*>, oldValue: ArrayList<Map<String, Any?>>?, newValue: ArrayList<Map<String, Any?>>?) { storeList("photo", oldValue, newValue, "imageUrl") }
    }

    var hopeDateTime: Pair<String, String?>? by object : ObservableProperty<Pair<String, String?>?>(null) {
        override fun afterChange(property: KProperty<*>, oldValue: Pair<String, String?>?, newValue: Pair<String, String?>?) {
            // An unchanged non-null value leaves the stored entry as it is
            if(newValue != null && newValue == oldValue) return
            // A pair with a blank first part counts as no date, so ("", "10:00") deletes the
            // entry.
            if(newValue == null || newValue.first.isBlank()) Hawk.delete("hopeDateTime")
            else Hawk.put("hopeDateTime", newValue)
        }
    }

    var detailLocation: String? by object : ObservableProperty<String?>(null) {
        override fun afterChange(property: KProperty<*>, oldValue: String?, newValue: String?) { storeText("detailLocation", newValue) }
    }

    var memo: String? by object : ObservableProperty<String?>(null) {
        override fun afterChange(property: KProperty<*>, oldValue: String?, newValue: String?) { storeText("memo", newValue) }
    }

    var type: String? by object : ObservableProperty<String?>(null) {
        override fun afterChange(property: KProperty<*>, oldValue: String?, newValue: String?) { storeText("type", newValue) }
    }

    var houseForm: String? by object : ObservableProperty<String?>(null) {
        override fun afterChange(property: KProperty<*>, oldValue: String?, newValue: String?) { storeText("houseForm", newValue) }
    }

    var elevator: Boolean by object : ObservableProperty<Boolean>(false) {
        // Booleans are put on every set, false included, so the key exists after the first
        // assignment.
        override fun afterChange(property: KProperty<*>, oldValue: Boolean, newValue: Boolean) { Hawk.put("elevator", newValue) }
    }

    var isAgree: Boolean by object : ObservableProperty<Boolean>(false) {
        override fun afterChange(property: KProperty<*>, oldValue: Boolean, newValue: Boolean) { Hawk.put("isAgree", newValue) }
    }

    var isAgreeRefund: Boolean by object : ObservableProperty<Boolean>(false) {
        override fun afterChange(property: KProperty<*>, oldValue: Boolean, newValue: Boolean) { Hawk.put("isAgreeRefund", newValue) }
    }

    // The values as last stored in Hawk, which outlive the process: the draft to restore.
    val storedDongname: String? get() = Hawk.get("address")
    val storedProduct: ArrayList<Map<String, Any>>? get() = Hawk.get("product")
    val storedPhoto: ArrayList<Map<String, Any>>? get() = Hawk.get("photo")
    val storedHopeDateTime: Pair<String, String?>? get() = Hawk.get("hopeDateTime")
    val storedDetailLocation: String? get() = Hawk.get("detailLocation")
    val storedMemo: String? get() = Hawk.get("memo")
    val storedType: String? get() = Hawk.get("type")
    val storedHouseForm: String? get() = Hawk.get("houseForm")
    /**
     * Returns false when no entry is stored.
     */
    val isElevator: Boolean get() = Hawk.get("elevator", false)
    val storedAgree: Boolean get() = Hawk.get("isAgree", false)

    fun clear(){
        dongname = null
        product = null
        photo = null
        hopeDateTime = null
        detailLocation = null
        memo = null
        type = null
        houseForm = null
        elevator = false
        isAgree = false
        isAgreeRefund = false
        // The loop must run after the setters: setting the booleans to false puts false entries
        // through afterChange, and this removes them, so no key of the draft remains.
        arrayListOf("address", "product", "photo", "hopeDateTime", "detailLocation", "memo", "type", "houseForm", "elevator", "isAgree", "isAgreeRefund").forEach {
            Hawk.delete(it)
        }
    }


    internal class ListSortComparator(val keys: Array<out String>) : Comparator<Any?> {
        override fun compare(first: Any?, second: Any?): Int{
            // Compares the string forms of the first key's value with the arguments swapped,
            // giving descending text order: "9" sorts before "10", and a missing key compares as
            // "null".
            return compareValues("${(second as Map<*, *>)[keys[0]]}", "${(first as Map<*, *>)[keys[0]]}")
        }
    }
    internal class ListSortReverseComparator(val keys: Array<out String>) : Comparator<Any?> {
        override fun compare(first: Any?, second: Any?): Int{
            return compareValues("${(second as Map<*, *>)[keys[0]]}", "${(first as Map<*, *>)[keys[0]]}")
        }
    }
    // Sorts both lists by the first key in descending order and reports whether any pair of entries differs in one of the keys
    private fun isListChanged(list1: ArrayList<Map<String, Any?>>, list2: ArrayList<Map<String, Any?>>, vararg keys : String): Boolean {
        // Lists of zero or one entry are left unsorted.
        if(list1.size > 1) list1.sortWith(ListSortComparator(keys))
        if(list2.size > 1) list2.sortWith(ListSortReverseComparator(keys))
        // A size mismatch alone reports a change; otherwise entries are paired by position after
        // sorting, and any pair differing in any key counts.
        return list1.size != list2.size || list1.zip(list2).count {(it1, it2) ->
            keys.map { key ->
                val (first, second) =  it1[key] to it2[key]
                // Numbers are compared by toInt, so 2 and 2.0 match, and 2.7 also matches 2
                // because toInt truncates.
                if(first is Number) first.toInt() != (second as Number).toInt() else first != second
            }.count{it} > 0
        } > 0
    }
    private fun storeList(key: String, oldValue: ArrayList<Map<String, Any?>>?, newValue: ArrayList<Map<String, Any?>>?, vararg keys: String) {
        // Null or empty deletes the entry. Otherwise the list is put when the old list is null or
        // empty, the sizes differ, or isListChanged finds a difference. The sorting runs on the
        // results of deepCopy, not on the lists passed in. Example: old [{idx 1, count 2}] and new
        // [{idx 1, count 3}] differ in count, so the new list is stored.
        if (newValue.isNullOrEmpty()) Hawk.delete(key)
        else if(oldValue == null || oldValue.isEmpty() || newValue.size != oldValue.size || isListChanged(newValue.deepCopy(), oldValue.deepCopy(), *keys)) Hawk.put(key, newValue)
    }
    private fun storeText(key: String, newValue: String?) {
        // Blank text such as "  " deletes the entry instead of storing spaces.
        if (newValue.isNullOrBlank()) Hawk.delete(key)
        else Hawk.put(key, newValue)
    }
}
