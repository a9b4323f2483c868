/*
 * Concrete data binding for a layout whose ConstraintLayout root holds one ImageView with id icon.
 * mapBindings collects both views into an array, and the private constructor passes the image on
 * to BadgeItemBinding. The binding has no variables, so executeBindings only clears the dirty
 * flag.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import kr.co.jallavo.R;

public class ImageRowBinding extends BadgeItemBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // The icon view goes into slot 1 of the bindings array and the root takes slot 0, which is why
    // mapBindings is asked for 2 entries.
    sViewsWithIds.put(R.id.icon, 1);
  }

  @NonNull
  private final ConstraintLayout layout;

  /**
   * The dirty bits are -1 at construction, 1 after invalidateAll and 0 once executeBindings has
   * run. hasPendingBindings reports any nonzero value as pending.
   */
  private long mDirtyFlags = -1;

  public ImageRowBinding(@NonNull final DataBindingComponent bindingComponent,
      @NonNull final View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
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

  private ImageRowBinding(@NonNull final DataBindingComponent bindingComponent,
      @NonNull final View root, final Object[] bindings) {
    super(bindingComponent, root, 0, (ImageView) bindings[1]);
    this.layout = (ConstraintLayout) bindings[0];
    // Clears the plain tag that mapBindings read, before setRootTag stores this binding on the
    // root.
    this.layout.setTag(null);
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
