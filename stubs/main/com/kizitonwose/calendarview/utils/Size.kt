// Stand-in for com.kizitonwose.calendarview.utils.Size (CalendarView 1.x), which no registry here
// serves. Written from its caller (calendar/CalendarPresenter.kt, CalendarView.daySize).
package com.kizitonwose.calendarview.utils

/** A day cell size in px. A width of CalendarView.SIZE_AUTO shares the calendar's width by 7. */
data class Size(val width: Int, val height: Int)
