/*
 * Finds a dialog's action button by the WhichButton's index into the buttons layout's button
 * array. It throws IllegalStateException when the buttons layout or its array is absent, instead
 * of returning null.
 */
package app.dialog

import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.WhichButton
import com.afollestad.materialdialogs.internal.button.DialogActionButton

fun MaterialDialog.getActionButton(
    which: WhichButton
): DialogActionButton = view.buttonsLayout?.actionButtons?.get(which.index)
    ?: throw IllegalStateException("The dialog does not have an attached buttons layout.")
