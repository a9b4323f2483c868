// Stand-in for the model classes of com.kizitonwose.calendarview (CalendarView 1.x): CalendarDay,
// CalendarMonth and DayOwner, which no registry here serves. Written from their callers
// (calendar/CalendarPresenter.kt): only the members they use.
package com.kizitonwose.calendarview.model

import java.time.LocalDate
import java.time.YearMonth

/** Which month a day cell belongs to, seen from the month whose grid shows it. */
enum class DayOwner { PREVIOUS_MONTH, THIS_MONTH, NEXT_MONTH }

/** One cell of a month grid. */
data class CalendarDay(val date: LocalDate, val owner: DayOwner)

/** One month of the calendar: its weeks, each 7 days long. */
data class CalendarMonth(val yearMonth: YearMonth, val weekDays: List<List<CalendarDay>>)
