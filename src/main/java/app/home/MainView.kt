/*
 * Gives the main screen's logic one call, showToast, which takes the text to show.
 */
package app.home

interface MainView {
    fun showToast(msg: String)
}
