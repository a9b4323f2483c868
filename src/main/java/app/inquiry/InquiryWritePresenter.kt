/*
 * Passes each form action from the fragment to a single InquireFormController, so every call acts
 * on that one controller's state. The fragment calls setupBinding before the other methods, so the
 * controller holds the binding before widgets are registered.
 */
package app.inquiry

import android.widget.CheckBox
import android.widget.EditText
import androidx.activity.result.ActivityResultLauncher
import androidx.fragment.app.FragmentActivity
import app.adapter.HeaderAdapter
import app.binding.FormBinding
import java.lang.ref.WeakReference
import kr.co.jallavo.activityInquire.InquireFormController

class InquiryWritePresenter(view: InquireView) {
    private val viewRef = WeakReference(view)
    /**
     * Each presenter owns its own controller, so form state lasts only as long as this presenter.
     */
    private val helper = InquireFormController()

    fun watchInput(input: EditText, type: String) {
        helper.bindTextWatcher(input, type)
    }

    fun createAdapter(
        activity: FragmentActivity,
        requestPermissionLauncher: ActivityResultLauncher<Array<String>>
    ): HeaderAdapter {

        return helper.getOrCreateImagePicker(activity, requestPermissionLauncher)
    }

    fun pickImage(activity: FragmentActivity) {
        helper.openImagePicker(activity)
    }

    fun setupBinding(binding: FormBinding?) {
        helper.bindView(binding)
    }

    fun setupPushCheckBox(checkBox: CheckBox) {
        helper.bindCheckBox(checkBox)
    }

    fun submitInquiry(activity: FragmentActivity) {
        helper.submitInquire(activity)
    }

}
