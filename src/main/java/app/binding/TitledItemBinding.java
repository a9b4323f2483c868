/*
 * Data-binding class for a layout whose root LinearLayout holds four mapped views, which are
 * passed up to BaseItemBinding as its icon and three text views. It declares no variables or
 * observed fields, so its binding work only tracks a dirty flag under the object's lock.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import kr.co.jallavo.R;

public class TitledItemBinding extends BaseItemBinding {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Maps view IDs to slots in the array built by mapBindings; slot 0 is the root. For example,
     * ID R.id.titledItemSlot1 goes to slot 1, which becomes iconImage.
     */
    private static final SparseIntArray idMap = new SparseIntArray();

    static {
        idMap.put(R.id.titledItemSlot1, 1);
        idMap.put(R.id.titledItemSlot2, 2);
        idMap.put(R.id.titledItemSlot3, 3);
        idMap.put(R.id.titledItemSlot4, 4);
    }

    private final LinearLayout rootLayout;
    /**
     * -1 sets every bit, so a new binding reports pending bindings until executeBindings clears
     * the flag.
     */
    private long dirtyFlags = -1;

    public TitledItemBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings fills an array of five: slot 0 is the root, and slots 1 to 4 come from
        // idMap.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, includes, idMap));
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1;
        }
        requestRebind();
    }

    private TitledItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots map as 1 to iconImage, 3 to primaryText, 4 to secondaryText and 2 to tertiaryText,
        // so slot order does not match text order. localFieldCount is 0 because no observed fields
        // exist.
        super(bindingComponent, root, 0, (ImageView) bindings[1], (TextView) bindings[3], (TextView) bindings[4], (TextView) bindings[2]);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
}
