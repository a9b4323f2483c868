/*
 * Callbacks from the login presenter: toast text, or sign-up data.
 */
package app.sns

/**
 * The login select screen: an SNS account not yet registered goes to sign-up, errors are toasted.
 */
interface LoginView {
    fun showToast(msg: String)
    fun openJoinScreen(data: Map<*, *>)
}
