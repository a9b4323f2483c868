/*
 * dispose runs the listeners newest first; it does not clear the list.
 */
package viewtags

/**
 * Kept on a view under ViewTagIds.holder: the listeners to run when the view is disposed.
 */
class ViewTagHolder {
    val listeners = ArrayList<() -> Unit>()

    fun dispose() {
        for (i in listeners.indices.reversed()) listeners[i]()
    }
}
