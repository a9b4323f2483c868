/*
 * Data-binding base for the bottom banner page, holding its single image view. Callers get it
 * through inflate, which uses viewholder_banner_bottom, or through bind on a view already inflated
 * from it.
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
 * Bottom banner page: one image.
 */
public abstract class BottomBannerBinding extends ViewDataBinding {
  @NonNull
  public final ImageView bottomImage;

  protected BottomBannerBinding(Object bindingComponent, View root, int localFieldCount,
      ImageView bottomImage) {
    super(bindingComponent, root, localFieldCount);
    this.bottomImage = bottomImage;
  }

  @NonNull
  public static BottomBannerBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the returned root is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<BottomBannerBinding>inflateInternal(inflater,
        R.layout.viewholder_banner_bottom, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static BottomBannerBinding bind(@NonNull View view) {
    // Lets DataBindingUtil choose the binding class registered for the view's layout.
    return DataBindingUtil.bind(view);
  }
}
