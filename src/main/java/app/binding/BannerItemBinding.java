/*
 * Data-binding base for the center banner page: it holds one image view from the inflated layout.
 * Instances come from inflate or bind, which let ViewDataBinding pick the concrete class
 * registered for viewholder_banner_center.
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
 * Center banner page: one image, also read as imageView.
 */
public abstract class BannerItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView centerImage;

  protected BannerItemBinding(Object bindingComponent, View root, int localFieldCount,
      ImageView centerImage) {
    super(bindingComponent, root, localFieldCount);
    this.centerImage = centerImage;
  }

  @NonNull
  public ImageView getImageView() {
    return centerImage;
  }

  @NonNull
  public static BannerItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BannerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Inflates with the default DataBindingComponent; attachToRoot decides whether the new root is
    // added to the given parent.
    return ViewDataBinding.<BannerItemBinding>inflateInternal(inflater,
        R.layout.viewholder_banner_center, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static BannerItemBinding bind(@NonNull View view) {
    return DataBindingUtil.bind(view);
  }
}
