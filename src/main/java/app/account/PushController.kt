/*
 * Forwards push-setting and logout calls to one AccountHelper. It passes callbacks whose onError
 * and onSuccess are empty, so server or network failures from the status fetch or update never
 * reach the UI.
 */
package app.account

import android.widget.Switch
import androidx.fragment.app.FragmentActivity
import app.listener.ResultCallback

class PushController {
    /**
     * A single instance keeps the status fetch and the switch listener on the same statusFetched
     * flag.
     */
    private val helper: AccountHelper = AccountHelper()
    fun bindPushSwitch(pushSwitch: Switch?) {
        helper.bindPushStatus(pushSwitch, object : ResultCallback {
            override fun onError(errorMsg: String) {}
            override fun onSuccess(params: Map<String, Any?>?) {}
        })
    }

    fun logout(activity: FragmentActivity?) {
        // activity may be null, and AccountHelper.logout then shows a toast instead of the dialog.
        helper.logout(activity)
    }

    fun bindSwitchListener(pushSwitch: Switch) {
        helper.bindSwitchListener(pushSwitch, object : ResultCallback {
            override fun onError(errorMsg: String) {}
            override fun onSuccess(params: Map<String, Any?>?) {}
        })
    }
}
