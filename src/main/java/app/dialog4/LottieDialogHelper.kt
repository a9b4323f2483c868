/*
 * Shows a MaterialDialog holding a Lottie animation row with an optional title, bound to the
 * activity's lifecycle. It can be cancelled by back but not by touching outside. On dismissal the
 * animation is cancelled and rewound to progress 0, then the optional callback receives the
 * dialog. dismiss only works after show has run.
 */
package app.dialog4

import android.content.Context
import android.view.LayoutInflater
import androidx.fragment.app.FragmentActivity
import app.binding.LottieRowBinding
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.callbacks.onDismiss
import com.afollestad.materialdialogs.customview.customView
import com.afollestad.materialdialogs.lifecycle.lifecycleOwner

class LottieDialogHelper(
    private val activity: FragmentActivity,
    private val title: String? = null
) {

    private lateinit var materialDialog: MaterialDialog

    fun dismiss() {
        materialDialog.dismiss()
    }

    fun show(callback: ((MaterialDialog) -> Unit)? = null) {
        val dialog = MaterialDialog(activity)
        val viewBinding = LottieRowBinding.inflate(dialog.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater)
        title?.let { viewBinding.titleText.setText(it) }
        // Ties the dialog to the activity so the library dismisses it when the activity is
        // destroyed, which also fires the onDismiss block below.
        dialog.lifecycleOwner(activity)
        dialog.cancelOnTouchOutside(false)
        dialog.cancelable(true)
        dialog.customView(null, viewBinding.root, false, true, false, true)
        dialog.onDismiss {
            viewBinding.animationView.cancelAnimation()
            viewBinding.animationView.progress = 0f
            callback?.invoke(dialog)
        }
        dialog.show()
        this.materialDialog = dialog
    }
}
