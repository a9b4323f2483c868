/*
 * Drives the confirm-and-send step of a collection request. fillForm copies the user, location and
 * RequestStore data into the binding, and the radio listener and checkPayPass decide which pay
 * method will be sent. submit validates the pay method, then compresses every stored photo in
 * parallel into one multipart body and uploads it. After the upload it posts the request with the
 * returned image names, and the reply either opens the result screen or PayActivity. PayActivity's
 * answer comes back through handleActivityResult, which opens the result or deletes the request
 * using the requestIdx saved from that post. attachBinding has to run before any method that reads
 * binding.
 */
package app.collect.request

import android.app.Activity
import android.content.ContentResolver
import android.content.Intent
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.provider.MediaStore
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.core.view.updateLayoutParams
import androidx.fragment.app.FragmentActivity
import app.adapter.ImageAdapter
import app.adapter.ProductAdapter
import app.binding.AbstractTransactionBinding
import app.dialog4.LottieDialogHelper
import app.inquiry2.RequestStore
import app.model.User2
import com.orhanobut.hawk.Hawk
import id.zelory.compressor.Compressor
import id.zelory.compressor.constraint.default
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import io.reactivex.observers.DisposableObserver
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kr.co.jallavo.MyApp
import kr.co.jallavo.R
import kr.co.jallavo.collect.activityPay.PayActivity
import kr.co.jallavo.collect.activityResult.RequestResultActivity
import kr.co.jallavo.deepCopy
import kr.co.jallavo.dpToPx
import kr.co.jallavo.format
import kr.co.jallavo.mapToJson
import kr.co.jallavo.showCustomToast
import kr.co.jallavo.network.Resp
import kr.co.jallavo.network.JallavoApi
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import org.json.JSONArray
import retrofit2.Response
import java.io.File
import java.io.FileNotFoundException
import java.util.Locale

class CollectRequestController {

    /**
     * lateinit and set only by attachBinding; any use before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: AbstractTransactionBinding
    private var productAdapter: ProductAdapter? = null
    private var photoAdapter: ImageAdapter? = null
    /**
     * Server id of the posted request, set in sendCollectRequest's reply and read by
     * handleActivityResult and deleteRequest; it stays null until a post succeeds.
     */
    private var requestIdx: String? = null

    /**
     * Asks the server to delete the current request; only a result of 0 with message "success"
     * shows a toast, and other replies and errors stay silent.
     */
    private fun deleteRequest(activity: FragmentActivity) {
        val body = HashMap<String, Any>()
        // With no requestIdx the elvis return exits before any network call is made.
        body["idx"] = requestIdx ?: return
        JallavoApi
            .post("delete_requestcollect.php", body)
            .subscribe(object : DisposableObserver<Response<Resp<Map<String, Any?>>>>() {
                override fun onComplete() {}
                override fun onError(e: Throwable) {
                    e.printStackTrace()
                }

                override fun onNext(response: Response<Resp<Map<String, Any?>>>) {
                    if (!response.isSuccessful) {
                        Toast.makeText(MyApp.instance(), R.string.txtNetworkError, Toast.LENGTH_SHORT).show()
                        return
                    }
                    // A successful HTTP response without a body makes this throw inside onNext.
                    val resp = response.body()!!
                    if (resp.result == 0 && "success" == resp.message) {
                        Toast.makeText(activity, "결제를 취소하셨습니다.", Toast.LENGTH_SHORT).show()
                    }
                }
            })
    }

    /**
     * Fails only when no pay method is chosen and the pay-pass flag from checkPayPass is false,
     * and restyles subtitleView as an error. For example, payMethod null with checked false
     * returns false, while checked true returns true and the request is later sent as OFFLINE.
     */
    private fun validatePayMethod(activity: FragmentActivity): Boolean {
        if (binding.payMethod.isNullOrBlank() && !binding.checked) {
            binding.subtitleView.setTextColor(ContextCompat.getColor(activity, R.color.colorPrimaryDark))
            binding.subtitleView.setBackgroundResource(R.drawable.button_bg)
            showCustomToast(activity, "결제방식을 선택해 주세요.")
            return false
        }
        return true
    }

    /**
     * Produces one JSON element per product map in list order; an empty list gives an empty array.
     */
    private fun productsToJson(products: ArrayList<Map<String, Any>>): JSONArray {
        val jsonArray = JSONArray()
        for (product in products) {
            jsonArray.put(mapToJson(product))
        }
        return jsonArray
    }

    private fun onPayMethodChecked(group: RadioGroup, checkedId: Int) {
        // The pay method is the tag of the checked RadioButton; a non-String tag sets it to null,
        // which disables subtitleView on the next line.
        group.findViewById<RadioButton>(checkedId).apply { binding.payMethod = tag as? String }
        binding.subtitleView.isEnabled = !binding.payMethod.isNullOrBlank()
        // Puts back the primary colour and point background that validatePayMethod's error styling
        // replaced.
        binding.subtitleView.setTextColor(ContextCompat.getColor(group.context, R.color.colorPrimary))
        binding.subtitleView.setBackgroundResource(R.drawable.button_bg_point)
    }

    /**
     * Builds the request from Hawk's user and location and from RequestStore. Each !! and non-null
     * cast throws if its stored value is missing, so every required field must be set before
     * submit.
     */
    private fun sendCollectRequest(
        activity: FragmentActivity,
        images: java.util.ArrayList<String>,
        dialog: LottieDialogHelper
    ) {
        // The binding field itself is rewritten, so later reads of payMethod see CARD.
        if ("VCARD" == binding.payMethod) {
            binding.payMethod = "CARD"
        }
        // Splits a run of digits into a prefix of 01 plus one character or three digits, a middle
        // of three or four digits, and a last four; fillForm uses the same pattern with hyphens.
        val pattern = Regex("(01.|[0-9]{3})([0-9]{3,4})([0-9]{4})")
        val user = Hawk.get<User2>("user")
        val location = Hawk.get<HashMap<String, Any>>("location")
        val body = HashMap<String, Any?>()
        body["userIdx"] = user.idx
        body["platform"] = "android"
        body["type"] = RequestStore.storedType!!
        body["name"] = user.name
        body["phoneNumber"] = pattern.replace(user.phoneNumber, "$1$2$3")
        // Prefers the lot-number address and falls back to the road-name address when lnmAdres is
        // absent or not a String; the cast throws if neither is present.
        body["address1"] = location["lnmAdres"] as? String ?: location["rnAdres"] as String
        body["address2"] = location["detailLocation"] as String
        body["dongname"] = location["dongname"] as String
        body["detailLocation"] = RequestStore.storedDetailLocation!!
        // Only the date half of the stored pair is sent; a null pair throws here.
        body["hopeDate"] = RequestStore.storedHopeDateTime?.first!!
        body["products"] = productsToJson(RequestStore.storedProduct!!)
        // joinToString separates with ", ", and removing every space leaves a comma list, e.g.
        // a.jpg and b.jpg become "a.jpg,b.jpg".
        body["photos"] = images.joinToString().replace(" ", "")
        // A blank pay method is only possible when checkPayPass set checked, and it is sent as
        // OFFLINE.
        body["payMethod"] = if (binding.payMethod.isNullOrBlank()) "OFFLINE" else binding.payMethod!!
        if (!RequestStore.storedHopeDateTime?.second.isNullOrBlank()) {
            // Turns the displayed range into the sent form, e.g. "10:00 ~ 12:00" becomes
            // "10:00-12:00".
            body["hopeTime"] = RequestStore.storedHopeDateTime?.second!!.replace(" ~ ", "-")
        }
        if (!RequestStore.storedMemo.isNullOrBlank()) {
            body["memo"] = RequestStore.storedMemo!!
        }
        // Only downservice requests carry houseForm and elevator, so storedHouseForm must be set for
        // that type.
        if ("downservice" == RequestStore.storedType) {
            body["houseForm"] = RequestStore.storedHouseForm!!
            body["elevator"] = RequestStore.isElevator
        }
        JallavoApi
            .post("set_collect.php", body)
            .subscribe(object : DisposableObserver<Response<Resp<Map<String, Any?>>>>() {
                override fun onComplete() {}
                override fun onError(e: Throwable) {
                    dialog.dismiss()
                    e.printStackTrace()
                }

                override fun onNext(response: Response<Resp<Map<String, Any?>>>) {
                    // The loading dialog shown by submit is closed here on any reply, before the
                    // reply is checked.
                    dialog.dismiss()
                    if (!response.isSuccessful) {
                        Toast.makeText(MyApp.instance(), R.string.txtNetworkError, Toast.LENGTH_SHORT).show()
                        return
                    }
                    val resp = response.body()!!
                    if (resp.result == 0 && "success" == resp.message) {
                        // A success reply with null data dismisses the dialog and does nothing
                        // else.
                        resp.data?.let { result ->
                            requestIdx = result["idx"] as String
                            // idx must be a String and payPass a Boolean, or the casts throw in
                            // onNext.
                            val payPass = result["payPass"] as Boolean
                            // When payment is waived the result screen opens and this activity
                            // finishes; otherwise PayActivity is started with request code 0, the
                            // code handleActivityResult checks.
                            if (payPass) {
                                Intent(activity, RequestResultActivity::class.java).apply {
                                    putExtra("requestIdx", requestIdx)
                                    activity.startActivity(this)
                                }
                                activity.finish()
                            } else {
                                Intent(activity, PayActivity::class.java).apply {
                                    putExtra("requestIdx", requestIdx)
                                    activity.startActivityForResult(this, 0)
                                }
                            }
                        }
                    } else {
                        Toast.makeText(activity, resp.message, Toast.LENGTH_SHORT).show()
                    }
                }
            })
    }

    /**
     * Sends all compressed photos in one multipart call. On success it hands the returned image
     * names to sendCollectRequest and leaves the dialog open for that call to close; on failure it
     * closes the dialog itself.
     */
    private fun uploadImageParts(
        builder: MultipartBody.Builder,
        activity: FragmentActivity,
        dialog: LottieDialogHelper
    ) {
        JallavoApi
            .multipart("uploadimages.php", builder.build())
            .subscribe(object : DisposableObserver<Response<Resp<Map<String, Any?>>>>() {
                override fun onComplete() {}
                override fun onError(e: Throwable) {
                    e.printStackTrace()
                    dialog.dismiss()
                }

                override fun onNext(response: Response<Resp<Map<String, Any?>>>) {
                    if (!response.isSuccessful) {
                        dialog.dismiss()
                        Toast.makeText(activity, R.string.txtNetworkError, Toast.LENGTH_SHORT).show()
                        return
                    }
                    val resp = response.body()!!
                    if (resp.result == 0 && "success" == resp.message) {
                        RequestStore.storedPhoto?.forEach { photo ->
                            val uri = Uri.parse(photo["imageUrl"] as String)
                            try {
                                // Gives up the persisted read grant on each stored photo URI once
                                // the files are uploaded.
                                activity.contentResolver.releasePersistableUriPermission(
                                    uri,
                                    Intent.FLAG_GRANT_READ_URI_PERMISSION
                                )
                            } catch (e: Exception) {
                            }
                        }
                        resp.data?.let {
                            // The server's images value is cast without a check and passed on
                            // unchanged.
                            sendCollectRequest(activity, it["images"] as ArrayList<String>, dialog)
                        }
                    } else {
                        dialog.dismiss()
                        Toast.makeText(activity, resp.message, Toast.LENGTH_SHORT).show()
                    }
                }
            })
    }

    /**
     * Asks the server whether payment is waived for this address and type, and stores the answer
     * in binding.checked, which validatePayMethod reads.
     */
    fun checkPayPass(activity: FragmentActivity) {
        val location = Hawk.get<HashMap<String, Any>>("location")
        val body = HashMap<String, Any?>()
        body["address1"] = location["lnmAdres"] as? String ?: location["rnAdres"] as String
        body["dongname"] = location["dongname"] as String
        // With no stored type the query is sent as "funiture", the same value compared against
        // below.
        body["type"] = RequestStore.storedType ?: "funiture"
        JallavoApi
            .post("check_collect_paypass.php", body)
            .subscribe(object : DisposableObserver<Response<Resp<Map<String, Any?>>>>() {
                override fun onComplete() {}
                override fun onError(e: Throwable) {
                    e.printStackTrace()
                }

                override fun onNext(response: Response<Resp<Map<String, Any?>>>) {
                    if (!response.isSuccessful) {
                        Toast.makeText(activity, R.string.txtNetworkError, Toast.LENGTH_SHORT).show()
                        return
                    }
                    val resp = response.body()!!
                    if (resp.result == 0 && "success" == resp.message) {
                        // Throws when data or payPass is absent, since null cannot be cast to
                        // Boolean.
                        binding.checked = resp.data?.get("payPass") as Boolean
                        if (binding.checked) {
                            // Only downservice and funiture change the layout: downservice shifts
                            // typeBank left by 18dp, and funiture enables subtitleView with the
                            // same styling onPayMethodChecked applies.
                            if ("downservice" == RequestStore.storedType) {
                                binding.typeBank.updateLayoutParams {
                                    (this as LinearLayout.LayoutParams).leftMargin = 18.dpToPx()
                                }
                            } else if ("funiture" == RequestStore.storedType) {
                                binding.subtitleView.apply {
                                    isEnabled = true
                                    setTextColor(
                                        ContextCompat.getColor(activity, R.color.colorPrimary)
                                    )
                                    setBackgroundResource(R.drawable.button_bg_point)
                                }
                            }
                        }
                    }
                }
            })
    }

    /**
     * The adapter is created on the first call and reused afterwards. Its items are set only at
     * creation, from deepCopy of RequestStore.storedPhoto.
     */
    fun getPhotoAdapter(activity: FragmentActivity): ImageAdapter {
        var result = photoAdapter
        if (result == null) {
            result = ImageAdapter(activity)
            photoAdapter = result
            photoAdapter!!.isEditable = true
            photoAdapter!!.setItems(RequestStore.storedPhoto.deepCopy())
        }
        return result
    }

    /**
     * The adapter is created on the first call and reused afterwards. Its items are set only at
     * creation, from deepCopy of RequestStore.storedProduct.
     */
    fun getProductAdapter(activity: FragmentActivity): ProductAdapter {
        var result = productAdapter
        if (result == null) {
            result = ProductAdapter(activity)
            productAdapter = result
            productAdapter!!.isEditable = true
            productAdapter!!.setItems(RequestStore.storedProduct.deepCopy())
        }
        return result
    }

    /**
     * Handles only request code 0, the code PayActivity is started with.
     */
    fun handleActivityResult(activity: FragmentActivity, requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == 0) {
            // RESULT_OK with no data, or with a result outside 0 to 2 (the default is -1), does
            // nothing.
            if (resultCode == Activity.RESULT_OK) {
                if (data != null) {
                    // "result" 0 and 2 open the request result, 1 deletes the request
                    when (data.getIntExtra("result", -1)) {
                        0 -> {
                            activity.startActivity(
                                Intent(activity, RequestResultActivity::class.java).apply {
                                    putExtra("requestIdx", requestIdx)
                                }
                            )
                            activity.finish()
                        }
                        // Deletes the request but leaves this activity open, unlike results 0 and
                        // 2.
                        1 -> deleteRequest(activity)
                        2 -> {
                            activity.startActivity(
                                Intent(activity, RequestResultActivity::class.java).apply {
                                    putExtra("requestIdx", requestIdx)
                                }
                            )
                            activity.finish()
                        }
                    }
                }
            } else if (resultCode == Activity.RESULT_CANCELED) {
                // Backing out of PayActivity deletes the request that was already posted.
                deleteRequest(activity)
            }
        }
    }

    /**
     * Has to precede fillForm, submit, the pay-method listener and checkPayPass's reply, since all
     * of them read binding.
     */
    fun attachBinding(binding: AbstractTransactionBinding) {
        this.binding = binding
    }

    /**
     * Fills the binding fields as named here: note gets the user's name, memo the hyphenated
     * phone, hint and label the road and lot addresses, and so on.
     */
    fun fillForm() {
        binding.category = RequestStore.storedType
        val user = Hawk.get<User2>("user")
        binding.note = user.name
        // For example, "01012345678" becomes "010-1234-5678"; text the pattern does not match is
        // kept as is.
        binding.memo = Regex("(01.|[0-9]{3})([0-9]{3,4})([0-9]{4})").replace(user.phoneNumber, "$1-$2-$3")
        val location = Hawk.get<HashMap<String, Any>>("location")
        binding.hint = location["rnAdres"] as String
        binding.label = location["lnmAdres"] as? String
        binding.title = location["dongname"] as String
        binding.caption = location["detailLocation"] as String
        binding.detail = RequestStore.storedHopeDateTime?.first
        binding.reference = RequestStore.storedHopeDateTime?.second
        binding.description = RequestStore.storedDetailLocation
        val msg = RequestStore.storedMemo
        // A blank or missing memo is shown as a fixed "no requests" text.
        binding.date = if (msg.isNullOrBlank()) "요청사항 없음" else msg
        binding.time = RequestStore.storedHouseForm
        binding.isCashEnabled = RequestStore.isElevator
        // Sums count times price over the stored products, e.g. 2 × 5000 plus 1 × 3000 gives
        // 13000. Values are read as Number and truncated to Int, and a null product list gives 0.
        var amount = 0
        RequestStore.storedProduct?.forEach {
            amount += (it["count"] as Number).toInt() * (it["price"] as Number).toInt()
        }
        binding.accountName = amount.format()
        // Without a lot-number address the road address is shown alone; otherwise the lot address
        // is shown with detailLocation.
        if (binding.label.isNullOrBlank()) {
            binding.nameView.text = String.format("%s", binding.hint)
        } else {
            binding.nameView.text = String.format("%s %s", binding.label, binding.caption)
        }
    }

    fun setupPayMethodListener(radioPayMethod: RadioGroup) {
        // Every change of the checked radio button goes through onPayMethodChecked.
        radioPayMethod.setOnCheckedChangeListener(::onPayMethodChecked)
    }

    /**
     * Validation runs before any work starts. The dialog shown here is closed by an error path or
     * by sendCollectRequest's reply.
     */
    fun submit(activity: FragmentActivity) {
        if (!validatePayMethod(activity)) return
        val dialog = LottieDialogHelper(activity)
        dialog.show()
        // builder and index are shared by every compression coroutine below and are only changed
        // under the lock on builder.
        val builder = MultipartBody.Builder().setType(MultipartBody.FORM)
        var index = 0
        // A null storedPhoto makes fromIterable throw at once, before anything is subscribed.
        Observable.fromIterable(RequestStore.storedPhoto)
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.computation())
            .unsubscribeOn(Schedulers.io())
            .subscribe(object : DisposableObserver<Map<String, Any>>() {
                override fun onComplete() {}
                override fun onError(e: Throwable) {
                    Handler(Looper.getMainLooper()).post { showLoadFailToast(activity) }
                    dialog.dismiss()
                    e.printStackTrace()
                }

                override fun onNext(photo: Map<String, Any>) {
                    resolvePhoto(photo)
                }

                private fun showLoadFailToast(activity: FragmentActivity) {
                    Toast.makeText(activity, "사진을 불러올 수 없습니다.", Toast.LENGTH_SHORT).show()
                }

                private fun resolvePhoto(photo: Map<String, Any>) {
                    val uri = Uri.parse(photo["imageUrl"] as String)
                    try {
                        val scheme = uri.scheme
                        // Non-content URIs use their path directly. Content URIs are resolved
                        // through the MediaStore DATA column. A null cursor or DATA column fails
                        // the submission like any other photo that cannot be loaded.
                        val filePath: String? = if (ContentResolver.SCHEME_CONTENT != scheme) {
                            // A URI with no path throws here, and the catch below handles it like
                            // a photo that cannot be loaded.
                            uri.path!!
                        } else {
                            val cursor = activity.contentResolver.query(
                                uri, arrayOf(MediaStore.MediaColumns.DATA), null, null, null
                            )
                            cursor?.use {
                                // An empty cursor makes getString throw, and the catch below
                                // handles it.
                                it.moveToFirst()
                                val columnValue = it.getString(0)
                                it.close()
                                columnValue
                            }
                        }
                        if (filePath != null) {
                            val srcFile = File(filePath)
                            // strip Hangul, spaces and special characters from the file name
                            var imageName = srcFile.name.replace(
                                "[ㄱ-ㅎㅏ-ㅣ가-힣{}\\[\\]/?,;:|)*~`!^\\-+<>@#\$%&\\\\=('\"/ ]".toRegex(),
                                ""
                            )
                            // A name with a dot gets the current milliseconds and a dot in front,
                            // e.g. "IMG 1.JPG" is stripped to "IMG1.JPG" and then becomes that
                            // number followed by ".IMG1.JPG".
                            if (imageName.contains(".")) {
                                imageName = String.format("%d.%s", System.currentTimeMillis(), imageName)
                            }
                            // Takes the text after the last dot, lowercased, e.g. "jpg". With no
                            // dot, lastIndexOf gives -1 and the whole lowercased name becomes the
                            // subtype.
                            val ext = imageName.substring(imageName.lastIndexOf(".") + 1).lowercase(Locale.getDefault())
                            // An image that cannot be compressed ends the submission as onError
                            // does, and dispose() stops the remaining photos.
                            CoroutineScope(Dispatchers.IO).launch(CoroutineExceptionHandler { _, e -> onError(e); dispose() }) {
                                // Scales the file with the library's default constraint at width
                                // 640 and runs on the IO dispatcher.
                                val compressed = Compressor.compress(activity, srcFile) { default(width = 640) }
                                // Each photo is compressed and added in its own IO coroutine, so
                                // parts can arrive in any order. The part and the counter are
                                // updated under one lock; the upload starts only when the counter
                                // reaches the size of RequestStore.storedPhoto, once the last part has
                                // been added.
                                val imgBody = compressed.asRequestBody("image/$ext".toMediaType())
                                val part = MultipartBody.Part.createFormData(
                                    "image[]",
                                    imageName,
                                    imgBody
                                )
                                // For example, with three photos the coroutine whose increment
                                // returns 3 starts the upload, whichever photo it holds. The size
                                // is read again from RequestStore at each completion.
                                if (synchronized(builder) { builder.addPart(part); ++index } == RequestStore.storedPhoto!!.size) {
                                    uploadImageParts(builder, activity, dialog)
                                }
                            }
                        } else throw FileNotFoundException(uri.toString())
                    } catch (e: Exception) {
                        // Any load failure, including a null path from the query, shows a toast,
                        // closes the dialog and disposes the observer so no further photos are
                        // handled.
                        Handler(Looper.getMainLooper()).post { showLoadFailToast(activity) }
                        dialog.dismiss()
                        dispose()
                        e.printStackTrace()
                    }
                }
            })
    }
}
