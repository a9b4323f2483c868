/*
 * Declares the view fields and bindable variables of the edit form layout and leaves the variable
 * setters abstract for a subclass that does the binding. inflate goes through
 * ViewDataBinding.inflateInternal with R.layout.edit_form, so the object returned is the binding
 * class tied to that layout. A second group of plain fields covers name, email, password, phone
 * and the per-field error and valid flags, each with concrete accessors that only read or assign.
 * Several further accessors return view fields that are already public, under other names.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import kr.co.jallavo.R;

public abstract class EditFormBinding extends ViewDataBinding {

    // views
    public final android.widget.TextView titleText;
    public final android.widget.ImageView iconImage;
    public final android.widget.ImageView closeImage;
    public final android.widget.ImageView backImage;
    public final android.widget.ImageView menuImage;
    public final android.widget.TextView nameText;
    public final android.widget.TextView emailText;
    public final android.widget.TextView phoneText;
    public final android.widget.TextView addressText;
    public final android.widget.TextView countText;
    public final androidx.constraintlayout.widget.Group detailGroup;
    public final androidx.constraintlayout.widget.Group editGroup;
    public final androidx.constraintlayout.widget.Group emptyGroup;
    public final android.widget.ImageView avatarImage;
    public final android.widget.ImageView thumbImage;
    public final android.widget.ImageView arrowImage;
    public final android.widget.ImageView starImage;
    public final android.widget.ImageView flagImage;
    public final android.widget.EditText searchInput;
    public final android.widget.EditText nameInput;
    public final android.widget.EditText emailInput;
    public final android.widget.EditText phoneInput;
    public final android.widget.EditText memoInput;
    public final android.widget.TextView errorText;
    public final android.widget.TextView helperText;
    public final android.widget.TextView counterText;
    public final android.widget.TextView prefixText;
    public final android.widget.TextView suffixText;
    // variables
    protected boolean enabled;
    protected boolean selected;
    protected boolean loading;
    protected boolean checked;
    protected boolean active;
    protected boolean expanded;
    protected boolean visible;
    protected boolean locked;
    protected boolean dirty;
    protected boolean pressed;
    protected boolean focused;
    protected String title;
    protected String subtitle;
    protected String description;
    protected String label;
    protected String hint;
    protected Long timestamp;
    protected String summary;

    /**
     * Views arrive already found and are stored once each, in this parameter order. Neighbouring
     * parameters often share a type, so a swapped argument still compiles but stores the wrong
     * view. localFieldCount tells ViewDataBinding how many observable fields the subclass tracks.
     */
    protected EditFormBinding(Object bindingComponent, View root, int localFieldCount
        , android.widget.TextView titleText
        , android.widget.ImageView iconImage
        , android.widget.ImageView closeImage
        , android.widget.ImageView backImage
        , android.widget.ImageView menuImage
        , android.widget.TextView nameText
        , android.widget.TextView emailText
        , android.widget.TextView phoneText
        , android.widget.TextView addressText
        , android.widget.TextView countText
        , androidx.constraintlayout.widget.Group detailGroup
        , androidx.constraintlayout.widget.Group editGroup
        , androidx.constraintlayout.widget.Group emptyGroup
        , android.widget.ImageView avatarImage
        , android.widget.ImageView thumbImage
        , android.widget.ImageView arrowImage
        , android.widget.ImageView starImage
        , android.widget.ImageView flagImage
        , android.widget.EditText searchInput
        , android.widget.EditText nameInput
        , android.widget.EditText emailInput
        , android.widget.EditText phoneInput
        , android.widget.EditText memoInput
        , android.widget.TextView errorText
        , android.widget.TextView helperText
        , android.widget.TextView counterText
        , android.widget.TextView prefixText
        , android.widget.TextView suffixText
    ) {
        super(bindingComponent, root, localFieldCount);
        this.titleText = titleText;
        this.iconImage = iconImage;
        this.closeImage = closeImage;
        this.backImage = backImage;
        this.menuImage = menuImage;
        this.nameText = nameText;
        this.emailText = emailText;
        this.phoneText = phoneText;
        this.addressText = addressText;
        this.countText = countText;
        this.detailGroup = detailGroup;
        this.editGroup = editGroup;
        this.emptyGroup = emptyGroup;
        this.avatarImage = avatarImage;
        this.thumbImage = thumbImage;
        this.arrowImage = arrowImage;
        this.starImage = starImage;
        this.flagImage = flagImage;
        this.searchInput = searchInput;
        this.nameInput = nameInput;
        this.emailInput = emailInput;
        this.phoneInput = phoneInput;
        this.memoInput = memoInput;
        this.errorText = errorText;
        this.helperText = helperText;
        this.counterText = counterText;
        this.prefixText = prefixText;
        this.suffixText = suffixText;
    }

    /**
     * Implemented by a subclass. Each name matches a protected variable above, and the getters
     * below read those fields directly.
     */
    public abstract void setTitle(String value);
    public abstract void setEnabled(boolean value);
    public abstract void setSelected(boolean value);
    public abstract void setLoading(boolean value);
    public abstract void setChecked(boolean value);
    public abstract void setActive(boolean value);
    public abstract void setExpanded(boolean value);
    public abstract void setVisible(boolean value);
    public abstract void setLocked(boolean value);
    public abstract void setDirty(boolean value);
    public abstract void setPressed(boolean value);
    public abstract void setFocused(boolean value);
    public abstract void setSubtitle(String value);
    public abstract void setDescription(String value);
    public abstract void setLabel(String value);
    public abstract void setHint(String value);
    public abstract void setTimestamp(Long value);
    public abstract void setSummary(String value);

    public String getTitle() {
        return title;
    }
    public boolean isEnabled() {
        return enabled;
    }
    public boolean isSelected() {
        return selected;
    }
    public boolean isLoading() {
        return loading;
    }
    public boolean isChecked() {
        return checked;
    }
    public boolean isActive() {
        return active;
    }
    public String getSubtitle() {
        return subtitle;
    }
    public String getDescription() {
        return description;
    }
    public String getLabel() {
        return label;
    }
    public String getHint() {
        return hint;
    }
    public Long getTimestamp() {
        return timestamp;
    }
    public String getSummary() {
        return summary;
    }

    /**
     * attachToRoot true needs a non-null root. The binding component passed on is the default
     * one, null if none was set.
     */
    public static EditFormBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static EditFormBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot,
                                        Object bindingComponent) {
        // inflateInternal inflates the layout through data binding and returns its binding cast to
        // this type. A null root with attachToRoot false leaves the inflated view without a parent
        // or parent-generated layout params.
        return ViewDataBinding.inflateInternal(inflater, R.layout.edit_form, root, attachToRoot, bindingComponent);
    }

    /**
     * These accessors return the same view objects held in the public fields, not copies, so a
     * change made through either path affects one view.
     */
    public android.widget.EditText getInputEmail() {
        return emailInput;
    }

    public android.widget.EditText getInputName() {
        return nameInput;
    }

    /**
     * getInputPassword and getPasswordInput both return searchInput, so either name reaches one
     * EditText.
     */
    public android.widget.EditText getInputPassword() {
        return searchInput;
    }

    /**
     * getInputPasswordCheck and getPasswordCheckInput both return memoInput.
     */
    public android.widget.EditText getInputPasswordCheck() {
        return memoInput;
    }

    public android.widget.EditText getInputPhoneNumber() {
        return phoneInput;
    }

    public android.widget.EditText getPasswordInput() {
        return searchInput;
    }

    public android.widget.EditText getPasswordCheckInput() {
        return memoInput;
    }

    /**
     * The returned view is typed as TextView, so callers use TextView methods on it; it is the
     * titleText field.
     */
    public android.widget.TextView getEmailCheckButton() {
        return titleText;
    }

    public android.widget.TextView getNextButton() {
        return nameText;
    }

    public android.widget.TextView getEmailMessageText() {
        return errorText;
    }

    /**
     * Plain stored value, separate from the abstract-setter variables. setName only assigns the
     * field, and unlike those setters it asks ViewDataBinding for no rebind.
     */
    protected String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    protected String email;

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    /**
     * Stored as given. setPassword and the other plain setters in this group accept null and apply
     * no check.
     */
    protected String password;

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    /**
     * Held independently of password; nothing here compares the two strings.
     */
    protected String passwordCheck;

    public String getPasswordCheck() {
        return passwordCheck;
    }

    public void setPasswordCheck(String passwordCheck) {
        this.passwordCheck = passwordCheck;
    }

    protected String phoneNumber;

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    protected String snsType;

    public String getSnsType() {
        return snsType;
    }

    public void setSnsType(String snsType) {
        this.snsType = snsType;
    }

    /**
     * A boxed Long that stays null until set, so unboxing it into a long before a value is stored
     * throws NullPointerException.
     */
    protected Long snsId;

    public Long getSnsId() {
        return snsId;
    }

    public void setSnsId(Long snsId) {
        this.snsId = snsId;
    }

    /**
     * The error and valid flags for each input are separate fields. Setting one leaves the other
     * unchanged, so the pair can read true and true, or false and false, at the same moment.
     */
    protected boolean nameError;

    public boolean getNameError() {
        return nameError;
    }

    public void setNameError(boolean nameError) {
        this.nameError = nameError;
    }

    protected boolean nameValid;

    public boolean getNameValid() {
        return nameValid;
    }

    public void setNameValid(boolean nameValid) {
        this.nameValid = nameValid;
    }

    protected boolean emailError;

    public boolean getEmailError() {
        return emailError;
    }

    public void setEmailError(boolean emailError) {
        this.emailError = emailError;
    }

    protected boolean emailValid;

    public boolean getEmailValid() {
        return emailValid;
    }

    public void setEmailValid(boolean emailValid) {
        this.emailValid = emailValid;
    }

    /**
     * Kept apart from emailValid and emailError, so the three email flags change only through
     * their own setters.
     */
    protected boolean emailAvailable;

    public boolean getEmailAvailable() {
        return emailAvailable;
    }

    public void setEmailAvailable(boolean emailAvailable) {
        this.emailAvailable = emailAvailable;
    }

    protected boolean passwordError;

    public boolean getPasswordError() {
        return passwordError;
    }

    public void setPasswordError(boolean passwordError) {
        this.passwordError = passwordError;
    }

    protected boolean passwordValid;

    public boolean getPasswordValid() {
        return passwordValid;
    }

    public void setPasswordValid(boolean passwordValid) {
        this.passwordValid = passwordValid;
    }

    /**
     * Like the other pairs, passwordCheckError and passwordCheckValid start false and change only
     * through their setters.
     */
    protected boolean passwordCheckError;

    public boolean getPasswordCheckError() {
        return passwordCheckError;
    }

    public void setPasswordCheckError(boolean passwordCheckError) {
        this.passwordCheckError = passwordCheckError;
    }

    protected boolean passwordCheckValid;

    public boolean getPasswordCheckValid() {
        return passwordCheckValid;
    }

    public void setPasswordCheckValid(boolean passwordCheckValid) {
        this.passwordCheckValid = passwordCheckValid;
    }

    protected boolean phoneError;

    public boolean getPhoneError() {
        return phoneError;
    }

    public void setPhoneError(boolean phoneError) {
        this.phoneError = phoneError;
    }

    protected boolean phoneValid;

    public boolean getPhoneValid() {
        return phoneValid;
    }

    public void setPhoneValid(boolean phoneValid) {
        this.phoneValid = phoneValid;
    }
}
