// Stand-in for com.kizitonwose.calendarview.CalendarView (CalendarView 1.x), which no registry here
// serves. Written from its callers (calendar/CalendarPresenter.kt, calendar/WeakCalendarPresenter.kt,
// CollectHopeDateActivity.kt): only the members they use.
package com.kizitonwose.calendarview

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import com.kizitonwose.calendarview.model.CalendarDay
import com.kizitonwose.calendarview.model.CalendarMonth
import com.kizitonwose.calendarview.model.DayOwner
import com.kizitonwose.calendarview.ui.DayBinder
import com.kizitonwose.calendarview.ui.ViewContainer
import com.kizitonwose.calendarview.utils.Size
import java.time.DayOfWeek
import java.time.LocalDate
import java.time.YearMonth
import java.time.temporal.ChronoUnit

/**
 * A horizontally paged list of months, [setup] from a start to an end month. Each month is a grid
 * of weeks starting on the given first day of week; the days before the 1st and after the last
 * day that fill the first and last week belong to the neighbouring months ([DayOwner]). Every
 * cell is inflated from [dayViewResource] and filled through [dayBinder].
 */
class CalendarView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    RecyclerView(context, attrs, defStyleAttr) {

    /** Layout of one day cell. */
    var dayViewResource: Int = 0
        set(value) { field = value; rebuildCells() }

    var dayBinder: DayBinder<*>? = null
        set(value) { field = value; rebuildCells() }

    /** Cell size in px; [SIZE_AUTO] width shares the width by 7, [SIZE_AUTO] height wraps the cell. */
    var daySize: Size = Size(SIZE_AUTO, SIZE_AUTO)
        set(value) { field = value; adapter?.notifyDataSetChanged() }

    /** Told of the month shown whenever it changes. */
    var monthScrollListener: ((CalendarMonth) -> Unit)? = null
        set(value) { field = value; shownPosition = NO_POSITION; post { reportShownMonth() } }

    private var startMonth: YearMonth = YearMonth.now()
    private var monthCount = 0
    private var firstDayOfWeek: DayOfWeek = DayOfWeek.SUNDAY
    private var cellGeneration = 0
    private var shownPosition = NO_POSITION

    init {
        // Months always run horizontally and snap one per swipe here. The library takes
        // orientation, scroll mode and dayViewResource from cv_ layout attributes. This stub hands
        // those attributes to RecyclerView and never reads them, so a day layout set only in XML
        // leaves every month empty.
        layoutManager = LinearLayoutManager(context, HORIZONTAL, false)
        itemAnimator = null
        PagerSnapHelper().attachToRecyclerView(this)
        addOnScrollListener(object : OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) = reportShownMonth()
        })
    }

    fun setup(startMonth: YearMonth, endMonth: YearMonth, firstDayOfWeek: DayOfWeek) {
        this.startMonth = startMonth
        this.monthCount = maxOf(0, ChronoUnit.MONTHS.between(startMonth, endMonth).toInt() + 1)
        this.firstDayOfWeek = firstDayOfWeek
        shownPosition = NO_POSITION
        adapter = MonthAdapter()
    }

    fun scrollToMonth(month: YearMonth) {
        val position = ChronoUnit.MONTHS.between(startMonth, month).toInt()
        if (position in 0 until monthCount) scrollToPosition(position)
    }

    /** Rebinds the cell of [day] in the month grid that owns it. */
    fun notifyDayChanged(day: CalendarDay) {
        val month = YearMonth.from(day.date)
        notifyMonthChanged(
            when (day.owner) {
                DayOwner.PREVIOUS_MONTH -> month.plusMonths(1)
                DayOwner.THIS_MONTH -> month
                DayOwner.NEXT_MONTH -> month.minusMonths(1)
            }
        )
    }

    /** Rebinds every cell showing [date] (its own month and a neighbour that shows it). */
    fun notifyDateChanged(date: LocalDate) {
        val month = YearMonth.from(date)
        for (m in listOf(month.minusMonths(1), month, month.plusMonths(1))) {
            if (m == month || monthAt(m).weekDays.any { week -> week.any { it.date == date } }) notifyMonthChanged(m)
        }
    }

    private fun notifyMonthChanged(month: YearMonth) {
        val position = ChronoUnit.MONTHS.between(startMonth, month).toInt()
        if (position in 0 until monthCount) adapter?.notifyItemChanged(position)
    }

    private fun rebuildCells() {
        cellGeneration++
        adapter?.notifyDataSetChanged()
    }

    private fun reportShownMonth() {
        val manager = layoutManager as? LinearLayoutManager ?: return
        var position = manager.findFirstCompletelyVisibleItemPosition()
        if (position == NO_POSITION && manager.childCount == 1) position = manager.findFirstVisibleItemPosition()
        if (position == NO_POSITION || position == shownPosition || position >= monthCount) return
        shownPosition = position
        monthScrollListener?.invoke(monthAt(startMonth.plusMonths(position.toLong())))
    }

    private fun monthAt(yearMonth: YearMonth): CalendarMonth {
        val first = yearMonth.atDay(1)
        var weekStart = first.minusDays(((first.dayOfWeek.value - firstDayOfWeek.value + 7) % 7).toLong())
        val weeks = ArrayList<List<CalendarDay>>()
        do {
            weeks.add((0L until 7L).map { i ->
                val date = weekStart.plusDays(i)
                val owner = YearMonth.from(date).compareTo(yearMonth).let {
                    if (it < 0) DayOwner.PREVIOUS_MONTH else if (it > 0) DayOwner.NEXT_MONTH else DayOwner.THIS_MONTH
                }
                CalendarDay(date, owner)
            })
            weekStart = weekStart.plusDays(7)
        } while (YearMonth.from(weekStart) == yearMonth)
        return CalendarMonth(yearMonth, weeks)
    }

    private class MonthHolder(val grid: LinearLayout) : ViewHolder(grid) {
        var generation = -1
    }

    private inner class MonthAdapter : Adapter<MonthHolder>() {
        override fun getItemCount() = monthCount

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MonthHolder {
            val grid = LinearLayout(parent.context)
            grid.orientation = LinearLayout.VERTICAL
            grid.layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
            return MonthHolder(grid)
        }

        @Suppress("UNCHECKED_CAST")
        override fun onBindViewHolder(holder: MonthHolder, position: Int) {
            val grid = holder.grid
            if (holder.generation != cellGeneration) {
                grid.removeAllViews()
                holder.generation = cellGeneration
            }
            val binder = dayBinder as DayBinder<ViewContainer>?
            if (binder == null || dayViewResource == 0) return
            val weeks = monthAt(startMonth.plusMonths(position.toLong())).weekDays
            while (grid.childCount > weeks.size) grid.removeViewAt(grid.childCount - 1)
            val inflater = LayoutInflater.from(grid.context)
            weeks.forEachIndexed { row, week ->
                if (row == grid.childCount) {
                    val line = LinearLayout(grid.context)
                    line.orientation = LinearLayout.HORIZONTAL
                    for (i in 0 until 7) {
                        val cell = inflater.inflate(dayViewResource, line, false)
                        cell.tag = binder.create(cell)
                        line.addView(cell)
                    }
                    grid.addView(line, LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
                }
                val line = grid.getChildAt(row) as LinearLayout
                week.forEachIndexed { i, day ->
                    val cell: View = line.getChildAt(i)
                    cell.layoutParams = LinearLayout.LayoutParams(
                        if (daySize.width == SIZE_AUTO) 0 else daySize.width,
                        if (daySize.height == SIZE_AUTO) LayoutParams.WRAP_CONTENT else daySize.height,
                        if (daySize.width == SIZE_AUTO) 1f else 0f
                    )
                    binder.bind(cell.tag as ViewContainer, day)
                }
            }
        }
    }

    companion object {
        /** A [Size] dimension that follows the calendar instead of a fixed px value. */
        const val SIZE_AUTO = Int.MIN_VALUE

        /** A cell [height] px high whose width shares the calendar's width by 7. */
        @JvmStatic
        fun sizeAutoWidth(height: Int): Size = Size(SIZE_AUTO, height)
    }
}
