/*
 * Adapts CalendarPresenter for a HopeDateView by forwarding each call to one owned presenter,
 * while holding the view only weakly. Errors from day clicks reach the view's showMessage only
 * while the view is still reachable, and success callbacks are ignored.
 */
package calendar

import java.lang.ref.WeakReference

import com.kizitonwose.calendarview.CalendarView

import app.binding.CalendarLayoutBinding

import app.listener.ResultCallback

class WeakCalendarPresenter(view: HopeDateView) {
    /**
     * Weak so the callback passed to the presenter does not keep the view alive.
     */
    private val viewRef = WeakReference(view)
    private val presenter = CalendarPresenter()

    fun getSelectedDateInfo(): Pair<String, String?>? {
        return presenter.getSelectedDateInfo()
    }

    fun loadTargetDate() {
        presenter.fetchTargetDate()
    }

    fun setupCalendar(calendar: CalendarView, initial: Pair<String, String?>?) {
        presenter.bindCalendar(calendar, initial, object : ResultCallback {
            override fun onSuccess(data: Map<String, Any>) {}
            override fun onError(error: String) {
                viewRef.get()?.showMessage(error)
            }
        })
    }

    fun showNextMonth() {
        presenter.showNextMonth()
    }

    fun showPreviousMonth() {
        presenter.showPreviousMonth()
    }

    fun attachBinding(binding: CalendarLayoutBinding) {
        presenter.attachBinding(binding)
    }

    fun setNoticeBullets() {
        presenter.setNoticeBullets()
    }
}
