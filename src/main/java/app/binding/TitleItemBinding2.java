/*
 * Abstract data-binding base for the viewholder_product_category2 layout, holding its title text
 * view; ViewholderProductCategory2Binding extends it and fills title from the view mapped to slot
 * 1.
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
 * Product category row: one title.
 */
public abstract class TitleItemBinding2 extends ViewDataBinding {
  @NonNull
  public final TextView title;

  protected TitleItemBinding2(Object bindingComponent, View root, int localFieldCount,
      TextView title) {
    super(bindingComponent, root, localFieldCount);
    this.title = title;
  }

  @NonNull
  public static TitleItemBinding2 inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument inflate with no parent and no attach, leaving placement to the
    // caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TitleItemBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<TitleItemBinding2>inflateInternal(inflater,
        R.layout.viewholder_product_category2, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static TitleItemBinding2 bind(@NonNull View view) {
    // Hands the view to the data-binding library, which identifies the layout from the root view's
    // tag.
    return DataBindingUtil.bind(view);
  }
}
