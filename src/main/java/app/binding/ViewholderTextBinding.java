/*
 * Adds no views, flags or overrides of its own. Construction forwards the component and root
 * straight to TextBinding, which does all the binding.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/**
 * Binding for viewholder_text, a row whose root is one TextView, bound like TextBinding.
 */
public class ViewholderTextBinding extends TextBinding {
  public ViewholderTextBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    super(bindingComponent, root);
  }
}
