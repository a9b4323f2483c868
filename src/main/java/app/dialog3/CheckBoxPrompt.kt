package app.dialog3

import android.widget.CheckBox
import b0.c_2

/**
 * Throws IllegalStateException with this message when no buttons layout is attached.
 */
val c_2.checkBoxPrompt: CheckBox
    get() =
        checkNotNull(h().buttonsLayout?.checkBoxPrompt) {
            "The dialog does not have an attached buttons layout."
        }
