/*
 * Holds the icon and title views of the R.layout.viewholder_menu cell, reached either by inflating
 * that layout or by binding a view that was already inflated from it. Both inflate overloads end
 * in ViewDataBinding.inflateInternal with the default binding component, and the two view
 * references are set once in the constructor and never change.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import kr.co.jallavo.R;

/**
 * Category menu cell: icon and title.
 */
public abstract class CategoryItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final TextView titleText;

  protected CategoryItemBinding(Object bindingComponent, View root, int localFieldCount,
      ImageView iconImage,
      TextView titleText) {
    super(bindingComponent, root, localFieldCount);
    this.iconImage = iconImage;
    this.titleText = titleText;
  }

  @NonNull
  public static CategoryItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attach, so the caller decides where the returned root goes, for
    // example a RecyclerView that attaches it itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CategoryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<CategoryItemBinding>inflateInternal(inflater,
        R.layout.viewholder_menu, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CategoryItemBinding bind(@NonNull View view) {
    // Returns the binding for a view already built from this layout instead of inflating a new
    // one, so the view must come from viewholder_menu.
    return DataBindingUtil.bind(view);
  }
}
