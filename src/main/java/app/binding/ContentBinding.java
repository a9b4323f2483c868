/*
 * Abstract data binding for a layout with sixteen exposed views, among them a card, two constraint
 * layouts, a radio group, a checkbox, an edit field and a web view, plus five bindable variables.
 * Subclasses implement the setters so that a change can refresh the matching views, while the four
 * getters here only return the stored values. The static inflate methods build the binding from
 * the layout resource through the data-binding library, with no parent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingUtil;

import kr.co.jallavo.R;

public abstract class ContentBinding extends ViewDataBinding {
    public final CardView card;

    public final ConstraintLayout contentLayout;

    public final ConstraintLayout infoLayout;

    public final RadioGroup radioGroup;

    public final ImageView icon;

    public final TextView submitButton;

    public final TextView saveButton;

    public final CheckBox checkBox;

    public final TextView label;

    public final View divider;

    public final ImageView avatar;

    public final EditText input;

    public final TextView hint;

    public final TextView footer;

    public final RadioButton radioButton;

    public final WebView webView;

    /**
     * Read by ContentBindingImpl as the id of the radio button to check; a value above zero also
     * enables the submit button.
     */
    protected int selection;

    protected boolean expanded;

    protected boolean enabled;

    protected boolean active;

    protected String text;

    /**
     * Stores each view reference once; component, root and index go to ViewDataBinding unchanged.
     */
    protected ContentBinding(Object component, View root, int index, CardView card, ConstraintLayout contentLayout,
            ConstraintLayout infoLayout, RadioGroup radioGroup, ImageView icon,
            TextView submitButton, TextView saveButton,
            CheckBox checkBox, TextView label, View divider, ImageView avatar, EditText input,
            TextView hint, TextView footer, RadioButton radioButton, WebView webView) {
        super(component, root, index);
        this.card = card;
        this.contentLayout = contentLayout;
        this.infoLayout = infoLayout;
        this.radioGroup = radioGroup;
        this.icon = icon;
        this.submitButton = submitButton;
        this.saveButton = saveButton;
        this.checkBox = checkBox;
        this.label = label;
        this.divider = divider;
        this.avatar = avatar;
        this.input = input;
        this.hint = hint;
        this.footer = footer;
        this.radioButton = radioButton;
        this.webView = webView;
    }

    public abstract void setSelection(int selection);

    public int getSelection() {
        return selection;
    }

    public abstract void setEnabled(boolean enabled);

    public abstract void setExpanded(boolean expanded);

    public boolean isExpanded() {
        return expanded;
    }

    public abstract void setActive(boolean active);

    public boolean isActive() {
        return active;
    }

    public abstract void setText(String text);

    public String getText() {
        return text;
    }

    public static ContentBinding inflate(LayoutInflater inflater) {
        DataBindingUtil.getDefaultComponent();
        return inflate(inflater, null);
    }

    /**
     * Inflates with no parent and without attaching, so the caller must add getRoot() to a view
     * hierarchy itself; component is passed through to the inflation.
     */
    public static ContentBinding inflate(LayoutInflater inflater, Object component) {
        return inflateInternal(inflater, R.layout.activity_withdraw,
                null, false, component);
    }
}
