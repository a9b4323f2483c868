/*
 * Drives an inquiry form: it wires a category spinner, text fields and an SMS checkbox into a
 * FormBinding, keeps one lazily created image picker adapter, and submits the form. Submission
 * runs in two stages: when the picker holds more than one item, the images are first uploaded as a
 * multipart request and the returned image list is passed on; otherwise the form is posted
 * directly. The binding is the shared state: listeners write user input into it through safe
 * calls, and postInquire reads it back. It must therefore be set by bindView before input events
 * and submission, or input is dropped and nothing is posted.
 */
package kr.co.jallavo.activityInquire

import io.reactivex.observers.DisposableObserver

import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import app.adapter.HeaderAdapter
import android.Manifest
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.provider.MediaStore
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.CheckBox
import android.widget.EditText
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import app.binding.FormBinding
import com.orhanobut.hawk.Hawk
import app.dialog4.LottieDialogHelper
import java.io.File
import kr.co.jallavo.MyApp
import kr.co.jallavo.R
import kr.co.jallavo.network.Resp
import kr.co.jallavo.network.JallavoApi
import app.listener.ItemClickListener
import retrofit2.Response

/** Binding + 폼 초기화 + 이미지 픽커 팩토리 + 매핑. */
class InquireFormController {
    private var binding: FormBinding? = null
    /**
     * Created once by getOrCreateImagePicker; while it is null, openImagePicker shows no
     * preselection and submitInquire posts without photos.
     */
    private var imagePicker: HeaderAdapter? = null

    fun bindView(binding: FormBinding?) {
        this.binding = binding
        binding?.let {
            val adapter = ArrayAdapter<String>(it.categorySpinner.context, R.layout.spinner_item, R.id.textView, it.categorySpinner.context.resources.getStringArray(R.array.category_array))
            it.categorySpinner.adapter = adapter

            it.categorySpinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                    val sAdapter = it.categorySpinner.adapter as ArrayAdapter<String>
                    // The chosen label text itself becomes type, which postInquire later asserts
                    // non-null; nothing sets it until the spinner reports a selection.
                    it.type = sAdapter.getItem(position)
                }
                override fun onNothingSelected(parent: AdapterView<*>?) {}
            }
        }
    }

    /**
     * type is a key, not a field name: only "title" and "content" are recognised, and any other
     * value attaches a watcher that writes nothing.
     */
    fun bindTextWatcher(input: EditText, type: String) {
        input.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(editable: Editable?) {
                if ("title" == type) {
                    // For a null Editable, Kotlin's nullable toString yields the text "null", not
                    // a null value.
                    binding?.title = editable.toString()
                } else if ("content" == type) {
                    binding?.detailText = editable.toString()
                }
            }
        })
    }

    /**
     * Returns the cached picker when one exists, so the activity and launcher of later calls are
     * ignored; only the first call builds it, turns loading on and installs the header click
     * handler.
     */
    fun getOrCreateImagePicker(activity: FragmentActivity, requestPermissionLauncher: ActivityResultLauncher<Array<String>>): HeaderAdapter {
        var picker = imagePicker
        if (picker == null) {
            picker = HeaderAdapter(activity)
            imagePicker = picker
            picker.setLoading(true)
            picker.setItemClickListener(object : ItemClickListener {
                override fun onItemClick(data: Map<String, Any?>) {
                    // Only the HEADER_VIEW type is handled; a missing "type" key makes the cast throw.
                    when (data["type"] as Int) {
                        HeaderAdapter.HEADER_VIEW -> {
                            // On TIRAMISU and later, image access uses READ_MEDIA_IMAGES; earlier
                            // releases need the external storage pair instead.
                            val requiredPermissions = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                                listOf(Manifest.permission.CAMERA, Manifest.permission.READ_MEDIA_IMAGES)
                            } else {
                                listOf(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                            }
                            val missing = requiredPermissions.filter { ContextCompat.checkSelfPermission(activity, it) != PackageManager.PERMISSION_GRANTED }
                            // Only permissions not yet granted are requested; when any is missing,
                            // this click launches the request and does not open the picker.
                            if (missing.isNotEmpty()) {
                                requestPermissionLauncher.launch(missing.toTypedArray())
                            } else {
                                openImagePicker(activity)
                            }
                        }
                    }
                }
            })
        }
        return picker
    }

    fun openImagePicker(activity: FragmentActivity) {
        val imageUris = ArrayList<Uri>()
        // Current items are passed back as preselected URIs so the picker opens with the existing
        // selection; each item must hold a String under imageUrl or the cast throws.
        imagePicker?.getItems()?.forEach { imageUris.add(Uri.parse(it["imageUrl"] as String)) }
        // Caps the selection at four images, with a fixed message shown at the limit.
        gun0912.tedimagepicker.TedImagePicker.with(activity).mediaType(app.choice.MediaType.IMAGE).max(4, "\ucd5c\ub300 4\uc7a5\uae4c\uc9c0 \ucca8\ubd80\ud560 \uc218 \uc788\uc2b5\ub2c8\ub2e4.")
            .dropDownAlbum().selectedUri(imageUris)
            .startMultiImage { result: List<Uri> ->
                val images = ArrayList<Map<String, Any?>>()
                for (uri in result) {
                    val map = HashMap<String, Any>()
                    map["imageUrl"] = uri.toString()
                    images.add(map)
                }
                // The result replaces the whole list rather than appending, so deselected images
                // drop out; choosing two images yields two maps, each with one imageUrl entry.
                imagePicker?.setItems(images)
            }
    }

    fun bindCheckBox(checkBox: CheckBox) {
        // replySms mirrors the checkbox and is reset to false after a successful post.
        checkBox.setOnCheckedChangeListener { _, isChecked -> binding?.replySms = isChecked }
    }

    fun submitInquire(activity: FragmentActivity) {
        val imageSize = imagePicker?.itemCount ?: 0
        // Images are uploaded only when itemCount exceeds one; with zero or one item, or no
        // picker, the form is posted without photos and without a progress dialog.
        if (imageSize > 1) {
            val builder = MultipartBody.Builder()
            builder.setType(MultipartBody.FORM)

            var addedCount = 0
            // Part names follow the item index, so a skipped item leaves a gap: if item 1 fails,
            // the parts are image0 and image2.
            imagePicker?.getItems()?.forEachIndexed { i, imagesItemsMap ->
                val uri = Uri.parse(imagesItemsMap["imageUrl"] as String)
                var filePath: String? = null
                try {
                    // content URIs are resolved to a filesystem path through the MediaStore DATA
                    // column, and a null cursor leaves filePath null so the item is skipped; other
                    // schemes use the URI path directly.
                    filePath = if ("content" == uri.scheme) {
                        activity.contentResolver.query(uri, arrayOf(MediaStore.Images.Media.DATA), null, null, null)?.use { cursor ->
                            cursor.moveToFirst()
                            cursor.getString(0)
                        }
                    } else {
                        uri.path!!
                    }
                    if (filePath != null) {
                        val file = File(filePath)
                        var originalFileName = file.name
                        // Strip Korean and special characters from the file name
                        val koreanPattern = "[\u3131-\u314e\u314f-\u3163\uac00-\ud7a3{}\\[\\]/?,;:|)*~`!^\\-+<>@#\$%&\\\\=('\"/ ]"
                        // Example: "my photo.jpg" loses its space to become "myphoto.jpg", then
                        // gains a millisecond prefix, giving "<millis>.myphoto.jpg"; a name with
                        // no dot gets no prefix.
                        originalFileName = originalFileName.replace(koreanPattern.toRegex(), "")
                        if (originalFileName.contains(".")) {
                            originalFileName = String.format("%d.%s", System.currentTimeMillis(), originalFileName)
                        }
                        // Takes everything after the last dot, so "123.photo.jpg" yields "jpg";
                        // with no dot the whole name is used.
                        val ext = originalFileName.substringAfterLast(".")
                        // The MIME type is built from that suffix, so "photo.jpg" is sent as
                        // image/jpg.
                        val body = file.asRequestBody("image/$ext".toMediaType())
                        builder.addPart(MultipartBody.Part.createFormData("image$i", originalFileName, body))
                        addedCount++
                    }
                } catch (e: Exception) {
                    // Any failure for one item, such as a failed cursor read or a null path, is
                    // logged and only that item is skipped.
                    e.printStackTrace()
                }
            }

            // addedCount counts only files that were added, so if every item failed, nothing is
            // uploaded and the inquiry is not posted.
            if (addedCount == 0) {
                Toast.makeText(activity, "\uc0ac\uc9c4\uc744 \ubd88\ub7ec\uc62c \uc218 \uc5c6\uc2b5\ub2c8\ub2e4.", Toast.LENGTH_SHORT).show()
                return
            }

            // On success the dialog is handed to postInquire, so it stays up through the second
            // request; the failure paths here dismiss it.
            val dialog = LottieDialogHelper(activity)
            dialog.show()
            JallavoApi.multipart("uploadimages.php", builder.build())
                .subscribe(object : DisposableObserver<Response<Resp<Map<String, Any?>>>>() {
                    override fun onNext(response: Response<Resp<Map<String, Any?>>>) {
                        if (!response.isSuccessful) {
                            dialog.dismiss()
                            Toast.makeText(activity, R.string.network_error, Toast.LENGTH_SHORT).show()
                        } else {
                            val resp = response.body()!!
                            // Success needs both result 0 and the message "success"; the uploaded
                            // image list is read from data["images"] and passed on.
                            if (resp.result == 0 && "success" == resp.message) {
                                val data = resp.data
                                if (data != null) postInquire(data["images"] as ArrayList<String>, dialog)
                            } else {
                                dialog.dismiss()
                                Toast.makeText(activity, resp.message, Toast.LENGTH_SHORT).show()
                            }
                        }
                    }
                    override fun onError(e: Throwable) {
                        e.printStackTrace()
                        dialog.dismiss()
                    }
                    override fun onComplete() {}
                })
        } else {
            postInquire(null, null)
        }
    }

    private fun postInquire(photos: ArrayList<String>?, dialog: LottieDialogHelper?) {
        // Without a binding nothing is posted.
        val form = binding ?: return
        // The stored location map must hold String values for all three address keys; a missing
        // key makes the cast throw.
        val addressMap = Hawk.get<Map<String, Any>>("location")
        val params = HashMap<String, Any?>()
        // type, title and detailText must all be set, or these assertions throw before any request
        // is made.
        params["type"] = form.type!!
        params["title"] = form.title!!
        params["detailText"] = form.detailText!!
        params["replySms"] = form.replySms

        params["rnAdres"] = addressMap.get("rnAdres") as String
        params["lnmAdres"] = addressMap.get("lnmAdres") as String
        params["dongname"] = addressMap.get("dongname") as String

        val outCodeNumber: String? = form.outCodeNumber
        // outCodeNumber is sent only when present.
        if (outCodeNumber != null) params["outCodeNumber"] = outCodeNumber
        // Example: ["a.jpg", "b.jpg"] becomes "a.jpg,b.jpg"; the replace also strips any space
        // inside a name.
        if (photos != null && photos.isNotEmpty()) params["photos"] = photos.joinToString(", ").replace(" ", "")

        JallavoApi.post("set_inquire.php", params)
            .subscribe(object : DisposableObserver<Response<Resp<Map<String, Any?>>>>() {
                override fun onNext(response: Response<Resp<Map<String, Any?>>>) {
                    // The dialog is dismissed before the result is checked, so it closes whatever
                    // the response.
                    dialog?.dismiss()
                    if (!response.isSuccessful) {
                        // The application instance supplies the toast context because no activity
                        // reaches this method.
                        Toast.makeText(MyApp.instance(), R.string.network_error, Toast.LENGTH_SHORT).show()
                    } else {
                        val data = response.body()!!
                        // Only full success clears the form: title, text and SMS flag are reset,
                        // the picker is emptied, and 1 is emitted on InquireActivity.subject; any
                        // other outcome leaves the input as it was.
                        if (data.result == 0 && "success" == data.message && data.data != null) {
                            binding?.detailText = null
                            binding?.title = null
                            binding?.replySms = false
                            imagePicker?.clear()
                            InquireActivity.subject.onNext(1)
                        }
                    }
                }
                override fun onError(e: Throwable) {
                    dialog?.dismiss()
                    e.printStackTrace()
                }
                override fun onComplete() {}
            })
    }
}
