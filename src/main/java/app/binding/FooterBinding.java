/*
 * Wraps the single delete-all text view of the R.layout.viewholder_recent_keyword_delete footer.
 * Instances come from inflating that layout through ViewDataBinding.inflateInternal, or from
 * binding a view already built from it. The constructor assigns the view reference once.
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
 * Footer of the recent keywords: delete all.
 */
public abstract class FooterBinding extends ViewDataBinding {
  @NonNull
  public final TextView btnDeleteAll;

  protected FooterBinding(Object bindingComponent, View root, int localFieldCount,
      TextView btnDeleteAll) {
    super(bindingComponent, root, localFieldCount);
    this.btnDeleteAll = btnDeleteAll;
  }

  @NonNull
  public static FooterBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns the footer unattached, because it has no parent and attachToRoot is false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<FooterBinding>inflateInternal(inflater,
        R.layout.viewholder_recent_keyword_delete, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FooterBinding bind(@NonNull View view) {
    // Expects a view inflated from viewholder_recent_keyword_delete and returns that view's
    // binding without inflating anything.
    return DataBindingUtil.bind(view);
  }
}
