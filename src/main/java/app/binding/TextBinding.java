/*
 * Concrete data binding over TextBindingBase for a layout with a single TextView and no variables.
 * mapBindings fills a one-slot array, and slot 0 is passed to the base class as textView.
 * invalidateAll marks the binding dirty and executeBindings clears it.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

@SuppressWarnings("unused")
public class TextBinding extends TextBindingBase {
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // With no ids to map, the only view recorded is the one mapBindings places at index 0.
    sViewsWithIds = null;
  }

  private long mDirtyFlags = -1;

  public TextBinding(@NonNull final DataBindingComponent bindingComponent,
      @NonNull final View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  private TextBinding(@NonNull final DataBindingComponent bindingComponent,
      @NonNull final View root, final Object[] bindings) {
    super(bindingComponent, root, 0, (TextView) bindings[0]);
    // Clears the plain tag that mapBindings used to place this view in slot 0; setRootTag then
    // attaches this binding to the root.
    this.textView.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 0x1L;
    }
    requestRebind();
  }
}
