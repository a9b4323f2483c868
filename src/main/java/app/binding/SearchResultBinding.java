/*
 * Data-binding holder for a search result row that exposes a single title text view. It has no
 * bound values, so the caller sets the text directly. inflate and bind both delegate to
 * DataBindingUtil.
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
 * Search result row: one title.
 */
public abstract class SearchResultBinding extends ViewDataBinding {
  @NonNull
  public final TextView titleSearch;

  /**
   * Only titleSearch is kept; the other arguments go to ViewDataBinding.
   */
  protected SearchResultBinding(Object bindingComponent, View root, int localFieldCount,
      TextView titleSearch) {
    super(bindingComponent, root, localFieldCount);
    this.titleSearch = titleSearch;
  }

  @NonNull
  public static SearchResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Inflates the search result item layout. The inflater attaches it when attachToRoot is true.
    return ViewDataBinding.<SearchResultBinding>inflateInternal(inflater,
        R.layout.viewholder_search_result, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static SearchResultBinding bind(@NonNull View view) {
    // The view must be the root of the search result item layout.
    return DataBindingUtil.bind(view);
  }
}
