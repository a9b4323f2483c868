/*
 * Gives the order screen one object for its form: binding views and inputs, restoring and
 * submitting, product and photo choice, and activity results and permission grants all go to the
 * single OrderForm created with the facade. Each member returns whatever its OrderForm method
 * returns. The photo flow spans two calls: createItemsAdapter hands over the launcher that asks
 * for permissions, and onPermissionsGranted then starts picking.
 */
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
class OrderFormFacade {
    /**
     * Each facade instance creates its own form, so form state is not shared between facades.
     */
    private val orderForm = OrderForm()
    fun bindText(input: TextView, key: String) = orderForm.bindTextWatcher(input, key)
    fun save(activity: FragmentActivity) = orderForm.submitRequest(activity)
    fun initialize() = orderForm.restoreFromStorage()
    fun getSelectedHopeDateTime(): Pair<String, String?>? = orderForm.getHopeDateTime()
    fun createOptionsAdapter(activity: FragmentActivity) = orderForm.obtainProductSelector(activity)
    fun getSelectedProducts() = orderForm.getSelectedProducts()
    fun createItemsAdapter(activity: FragmentActivity, requestPermissionLauncher: ActivityResultLauncher<Array<String>>) = orderForm.obtainPhotoPicker(activity, requestPermissionLauncher)
    fun handleActivityResult(activity: FragmentActivity, requestCode: Int, data: Intent?) = orderForm.onActivityResult(activity, requestCode, data)
    /**
     * The grant itself is not checked here; the caller decides when permission was given and calls
     * this.
     */
    fun onPermissionsGranted(activity: FragmentActivity) = orderForm.pickPhotos(activity)
    fun bind(binding: DetailFormBinding) = orderForm.bindForm(binding)
    fun bindCheckBox(checkBox: CheckBox, key: String) = orderForm.bindAgreeCheckBox(checkBox, key)
    fun openServiceGuide(activity: FragmentActivity) = orderForm.onGuideClicked(activity)
}
