/*
 * Binds the viewholder_reservation row. mapBindings walks the view tree once and returns sixteen
 * views: the root plus the fifteen listed in sViewsWithIds. The constructor passes the fifteen
 * id-mapped views to ServiceRequestBinding in slot order and keeps the root here. invalidateAll,
 * hasPendingBindings and executeBindings share a pending-flag mask under the instance lock; this
 * binding observes nothing, so that mask is all its work.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import kr.co.jallavo.R;

/**
 * Binds viewholder_reservation (root tag "layout/viewholder_reservation_0").
 * Views are found by id; variables are only stored.
 */
public class ViewholderReservationBinding extends ServiceRequestBinding {
    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        // The numbers must match the indexes read in the super call below, e.g. textCount maps to
        // 9 and is read as bindings[9].
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.btnAskCollect, 1);
        sViewsWithIds.put(R.id.btnAskDownService, 2);
        sViewsWithIds.put(R.id.btnAskDownServiceInquire, 3);
        sViewsWithIds.put(R.id.btnAskRefund, 4);
        sViewsWithIds.put(R.id.btnDetail, 5);
        sViewsWithIds.put(R.id.imageProduct, 6);
        sViewsWithIds.put(R.id.layoutCollectRefund, 7);
        sViewsWithIds.put(R.id.layoutInquire, 8);
        sViewsWithIds.put(R.id.textCount, 9);
        sViewsWithIds.put(R.id.textNotice, 10);
        sViewsWithIds.put(R.id.textPrice, 11);
        sViewsWithIds.put(R.id.textRegDate, 12);
        sViewsWithIds.put(R.id.textStatus, 13);
        sViewsWithIds.put(R.id.textTitle, 14);
        sViewsWithIds.put(R.id.textType, 15);
    }

    // views
    @NonNull
    private final ConstraintLayout mboundView0;

    // 0x1 marks a full rebind; variable n sets bit 0x2 << n.
    private long mDirtyFlags = -1L;

    public ViewholderReservationBinding(@Nullable DataBindingComponent bindingComponent,
            @NonNull View root) {
        // 16 is one more than the highest mapped slot, 15, with index 0 kept for the root.
        this(bindingComponent, root,
                mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }

    private ViewholderReservationBinding(DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        // The slot order here decides which view each superclass field gets. Swapping two TextView
        // slots would still compile but hand over the wrong views.
        super(bindingComponent, root, 0
            , (TextView) bindings[1]
            , (TextView) bindings[2]
            , (TextView) bindings[3]
            , (TextView) bindings[4]
            , (TextView) bindings[5]
            , (ImageView) bindings[6]
            , (LinearLayout) bindings[7]
            , (LinearLayout) bindings[8]
            , (TextView) bindings[9]
            , (TextView) bindings[10]
            , (TextView) bindings[11]
            , (TextView) bindings[12]
            , (TextView) bindings[13]
            , (TextView) bindings[14]
            , (TextView) bindings[15]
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
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Copying and zeroing in one locked step means a flag set by another thread after this
        // point stays pending for the next pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
}
