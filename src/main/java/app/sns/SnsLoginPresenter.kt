/*
 * Starts Kakao login through SnsLoginHelper and routes its callbacks to a LoginView held by a weak
 * reference, so a destroyed view is not kept alive and late results for it are dropped.
 */
package app.sns

import androidx.fragment.app.FragmentActivity
import app.listener.ResultCallback
import java.lang.ref.WeakReference

class SnsLoginPresenter(view: LoginView) {

    private val viewRef = WeakReference<LoginView>(view)
    private var helper = SnsLoginHelper()

    fun login(activity:FragmentActivity) {
        helper.loginWithKakao(activity, object : ResultCallback {
            override fun onSuccess(data: Map<String, Any>?) {
                // The helper calls onSuccess only in the sign-up case, and its map goes straight
                // to openJoinScreen.
                if (data != null) {
                    viewRef.get()?.openJoinScreen(data)
                }
            }
            override fun onError(error: String) {
                viewRef.get()?.showToast(error)
            }
        })
    }

}
