/*
 * Relays find-password calls to a FindPwPresenter it owns and shows presenter errors on a weakly
 * held MessageView. Outcomes other than errors reach the screen through the binding.
 */
package findaccount

import android.widget.EditText
import androidx.fragment.app.FragmentActivity
import app.listener.ResultCallback
import app.binding.FindPwBinding
import java.lang.ref.WeakReference

class FindPwController(view: MessageView) {
    private val viewRef = WeakReference(view)
    private val presenter = FindPwPresenter()

    fun addInputWatcher(input: EditText, type: String) {
        this.presenter.addInputWatcher(input, type)
    }

    fun requestFindPassword(context: FragmentActivity) {
        // The activity is forwarded for the presenter's progress dialog.
        this.presenter.requestFindPassword(context,
            object : ResultCallback {
                override fun onSuccess(map: Map<String, Any?>) {
                }

                override fun onError(errorMsg: String) {
                    // If the view has already been collected, the message is dropped.
                    viewRef.get()?.showMessage(errorMsg)
                }
            }
        )
    }

    /**
     * 바인딩
     */
    fun setBinding(binding: FindPwBinding) {
        this.presenter.setBinding(binding)
    }
}
