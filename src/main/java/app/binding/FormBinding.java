/*
 * Abstract data-binding class for an inquiry form layout that holds final references to its views,
 * five bindable values and two inflate factories that create the binding for the layout. The value
 * setters are abstract, so a subclass decides how a new value is stored and how it reaches the
 * views. Nothing in this class assigns the five protected fields, so the getters see only what a
 * subclass writes. The remaining accessors return the same fields and views under other names.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import kr.co.jallavo.R;

public abstract class FormBinding extends ViewDataBinding {

    /**
     * Backing fields for the bindable values. Each one is read by two getters; for example,
     * address is read by both getAddress and getTitle.
     */
    protected String address;

    protected String name;

    protected boolean enabled;

    protected String phone;

    protected String email;

    public final LinearLayout container;
    public final ImageView logo;
    public final TextView heading;
    public final CheckBox checkBox;
    public final TextView hintText;
    public final TextView errorText;
    public final View topDivider;
    public final View bottomDivider;
    public final ImageView closeIcon;
    public final EditText nameInput;
    public final EditText emailInput;
    public final RecyclerView optionList;
    public final Spinner categorySpinner;
    public final TextView saveLabel;
    public final TextView cancelLabel;
    public final TextView resetLabel;
    public final TextView submitLabel;
    public final TextView footerText;

    protected FormBinding(
            Object bindingComponent,
            View root,
            int localFieldCount,
            LinearLayout container,
            ImageView logo,
            TextView heading,
            CheckBox checkBox,
            TextView hintText,
            TextView errorText,
            View topDivider,
            View bottomDivider,
            ImageView closeIcon,
            EditText nameInput,
            EditText emailInput,
            RecyclerView optionList,
            Spinner categorySpinner,
            TextView saveLabel,
            TextView cancelLabel,
            TextView resetLabel,
            TextView submitLabel,
            TextView footerText) {
        super(bindingComponent, root, localFieldCount);
        this.container = container;
        this.logo = logo;
        this.heading = heading;
        this.checkBox = checkBox;
        this.hintText = hintText;
        this.errorText = errorText;
        this.topDivider = topDivider;
        this.bottomDivider = bottomDivider;
        this.closeIcon = closeIcon;
        this.nameInput = nameInput;
        this.emailInput = emailInput;
        this.optionList = optionList;
        this.categorySpinner = categorySpinner;
        this.saveLabel = saveLabel;
        this.cancelLabel = cancelLabel;
        this.resetLabel = resetLabel;
        this.submitLabel = submitLabel;
        this.footerText = footerText;
    }

    public static FormBinding inflate(
            LayoutInflater inflater,
            ViewGroup root,
            boolean attachToRoot) {
        // The default component is looked up, but null is passed on
        androidx.databinding.DataBindingUtil.getDefaultComponent();
        return inflate(inflater, root, attachToRoot, null);
    }

    /**
     * inflateInternal inflates fragment_inquire_write and returns the binding created for that
     * layout. The cast throws ClassCastException if that binding is not a FormBinding.
     */
    public static FormBinding inflate(
            LayoutInflater inflater,
            ViewGroup root,
            boolean attachToRoot,
            Object bindingComponent) {
        return (FormBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_inquire_write, root, attachToRoot, bindingComponent);
    }

    public String getAddress() {
        return address;
    }

    public String getName() {
        return name;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public String getPhone() {
        return phone;
    }

    public String getEmail() {
        return email;
    }

    /**
     * The alias setters further down call these abstract setters, so setTitle("x") ends up as
     * setAddress("x") in the subclass.
     */
    public abstract void setAddress(String address);

    public abstract void setName(String name);

    public abstract void setEnabled(boolean enabled);

    public abstract void setPhone(String phone);

    public abstract void setEmail(String email);

    /**
     * View accessors under other names: getInputInquireTitle returns emailInput, and
     * getInputInquireContent returns nameInput.
     */
    public EditText getInputInquireTitle() {
        return emailInput;
    }

    public EditText getInputInquireContent() {
        return nameInput;
    }

    /**
     * getDescriptionInquireWrite returns hintText.
     */
    public TextView getDescriptionInquireWrite() {
        return hintText;
    }

    public CheckBox getCheckPushNotification() {
        return checkBox;
    }

    /**
     * getBtnResist returns the heading TextView, not one of the label fields.
     */
    public TextView getBtnResist() {
        return heading;
    }

    /**
     * Each value alias reads the same field as a plain getter and writes through the matching
     * abstract setter, so both names agree. For example, after setType("a"), getName() and
     * getType() both return whatever setName stored.
     */
    public String getTitle() {
        return address;
    }

    public void setTitle(String title) {
        setAddress(title);
    }

    public String getDetailText() {
        return email;
    }

    public void setDetailText(String detailText) {
        setEmail(detailText);
    }

    /**
     * getReplySms reads enabled, the same value that isEnabled returns, and setReplySms goes
     * through setEnabled.
     */
    public boolean getReplySms() {
        return enabled;
    }

    public void setReplySms(boolean replySms) {
        setEnabled(replySms);
    }

    /**
     * getOutCodeNumber and setOutCodeNumber both work on phone.
     */
    public String getOutCodeNumber() {
        return phone;
    }

    public void setOutCodeNumber(String outCodeNumber) {
        setPhone(outCodeNumber);
    }

    public String getType() {
        return name;
    }

    public void setType(String type) {
        setName(type);
    }
}
