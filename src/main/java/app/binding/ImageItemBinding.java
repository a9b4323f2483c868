/*
 * Wraps the single image view of the R.layout.viewholder_usefulinfo cell. Both inflate overloads
 * go through ViewDataBinding.inflateInternal, and bind wraps an existing view from the same
 * layout. The image reference is fixed in the constructor.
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
 * Useful-info cell: one image.
 */
public abstract class ImageItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView image;

  protected ImageItemBinding(Object bindingComponent, View root, int localFieldCount,
      ImageView image) {
    super(bindingComponent, root, localFieldCount);
    this.image = image;
  }

  @NonNull
  public static ImageItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent or attach, so the caller attaches the returned cell.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImageItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<ImageItemBinding>inflateInternal(inflater,
        R.layout.viewholder_usefulinfo, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ImageItemBinding bind(@NonNull View view) {
    // Only valid for a view inflated from viewholder_usefulinfo. It returns that view's binding
    // instead of creating views.
    return DataBindingUtil.bind(view);
  }
}
