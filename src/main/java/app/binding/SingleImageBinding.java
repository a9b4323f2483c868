/*
 * Binds a layout whose root is a single ImageView and passes it to ImageBinding as its only view.
 * mapBindings with one slot puts the root at index 0. With no variables, executeBindings only
 * clears the dirty flag and changes no view.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class SingleImageBinding extends ImageBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * With no ID map, only the root's layout tag fills the array, which is why the size passed is
     * 1.
     */
    private static final SparseIntArray sViewsWithIds = null;

    /**
     * All bits set at start, so hasPendingBindings reports true until executeBindings first runs.
     */
    private long mDirtyFlags = -1L;

    public SingleImageBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private SingleImageBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[0]
        );
        // Clears the layout tag mapBindings used, freeing it for other use.
        this.imageView.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0L;
        }
    }
}
