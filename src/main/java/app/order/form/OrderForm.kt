/*
 * Drives an order request form by filling a DetailFormBinding from the Hawk-stored location and
 * user data, writing user input into RequestStore and controlling submission on required fields.
 * Text watchers, the agree checkbox, adapter click listeners, the photo picker callback and most
 * activity results write into RequestStore and then call updateSubmitButton, which recolours the
 * title view. bindForm must run before any method that touches binding, because binding is
 * lateinit. restoreFromStorage reloads a saved request from Hawk. submitRequest runs validateForm
 * before it opens ConfirmActivity.
 */
package app.order.form

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import app.adapter.CartAdapter
import app.adapter.HeaderAdapter
import app.binding.DetailFormBinding
import app.choice.MediaType
import app.inquiry2.RequestStore
import app.listener.ItemClickListener
import app.model.User2
import gun0912.tedimagepicker.TedImagePicker
import com.orhanobut.hawk.Hawk
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import kr.co.jallavo.MyApp
import kr.co.jallavo.R
import kr.co.jallavo.activityMain.MainActivity
import kr.co.jallavo.activityWeb.WebActivity
import kr.co.jallavo.collect.activityConfirm.ConfirmActivity
import kr.co.jallavo.deepCopy
import kr.co.jallavo.format
import kr.co.jallavo.hide
import kr.co.jallavo.show
import kr.co.jallavo.showCustomToast

class OrderForm {

    /**
     * Created by the first obtainProductSelector call and reused after that. It is null until
     * then, so restoreFromStorage skips its setItems call if it runs first.
     */
    private var productSelector: CartAdapter? = null
    /**
     * Created by the first obtainPhotoPicker call. pickPhotos and IMAGE_VIEW clicks read the
     * current photo list through it.
     */
    private var photoPicker: HeaderAdapter? = null
    /**
     * Holds a date string in first and an optional second part. It is set by setHopeDateTime or
     * restoreFromStorage and shown by updateHopeDateText.
     */
    private var hopeDateTime: Pair<String, String?>? = null
    /**
     * restoreFromStorage raises this and isRefreshing while it loads saved data, and
     * clearBusyFlags lowers both 150 ms later.
     */
    private var isUpdating: Boolean = false
    private var isRefreshing: Boolean = false
    private var house: Pair<String, String>? = null
    /**
     * Assigned in bindForm. Any earlier access throws UninitializedPropertyAccessException.
     */
    private lateinit var binding: DetailFormBinding

    /**
     * The key decides which RequestStore field afterTextChanged writes. Keys other than
     * detailLocation and memo have no effect.
     */
    fun bindTextWatcher(input: TextView, key: String) {
        input.addTextChangedListener(TextFieldWatcher(key, this))
    }

    /**
     * Collects each missing required field as a pair of the view to scroll to and the error view
     * to reveal. Through errorFound, only the first failing field among photo, date and location
     * shows a toast. Example: with no photo and no location, two pairs are collected and one photo
     * toast appears. Both error views are shown, and the scroll targets imageTwo. Returns true
     * only when no pair was collected and agreement is set.
     */
    private fun validateForm(): Boolean {
        val validationErrors = mutableListOf<Pair<View, View>>()
        var errorFound = false

        if (RequestStore.storedPhoto.isNullOrEmpty()) {
            validationErrors.add(binding.imageThree to binding.taxView)
            showCustomToast(MyApp.instance(), "최소 1장 이상의 사진을 첨부해 주세요.")
            errorFound = true
        }

        if (RequestStore.storedHopeDateTime?.first.isNullOrBlank()) {
            validationErrors.add(binding.imageFive to binding.discountView)
            if (!errorFound) {
                showCustomToast(MyApp.instance(), "배출일자를 선택해 주세요.")
                errorFound = true
            }
        }

        if (RequestStore.storedDetailLocation.isNullOrBlank()) {
            validationErrors.add(binding.imageTwo to binding.quantityView)
            if (!errorFound) {
                showCustomToast(MyApp.instance(), "배출하실 장소를 입력해 주세요.")
                errorFound = true
            }
        }

        // The house form is required only when the stored type is downservice.
        if (RequestStore.storedType == "downservice"
            && RequestStore.storedHouseForm.isNullOrBlank()) {
            validationErrors.add(binding.imageFour to binding.houseFormView)
            if (!errorFound) {
                showCustomToast(MyApp.instance(), "주거형태를 선택해 주세요.")
            }
        }

        if (!RequestStore.storedAgree) {
            showCustomToast(MyApp.instance(), "개인정보 수집 및 이용안내 동의를 확인해 주세요.")
        }

        if (validationErrors.isNotEmpty()) {
            validationErrors.forEach { it.second.show() }
            // Focus moves to the view of the last collected pair, not the first.
            binding.scrollView.requestChildFocus(validationErrors.last().first, validationErrors.last().first)
        }

        return validationErrors.isEmpty() && RequestStore.storedAgree
    }

    /**
     * Counts missing fields with the same checks as validateForm, but shows no toasts or error
     * views. The title view gets the enabled colour and background only when the count is zero and
     * binding.active is true. bindAgreeCheckBox sets binding.active from the agree checkbox.
     */
    private fun updateSubmitButton() {
        var missingFields = 0

        if (RequestStore.storedPhoto.isNullOrEmpty()) missingFields++
        if (RequestStore.storedHopeDateTime?.first.isNullOrBlank()) missingFields++
        if (RequestStore.storedDetailLocation.isNullOrBlank()) missingFields++
        if (RequestStore.storedType == "downservice"
            && RequestStore.storedHouseForm.isNullOrBlank()) missingFields++

        if (missingFields <= 0 && binding.active) {
            binding.titleView.setTextColor(ContextCompat.getColor(binding.root.context, R.color.White))
            binding.titleView.setBackgroundResource(R.drawable.v100048_15)
        } else {
            binding.titleView.setTextColor(ContextCompat.getColor(binding.root.context, R.color.Gray10))
            binding.titleView.setBackgroundResource(R.drawable.v100048_14)
        }
    }

    private fun clearBusyFlags() {
        isUpdating = false
        isRefreshing = false
    }

    /**
     * Parses hopeDateTime.first as an ISO yyyy-MM-dd date, so a malformed string throws
     * DateTimeParseException. Does nothing while hopeDateTime is null.
     */
    private fun updateHopeDateText() {
        hopeDateTime?.let {
            val date = LocalDate.parse(it.first)
            // dayOfWeek.value runs from 1 for Monday to 7 for Sunday. Values 1 to 6 each get their
            // own label, and only 7 falls to else.
            val weekday = when (date.dayOfWeek.value) {
                1 -> "월"
                2 -> "화"
                3 -> "수"
                4 -> "목"
                5 -> "금"
                6 -> "토"
                else -> "일"
            }
            // The pattern keeps only the last two digits of the year, followed by the two-digit
            // month and day.
            val dateFormat = date.format(DateTimeFormatter.ofPattern("yy-MM-dd"))

            // A date that is not after today is dropped
            if (date <= LocalDate.now()) {
                // A same-day or past choice is discarded from the binding and from
                // RequestStore.hopeDateTime. The hopeDateTime field and the priceView text are
                // left as they were.
                binding.phone = null
                binding.email = null
                RequestStore.hopeDateTime = null
            } else {
                binding.priceView.text = String.format("%s (%s)", dateFormat, weekday)
                binding.phone = it.first
                binding.email = it.second
                RequestStore.hopeDateTime = it
                // Hides the date error view that validateForm may have revealed.
                binding.discountView.hide()
            }
        }
    }

    /**
     * On failure, validateForm has already shown its toasts and error views, so this only returns.
     */
    fun submitRequest(activity: FragmentActivity) {
        if (!validateForm()) return
        activity.startActivity(Intent(activity, ConfirmActivity::class.java))
    }

    /**
     * Restores a saved request only when the saved product list is non-empty. Otherwise it just
     * refreshes the submit button. Saved values of an unexpected type become null through the safe
     * casts.
     */
    fun restoreFromStorage() {
        val products = Hawk.get<Any>("product") as? ArrayList<Map<String, Any?>>
        // location is read every time but used only for the downservice check. There, a missing
        // isDownService entry makes the String cast throw.
        val location = Hawk.get<Map<String, Any>>("location")

        if (!products.isNullOrEmpty()) {
            isUpdating = true
            isRefreshing = true

            RequestStore.apply {
                hopeDateTime = Hawk.get<Any>("hopeDateTime") as? Pair<String, String?>
                detailLocation = Hawk.get<Any>("detailLocation") as? String
                memo = Hawk.get<Any>("memo") as? String
                type = Hawk.get<Any>("type") as? String
                houseForm = Hawk.get<Any>("houseForm") as? String
                elevator = Hawk.get("elevator", false)
                // Deep copies keep the store's product list separate from the list later handed to
                // productSelector.
                product = products.deepCopy()

                // When the location reports N for down service, the restored house form and
                // elevator choices are reset.
                if (storedType == "downservice") {
                    val isDownService = location["isDownService"] as String
                    if ("N" == isDownService) {
                        houseForm = null
                        elevator = false
                    }
                }
            }

            hopeDateTime = RequestStore.storedHopeDateTime
            binding.phone = RequestStore.storedHopeDateTime?.first
            binding.email = RequestStore.storedHopeDateTime?.second
            binding.title = RequestStore.storedDetailLocation
            binding.note = RequestStore.storedMemo
            binding.label = RequestStore.storedType
            binding.address = RequestStore.storedHouseForm
            binding.checked = RequestStore.isElevator
            // Renders the restored date and discards it if it is no longer after today.
            updateHopeDateText()

            // Sums price times count over the stored products. Example: items at 3000 x 2 and 1500
            // x 1 give 7500, which is formatted into binding.category. A missing price or count
            // throws.
            var totalPrice = 0
            RequestStore.storedProduct?.forEach {
                totalPrice += (it["price"] as Number).toInt() * (it["count"] as Number).toInt()
            }
            binding.category = totalPrice.format()

            val photos = Hawk.get<Any>("photo") as? ArrayList<Map<String, Any?>>
            photos?.let {
                RequestStore.photo = it.deepCopy()
                photoPicker?.setItems(it)
            }

            productSelector?.setItems(products)
        }
        updateSubmitButton()

        // The flags are cleared 150 ms later on the main looper, even when nothing was restored.
        Handler(Looper.getMainLooper()).postDelayed({ clearBusyFlags() }, 150L)
    }

    fun getHopeDateTime(): Pair<String, String?>? = hopeDateTime

    /**
     * Builds the adapter once, seeds it with a deep copy of the stored products and returns the
     * same instance on later calls. The activity passed on later calls is not used.
     */
    fun obtainProductSelector(activity: FragmentActivity): CartAdapter {
        if (productSelector == null) {
            productSelector = CartAdapter(activity).apply {
                isCheckable = true
                setItemClickListener(object : ItemClickListener {
                    override fun onItemClick(data: Map<String, Any>) {
                        // Deselecting every item finishes the activity. Otherwise the store takes
                        // a copy of the adapter items, and the total is recomputed with the same
                        // price-times-count sum as restoreFromStorage.
                        if ((productSelector?.getSelectedCount() ?: 0) == 0) {
                            activity.finish()
                        } else {
                            RequestStore.product = productSelector?.getItems()?.deepCopy()
                            var totalPrice = 0
                            RequestStore.storedProduct?.forEach {
                                totalPrice += (it["price"] as Number).toInt() * (it["count"] as Number).toInt()
                            }
                            binding.category = totalPrice.format()
                        }
                    }
                })
                RequestStore.storedProduct?.let { setItems(it.deepCopy()) }
            }
        }
        return productSelector!!
    }

    fun getSelectedProducts() = productSelector?.getItems()

    /**
     * Built once like obtainProductSelector, so the launcher and activity from the first call stay
     * bound to the click listener.
     */
    fun obtainPhotoPicker(activity: FragmentActivity, permissionLauncher: ActivityResultLauncher<Array<String>>): HeaderAdapter {
        if (photoPicker == null) {
            photoPicker = HeaderAdapter(activity).apply {
                isCheckable = true
                setItemClickListener(PhotoClickListener(permissionLauncher, this@OrderForm, activity))
            }
        }
        return photoPicker!!
    }

    /**
     * Being nested gives it access to the form's private photoPicker and updateSubmitButton.
     */
    private class PhotoClickListener(
        private val launcher: ActivityResultLauncher<Array<String>>,
        private val form: OrderForm,
        private val activity: FragmentActivity,
    ) : ItemClickListener {

        override fun onItemClick(data: Map<String, Any>) {
            // A missing or non-Int type throws here. Types other than HEADER_VIEW and IMAGE_VIEW are ignored.
            when (data["type"] as Int) {
                HeaderAdapter.HEADER_VIEW -> {
                    val legacyPermissions = listOf(
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                    )
                    // On API 33 and above, camera and media-image permissions are checked. Below
                    // that, the two storage permissions are checked instead.
                    val modernPermissions = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        listOf(Manifest.permission.CAMERA, Manifest.permission.READ_MEDIA_IMAGES)
                    } else {
                        legacyPermissions
                    }

                    // Only permissions not yet granted are requested. When every one is already
                    // granted, the picker opens at once.
                    val permissionsToRequest = modernPermissions.filter {
                        ContextCompat.checkSelfPermission(activity, it) != PackageManager.PERMISSION_GRANTED
                    }

                    if (permissionsToRequest.isNotEmpty()) {
                        launcher.launch(permissionsToRequest.toTypedArray())
                    } else {
                        form.pickPhotos(activity)
                    }
                }
                HeaderAdapter.IMAGE_VIEW -> {
                    // IMAGE_VIEW copies the adapter's current photo list into the store, so the
                    // store never shares the adapter's list.
                    RequestStore.photo = form.photoPicker?.getItems().deepCopy()
                    form.updateSubmitButton()
                }
            }
        }
    }

    /**
     * Dispatches on request codes 0 to 3. Any other code only runs the URI permission loop below.
     */
    fun onActivityResult(activity: FragmentActivity, requestCode: Int, intent: Intent?) {
        when (requestCode) {
            // A null intent skips codes 0 and 1. The extras are cast unchecked, so a value of
            // another type throws ClassCastException.
            0 -> intent?.let { setHopeDateTime(it.getSerializableExtra("hope") as Pair<String, String?>) }
            1 -> intent?.let { applyHouse(it.getSerializableExtra("house") as Pair<String, String>) }
            2 -> {
                applyLocation()
                // applyLocation has just refreshed binding.subtitle from the stored location. A
                // mismatch with RequestStore.storedDongname clears the store and restarts
                // MainActivity with the new location.
                if (RequestStore.storedDongname != binding.subtitle) {
                    RequestStore.clear()
                    val location = Hawk.get<Map<String, Any>>("location")
                    activity.startActivity(Intent(activity, MainActivity::class.java).apply {
                        // The cast requires the stored location to be a HashMap, and any other Map
                        // type throws.
                        putExtra("location", location as HashMap<String, Any>)
                    })
                }
            }
            3 -> activity.startActivity(Intent(activity, ConfirmActivity::class.java))
        }

        // Keep read access to the returned content URIs
        intent?.clipData?.let {
            for (i in 0 until it.itemCount) {
                val uri = it.getItemAt(i).uri
                try {
                    // Each failure is caught on its own, so one URI that cannot be persisted does
                    // not stop the rest.
                    activity.contentResolver.takePersistableUriPermission(uri, Intent.FLAG_GRANT_READ_URI_PERMISSION)
                } catch (e: Exception) {
                }
            }
        }
    }

    /**
     * Preselects the adapter's current photos by their imageUrl strings. It then replaces the
     * whole photo list with the picker result, which is limited to between 1 and 10 images.
     */
    fun pickPhotos(activity: FragmentActivity) {
        val existingUris = ArrayList<Uri>()
        photoPicker?.getItems()?.forEach {
            existingUris.add(Uri.parse(it["imageUrl"] as String))
        }

        TedImagePicker.with(activity)
            .mediaType(MediaType.IMAGE)
            .max(10, "최대 10장까지 선택하실 수 있습니다.")
            .min(1, "최소 1장의 사진이 필요합니다.")
            .dropDownAlbum()
            .selectedUri(existingUris)
            .startMultiImage { uris ->
                val newItems = ArrayList<Map<String, Any?>>(uris.size)
                // Each chosen Uri becomes a map holding only imageUrl, the key read back when
                // preselecting.
                uris.forEach {
                    val item = HashMap<String, Any>()
                    item["imageUrl"] = it.toString()
                    newItems.add(item)
                }
                photoPicker?.setItems(newItems)
                RequestStore.photo = newItems.deepCopy()
                binding.taxView.hide()
                updateSubmitButton()
            }
    }

    private class TextFieldWatcher(private val key: String, private val form: OrderForm) : TextWatcher {

        override fun beforeTextChanged(sequence: CharSequence?, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(sequence: CharSequence?, start: Int, before: Int, count: Int) {}

        /**
         * detailLocation updates the store, hides its error view and rechecks the submit button.
         * memo only updates the store.
         */
        override fun afterTextChanged(editable: Editable?) {
            when (key) {
                "detailLocation" -> {
                    RequestStore.detailLocation = editable.toString()
                    form.binding.quantityView.hide()
                    form.updateSubmitButton()
                }
                "memo" -> RequestStore.memo = editable.toString()
            }
        }
    }

    /**
     * Must be called before any other method that uses binding. rnAdres, dongname, detailLocation,
     * isDownService and isFuniture must be present strings, while lnmAdres may be absent.
     */
    fun bindForm(binding: DetailFormBinding) {
        this.binding = binding
        val location = Hawk.get<Map<String, Any>>("location")

        binding.description = location["rnAdres"] as String
        binding.website = location["lnmAdres"] as? String
        binding.subtitle = location["dongname"] as String
        binding.name = location["detailLocation"] as String
        // onActivityResult code 2 compares this dongname with the refreshed subtitle to detect a
        // location change.
        RequestStore.dongname = binding.subtitle
        binding.enabled = "Y" == location["isDownService"] as String
        binding.selected = "Y" == location["isFuniture"] as String

        val userData = Hawk.get<User2>("user")
        binding.rowThree.text = userData.name
        // Regex replace joins three digit groups with dashes. Example: 01012345678 becomes
        // 010-1234-5678. Text that does not match is left unchanged.
        binding.rowFour.text = Regex("(01.|[0-9]{3})([0-9]{3,4})([0-9]{4})").replace(userData.phoneNumber, "$1-$2-$3")
    }

    /**
     * Sets the same binding fields as bindForm, but leaves RequestStore.dongname untouched, so the
     * earlier value remains for comparison.
     */
    fun applyLocation() {
        val location = Hawk.get<Map<String, Any>>("location")
        binding.description = location["rnAdres"] as String
        binding.website = location["lnmAdres"] as? String
        binding.subtitle = location["dongname"] as String
        binding.name = location["detailLocation"] as String
        binding.enabled = "Y" == location["isDownService"] as String
        binding.selected = "Y" == location["isFuniture"] as String
    }

    /**
     * Order matters: updateHopeDateText may discard the date before the submit button is
     * recomputed.
     */
    fun setHopeDateTime(hope: Pair<String, String?>) {
        hopeDateTime = hope
        updateHopeDateText()
        updateSubmitButton()
    }

    /**
     * The first part becomes the house form. The elevator flag is true for any second value other
     * than the literal compared below.
     */
    fun applyHouse(house: Pair<String, String>) {
        this.house = house
        binding.address = house.first
        RequestStore.houseForm = house.first

        val hasElevator = "없음" != house.second
        binding.checked = hasElevator
        RequestStore.elevator = hasElevator
        updateSubmitButton()
    }

    /**
     * Only the isAgree key has an effect. binding.active then feeds updateSubmitButton's enabled
     * state.
     */
    fun bindAgreeCheckBox(checkBox: CheckBox, key: String) {
        checkBox.setOnCheckedChangeListener { _, isChecked ->
            if (key == "isAgree") {
                binding.active = isChecked
                RequestStore.isAgree = isChecked
                updateSubmitButton()
            }
        }
    }

    /**
     * sido, gugun and dongname must be present strings. They are placed into the query as they
     * are, after the server base from resources.
     */
    private fun openServiceGuide(activity: FragmentActivity, type: String) {
        val location = Hawk.get<Map<String, Any>>("location")
        val sido = location["sido"] as String
        val gugun = location["gugun"] as String
        val dongName = location["dongname"] as String

        val baseUrl = activity.resources.getString(R.string.server)
        val guideUrl = String.format("%s/%s/service_guide.html?type=%s&sido=%s&gugun=%s&dongname=%s", baseUrl, "app", type, sido, gugun, dongName)

        activity.startActivity(Intent(activity, WebActivity::class.java).apply {
            putExtra("url", guideUrl)
        })
    }

    // Opens the guide for the service available at this location; with both, the chosen type decides
    fun onGuideClicked(activity: FragmentActivity) {
        // Selected false with enabled true opens downservice, and both false returns. Both true
        // opens downservice when the stored type is downservice, otherwise funiture. Selected true
        // with enabled false skips the block and opens funiture.
        if (!binding.selected || binding.enabled) {
            if (!binding.selected && binding.enabled) {
                openServiceGuide(activity, "downservice")
                return
            } else if (!binding.selected || !binding.enabled) {
                return
            } else if ("downservice" == RequestStore.storedType) {
                openServiceGuide(activity, "downservice")
                return
            }
        }
        openServiceGuide(activity, "funiture")
    }
}
