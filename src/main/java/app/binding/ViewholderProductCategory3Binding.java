/*
 * Binds viewholder_product_category3 to CheckItemBinding: titleProduct and price take slots 1 and
 * 2, the constructor casts titleProduct to CheckBox and price to TextView for the superclass, then
 * keeps the root, ties the binding to it and schedules a bind.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import kr.co.jallavo.R;

/**
 * Binds viewholder_product_category3 (root tag "layout/viewholder_product_category3_0").
 * Views are found by id; variables are only stored.
 */
public class ViewholderProductCategory3Binding extends CheckItemBinding {
    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // titleProduct sits in slot 1 and is cast to CheckBox, not TextView, so the layout element
        // with that id must be a check box.
        sViewsWithIds.put(R.id.titleProduct, 1);
        sViewsWithIds.put(R.id.price, 2);
    }

    // views
    @NonNull
    private final ConstraintLayout mboundView0;

    // 0x1 marks a full rebind; variable n sets bit 0x2 << n.
    private long mDirtyFlags = -1L;

    public ViewholderProductCategory3Binding(@Nullable DataBindingComponent bindingComponent,
            @NonNull View root) {
        // Three slots: the root plus titleProduct and price.
        this(bindingComponent, root,
                mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private ViewholderProductCategory3Binding(DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        super(bindingComponent, root, 0
            , (CheckBox) bindings[1]
            , (TextView) bindings[2]
            );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // setRootTag lets the binding be fetched from the root view after the layout tag was
        // cleared above.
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
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Snapshot and reset share the lock with invalidateAll and hasPendingBindings, so
            // those never see a half-updated flag word.
            mDirtyFlags = 0;
        }
    }
}
