/*
 * This is the abstract data-binding base for the activity_modify_account layout. It holds final
 * references to the eleven views that a generated subclass passes in, and seven variables kept in
 * protected fields. Each variable is written through an abstract setter that the subclass
 * implements and read back through a plain getter. AccountEditor sets them all in bind, reads
 * name, phoneNumber and hasPassword during save, and sets the three validation results so the
 * layout can show or hide errors. The static inflate and bind methods obtain the concrete binding
 * through DataBindingUtil.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import kr.co.jallavo.R;

/**
 * Account edit screen: the e-mail shown, name and phone inputs, the new password and its repeat
 * (e-mail accounts only) with their error texts, and the save button.
 */
public abstract class AccountEditBinding extends ViewDataBinding {
  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final TextView emailText;

  @NonNull
  public final EditText inputName;

  @NonNull
  public final EditText inputPhoneNumber;

  @NonNull
  public final TextView phoneErrorText;

  @NonNull
  public final LinearLayout passwordLayout;

  @NonNull
  public final EditText inputPassword;

  @NonNull
  public final EditText inputPasswordCheck;

  @NonNull
  public final TextView passwordErrorText;

  @NonNull
  public final TextView passwordCheckErrorText;

  @NonNull
  public final TextView saveButton;

  /**
   * The getters return these fields directly, so a value reads back only after a setter
   * implementation has stored it.
   */
  protected String email;
  protected String name;
  protected String phoneNumber;
  /**
   * AccountEditor writes an empty string here for a valid number and an error text otherwise; the
   * field stays null until the first save.
   */
  protected String phoneNumberError;
  /**
   * AccountEditor sets this true only when the user's snsType is "email".
   */
  protected boolean hasPassword;
  /**
   * AccountEditor keeps this true whenever no new password was typed, so only a typed password can
   * turn it false.
   */
  protected boolean passwordValidate;
  protected boolean correctPassword;

  /**
   * The view arguments are stored unchanged, and localFieldCount is handed to ViewDataBinding,
   * which uses it to size its tracking of observed fields.
   */
  protected AccountEditBinding(Object bindingComponent, View root, int localFieldCount,
      ImageView closeButton,
      TextView emailText,
      EditText inputName,
      EditText inputPhoneNumber,
      TextView phoneErrorText,
      LinearLayout passwordLayout,
      EditText inputPassword,
      EditText inputPasswordCheck,
      TextView passwordErrorText,
      TextView passwordCheckErrorText,
      TextView saveButton) {
    super(bindingComponent, root, localFieldCount);
    this.closeButton = closeButton;
    this.emailText = emailText;
    this.inputName = inputName;
    this.inputPhoneNumber = inputPhoneNumber;
    this.phoneErrorText = phoneErrorText;
    this.passwordLayout = passwordLayout;
    this.inputPassword = inputPassword;
    this.inputPasswordCheck = inputPasswordCheck;
    this.passwordErrorText = passwordErrorText;
    this.passwordCheckErrorText = passwordCheckErrorText;
    this.saveButton = saveButton;
  }

  public abstract void setEmail(@Nullable String email);

  @Nullable
  public String getEmail() {
    return email;
  }

  public abstract void setName(@Nullable String name);

  @Nullable
  public String getName() {
    return name;
  }

  public abstract void setPhoneNumber(@Nullable String phoneNumber);

  @Nullable
  public String getPhoneNumber() {
    return phoneNumber;
  }

  public abstract void setPhoneNumberError(@Nullable String phoneNumberError);

  @Nullable
  public String getPhoneNumberError() {
    return phoneNumberError;
  }

  public abstract void setHasPassword(boolean hasPassword);

  public boolean getHasPassword() {
    return hasPassword;
  }

  public abstract void setPasswordValidate(boolean passwordValidate);

  public boolean getPasswordValidate() {
    return passwordValidate;
  }

  public abstract void setCorrectPassword(boolean correctPassword);

  public boolean getCorrectPassword() {
    return correctPassword;
  }

  @NonNull
  public static AccountEditBinding inflate(@NonNull LayoutInflater inflater) {
    // This inflates with no parent, so nothing is attached and no layout params come from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AccountEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The binding is built with DataBindingUtil's default component, so any binding adapters that
    // need a component come from whatever default has been set there.
    return ViewDataBinding.<AccountEditBinding>inflateInternal(inflater,
        R.layout.activity_modify_account, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static AccountEditBinding bind(@NonNull View view) {
    // This binds an already inflated view; DataBindingUtil chooses the concrete binding from the
    // tag on the view's root.
    return DataBindingUtil.bind(view);
  }
}
