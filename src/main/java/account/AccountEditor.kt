/*
 * Loads the user stored in Hawk under "user" into the edit screen's binding and wires the close
 * and save buttons. On save, the typed name and phone are copied back into the binding, and three
 * checks run: the phone format, the password rule, and whether the repeat matches. Only when all
 * three pass does a post to account_modify.php go out. A success reply rebuilds a User2 from the
 * reply data and stores it under the same key before the activity finishes.
 */
package account

import androidx.fragment.app.FragmentActivity
import app.binding.AccountEditBinding
import app.listener.ResultCallback
import app.model.User2
import com.orhanobut.hawk.Hawk
import io.reactivex.observers.DisposableObserver
import kr.co.jallavo.MyApp
import kr.co.jallavo.R
import kr.co.jallavo.network.JallavoApi
import kr.co.jallavo.network.Resp
import kr.co.jallavo.sha256
import kr.co.jallavo.showCustomToast
import retrofit2.Response

/**
 * Fills the account edit screen from the stored user and saves it: name and phone, and for e-mail
 * accounts a new password (left blank, the password stays). The phone and password rules are the
 * sign-up's. Saved, the stored user is replaced and the screen closes; a refusal goes to the
 * listener.
 */
class AccountEditor {
    fun bind(activity: FragmentActivity, binding: AccountEditBinding, listener: ResultCallback) {
        binding.lifecycleOwner = activity
        // If nothing is stored under "user", this line throws, because the result is assigned to a
        // non-null User2.
        val user: User2 = Hawk.get("user")
        binding.email = user.email
        binding.name = user.name
        binding.phoneNumber = user.phoneNumber
        // Only an snsType of "email" enables the password path; for any other account save never
        // reads the password inputs into the request.
        binding.hasPassword = "email" == user.snsType
        // Both flags start true so that no password error shows before the first save.
        binding.passwordValidate = true
        binding.correctPassword = true
        binding.closeButton.setOnClickListener { activity.finish() }
        binding.saveButton.setOnClickListener { save(activity, binding, user, listener) }
        binding.executePendingBindings()
    }

    private fun save(activity: FragmentActivity, b: AccountEditBinding, user: User2, listener: ResultCallback) {
        b.name = b.inputName.text.toString()
        b.phoneNumber = b.inputPhoneNumber.text.toString()
        val password = b.inputPassword.text.toString()
        // This accepts 010, 011 or 016 to 019, then 3 or 4 digits and then 4 digits, each group
        // optionally split by one dot or dash. For example, 010-1234-5678 and 0111234567 pass,
        // while 012-123-4567 fails. The !! holds because phoneNumber was set from the input just
        // above.
        val phoneValid = Regex("^01(?:0|1|[6-9])[.-]?(\\d{3}|\\d{4})[.-]?(\\d{4})$").matches(b.phoneNumber!!)
        // An empty string, not null, is what marks a valid number.
        b.phoneNumberError = if (phoneValid) "" else "올바른 휴대전화 번호를 입력해 주세요."
        val newPassword = b.hasPassword && password.isNotEmpty()
        // This requires 8 to 20 characters containing at least one of these pairs: upper and lower
        // case, a digit and a letter, a non-word character and a letter, or a digit and a non-word
        // character. For example, "abcdefgh" fails and "abcdefg1" passes. A blank password skips
        // the check and stays valid.
        b.passwordValidate = !newPassword ||
            Regex("^(((?=.*[a-z]{1})(?=.*[A-Z]{1}))|((?=.*\\d{1})(?=.*[a-zA-Z]{1}))|((?=.*\\W{1})(?=.*[a-zA-Z]{1}))|((?=.*\\d{1})(?=.*\\W{1}))).{8,20}$")
                .matches(password)
        b.correctPassword = !newPassword || password == b.inputPasswordCheck.text.toString()
        // All three results are written before this return, so every error text updates in the
        // same pass.
        if (!phoneValid || !b.passwordValidate || !b.correctPassword) return

        val map = HashMap<String, Any?>()
        map["userIdx"] = user.idx
        map["name"] = b.name
        map["phoneNumber"] = b.phoneNumber
        // The typed password never enters the map; only its sha256() result is sent, and a blank
        // field leaves the "password" key out entirely.
        val passwordHash = if (newPassword) password.sha256() else null
        if (passwordHash != null) map["password"] = passwordHash
        JallavoApi.post("account_modify.php", map)
            .subscribe(object : DisposableObserver<Response<*>>() {
                override fun onNext(response: Response<*>) {
                    if (!response.isSuccessful) {
                        listener.onError(MyApp.instance().resources.getString(R.string.connectServerError))
                        return
                    }
                    // Only result 0 together with the message "success" counts as saved; any other
                    // reply sends its message text to the listener.
                    val res = response.body()!! as Resp<*>
                    if (0 == res.result && "success" == res.message) {
                        val data = res.data as Map<String, Any>
                        val saved = User2(data)
                        // The stored password becomes the new hash if one was sent, and otherwise
                        // stays the one already held in Hawk.
                        saved.password = passwordHash ?: user.password
                        Hawk.put("user", saved)
                        listener.onSuccess(data)
                        showCustomToast(activity, "회원정보가 수정되었습니다.")
                        activity.finish()
                    } else {
                        listener.onError(res.message.toString())
                    }
                }

                override fun onError(e: Throwable) {
                    // A transport failure only prints the stack trace; the listener is not called
                    // and the screen stays open.
                    e.printStackTrace()
                }

                override fun onComplete() {}
            })
    }
}
