/*
 * Data-binding holder for a photo list item that exposes an image and its remove button. Inflation
 * and binding go through DataBindingUtil with the default component, and the item has no bound
 * values of its own.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import kr.co.jallavo.R;

/**
 * Product photo with a remove button.
 */
public abstract class RemovableItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView image;

  @NonNull
  public final ImageView removeButton;

  /**
   * Only the two view references are stored; everything else is passed to ViewDataBinding.
   */
  protected RemovableItemBinding(Object bindingComponent, View root, int localFieldCount,
      ImageView image,
      ImageView removeButton) {
    super(bindingComponent, root, localFieldCount);
    this.image = image;
    this.removeButton = removeButton;
  }

  @NonNull
  public static RemovableItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RemovableItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Inflates the product photo item layout. When attachToRoot is true, the inflater adds it to
    // root.
    return ViewDataBinding.<RemovableItemBinding>inflateInternal(inflater,
        R.layout.viewholder_product_photo, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static RemovableItemBinding bind(@NonNull View view) {
    // The view must be the root of the product photo item layout.
    return DataBindingUtil.bind(view);
  }
}
