/*
 * Drives a month calendar for picking one day: it sets up a CalendarView, styles each day cell,
 * tracks the chosen date and writes state into a CalendarLayoutBinding. Call attachBinding before
 * bindCalendar, because both binding and calendar are lateinit and later steps read them. These
 * later steps are month paging, day clicks, fetch results and notice bullets. Day cells and the
 * binder share selectedDate: a click changes it and asks the CalendarView to rebind the affected
 * dates, and bind redraws them from it. fetchTargetDate posts the stored location and copies the
 * returned targetDate into the binding.
 */
package calendar

import io.reactivex.observers.DisposableObserver

import android.content.Context
import android.text.SpannableString
import android.text.style.BulletSpan
import android.view.View
import android.widget.TextView
import android.widget.Toast

import androidx.core.content.ContextCompat

import com.kizitonwose.calendarview.CalendarView
import com.kizitonwose.calendarview.model.CalendarDay
import com.kizitonwose.calendarview.model.DayOwner
import com.kizitonwose.calendarview.ui.DayBinder
import com.kizitonwose.calendarview.ui.ViewContainer
import com.orhanobut.hawk.Hawk

import app.binding.CalendarLayoutBinding

import app.inquiry2.RequestStore

import java.time.DayOfWeek
import java.time.LocalDate
import java.time.YearMonth
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.time.temporal.WeekFields
import java.util.Locale

import kr.co.jallavo.MyApp
import kr.co.jallavo.R
import kr.co.jallavo.dpToPx
import kr.co.jallavo.network.Resp
import kr.co.jallavo.network.JallavoApi

import retrofit2.Response

import app.listener.ResultCallback

class CalendarPresenter {
    /**
     * Produces the full month name for the title built in monthScrollListener.
     */
    private val monthFormatter =
        DateTimeFormatter.ofPattern("MMMM").withZone(ZoneId.of("Asia/Seoul"))
    /**
     * The single selected day, or null when none; the binder highlights it and getSelectedDateInfo
     * returns it.
     */
    private var selectedDate: LocalDate? = null
    /**
     * Carried over from the initial Pair in bindCalendar and returned unchanged by
     * getSelectedDateInfo.
     */
    private var selectedExtra: String? = null
    private lateinit var calendar: CalendarView
    private lateinit var currentYearMonth: YearMonth
    private lateinit var binding: CalendarLayoutBinding

    /**
     * DayOfWeek.values() runs Monday to Sunday with ordinals 0 to 6, so splitting at the first
     * day's ordinal and swapping the halves rotates the week; a Sunday-first locale gives [SUNDAY]
     * + [MONDAY..SATURDAY]. Only the first element is used.
     */
    private fun getOrderedDaysOfWeek(): Array<DayOfWeek> {
        val firstDayOfWeek = WeekFields.of(Locale.getDefault()).firstDayOfWeek
        val days = DayOfWeek.values()
        // Rotate the week so that it starts with the locale's first day
        return if (firstDayOfWeek != DayOfWeek.MONDAY) {
            days.sliceArray(firstDayOfWeek.ordinal..days.indices.last) +
                days.sliceArray(0 until firstDayOfWeek.ordinal)
        } else {
            days
        }
    }

    private fun resolveColor(context: Context, colorId: Int): Int {
        return ContextCompat.getColor(context, colorId)
    }

    private fun createDayBinder(
        calendar: CalendarView,
        callback: ResultCallback
    ): DayBinder<DayViewContainer> {
        return object : DayBinder<DayViewContainer> {
            override fun create(view: View) = DayViewContainer(view, calendar, callback)
            override fun bind(container: DayViewContainer, day: CalendarDay) {
                container.day = day
                container.dayText.text = day.date.dayOfMonth.toString()

                // A day is selectable only if it is in the displayed month, strictly after today
                // and a weekday; the click handler applies the same three tests, so change both
                // together.
                if (day.owner == DayOwner.THIS_MONTH &&
                    day.date > LocalDate.now().plusDays(0) &&
                    day.date.dayOfWeek != DayOfWeek.SATURDAY &&
                    day.date.dayOfWeek != DayOfWeek.SUNDAY
                ) {
                    container.dayText.setTextColorRes(R.color.colorAccent)
                } else {
                    container.dayText.setTextColorRes(R.color.colorDisabled)
                }

                // Cleared on every bind so a background set for a day previously bound to this
                // container does not carry over.
                container.daySelector.background = null

                // The selection highlight takes precedence over today's marker, and days outside
                // the displayed month get neither.
                if (day.owner == DayOwner.THIS_MONTH) {
                    if (selectedDate == day.date) {
                        container.dayText.setTextColorRes(R.color.labelColor)
                        container.daySelector.setBackgroundResource(R.drawable.selected_date)
                    } else if (day.date == LocalDate.now()) {
                        container.daySelector.setBackgroundResource(R.drawable.radius_270)
                    }
                }
            }
        }
    }

    private fun TextView.setTextColorRes(colorId: Int) {
        setTextColor(resolveColor(context, colorId))
    }

    /**
     * Inner so clicks can read and write the presenter's selectedDate and binding; bind assigns
     * day before the cell is shown.
     */
    inner class DayViewContainer(
        container: View,
        calendar: CalendarView,
        callback: ResultCallback
    ) : ViewContainer(container) {
        lateinit var day: CalendarDay
        val dayText: TextView = container.findViewById(R.id.calendarDayText)
        val daySelector: View = container.findViewById(R.id.calendarDaySelector)

        init {
            // Clicks outside the displayed month are ignored silently; today, past days and
            // weekends inside it send a message through callback.onError instead of selecting.
            dayText.setOnClickListener {
                if (day.owner == DayOwner.THIS_MONTH) {
                    if (day.date > LocalDate.now().plusDays(0)) {
                        if (day.date.dayOfWeek != DayOfWeek.SATURDAY && day.date.dayOfWeek != DayOfWeek.SUNDAY) {
                            val currentSelection = selectedDate
                            // Clicking the selected day clears the selection; clicking another day
                            // moves it and notifies the old date as well, so that date is redrawn
                            // without the highlight.
                            if (currentSelection == day.date) {
                                selectedDate = null
                                calendar.notifyDayChanged(day)
                            } else {
                                selectedDate = day.date
                                if (currentSelection != null) {
                                    calendar.notifyDateChanged(currentSelection)
                                }
                                calendar.notifyDateChanged(day.date)
                            }
                            // Save is enabled exactly while a date is selected.
                            binding.saveEnabled = selectedDate != null
                        } else {
                            callback.onError("주말은 선택하실 수 없습니다.")
                        }
                    } else {
                        callback.onError("익일 이후 부터 선택가능합니다.")
                    }
                }
            }
        }
    }

    /**
     * Returns null when nothing is selected, otherwise the date as yyyy-MM-dd with selectedExtra,
     * the same shape bindCalendar takes as initialDate.
     */
    fun getSelectedDateInfo(): Pair<String, String?>? {
        return selectedDate?.let {
            val date = it.format(DateTimeFormatter.ofPattern("yyyy-MM-dd"))
            Pair(date, selectedExtra)
        }
    }

    /**
     * Requires a map stored under "location" with String values for sido, gugun and dongname; a
     * missing entry or non-String value makes the casts throw before any request is sent.
     */
    fun fetchTargetDate() {
        val location = Hawk.get<Map<String, Any>>("location")
        val params = hashMapOf<String, Any>().apply {
            this["sido"] = location["sido"] as String
            this["gugun"] = location["gugun"] as String
            this["dongname"] = location["dongname"] as String
        }

        JallavoApi.post("get_dong_targetdate.php", params)
            .subscribe(object : DisposableObserver<Response<Resp<Map<String, Any?>>>>() {
                override fun onComplete() {}
                override fun onError(e: Throwable) {}

                override fun onNext(response: Response<Resp<Map<String, Any?>>>) {
                    if (!response.isSuccessful) {
                        Toast.makeText(MyApp.instance(), R.string.network_error, Toast.LENGTH_SHORT)
                            .show()
                        return
                    }

                    val body = response.body() as Resp<*>
                    // The target date is applied only when result is 0 and message is success; any
                    // other body leaves binding.targetDate unchanged.
                    if (body.result == 0 && "success" == body.message) {
                        body.data?.let {
                            @Suppress("UNCHECKED_CAST")
                            val data = it as Map<String, Any>
                            binding.targetDate = data["targetDate"] as String
                        }
                    }
                }
            })
    }


    /**
     * When initialDate is given, it must be yyyy-MM-dd; it preselects that day and opens on its
     * month, otherwise the current month is shown.
     */
    fun bindCalendar(
        calendar: CalendarView,
        initialDate: Pair<String, String?>?,
        callback: ResultCallback
    ) {
        val dateFormat = DateTimeFormatter.ofPattern("yyyy-MM-dd")
        val daysOfWeek = getOrderedDaysOfWeek()

        val initialMonth = initialDate?.let {
            selectedDate = LocalDate.parse(it.first, dateFormat)
            selectedExtra = it.second
            // Writes binding here, so attachBinding must have been called first.
            binding.saveEnabled = (selectedDate != null)
            YearMonth.parse(it.first, dateFormat)
        } ?: YearMonth.now()

        currentYearMonth = initialMonth

        // The scrollable range runs from the current month to twelve months ahead.
        calendar.setup(
            YearMonth.now(),
            YearMonth.now().plusMonths(12),
            daysOfWeek.first()
        )

        calendar.scrollToMonth(initialMonth)
        calendar.daySize = CalendarView.sizeAutoWidth(38.dpToPx())
        calendar.dayViewResource = R.layout.calendar_day

        calendar.dayBinder = createDayBinder(calendar, callback)
        // Keeps currentYearMonth in step with the visible month so paging moves relative to what
        // is shown, and sets the title as the year, the 년 suffix, then the month name.
        calendar.monthScrollListener = {
            currentYearMonth = it.yearMonth
            val monthTitle = String.format(
                "%s년 %s",
                it.yearMonth.year,
                monthFormatter.format(it.yearMonth)
            )
            binding.monthTitle = monthTitle
        }

        this.calendar = calendar
    }

    /**
     * Pages from the month last reported by the scroll listener, or from the initial month before
     * any scroll.
     */
    fun showNextMonth() {
        val nextMonth = currentYearMonth.plusMonths(1)
        calendar.scrollToMonth(nextMonth)
    }

    fun showPreviousMonth() {
        val prevMonth = currentYearMonth.minusMonths(1)
        calendar.scrollToMonth(prevMonth)
    }

    fun attachBinding(binding: CalendarLayoutBinding) {
        this.binding = binding
        this.binding.type = RequestStore.storedType
    }

    /**
     * Appends one bullet per text to noticeView, choosing the list by RequestStore.storedType;
     * every text except the last ends in a newline so each bullet starts its own line, and calling
     * this again appends the list a second time.
     */
    fun setNoticeBullets() {
        if (RequestStore.storedType == "funiture") {
            val texts = arrayOf(
                "선택하신 일자에 배출하여 주시기 바랍니다.\n",
                "배출량 증가 시 수거가 지연될 수 있습니다.\n",
                "당일 신청 시 익일부터 배출일자를 선택할 수 있습니다.\n",
                "주말 및 공휴일은 수거가 진행되지 않습니다."
            )
            for (text in texts) {
                val spannable = SpannableString(text)
                spannable.setSpan(
                    BulletSpan(8.dpToPx()), 0, spannable.length, 0
                )
                binding.noticeView.append(spannable)
            }
        } else {
            val texts = arrayOf(
                "배출일자는 서비스 일정에 따라 변경될 수 있습니다.\n",
                "당일 신청 시 익일부터 배출일자를 선택할 수 있습니다.\n",
                "접수량 증가 시 유선 연락이 지연될 수 있습니다.\n",
                "주말, 공휴일은 운영하지 않습니다."
            )
            for (text in texts) {
                val spannable = SpannableString(text)
                spannable.setSpan(
                    BulletSpan(8.dpToPx()), 0, spannable.length, 0
                )
                binding.noticeView.append(spannable)
            }
        }
    }
}
