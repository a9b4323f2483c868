/*
 * Relays find-id calls to a FindIdPresenter it owns and shows presenter errors on a weakly held
 * MessageView. Results reach the screen through the binding and adapter, not through this class.
 */
package findaccount

import app.adapter.AccountListAdapter
import android.widget.EditText
import androidx.fragment.app.FragmentActivity
import app.listener.ResultCallback
import app.binding.EditorBinding
import java.lang.ref.WeakReference

class FindIdController(view: MessageView) {
    private val viewRef = WeakReference(view)
    private val presenter = FindIdPresenter()

    fun addInputWatcher(input: EditText, type: String) {
        this.presenter.addInputWatcher(input, type)
    }

    fun requestFindId() {
        this.presenter.requestFindId(
            object :
                ResultCallback {
                override fun onSuccess(map: Map<String, Any?>) {
                }

                override fun onError(errorMsg: String) {
                    // The view is held weakly, so an error that arrives after the view has been
                    // collected is dropped without a message.
                    viewRef.get()?.showMessage(errorMsg)
                }
            }
        )
    }

    fun getOrCreateAdapter(activity: FragmentActivity):AccountListAdapter {
        return this.presenter.getOrCreateAdapter(activity)
    }

    /**
     * 바인딩
     */
    fun setBinding(binding: EditorBinding) {
        this.presenter.setBinding(binding)
    }
}
