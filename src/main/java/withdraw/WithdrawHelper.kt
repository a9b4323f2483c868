/*
 * Drives the withdraw screen through its ContentBinding. setBinding wires the reason radio group
 * and the agreement box to binding variables. requestDelete and handleBack move between the reason
 * step and the notice step through isActive. confirmWithdraw posts the reason to the server and,
 * on success, clears the stored session and restarts at the login choice screen. setBinding must
 * come first; without a binding the other calls do nothing.
 */
package withdraw

import android.content.Intent
import android.widget.RadioButton
import androidx.fragment.app.FragmentActivity
import app.binding.ContentBinding
import app.inquiry2.RequestStore
import app.model.User2
import com.orhanobut.hawk.Hawk
import io.reactivex.observers.DisposableObserver
import kr.co.jallavo.MyApp
import kr.co.jallavo.R
import kr.co.jallavo.login.activityLoginSelect.LoginSelectActivity
import kr.co.jallavo.network.JallavoApi
import kr.co.jallavo.network.Resp
import kr.co.jallavo.showCustomToast
import retrofit2.Response

/**
 * Two steps on one screen: a reason is picked (radioButton is "etc", which shows the input card),
 * then the notice is shown and its agree box enables the final button. The layout has no inverse
 * bindings, so the checked views are fed to the binding's variables here.
 */
class WithdrawHelper {
    private var binding: ContentBinding? = null

    fun setBinding(binding: ContentBinding) {
        this.binding = binding
        binding.radioGroup.setOnCheckedChangeListener { _, checkedId ->
            binding.selection = checkedId
            // isExpanded is true only while radioButton is the checked one, so picking any other
            // reason hides the input card again.
            binding.isExpanded = checkedId == binding.radioButton.id
        }
        binding.checkBox.setOnCheckedChangeListener { _, isChecked ->
            binding.setEnabled(isChecked)
        }
    }

    /**
     * Reason picked: the notice step is shown.
     */
    fun requestDelete() {
        binding?.isActive = true
    }

    /**
     * Back from the notice step returns to the reasons; true when it was handled here.
     */
    fun handleBack(): Boolean {
        val b = binding ?: return false
        // While the reason step is showing, false lets the caller run its default back handling.
        if (!b.isActive) return false
        b.isActive = false
        return true
    }

    fun confirmWithdraw(activity: FragmentActivity) {
        val b = binding ?: return
        val user: User2 = Hawk.get("user")
        val checked = b.radioGroup.findViewById<RadioButton>(b.radioGroup.checkedRadioButtonId)
        // With the input card expanded, the typed text is the reason; otherwise the checked
        // button's label is sent.
        val reason = if (b.isExpanded) b.input.text.toString() else checked?.text.toString()

        val map = HashMap<String, Any?>()
        map["userIdx"] = user.idx
        map["reason"] = reason
        // The request body carries the stored user's idx as userIdx and the chosen reason.
        JallavoApi.post("account_delete.php", map)
            .subscribe(object : DisposableObserver<Response<*>>() {
                override fun onNext(response: Response<*>) {
                    if (!response.isSuccessful) {
                        // An HTTP failure status shows the connectServerError string from the app
                        // resources.
                        showCustomToast(activity, MyApp.instance().resources.getString(R.string.connectServerError))
                        return
                    }
                    val res = response.body()!! as Resp<*>
                    // Success needs both result 0 and the message "success"; any other answer
                    // shows the server's message.
                    if (0 == res.result && "success" == res.message) {
                        // The stored user, the auto-login flag and the request draft are all
                        // dropped before leaving, so the next screen starts logged out.
                        Hawk.delete("user")
                        Hawk.delete("autoLogin")
                        RequestStore.clear()
                        val intent = Intent(activity, LoginSelectActivity::class.java)
                        // These flags start a new task and clear the old one, so back cannot
                        // return to this account's screens.
                        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_CLEAR_TASK
                        activity.startActivity(intent)
                        activity.finish()
                    } else {
                        showCustomToast(activity, res.message.toString())
                    }
                }

                override fun onError(e: Throwable) {
                    // A network error is only printed; the screen stays where it was.
                    e.printStackTrace()
                }

                override fun onComplete() {}
            })
    }
}
