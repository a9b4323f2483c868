/*
 * Exposes NoticeListPresenter's adapter setup and loading, using callbacks whose handlers are
 * empty, so every success and error report is dropped here.
 */
package app.notice.ui

import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.adapter.ArticleAdapter
import app.listener.ResultCallback

/**
 * NoticeListScreen
 * - 리스트 화면에서 NoticeListPresenter를 감싸는 Wrapper 역할을 한다.
 * - 콜백 생성, 어댑터 부착, 로딩 트리거를 외부에 노출한다.
 */
class NoticeListScreen {
    private val listPresenter = NoticeListPresenter()

    private fun createCallback(): ResultCallback {
        return object : ResultCallback {
            override fun onSuccess(data: Map<String, Any>?) {
            }

            override fun onError(errorMsg: String) {
            }
        }
    }

    fun attach(activity: FragmentActivity, recyclerView: RecyclerView): ArticleAdapter {
        val callback = createCallback()
        return listPresenter.ensureAdapter(activity, recyclerView, callback)
    }

    /**
     * Call after attach, since loadNotices updates only the adapter created there. Each call
     * builds a fresh callback, while load-more keeps the one from attach.
     */
    fun refresh(reset: Boolean) {
        listPresenter.loadNotices(reset, createCallback())
    }
}
