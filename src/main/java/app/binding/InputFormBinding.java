/*
 * An abstract view holder over ViewDataBinding for an input form: a subclass passes in eight
 * views, which are kept in public final fields, and no variables or setters are declared.
 */
package app.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class InputFormBinding extends ViewDataBinding {
  public final ImageView firstImage;

  public final ImageView secondImage;

  public final ImageView thirdImage;

  public final View separatorView;

  public final EditText inputField;

  public final TextView titleText;

  public final TextView helperText;

  public final TextView errorText;

  /**
   * Views are assigned by position, so a subclass must pass them in this parameter order.
   */
  protected InputFormBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView firstImage, ImageView secondImage, ImageView thirdImage, View separatorView,
      EditText inputField, TextView titleText, TextView helperText, TextView errorText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.firstImage = firstImage;
    this.secondImage = secondImage;
    this.thirdImage = thirdImage;
    this.separatorView = separatorView;
    this.inputField = inputField;
    this.titleText = titleText;
    this.helperText = helperText;
    this.errorText = errorText;
  }

  /**
   * Returns inputField under another name; both refer to the same EditText.
   */
  public EditText getTitleProductCount() {
    return inputField;
  }
}
