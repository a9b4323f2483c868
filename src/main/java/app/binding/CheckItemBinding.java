/*
 * Gives access to the check box and price text of the R.layout.viewholder_product_category3 row,
 * created by inflating the layout or by binding an existing view. The inflate overloads share one
 * path through ViewDataBinding.inflateInternal, and the constructor fixes both view references for
 * the life of the binding.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import kr.co.jallavo.R;

/**
 * Checkable product row: the product check box and its price.
 */
public abstract class CheckItemBinding extends ViewDataBinding {
  @NonNull
  public final CheckBox titleProduct;

  @NonNull
  public final TextView price;

  protected CheckItemBinding(Object bindingComponent, View root, int localFieldCount,
      CheckBox titleProduct,
      TextView price) {
    super(bindingComponent, root, localFieldCount);
    this.titleProduct = titleProduct;
    this.price = price;
  }

  @NonNull
  public static CheckItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with a null parent and no attach, which suits adapters that add the row
    // to the list themselves.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CheckItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<CheckItemBinding>inflateInternal(inflater,
        R.layout.viewholder_product_category3, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CheckItemBinding bind(@NonNull View view) {
    // Works only on a view inflated from viewholder_product_category3. It looks up that view's
    // binding rather than creating new views.
    return DataBindingUtil.bind(view);
  }
}
