/*
 * Exposes the district name text and the divider view of the R.layout.viewholder_region_gugun row.
 * Both inflate overloads go through ViewDataBinding.inflateInternal, and bind wraps a view that
 * was already inflated. The constructor assigns both references once.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import kr.co.jallavo.R;

/**
 * District row: the district name and a divider.
 */
public abstract class DistrictItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvGugun;

  @NonNull
  public final View divider;

  protected DistrictItemBinding(Object bindingComponent, View root, int localFieldCount,
      TextView tvGugun,
      View divider) {
    super(bindingComponent, root, localFieldCount);
    this.tvGugun = tvGugun;
    this.divider = divider;
  }

  @NonNull
  public static DistrictItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and attachToRoot false, so the row is returned
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DistrictItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<DistrictItemBinding>inflateInternal(inflater,
        R.layout.viewholder_region_gugun, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DistrictItemBinding bind(@NonNull View view) {
    // Expects a view inflated from viewholder_region_gugun and returns the binding for it instead
    // of inflating new views.
    return DataBindingUtil.bind(view);
  }
}
