/*
 * One callback; the presenter passes the text to display.
 */
package calendar

/**
 * The hope date screen as its presenter sees it: messages to show to the user.
 */
interface HopeDateView {
    fun showMessage(msg: String)
}
