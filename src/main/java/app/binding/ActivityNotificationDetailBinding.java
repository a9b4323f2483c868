/*
 * Shows the categoryName, title and regDate strings in activity_notification_detail and hands the
 * back button, list and text views to NoticeDetailBinding. Each setter stores its value, marks its
 * own bit and requests a rebind. executeBindings rewrites only the texts whose bit, or the
 * full-rebind bit 0x1, is set.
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
import androidx.recyclerview.widget.RecyclerView;
import kr.co.jallavo.R;

/**
 * Binds activity_notification_detail (root tag "layout/activity_notification_detail_0").
 * Views are found by id; bound variables are written in executeBindings.
 */
public class ActivityNotificationDetailBinding extends NoticeDetailBinding {
    private static final IncludedLayouts sIncludes = null;
    /**
     * The five ids take slots 1 to 5; slot 0 is the root, so the array size is 6.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.backButton, 1);
        sViewsWithIds.put(R.id.recyclerView, 2);
        sViewsWithIds.put(R.id.categoryText, 3);
        sViewsWithIds.put(R.id.titleText, 4);
        sViewsWithIds.put(R.id.dateText, 5);
    }

    // views
    @NonNull
    private final ConstraintLayout mboundView0;

    // 0x1 marks a full rebind; variable n sets bit 0x2 << n.
    private long mDirtyFlags = -1L;

    public ActivityNotificationDetailBinding(@Nullable DataBindingComponent bindingComponent,
            @NonNull View root) {
        this(bindingComponent, root,
                mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private ActivityNotificationDetailBinding(DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        // Views go to the parent constructor in slot order, so each cast must match the id
        // registered for that slot above.
        super(bindingComponent, root, 0
            , (ImageView) bindings[1]
            , (RecyclerView) bindings[2]
            , (TextView) bindings[3]
            , (TextView) bindings[4]
            , (TextView) bindings[5]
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
    public void setCategoryName(@Nullable String categoryName) {
        // Stored before the flag is set, so the pass it triggers reads this value.
        this.categoryName = categoryName;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        // Notifies property listeners on the binding; the view update is scheduled separately by
        // requestRebind.
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    public void setTitle(@Nullable String title) {
        this.title = title;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.title);
        super.requestRebind();
    }

    @Override
    public void setRegDate(@Nullable String regDate) {
        this.regDate = regDate;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(75);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Copying and clearing under the lock means a setter that runs mid-pass re-marks its bit
        // for a following pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // setRegDate alone leaves 0x8, so only 0x9 matches and dateText is updated while
        // categoryText and titleText keep their text. A null value is passed straight to setText.
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.categoryText, categoryName);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            TextViewBindingAdapter.setText(this.titleText, title);
        }
        if ((dirtyFlags & 0x9L) != 0) {
            TextViewBindingAdapter.setText(this.dateText, regDate);
        }
    }
}
