/*
 * One callback carrying the text to display to the user.
 */
package findaccount

/**
 * The find-account screens: a request error is shown as a message.
 */
interface MessageView {
    fun showMessage(msg: String)
}
