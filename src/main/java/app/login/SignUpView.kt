/*
 * showMessage carries the text to display; onKakaoTalkLogin takes no arguments.
 */
package app.login

/**
 * The sign-up form: errors are shown as a message; an e-mail taken by a Kakao account logs in with
 * Kakao.
 */
interface SignUpView {
    fun showMessage(msg: String)
    fun onKakaoTalkLogin()
}
