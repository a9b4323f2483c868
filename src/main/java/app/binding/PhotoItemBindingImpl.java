/*
 * Concrete binding for a layout with a root ConstraintLayout and one image view, and no bound
 * variables. The public constructor maps the view tree into a two-slot array; the private one
 * casts slot 0 to the container and passes slot 1 up as the photo.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import kr.co.jallavo.R;

public class PhotoItemBindingImpl extends PhotoItemBinding {
    private static final IncludedLayouts sIncludes = null;

    /**
     * Only the image has an id entry, at slot 1; slot 0 is the root container.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.photoItemSlot1, 1);
    }

    /**
     * Begins with all bits set; invalidateAll() in the constructor replaces it with 1.
     */
    private long dirtyFlags = -1L;

    // container
    private final ConstraintLayout container;

    public PhotoItemBindingImpl(DataBindingComponent component, View root) {
        this(component, root,
                mapBindings(component, root, 2, sIncludes, sViewsWithIds));
    }

    private PhotoItemBindingImpl(DataBindingComponent component, View root, Object[] results) {
        super(component, root, 0
        // 1
                , (ImageView) results[1]
                );

        this.container = (ConstraintLayout) results[0];
        this.container.setTag(null);

        setRootTag(root);
        // invalidateAll() sets the flag to 1, so hasPendingBindings() reports pending work until
        // executeBindings() clears it.
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        // Nothing to apply. Clearing the flag makes hasPendingBindings() return false afterwards.
        synchronized (this) {
            dirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }

        return false;
    }

    @Override
    public void invalidateAll() {
        // The same lock guards the reset in executeBindings and the read in hasPendingBindings.
        synchronized (this) {
            dirtyFlags = 1;
        }

        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int field, Object object, int fieldId) {
        return false;
    }
}
