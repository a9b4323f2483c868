/*
 * Thin layer between a VoiceSearchView and the VoiceSearchController it owns: lifecycle and
 * permission calls pass straight through, and recognition errors show as toasts on the view.
 */
package app.voice

import android.content.Intent
import androidx.fragment.app.FragmentActivity
import app.binding.SearchBinding
import app.listener.ResultCallback
import java.lang.ref.WeakReference
import voice.VoiceSearchView

class VoiceSearchPresenter(view: VoiceSearchView) {
    /**
     * Held weakly so the presenter doesn't keep the view alive; once the view is collected, toasts
     * are skipped.
     */
    private val viewRef: WeakReference<VoiceSearchView> = WeakReference(view)
    private val controller = VoiceSearchController()

    /**
     * A fresh callback is made per call; success is ignored, and only errors reach the view.
     */
    private fun createListener(): ResultCallback {
        return object : ResultCallback {
            override fun onSuccess(data: MutableMap<String, Any>) {
            }

            override fun onError(message: String) {
                viewRef.get()?.showToast(message)
            }
        }
    }

    fun onActivityResult(requestCode: Int, intent: Intent?) {
        controller.onActivityResult(requestCode, intent)
    }

    fun destroy() {
        controller.destroy()
    }

    fun onRequestPermissionsResult(fragmentActivity: FragmentActivity, requestCode: Int) {
        controller.onRequestPermissionsResult(fragmentActivity, requestCode, createListener())
    }

    fun setBinding(binding: SearchBinding) {
        controller.setBinding(binding)
    }

    fun startListening(fragmentActivity : FragmentActivity) {
        controller.startListening(fragmentActivity, createListener())
    }
}
