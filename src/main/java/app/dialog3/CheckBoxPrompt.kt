/*
 * Exposes the dialog's check box prompt, throwing IllegalStateException when no buttons layout is
 * attached.
 */
package app.dialog3

import android.widget.CheckBox
import com.afollestad.materialdialogs.MaterialDialog

val MaterialDialog.checkBoxPrompt: CheckBox
    get() =
        checkNotNull(view.buttonsLayout?.checkBoxPrompt) {
            "The dialog does not have an attached buttons layout."
        }
