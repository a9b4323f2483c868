/*
 * Abstract ViewDataBinding that holds one TextView, stored once by the constructor and exposed as
 * a public final field for subclasses such as TextBinding.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

@SuppressWarnings("unused")
public abstract class TextBindingBase extends ViewDataBinding {
  @NonNull
  public final TextView textView;

  protected TextBindingBase(Object bindingComponent, View root, int localFieldCount,
      TextView textView) {
    super(bindingComponent, root, localFieldCount);
    this.textView = textView;
  }
}
