/*
 * Drives a sign-up and login form held in an EditFormBinding: text watchers copy each field into
 * the binding, reset error styling and enable the email-check and next buttons, and submitSignUp
 * validates the fields before posting a registration. bind must be called first, then
 * restoreFields sets the account type; while the binding is null the public methods do nothing.
 * Server calls go through JallavoApi.post observers, and a successful login or registration stores
 * the user in Hawk, uploads the Firebase push token and opens the next activity. kakaoLogin gets a
 * Kakao token and profile, then posts an sns login whose result decides between entering the app
 * and returning the fields for sign-up.
 */
package app.login

import android.content.Context
import android.content.Intent
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import app.binding.CardRowBinding
import app.binding.EditFormBinding
import app.dialog4.DialogBuilder
import app.listener.ItemClickListener
import app.listener.ResultCallback
import app.model.User2
import com.google.firebase.messaging.FirebaseMessaging
import com.kakao.sdk.auth.LoginClient
import com.kakao.sdk.auth.model.AuthType
import com.kakao.sdk.auth.model.OAuthToken
import com.kakao.sdk.user.UserApiClient
import com.orhanobut.hawk.Hawk
import io.reactivex.observers.DisposableObserver
import kr.co.jallavo.R
import kr.co.jallavo.activityLocation.Location.LocationActivity
import kr.co.jallavo.activityMain.MainActivity
import kr.co.jallavo.hide
import kr.co.jallavo.network.Resp
import kr.co.jallavo.network.JallavoApi
import kr.co.jallavo.sha256
import kr.co.jallavo.show
import kr.co.jallavo.showCustomToast
import retrofit2.Response
import java.util.HashMap

class LoginController {
    /**
     * Shared by every method below; stays null until bind is called, so watchers added earlier
     * ignore edits until then.
     */
    private var binding: EditFormBinding? = null

    /**
     * The type string picks which binding field this input feeds; an unknown type still recomputes
     * the next button in afterTextChanged but updates no field.
     */
    fun addInputWatcher(input: EditText, type: String) {
        input.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(editable: Editable?) {
                val b = binding
                if (b != null) {
                    when (type) {
                        "name" -> b.name = editable.toString()
                        "email" -> {
                            b.email = editable.toString()
                            val enabled = Regex("^[\\w-.]+@([\\w-]+\\.)+[\\w-]{2,4}$")
                                .matches(b.emailInput.text.toString())
                            // A valid address gives gray text and an enabled check button, an
                            // invalid one red text and a disabled button.
                            val res = if (enabled) {
                                R.color.gray4
                            } else {
                                R.color.red3
                            }
                            val color = ContextCompat.getColor(input.context, res)
                            b.emailCheckButton.isEnabled = enabled
                            b.emailCheckButton.setTextColor(color)
                        }

                        "password" -> b.password = editable.toString()
                        "passwordCheck" -> b.passwordCheck = editable.toString()
                        "phoneNumber" -> b.phoneNumber = editable.toString()
                    }
                    // Runs after every field's edit, not only email, and reads the email input's
                    // text directly rather than b.email.
                    val isEmailValid = Regex("^[\\w-.]+@([\\w-]+\\.)+[\\w-]{2,4}$")
                        .matches(b.emailInput.text.toString())
                    // The length test needs at least 11 characters, so "01012345678" passes while
                    // the 10-character "0101234567" keeps the next button disabled even though
                    // submitSignUp's phone regex accepts it.
                    var isSelected = isEmailValid && (b.phoneNumber?.length ?: 0) > 10 && !b.name.isNullOrBlank()
                    // A password is required only for email sign-ups; sns accounts skip it.
                    if ("email" == b.snsType) {
                        isSelected = isSelected && !b.password.isNullOrBlank()
                    }
                    b.nextButton.isEnabled = isSelected
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            // onTextChanged fires before afterTextChanged, so any red border or error flag set by
            // submitSignUp or the duplicate check clears on the next keystroke in that field.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                val b = binding
                if (b != null) {
                    when (type) {
                        "name" -> {
                            b.nameError = false
                            b.nameInput.setBackgroundResource(R.drawable.input_border)
                            b.name = s.toString()
                        }

                        "email" -> {
                            b.emailError = false
                            b.emailInput.setBackgroundResource(R.drawable.input_border)
                            b.email = s.toString()
                            val enabled = Regex("^[\\w-.]+@([\\w-]+\\.)+[\\w-]{2,4}$")
                                .matches(b.emailInput.text.toString())
                            val res = if (enabled) {
                                R.color.gray4
                            } else {
                                R.color.red3
                            }
                            val color = ContextCompat.getColor(input.context, res)
                            b.emailCheckButton.isEnabled = enabled
                            b.emailCheckButton.setTextColor(color)
                            // Only this callback swaps the button background, yellow when valid
                            // and white otherwise; afterTextChanged changes just enablement and
                            // text color.
                            b.emailCheckButton.setBackgroundResource(
                                if (enabled) {
                                    R.drawable.bg_shape_yellow
                                } else {
                                    R.drawable.bg_shape_white
                                }
                            )
                        }

                        "password" -> {
                            b.passwordError = false
                            // Editing the password also drops passwordValid, so a previous
                            // submit's result is not kept for changed text.
                            b.passwordValid = false
                            b.passwordInput.setBackgroundResource(R.drawable.input_border)
                            b.password = s.toString()
                        }

                        "passwordCheck" -> {
                            b.passwordCheckValid = false
                            b.passwordCheckError = false
                            b.passwordCheckInput.setBackgroundResource(R.drawable.input_border)
                            b.passwordCheck = s.toString()
                        }

                        "phoneNumber" -> {
                            b.phoneError = false
                            b.phoneInput.setBackgroundResource(R.drawable.input_border)
                            b.phoneNumber = s.toString()
                        }
                    }
                }
            }
        })
    }

    /**
     * Posts the typed email, plus snsType and snsId when restoreFields set them, and updates the
     * form from the reply.
     */
    fun checkEmailDuplicate(activity: FragmentActivity?, listener: ItemClickListener) {
        val b = binding
        b?.apply {
            val map = hashMapOf<String, Any>(
                "email" to emailInput.text.toString()
            )
            snsType?.let { map["snsType"] = it }
            snsId?.let { map["snsId"] = it }
            JallavoApi.post("check_email_duplicate.php", map)
                .subscribe(object : DisposableObserver<Response<Resp<Map<String, Any?>>>>() {
                    override fun onNext(r: Response<Resp<Map<String, Any?>>>) {
                        // A non-2xx reply is dropped with no change to the form.
                        if (!r.isSuccessful) return
                        val response = r.body()!!
                        // The address counts as free only when result is 0 and message is
                        // "success".
                        b.emailAvailable = response.result == 0 && "success" == response.message
                        if (!b.emailAvailable) {
                            // An unavailable address with no data returns without showing
                            // anything.
                            val data = response.data as Map<String, Any?>? ?: return
                            val snsType = data["snsType"] as String
                            // If the address belongs to a non-email account, a dialog offers that
                            // account's login instead of marking the field, and only when an
                            // activity was given.
                            if ("email" != snsType) {
                                activity?.let { showLoginDialog(it, data["snsType"] as String, listener) }
                                return
                            }
                            // For an address taken by an email account: emailValid becomes false,
                            // emailError true, the server message is shown and the border turns
                            // red.
                            b.emailValid = b.emailAvailable
                            b.emailError = !b.emailAvailable
                            b.emailMessageText.text = response.message
                            b.emailInput.setBackgroundResource(R.drawable.input_border_red)
                            b.emailMessageText.show()
                            return
                        }
                        // On a free address the detail and empty groups appear; editGroup is shown
                        // only for email sign-ups and hidden for sns ones.
                        b.detailGroup.show()
                        if ("email" != b.snsType) b.editGroup.hide()
                        else b.editGroup.show()
                        b.emptyGroup.show()
                    }

                    override fun onError(e: Throwable) {
                        e.printStackTrace()
                    }

                    override fun onComplete() {
                        // Disposing on completion releases this one-shot observer.
                        dispose()
                    }
                })
        }
    }

    /**
     * The type picks the endpoint: "email" posts to account_regist_email.php, any other value to
     * account_regist_sns.php.
     */
    private fun register(
        activity: FragmentActivity?,
        map: Map<String, Any?>,
        type: String,
        listener: ResultCallback
    ) {
        val name = if (type == "email") "email" else "sns"
        JallavoApi.post("account_regist_$name.php", map)
            .subscribe(object : DisposableObserver<Response<Resp<Map<String, Any?>>>>() {
                override fun onNext(r: Response<Resp<Map<String, Any?>>>) {
                    if (!r.isSuccessful) return
                    val response = r.body()!!
                    if (response.result == 0 && "success" == response.message) {
                        val data = response.data
                        if (data != null) {
                            // autoLogin is set only for sns registrations; email registrations
                            // leave the stored flag as it was.
                            if (type != "email") Hawk.put("autoLogin", true)
                            // The user is stored only when data comes back, but the toast and
                            // navigation below run either way.
                            Hawk.put("user", User2(data as Map<String, Any?>))
                            fetchPushToken()
                        }
                        showCustomToast(activity, "로그인 되었습니다.")
                        // Registration always continues to LocationActivity, unlike login, which
                        // checks for a stored location.
                        val intent = Intent(
                            activity, LocationActivity::class.java
                        )
                        activity?.startActivity(intent)
                        activity?.finish()
                        return
                    }
                    // The server message goes to the callback; toString turns a null message into
                    // "null".
                    listener.onError(response.message.toString())
                }

                // Transport errors are only printed; the callback is not told.
                override fun onError(e: Throwable) {
                    e.printStackTrace()
                }

                override fun onComplete() {}
            })
    }

    /**
     * Builds a one-card dialog for the given account type: "kakaotalk" styles the card and reports
     * the type back on click, "apple" shows a toast, and any other type leaves the card unstyled
     * with no click handler.
     */
    private fun showLoginDialog(activity: FragmentActivity, type: String, listener: ItemClickListener) {
        // lateinit because the card's click handler captures the dialog before it is assigned
        // below; clicks can only come after show, by which time it is set.
        lateinit var dialog: DialogBuilder
        val inflater = activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val itemBinding = CardRowBinding.inflate(inflater, null, false)
        if (type == "kakaotalk") {
            (itemBinding.subtitle).apply {
                setCompoundDrawablesWithIntrinsicBounds(R.drawable._ic_talk2, 0, 0, 0)
                setTextColor(ContextCompat.getColor(activity, R.color.kakao))
                text = "카카오로 로그인하기"
            }
            itemBinding.card.apply {
                setCardBackgroundColor(ContextCompat.getColor(activity, R.color.yellow_2))
                setOnClickListener { onSnsButtonClick(dialog, type, listener, it) }
            }
        } else if (type == "apple") {
            (itemBinding.subtitle).apply {
                setCompoundDrawablesWithIntrinsicBounds(R.drawable._ic_apple, 0, 0, 0)
                setTextColor(ContextCompat.getColor(activity, R.color.white))
                text = "Apple로 로그인하기"
            }
            itemBinding.card.apply {
                setCardBackgroundColor(ContextCompat.getColor(activity, R.color.black))
                setOnClickListener { showUnsupportedToast(activity, it) }
            }
        }
        // The positive button finishes the whole task affinity, the negative one only this
        // activity; both dismiss first.
        dialog = DialogBuilder(activity)
            .setCustomView(itemBinding.root)
            .setMode(DialogBuilder.ButtonMode.DOUBLE)
            .setPositiveButton("앱 종료")
            .setNegativeButton("취소")
            .setListener(object : DialogBuilder.ButtonListener() {
                override fun onClick(isPositive: Boolean) {
                    dialog.dismiss()
                    if (isPositive) activity.finishAffinity()
                    else activity.finish()
                }
            }).show()
    }

    /**
     * The clicked view is unused; only the toast is shown.
     */
    private fun showUnsupportedToast(activity: FragmentActivity, view: View) =
        showCustomToast(activity, "안드로이드에서 지원되지 않는 방식입니다.")

    private fun onSnsButtonClick(
        dialog: DialogBuilder,
        snsType: String,
        listener: ItemClickListener,
        view: View
    ) {
        // Closes the dialog before reporting, so the listener receives a map holding only snsType.
        dialog.dismiss()
        val map: HashMap<String, Any?> = HashMap()
        map["snsType"] = snsType
        listener.onItemClick(map)
    }

    /**
     * Called after a user is stored; a failed token task sends nothing, and the server reply and
     * errors are ignored.
     */
    private fun fetchPushToken() {
        FirebaseMessaging.getInstance().token.addOnCompleteListener { task ->
            if (!task.isSuccessful) return@addOnCompleteListener
            val token: String = task.result
            val map = hashMapOf<String, Any>(
                "pushToken" to token,
                "platform" to "android"
            )
            JallavoApi.post("update_pushtoken.php", map)
                .subscribe(object : DisposableObserver<Response<Resp<Map<String, Any?>>>>() {
                    override fun onNext(resp: Response<Resp<Map<String, Any?>>>) {
                    }

                    override fun onError(e: Throwable) {}

                    override fun onComplete() {}
                })
        }
    }

    fun kakaoLogin(activity: FragmentActivity?, listener: ResultCallback) {
        // 로그인 공통 callback 구성
        val callback: (OAuthToken?, Throwable?) -> Unit = { token, error ->
            if (token != null) {
                // The token alone is not sent; the profile lookup supplies the id and email that
                // make up the login map.
                UserApiClient.instance.me { user, error ->
                    if (user != null)
                        run {
                            val map: HashMap<String, Any?> = hashMapOf(
                                "snsType" to "kakaotalk",
                                "snsId" to user.id,
                                "email" to (user.kakaoAccount?.email as String)
                            )
                            // The "sns" type posts to login_sns.php, and this same map is handed
                            // back for sign-up if the server answers 14.
                            login(activity, map, "sns", listener)
                            listener.onError("")
                        }
                    else if (error != null)
                        // A profile error reports its message; when user and error are both null,
                        // nothing is reported.
                        listener.onError(error.message.toString())
                }
            } else if (error != null) {
                listener.onError(error.message!!)
            }
        }
        // The callback is built first, but a null activity returns before any login starts.
        if (activity == null) return
        // 카카오톡이 설치되어 있으면 카카오톡으로 로그인, 아니면 카카오계정으로 로그인
        if (!LoginClient.instance.isKakaoTalkLoginAvailable(activity)) {
            // REAUTHENTICATE makes the Kakao account flow ask for credentials again instead of
            // reusing a session.
            LoginClient.instance.loginWithKakaoAccount(activity, authType = AuthType.REAUTHENTICATE, callback = callback)
        } else {
            LoginClient.instance.loginWithKakaoTalk(activity, callback = callback)
        }
    }

    /**
     * The type is spliced into the endpoint name, giving login_sns.php for kakaoLogin.
     */
    private fun login(
        activity: FragmentActivity?,
        map: Map<String, Any?>,
        type: String,
        listener: ResultCallback
    ) {
        JallavoApi.post("login_$type.php", map)
            .subscribe(object : DisposableObserver<Response<Resp<Map<String, Any?>>>>() {
                override fun onNext(r: Response<Resp<Map<String, Any?>>>) {
                    if (!r.isSuccessful) return
                    val response = r.body()!!
                    if (response.result == 0 && "success" == response.message) {
                        response.data?.let {
                            // Login always turns autoLogin on, unlike email registration.
                            Hawk.put("autoLogin", true)
                            Hawk.put("user", User2(it as Map<String, Any?>))
                            fetchPushToken()
                        }
                        // The target depends on a stored "location" entry: absent opens
                        // LocationActivity, present opens MainActivity.
                        val intent = Intent(
                            activity,
                            when (Hawk.contains("location")) {
                                false -> LocationActivity::class.java
                                true -> MainActivity::class.java
                            }
                        )
                        activity?.startActivity(intent)
                        activity?.finish()
                        return
                    }
                    val joinInfo: HashMap<String, Any?> = HashMap()
                    // Result 14 routes to sign-up, returning next=join with the original login map
                    // through onSuccess; any other failure calls onError with an empty message.
                    when (response.result) {
                        14 -> {
                            joinInfo["next"] = "join"
                            joinInfo.putAll(map)
                            listener.onSuccess(joinInfo)
                        }
                        else -> listener.onError("")
                    }
                }

                override fun onError(e: Throwable) {
                    e.printStackTrace()
                }

                override fun onComplete() {}
            })
    }

    /**
     * Marks each field valid or invalid with red borders, then registers only when every check for
     * the account type passes.
     */
    fun submitSignUp(activity: FragmentActivity?, listener: ResultCallback) {
        val b = binding ?: return
        // Allows Hangul jamo and syllables, Latin letters, whitespace and literal | and *
        // characters, with at least two characters: "Jo" passes, "J" and "Jo3" fail.
        val nameValid = Regex("^[ㄱ-ㅎ|가-힣|a-z|A-Z|*\\s]+$").matches(b.nameInput.text.toString()) &&
            b.nameInput.text.toString().length >= 2
        b.nameValid = nameValid
        if (!nameValid) binding?.nameInput?.setBackgroundResource(R.drawable.input_border_red)
        if (b.snsType === "email") {
            // Needs 8 to 20 characters containing a lowercase and an uppercase letter, a digit and
            // a letter, a symbol and a letter, or a digit and a symbol: "abcdefg1" and "abcdEFGH"
            // pass, "abcdefgh" fails.
            val passwordValid =
                Regex("^(((?=.*[a-z]{1})(?=.*[A-Z]{1}))|((?=.*\\d{1})(?=.*[a-zA-Z]{1}))|((?=.*\\W{1})(?=.*[a-zA-Z]{1}))|((?=.*\\d{1})(?=.*\\W{1}))).{8,20}$")
                    .matches(b.passwordInput.text.toString())
            b.passwordValid = passwordValid
            b.passwordError = !passwordValid
            if (!passwordValid) binding?.passwordInput?.setBackgroundResource(R.drawable.input_border_red)
            // Compares the text the watchers copied into the binding, not the inputs directly.
            binding?.passwordCheckValid = b.password == b.passwordCheck
            binding?.passwordCheckError = b.password != b.passwordCheck
            if (b.password != b.passwordCheck) binding?.passwordCheckInput?.setBackgroundResource(R.drawable.input_border_red)
        }
        // Takes a 010, 011 or 016–019 prefix, optional dot or dash separators, then 3 or 4 digits
        // and 4 digits: "010-1234-5678" and "0111234567" both match.
        val phoneValid = Regex("^01(?:0|1|[6-9])[.-]?(\\d{3}|\\d{4})[.-]?(\\d{4})$")
            .matches(b.phoneInput.text.toString())
        b.phoneValid = phoneValid
        b.phoneError = !phoneValid
        if (!phoneValid)
            binding?.phoneInput?.setBackgroundResource(R.drawable.input_border_red)
        // sns sign-ups skip the password and confirmation checks.
        val isValid = if (b.snsType != "email") {
            b.nameValid && b.phoneValid
        } else {
            b.nameValid && b.passwordValid && b.phoneValid && b.passwordCheckValid
        }
        if (isValid) {
            // email must already be set by a watcher or restoreFields, since it is
            // force-unwrapped.
            val map = hashMapOf<String, Any?>(
                "email" to b.email!!,
                "name" to b.nameInput.text.toString(),
                "phoneNumber" to b.phoneInput.text.toString()
            )
            val snsType: String
            val lastKey: String
            val account: String
            // sns sign-ups add the numeric snsId and store the account type under snsType; email
            // sign-ups store the SHA-256 of the typed password under password.
            if ("email" != b.snsType) {
                snsType = b.snsType!!
                map["snsId"] = b.snsId as Long
                account = b.snsType as String
                lastKey = "snsType"
            } else {
                snsType = "email"
                lastKey = "password"
                account = b.passwordInput.text.toString().sha256()
            }
            // Writes whichever of snsType or hashed password the branch above chose, then
            // registers with the matching endpoint.
            map[lastKey] = account
            register(activity, map, snsType, listener)
        }
    }

    fun bind(binding: EditFormBinding) {
        this.binding = binding
    }

    /**
     * With a map, snsId must be a Long and snsType a String or the casts throw, and email is kept
     * only when it is a String; a null map means an email sign-up.
     */
    fun restoreFields(map: Map<String, Any?>?) {
        val b = binding ?: return
        if (map != null) {
            b.snsId = map["snsId"] as Long
            b.snsType = map["snsType"] as String
            b.email = when (val email = map["email"]) {
                is String -> email
                else -> null
            }
        } else {
            b.snsType = "email"
        }
    }
}
