/*
 * Binds viewholder_location to ContainerBindingBase with six mapped views: containerLayout,
 * itemIcon, dividerLine and three text views take slots 1 to 6, mapBindings returns a
 * seven-element array, and the constructor passes slots 1 to 6 in order to the superclass before
 * marking the binding dirty.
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
 * Binds viewholder_location (root tag "layout/viewholder_location_0").
 * Views are found by id; variables are only stored.
 */
public class ViewholderLocationBinding extends ContainerBindingBase {
    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Slot order matters: the constructor casts bindings[1] to LinearLayout, [2] to ImageView,
        // [3] to View and [4] through [6] to TextView, so the layout's views must have these
        // types.
        sViewsWithIds.put(R.id.containerLayout, 1);
        sViewsWithIds.put(R.id.itemIcon, 2);
        sViewsWithIds.put(R.id.dividerLine, 3);
        sViewsWithIds.put(R.id.captionText, 4);
        sViewsWithIds.put(R.id.subtitleText, 5);
        sViewsWithIds.put(R.id.titleText, 6);
    }

    // views
    @NonNull
    private final ConstraintLayout mboundView0;

    // 0x1 marks a full rebind; variable n sets bit 0x2 << n.
    private long mDirtyFlags = -1L;

    public ViewholderLocationBinding(@Nullable DataBindingComponent bindingComponent,
            @NonNull View root) {
        // 7 is the root slot plus six ids; e.g. titleText at slot 6 is the last element, index 6
        // of a 7-element array.
        this(bindingComponent, root,
                mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private ViewholderLocationBinding(DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        super(bindingComponent, root, 0
            , (LinearLayout) bindings[1]
            , (ImageView) bindings[2]
            , (View) bindings[3]
            , (TextView) bindings[4]
            , (TextView) bindings[5]
            , (TextView) bindings[6]
            );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Lets the library find this binding from the root view later.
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
        // With no observed fields, rebinds here come only from invalidateAll.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
}
