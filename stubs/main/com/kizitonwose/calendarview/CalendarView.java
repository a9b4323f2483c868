// Stand-in for com.kizitonwose.calendarview.CalendarView (kizitonwose CalendarView 1.0.4, not on
// Maven Central): the RecyclerView it is, so layouts and bindings can hold one. The calendar
// members CalendarPresenter calls are not written here.
package com.kizitonwose.calendarview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

public class CalendarView extends RecyclerView {
    public CalendarView(Context context) {
        super(context);
    }

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
