package app.dialog

import app.materialdialog.DialogWhich
import app.materialdialog.MaterialDialog
import com.afollestad.materialdialogs.internal.button.DialogActionButton

fun MaterialDialog.getActionButton(
    which: DialogWhich
): DialogActionButton = view.buttonsLayout?.actionButtons?.get(which.index)
    ?: throw IllegalStateException("The dialog does not have an attached buttons layout.")
