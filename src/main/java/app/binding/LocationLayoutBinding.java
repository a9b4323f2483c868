/*
 * Data-binding holder for the map layout, exposing its close button and map view. Unlike the plain
 * view bindings here, it extends ViewDataBinding, so inflating and binding go through
 * DataBindingUtil with the default binding component.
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
import com.naver.maps.map.MapView;
import kr.co.jallavo.R;

/**
 * Map screen: the map and its close button.
 */
public abstract class LocationLayoutBinding extends ViewDataBinding {
  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final MapView mapView;

  /**
   * bindingComponent, root and localFieldCount are passed straight to ViewDataBinding; this class
   * stores only the two view references.
   */
  protected LocationLayoutBinding(Object bindingComponent, View root, int localFieldCount,
      ImageView closeButton,
      MapView mapView) {
    super(bindingComponent, root, localFieldCount);
    this.closeButton = closeButton;
    this.mapView = mapView;
  }

  @NonNull
  public static LocationLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LocationLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Attaching, when attachToRoot is true, is left to the inflater rather than done by hand.
    return ViewDataBinding.<LocationLayoutBinding>inflateInternal(inflater,
        R.layout.activity_map, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LocationLayoutBinding bind(@NonNull View view) {
    // The view must be the root of the map layout. If a binding is already tied to that view, it
    // is returned instead of a new one.
    return DataBindingUtil.bind(view);
  }
}
