/*
 * This is the concrete binding for activity_collect_hopedate. It maps the root and seven views by
 * id into the CalendarLayoutBinding fields. Each of its four setters stores the value, ORs in a
 * dirty bit, announces a property change with a fixed int id, and requests a rebind.
 * executeBindings acts on two variables only: saveEnabled sets btnDone's enabled state and
 * monthTitle is written into monthText. targetDate and type still trigger notifications and
 * passes.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;
import com.kizitonwose.calendarview.CalendarView;
import kr.co.jallavo.R;

/**
 * Binds activity_collect_hopedate (root tag "layout/activity_collect_hopedate_0").
 * Views are found by id; bound variables are written in executeBindings.
 */
public class ActivityCollectHopedateBinding extends CalendarLayoutBinding {
    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slots 1 to 7 must follow the order of the CalendarLayoutBinding constructor arguments
        // below, because each slot is cast by its index.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.btnClose, 1);
        sViewsWithIds.put(R.id.btnPreviousMonth, 2);
        sViewsWithIds.put(R.id.btnNextMonth, 3);
        sViewsWithIds.put(R.id.btnDone, 4);
        sViewsWithIds.put(R.id.calendar, 5);
        sViewsWithIds.put(R.id.noticeView, 6);
        sViewsWithIds.put(R.id.monthText, 7);
    }

    // views
    @NonNull
    private final ConstraintLayout mboundView0;

    // 0x1 marks a full rebind; variable n sets bit 0x2 << n.
    private long mDirtyFlags = -1L;

    public ActivityCollectHopedateBinding(@Nullable DataBindingComponent bindingComponent,
            @NonNull View root) {
        this(bindingComponent, root,
                mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private ActivityCollectHopedateBinding(DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        super(bindingComponent, root, 0
            , (ImageView) bindings[1]
            , (ImageView) bindings[2]
            , (ImageView) bindings[3]
            , (TextView) bindings[4]
            , (CalendarView) bindings[5]
            , (TextView) bindings[6]
            , (TextView) bindings[7]
            );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void setSaveEnabled(boolean saveEnabled) {
        this.saveEnabled = saveEnabled;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        // The number passed to notifyPropertyChanged is a property id that callbacks added with
        // addOnPropertyChangedCallback compare against. It is unrelated to the dirty bit just set.
        notifyPropertyChanged(34);
        super.requestRebind();
    }

    @Override
    public void setTargetDate(@Nullable String targetDate) {
        this.targetDate = targetDate;
        synchronized (this) {
            // targetDate's bit 0x4, like type's 0x10, is tested nowhere in executeBindings. Either
            // value is announced and rebound but reaches no view.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(89);
        super.requestRebind();
    }

    @Override
    public void setMonthTitle(@Nullable String monthTitle) {
        this.monthTitle = monthTitle;
        synchronized (this) {
            // monthTitle is variable 2, so its bit is 0x2 << 2 = 0x8. The 0x9 test below matches
            // it.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(100);
        super.requestRebind();
    }

    @Override
    public void setType(@Nullable String type) {
        this.type = type;
        synchronized (this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(96);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // There are no observed fields, so no outside change can mark this binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // The flags are cleared before the writes, so a setter called while they run is picked
            // up on the next pass.
            mDirtyFlags = 0;
        }
        // After construction the flags are 0x1, so the first pass writes saveEnabled, whatever it
        // holds then, into btnDone even if setSaveEnabled was never called.
        if ((dirtyFlags & 0x3L) != 0) {
            this.btnDone.setEnabled(saveEnabled);
        }
        if ((dirtyFlags & 0x9L) != 0) {
            TextViewBindingAdapter.setText(this.monthText, monthTitle);
        }
    }
}
