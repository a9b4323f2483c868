/*
 * Hands account-edit binding to an AccountEditor and passes only its error messages on to a weakly
 * held NoticeView; successful results are ignored.
 */
package account

import androidx.fragment.app.FragmentActivity
import app.binding.AccountEditBinding
import app.listener.ResultCallback
import java.lang.ref.WeakReference

/**
 * NoticeBinder
 * - 뷰를 약한 참조로 보관한다.
 * - 바인딩 처리 중 발생한 오류 메시지를 뷰에 전달한다.
 */
class NoticeBinder(view: NoticeView) {
    private val viewRef = WeakReference(view)
    private val editor = AccountEditor()

    fun bind(activity: FragmentActivity, binding: AccountEditBinding) {
        editor.bind(activity, binding, object : ResultCallback {
            override fun onSuccess(data: Map<String, Any>?) {
            }

            override fun onError(errorMsg: String) {
                // If the view has already been garbage-collected, get() returns null and the
                // message is dropped.
                viewRef.get()?.showError(errorMsg)
            }
        })
    }
}
