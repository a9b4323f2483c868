package account

import androidx.fragment.app.FragmentActivity
import app.binding.AccountEditBinding
import app.listener.ResultCallback

/**
 * Attaches the account edit binding to the screen's lifecycle. The layout binds no variables yet,
 * so nothing is loaded and the listener is not called.
 */
class AccountEditor {
    fun bind(activity: FragmentActivity, binding: AccountEditBinding, listener: ResultCallback) {
        binding.lifecycleOwner = activity
        binding.executePendingBindings()
    }
}
