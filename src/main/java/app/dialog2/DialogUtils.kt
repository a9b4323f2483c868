package app.dialog2

import com.afollestad.materialdialogs.MaterialDialog

/**
 * Replacing the listener each call is fine, since it replays every stored callback.
 */
fun MaterialDialog.onCancel(callback: (MaterialDialog) -> Unit): MaterialDialog {
    return com.afollestad.materialdialogs.callbacks.onCancel(this, callback)
}

fun List<(MaterialDialog) -> Unit>.invokeAll(dialog: MaterialDialog) {
    for (callback in this) {
        callback.invoke(dialog)
    }
}
