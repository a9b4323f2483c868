/*
 * Turns view events into calls on its own LoginController and routes the results back to the
 * SignUpView. The view is held weakly, so callbacks that arrive after it is gone are dropped
 * silently instead of keeping it alive.
 */
package app.login

import android.widget.EditText
import androidx.fragment.app.FragmentActivity
import app.binding.EditFormBinding
import app.listener.ItemClickListener
import app.listener.ResultCallback
import java.lang.ref.WeakReference

class SignUpPresenter(view : SignUpView) {
    private val viewRef = WeakReference(view)
    private val controller = LoginController()

    fun bindInputField(field: EditText, key: String) {
        controller.addInputWatcher(field, key)
    }

    fun checkEmailDuplicate(activity: FragmentActivity?) {
        controller.checkEmailDuplicate(activity, object : ItemClickListener {
            override fun onItemClick(data: Map<String, Any>) {
                // The cast throws unless snsType holds a String. Only the one matched value leads
                // to the social login; any other value is ignored.
                val type = data["snsType"] as String
                if(type == "kakaotalk")
                {
                    viewRef.get()?.onKakaoTalkLogin()
                }
            }
        })
    }

    fun loginWithSocial(activity: FragmentActivity?) {
        controller.kakaoLogin(activity, object : ResultCallback {
            override fun onSuccess(map: Map<String, Any>?) {

            }

            // The error text is shown through showMessage, but only if the view still exists.
            override fun onError(errorMsg: String) {
                viewRef.get()?.showMessage(errorMsg)
            }
        })
    }

    fun submitSignUp(activity: FragmentActivity?) {
        controller.submitSignUp(activity, object : ResultCallback {
            override fun onSuccess(map: Map<String, Any>?) {

            }

            override fun onError(errorMsg: String) {
                viewRef.get()?.showMessage(errorMsg)
            }
        })
    }

    fun bindBinding(binding: EditFormBinding) {
        controller.bind(binding)
    }

    fun populateFields(info: Map<String, Any>?) {
        controller.restoreFields(info)
    }
}
