/*
 * Holds the keyword text and delete button of the R.layout.viewholder_recent_keyword row.
 * Instances come from inflating the layout through ViewDataBinding.inflateInternal or from binding
 * a view already inflated from it. The constructor assigns both references once and they never
 * change.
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
 * Recent keyword row: the keyword and its delete button.
 */
public abstract class HistoryItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView title;

  @NonNull
  public final ImageView btnDelete;

  protected HistoryItemBinding(Object bindingComponent, View root, int localFieldCount,
      TextView title,
      ImageView btnDelete) {
    super(bindingComponent, root, localFieldCount);
    this.title = title;
    this.btnDelete = btnDelete;
  }

  @NonNull
  public static HistoryItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns the row detached, because there is no parent and no attach, so an adapter can place
    // it itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HistoryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<HistoryItemBinding>inflateInternal(inflater,
        R.layout.viewholder_recent_keyword, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static HistoryItemBinding bind(@NonNull View view) {
    // Expects a view built from viewholder_recent_keyword and returns its binding rather than
    // inflating new views.
    return DataBindingUtil.bind(view);
  }
}
