/*
 * Declares the find-password form binding: seven view references fixed in the constructor, plus
 * five bound values kept in protected fields. The values are email, email error, phone number,
 * phone error and success. The setters are abstract. FragmentFindPwBinding implements each one by
 * storing the value, setting a dirty bit and requesting a rebind, and its executeBindings later
 * copies the values into the views. The getters only return the stored fields. Instances come from
 * inflating R.layout.fragment_find_pw or from binding an existing view.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import kr.co.jallavo.R;

/**
 * Find-password form: e-mail and phone inputs with their error texts, and the sent message.
 */
public abstract class FindPwBinding extends ViewDataBinding {
  @NonNull
  public final EditText inputEmail;

  @NonNull
  public final EditText inputPhoneNumber;

  @NonNull
  public final TextView sendPasswordButton;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final TextView emailErrorText;

  @NonNull
  public final TextView phoneErrorText;

  @NonNull
  public final TextView successText;

  /**
   * Backing fields for the bound values. Each stays null until its setter runs, and the getters
   * hand back exactly what was stored.
   */
  protected String email;
  protected String emailError;
  protected String phoneNumber;
  protected String phoneError;
  /**
   * Boxed so it can also be null. FragmentFindPwBinding treats null like false and hides
   * successText.
   */
  protected Boolean success;

  protected FindPwBinding(Object bindingComponent, View root, int localFieldCount,
      EditText inputEmail,
      EditText inputPhoneNumber,
      TextView sendPasswordButton,
      ImageView closeButton,
      TextView emailErrorText,
      TextView phoneErrorText,
      TextView successText) {
    super(bindingComponent, root, localFieldCount);
    this.inputEmail = inputEmail;
    this.inputPhoneNumber = inputPhoneNumber;
    this.sendPasswordButton = sendPasswordButton;
    this.closeButton = closeButton;
    this.emailErrorText = emailErrorText;
    this.phoneErrorText = phoneErrorText;
    this.successText = successText;
  }

  /**
   * Setting the value does not update the view at once. The view changes on the next
   * executeBindings pass that requestRebind schedules.
   */
  public abstract void setEmail(@Nullable String email);

  @Nullable
  public String getEmail() {
    return email;
  }

  public abstract void setEmailError(@Nullable String emailError);

  @Nullable
  public String getEmailError() {
    return emailError;
  }

  public abstract void setPhoneNumber(@Nullable String phoneNumber);

  @Nullable
  public String getPhoneNumber() {
    return phoneNumber;
  }

  public abstract void setPhoneError(@Nullable String phoneError);

  @Nullable
  public String getPhoneError() {
    return phoneError;
  }

  public abstract void setSuccess(@Nullable Boolean success);

  @Nullable
  public Boolean getSuccess() {
    return success;
  }

  @NonNull
  public static FindPwBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach, leaving the returned root for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FindPwBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<FindPwBinding>inflateInternal(inflater,
        R.layout.fragment_find_pw, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FindPwBinding bind(@NonNull View view) {
    return DataBindingUtil.bind(view);
  }
}
