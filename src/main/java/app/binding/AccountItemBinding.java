/*
 * This is the abstract data-binding base for the viewholder_account layout, with two text views
 * and no variables. Its constructor only stores the views its generated subclass supplies. The
 * inflate overloads go through ViewDataBinding.inflateInternal with the default component, and
 * bind asks DataBindingUtil for the binding of a view that already exists.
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
 * Account row: id and sign-up info.
 */
public abstract class AccountItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView idText;

  @NonNull
  public final TextView infoText;

  protected AccountItemBinding(Object bindingComponent, View root, int localFieldCount,
      TextView idText,
      TextView infoText) {
    super(bindingComponent, root, localFieldCount);
    this.idText = idText;
    this.infoText = infoText;
  }

  @NonNull
  public static AccountItemBinding inflate(@NonNull LayoutInflater inflater) {
    // The one-argument form passes no parent and does not attach the view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AccountItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<AccountItemBinding>inflateInternal(inflater,
        R.layout.viewholder_account, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static AccountItemBinding bind(@NonNull View view) {
    return DataBindingUtil.bind(view);
  }
}
