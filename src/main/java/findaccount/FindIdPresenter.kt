/*
 * Validates the phone number, sends a find-id request and shows the returned accounts in a list.
 * It keeps the binding and a lazily created adapter, which its nested text watcher and response
 * observer both read and write. So setBinding and getOrCreateAdapter must run before the user
 * types or searches. Errors go back through the ResultCallback, while success only updates the
 * binding and adapter.
 */
package findaccount

import app.adapter.AccountListAdapter
import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import androidx.fragment.app.FragmentActivity
import app.listener.ResultCallback
import app.binding.EditorBinding
import io.reactivex.observers.DisposableObserver
import java.util.HashMap
import kr.co.jallavo.MyApp
import kr.co.jallavo.R
import kr.co.jallavo.network.Resp
import kr.co.jallavo.network.JallavoApi
import retrofit2.Response

class FindIdPresenter {
    private var binding: EditorBinding? = null
    private var adapter: AccountListAdapter? = null

    fun setBinding(binding: EditorBinding) {
        this.binding = binding
    }

    fun addInputWatcher(input: EditText, type: String) {
        input.addTextChangedListener(FindIdTextWatcher(type, this))
    }

    fun requestFindId(listener: ResultCallback) {
        // Accepts 010, 011 or 016 to 019, then a 3 or 4 digit middle and a 4 digit end, with an
        // optional dot or dash between parts. For example, 010-1234-5678 and 0111235678 pass, but
        // 012-1234-5678 fails on the prefix.
        val phoneRegex = Regex("^01(?:0|1|[6-9])[.-]?(\\d{3}|\\d{4})[.-]?(\\d{4})$")
        val phoneNumber = binding?.inputPhoneNumber?.text
        // With no binding the text is null, whose string form is "null". That fails the check, so
        // no request is sent.
        if (!phoneRegex.matches(phoneNumber.toString())) {
            binding?.inputPhoneNumber?.setBackgroundResource(R.drawable.layer_login_input_background_error)
            binding?.caption = "휴대폰 번호를 확인해주세요."
            return
        }

        val params = HashMap<String, Any>()
        params["phoneNumber"] = phoneNumber.toString()
        val name = binding?.inputName?.text
        params["name"] = name.toString()
        JallavoApi.post("account_find_id.php", params)
            .subscribe(FindIdObserver(listener, this))
    }

    /**
     * 리스트 어댑터
     */
    fun getOrCreateAdapter(activity: FragmentActivity): AccountListAdapter {
        var adapter = this.adapter
        // The adapter is created once and reused, so later calls return the same instance that the
        // observer fills.
        if (adapter == null) {
            adapter = AccountListAdapter(activity)
            this.adapter = adapter
            adapter.isLoadMoreEnabled = true
        }
        return adapter
    }

    private class FindIdTextWatcher(private val type: String, private val presenter: FindIdPresenter) : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        }

        override fun afterTextChanged(s: Editable?) {
            if (type == "name") {
                this.presenter.binding?.subtitle = s.toString()
            } else if (type == "phoneNumber") {
                this.presenter.binding?.inputPhoneNumber?.setBackgroundResource(R.drawable.layer_login_input_background_enable)
                this.presenter.binding?.caption = null
                this.presenter.binding?.hint = s.toString()
            }
        }
    }

    private class FindIdObserver(private val listener: ResultCallback, private val presenter: FindIdPresenter) :
        DisposableObserver<Response<*>>() {
        override fun onComplete() {
        }

        /**
         * A failed stream is printed and reported as the connection message.
         */
        override fun onError(e: Throwable) {
            e.printStackTrace()
            listener.onError(MyApp.instance().resources.getString(R.string.connectServerError))
        }

        override fun onNext(response: Response<*>) {
            if (!response.isSuccessful) {
                val message = MyApp.instance().resources.getString(R.string.connectServerError)
                listener.onError(message)
                return
            }
            val resp = response.body() as Resp<*>
            // A result counts as found only when result is 0 and the message is exactly success.
            // Any other body passes its message to onError.
            if (resp.result == 0 && "success" == resp.message) {
                val data = resp.data as Map<String, Any?>?
                if (data != null) {
                    // A missing or non-list entry gives null, which is passed to setItems and sets
                    // visible to false. An empty list also sets it to false.
                    val list = data["list"] as? ArrayList<Map<String, Any?>>
                    presenter.adapter?.setItems(list)
                    presenter.binding?.visible = list != null && !list.isEmpty()
                }
            } else {
                listener.onError(resp.message.toString())
            }
        }
    }
}
