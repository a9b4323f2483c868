package app.dialog2

import b0.c_2

/**
 * Replacing the listener each call is fine, since it replays every stored callback.
 */
fun c_2.onCancel(callback: (c_2) -> Unit): c_2 {
    this.e().add(callback)
    this.setOnCancelListener {
        this.e().invokeAll(this)
    }
    return this
}

fun List<(c_2) -> Unit>.invokeAll(dialog: c_2) {
    for (callback in this) {
        callback.invoke(dialog)
    }
}
