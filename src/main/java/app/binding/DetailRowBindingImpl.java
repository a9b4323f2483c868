/*
 * Concrete binding for a seven-slot layout: a root ConstraintLayout at slot 0 and six id-mapped
 * views at slots 1 to 6. It binds no variables, so executeBindings has nothing to write and the
 * single dirty flag only tracks whether a refresh was requested.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import kr.co.jallavo.R;

public class DetailRowBindingImpl extends DetailRowBinding {
    private static final IncludedLayouts sIncludes = null;

    /**
     * Maps six view ids to slots 1 through 6; the constructor hands them up in a different order,
     * for example slot 5 becomes titleText and slot 2 becomes statusText.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.divider, 1);
        sViewsWithIds.put(R.id.detailRowSlot2, 2);
        sViewsWithIds.put(R.id.detailRowSlot3, 3);
        sViewsWithIds.put(R.id.detailRowSubtitleText, 4);
        sViewsWithIds.put(R.id.detailRowSlot5, 5);
        sViewsWithIds.put(R.id.detailRowSlot6, 6);
    }

    private long dirtyFlags = -1L;

    // container
    private final ConstraintLayout container;

    public DetailRowBindingImpl(DataBindingComponent component, View root) {
        // 7 is the slot count: the root plus the six id entries above.
        this(component, root,
                mapBindings(component, root, 7, sIncludes, sViewsWithIds));
    }

    private DetailRowBindingImpl(DataBindingComponent component, View root, Object[] results) {
        super(component, root, 0
        // 1
                , (View) results[1]
                // 5
                , (TextView) results[5]
                // 4
                , (TextView) results[4]
                // 6
                , (TextView) results[6]
                // 2
                , (TextView) results[2]
                // 3
                , (TextView) results[3]
                );

        // Slot 0 is the root container, which has no entry in the id map; its tag is cleared once
        // the reference is held.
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
        synchronized (this) {
            dirtyFlags = 1;
        }

        // requestRebind schedules a pass through executeBindings, which clears the flag again.
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int field, Object object, int fieldId) {
        return false;
    }
}
