/*
 * Declares a single callback that receives the text of an error.
 */
package account

/**
 * The account edit screen: a failure while binding is shown as a message.
 */
interface NoticeView {
    fun showError(msg: String)
}
