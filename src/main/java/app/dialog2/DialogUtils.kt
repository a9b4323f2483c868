/*
 * Exposes the library's cancel callback as an onCancel extension and adds a helper that calls each
 * dialog callback in list order.
 */
package app.dialog2

import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.callbacks.onCancel as onLibraryCancel

fun MaterialDialog.onCancel(callback: (MaterialDialog) -> Unit): MaterialDialog {
    return onLibraryCancel(callback)
}

fun List<(MaterialDialog) -> Unit>.invokeAll(dialog: MaterialDialog) {
    for (callback in this) {
        callback.invoke(dialog)
    }
}
