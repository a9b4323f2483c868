package app.dialog4

import android.content.Context
import android.view.LayoutInflater
import androidx.fragment.app.FragmentActivity
import app.binding.LottieRowBinding
import b0.c_2

class LottieDialogHelper(
    private val activity: FragmentActivity,
    private val title: String? = null
) {

    /**
     * Set by show(); calling dismiss() before show() throws UninitializedPropertyAccessException.
     */
    private lateinit var materialDialog: c_2

    fun dismiss() {
        materialDialog.dismiss()
    }

    fun show(callback: ((c_2) -> Unit)? = null) {
        val dialog = c_2(activity)
        val viewBinding = LottieRowBinding.inflate(dialog.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater)
        title?.let { viewBinding.titleText.setText(it) }
        h0.a_2.a(dialog, activity)
        dialog.a(false)
        dialog.b(true)
        f0.a_2.b(dialog, null, viewBinding.root, false, true, false, true)
        // Stops the animation and rewinds it to progress 0 before handing the dialog to the
        // optional callback.
        d0.a_2.b(dialog) {
            viewBinding.animationView.cancelAnimation()
            viewBinding.animationView.progress = 0f
            callback?.invoke(dialog)
        }
        dialog.show()
        this.materialDialog = dialog
    }
}
