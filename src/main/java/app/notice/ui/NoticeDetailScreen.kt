package app.notice.ui

import androidx.fragment.app.FragmentActivity
import app.binding.NoticeDetailBinding

/**
 * NoticeDetailScreen
 * - 상세 화면에서 NoticeDetailPresenter를 감싸는 Wrapper 역할을 한다.
 * - 데이터 로딩과 바인딩을 외부에 노출한다.
 */
class NoticeDetailScreen {
    private val detailPresenter = NoticeDetailPresenter()

    fun loadNotice(idx: String) {
        detailPresenter.loadNotice(idx)
    }

    /**
     * Call before loadNotice; the presenter reads the binding and adapter set here.
     */
    fun bind(activity: FragmentActivity, binding: NoticeDetailBinding) {
        detailPresenter.bind(activity, binding)
    }
}
