package app.order.form

import app.binding.DetailFormBinding
import android.content.Intent
import android.widget.CheckBox
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.fragment.app.FragmentActivity

/**
 * Passes every call and property read straight to its own OrderForm, adding no logic of its own.
 */
class PhotoPickerFacade {
    /**
     * Each facade instance creates its own form, so form state is not shared between facades.
     */
    private val orderForm = OrderForm()
    fun bindTextWatcher(input: TextView, key: String) = orderForm.bindTextWatcher(input, key)
    fun submitRequest(activity: FragmentActivity) = orderForm.submitRequest(activity)
    fun restoreFromStorage() = orderForm.restoreFromStorage()
    val hopeDateTime: Pair<String, String>? get() = orderForm.hopeDateTime
    fun obtainProductSelector(activity: FragmentActivity) = orderForm.obtainProductSelector(activity)
    val selectedProducts: ArrayList<Map<String, Any?>> get() = orderForm.selectedProducts
    fun obtainPhotoPicker(activity: FragmentActivity, requestPermissionLauncher: ActivityResultLauncher<String>) = orderForm.obtainPhotoPicker(activity, requestPermissionLauncher)
    fun onActivityResult(activity: FragmentActivity, requestCode: Int, data: Intent?) = orderForm.onActivityResult(activity, requestCode, data)
    fun pickPhotos(activity: FragmentActivity) = orderForm.pickPhotos(activity)
    fun bindForm(binding: DetailFormBinding) = orderForm.bindForm(binding)
    fun bindAgreeCheckBox(checkBox: CheckBox, data: String) = orderForm.bindAgreeCheckBox(checkBox, data)
    fun onGuideClicked(activity: FragmentActivity) = orderForm.onGuideClicked(activity)
}
