// Stand-in for com.kizitonwose.calendarview.ui.DayBinder and ViewContainer (CalendarView 1.x),
// which no registry here serves. Written from their callers (calendar/CalendarPresenter.kt).
package com.kizitonwose.calendarview.ui

import android.view.View
import com.kizitonwose.calendarview.model.CalendarDay

/** Holds one day cell's view; made once per cell by [DayBinder.create]. */
open class ViewContainer(val view: View)

/** Makes the container of a day cell and fills it with a day. */
interface DayBinder<T : ViewContainer> {
    fun create(view: View): T
    fun bind(container: T, day: CalendarDay)
}
