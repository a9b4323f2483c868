/*
 * Data-binding holder for a search history row, exposing its keyword text, its icon and a divider
 * view. The row keeps no bound values, so callers fill the views directly. Inflation and binding
 * both go through DataBindingUtil with the default component.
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
 * Search history row: the keyword, its icon and a divider.
 */
public abstract class SearchHistoryBinding extends ViewDataBinding {
  @NonNull
  public final TextView titleSearch;

  @NonNull
  public final ImageView iconItem;

  /**
   * The divider is typed as a plain View, so only generic View operations such as visibility are
   * available without a cast.
   */
  @NonNull
  public final View divider;

  protected SearchHistoryBinding(Object bindingComponent, View root, int localFieldCount,
      TextView titleSearch,
      ImageView iconItem,
      View divider) {
    super(bindingComponent, root, localFieldCount);
    this.titleSearch = titleSearch;
    this.iconItem = iconItem;
    this.divider = divider;
  }

  @NonNull
  public static SearchHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Inflates the search item layout. When attachToRoot is true, the inflater attaches it.
    return ViewDataBinding.<SearchHistoryBinding>inflateInternal(inflater,
        R.layout.viewholder_search, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static SearchHistoryBinding bind(@NonNull View view) {
    // The view must be the root of the search item layout.
    return DataBindingUtil.bind(view);
  }
}
