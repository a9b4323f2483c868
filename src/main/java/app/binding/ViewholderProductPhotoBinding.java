/*
 * Binds viewholder_product_photo to RemovableItemBinding: image and removeButton map to slots 1
 * and 2, both cast to ImageView and passed in that order to the superclass, while the root in slot
 * 0 is untagged, tied to this binding and marked for a full rebind.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import kr.co.jallavo.R;

/**
 * Binds viewholder_product_photo (root tag "layout/viewholder_product_photo_0").
 * Views are found by id; variables are only stored.
 */
public class ViewholderProductPhotoBinding extends RemovableItemBinding {
    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.image, 1);
        // Slot 2 is passed as the superclass's second ImageView, so swapping these slots swaps the
        // two fields.
        sViewsWithIds.put(R.id.removeButton, 2);
    }

    // views
    @NonNull
    private final ConstraintLayout mboundView0;

    // 0x1 marks a full rebind; variable n sets bit 0x2 << n.
    private long mDirtyFlags = -1L;

    public ViewholderProductPhotoBinding(@Nullable DataBindingComponent bindingComponent,
            @NonNull View root) {
        // 3 covers the root slot and both mapped ids.
        this(bindingComponent, root,
                mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private ViewholderProductPhotoBinding(DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        super(bindingComponent, root, 0
            , (ImageView) bindings[1]
            , (ImageView) bindings[2]
            );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Overwrites the flags with just the full-rebind bit, then requestRebind schedules the
            // pass.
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
        // No fields are observed, so this returns false and never asks for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // After this reset hasPendingBindings reports false until the next invalidateAll.
            mDirtyFlags = 0;
        }
    }
}
