/*
 * Data-binding base for the hope-date calendar layout: it exposes the close and month navigation
 * buttons, the done button, the calendar, the notice and the month text as final fields, along
 * with four bound variables. Callers get an instance through inflate or bind. A concrete subclass
 * implements the abstract setters and decides how the values reach the views, while the getters
 * only read back the stored values.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.kizitonwose.calendarview.CalendarView;
import kr.co.jallavo.R;

/**
 * Hope-date calendar screen. saveEnabled enables the done button; monthTitle is the month shown.
 */
public abstract class CalendarLayoutBinding extends ViewDataBinding {
  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final ImageView btnPreviousMonth;

  @NonNull
  public final ImageView btnNextMonth;

  @NonNull
  public final TextView btnDone;

  @NonNull
  public final CalendarView calendar;

  @NonNull
  public final TextView noticeView;

  @NonNull
  public final TextView monthText;

  /**
   * Until a setter runs, saveEnabled is false and the three strings are null, and that is what the
   * getters return.
   */
  protected boolean saveEnabled;
  protected String targetDate;
  protected String monthTitle;
  protected String type;

  protected CalendarLayoutBinding(Object bindingComponent, View root, int localFieldCount,
      ImageView btnClose,
      ImageView btnPreviousMonth,
      ImageView btnNextMonth,
      TextView btnDone,
      CalendarView calendar,
      TextView noticeView,
      TextView monthText) {
    super(bindingComponent, root, localFieldCount);
    this.btnClose = btnClose;
    this.btnPreviousMonth = btnPreviousMonth;
    this.btnNextMonth = btnNextMonth;
    this.btnDone = btnDone;
    this.calendar = calendar;
    this.noticeView = noticeView;
    this.monthText = monthText;
  }

  /**
   * Implemented by a subclass; the value it stores is what getSaveEnabled returns.
   */
  public abstract void setSaveEnabled(boolean saveEnabled);

  public boolean getSaveEnabled() {
    return saveEnabled;
  }

  public abstract void setTargetDate(@Nullable String targetDate);

  @Nullable
  public String getTargetDate() {
    return targetDate;
  }

  public abstract void setMonthTitle(@Nullable String monthTitle);

  @Nullable
  public String getMonthTitle() {
    return monthTitle;
  }

  public abstract void setType(@Nullable String type);

  @Nullable
  public String getType() {
    return type;
  }

  @NonNull
  public static CalendarLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CalendarLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Inflates activity_collect_hopedate with the default DataBindingComponent and returns the
    // binding type registered for that layout.
    return ViewDataBinding.<CalendarLayoutBinding>inflateInternal(inflater,
        R.layout.activity_collect_hopedate, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CalendarLayoutBinding bind(@NonNull View view) {
    return DataBindingUtil.bind(view);
  }
}
