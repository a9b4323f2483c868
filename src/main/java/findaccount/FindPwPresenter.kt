/*
 * Checks an email and a phone number, then sends a find-password request while a progress dialog
 * is shown. The nested text watcher copies each edit into the binding and clears its error, and
 * the observer writes the outcome back into the binding. So setBinding must run before the user
 * types or sends. Only HTTP failures reach the ResultCallback.
 */
package findaccount

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import androidx.fragment.app.FragmentActivity
import app.listener.ResultCallback
import app.binding.FindPwBinding
import app.dialog4.LottieDialogHelper
import io.reactivex.observers.DisposableObserver
import java.util.HashMap
import kr.co.jallavo.MyApp
import kr.co.jallavo.R
import kr.co.jallavo.network.Resp
import kr.co.jallavo.network.JallavoApi
import retrofit2.Response

class FindPwPresenter {
    private var binding: FindPwBinding? = null

    fun setBinding(binding: FindPwBinding) {
        this.binding = binding
    }

    fun addInputWatcher(input: EditText, type: String) {
        input.addTextChangedListener(FindPwTextWatcher(type, this))
    }

    fun requestFindPassword(activity: FragmentActivity, listener: ResultCallback) {
        // Needs a local part of word characters, dots or dashes, then an at sign, one or more
        // labels each followed by a dot, and a 2 to 4 character tail. A value with no dot after
        // the at sign fails.
        val emailRegex = Regex("^[\\w-.]+@([\\w-]+\\.)+[\\w-]{2,4}$")
        val email = binding?.inputEmail?.text
        // Checks stop at the first failure, so a bad email hides any phone error until the email
        // passes.
        if (!emailRegex.matches(email.toString())) {
            binding?.emailError = "정확한 이메일 주소를 입력해 주세요."
            binding?.inputEmail?.setBackgroundResource(R.drawable.layer_login_input_background_line_error)
            return
        }

        val phoneRegex = Regex("^01(?:0|1|[6-9])[.-]?(\\d{3}|\\d{4})[.-]?(\\d{4})$")
        val phoneNumber = binding?.inputPhoneNumber?.text
        if (!phoneRegex.matches(phoneNumber.toString())) {
            binding?.phoneError = "올바른 휴대전화 번호를 입력해 주세요."
            binding?.inputPhoneNumber?.setBackgroundResource(R.drawable.layer_login_input_background_line_error)
            return
        }

        // The dialog is shown only after both checks pass. The observer dismisses it in onComplete
        // or onError, so it stays up while onNext runs.
        val dialog = LottieDialogHelper(activity)
        dialog.show()

        val params = HashMap<String, Any>()
        params["email"] = email.toString()
        params["phoneNumber"] = phoneNumber.toString()
        JallavoApi.post("account_find_pw.php", params)
            .subscribe(
                FindPwObserver(
                    listener,
                    this, dialog
                )
            )
    }

    private class FindPwTextWatcher(private val type: String, private val presenter: FindPwPresenter) : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        }

        override fun afterTextChanged(s: Editable?) {
            // Each edit restores the normal background and clears the matching error, so a message
            // from a failed check lasts only until the field changes.
            if (type == "email") {
                this.presenter.binding?.email = s.toString()
                this.presenter.binding?.emailError = null
                this.presenter.binding?.inputEmail?.setBackgroundResource(R.drawable.layer_login_input_background_line_enable)
            } else if (type == "phoneNumber") {
                this.presenter.binding?.phoneNumber = s.toString()
                this.presenter.binding?.phoneError = null
                this.presenter.binding?.inputPhoneNumber?.setBackgroundResource(R.drawable.layer_login_input_background_line_enable)
            }
        }
    }

    private class FindPwObserver(
        private val listener: ResultCallback,
        private val presenter: FindPwPresenter,
        private val dialog: LottieDialogHelper
    ) :
        DisposableObserver<Response<*>>() {
        override fun onComplete() {
            this.dialog.dismiss()
        }

        override fun onError(e: Throwable) {
            this.dialog.dismiss()
            e.printStackTrace()
        }

        override fun onNext(response: Response<*>) {
            if (!response.isSuccessful) {
                val message = MyApp.instance().resources.getString(R.string.connectServerError)
                listener.onError(message)
                return
            }
            val resp = response.body() as Resp<*>
            if (resp.result == 0 && "success" == resp.message) {
                presenter.binding?.success = true
            } else {
                // A server rejection is shown under the phone field as the error text, and success
                // is set to false.
                presenter.binding?.phoneError = resp.message.toString()
                presenter.binding?.success = false
            }
        }
    }
}
