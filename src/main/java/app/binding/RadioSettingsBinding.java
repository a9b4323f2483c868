/*
 * Gives typed access to the views of an inflated form layout whose root is a ConstraintLayout
 * holding two RadioGroups, a container, an image, a divider and several text views. inflate builds
 * the layout and passes its root to bind. bind finds each child by ID in a fixed order and
 * constructs the binding only when all ten are found; otherwise it throws, naming the first
 * missing ID. getAreaElevator and getAreaHouseForm return the two groups under other names.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import kr.co.jallavo.R;

public final class RadioSettingsBinding {
    /**
     * The cast root view given to bind, exposed only through getRoot.
     */
    private final ConstraintLayout rootView;

    public final LinearLayout container;
    public final TextView title;
    public final RadioGroup firstGroup;
    public final View divider;
    public final ImageView image;
    public final TextView value;
    public final TextView caption;
    public final TextView subtitle;
    public final TextView label;
    public final RadioGroup secondGroup;

    /**
     * Parameters are positional and several share a type (two RadioGroups, five TextViews), so the
     * argument order in bind must match here or fields silently get swapped views.
     */
    private RadioSettingsBinding(
            ConstraintLayout rootView,
            RadioGroup firstGroup,
            RadioGroup secondGroup,
            LinearLayout container,
            ImageView image,
            TextView title,
            View divider,
            TextView subtitle,
            TextView label,
            TextView value,
            TextView caption) {
        this.rootView = rootView;
        this.firstGroup = firstGroup;
        this.secondGroup = secondGroup;
        this.container = container;
        this.image = image;
        this.title = title;
        this.divider = divider;
        this.subtitle = subtitle;
        this.label = label;
        this.value = value;
        this.caption = caption;
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static RadioSettingsBinding bind(View view) {
        // idx is set to each ID as that ID is passed to the lookup, so the throw below reports the
        // one that came back null. The initial 0 is replaced before any check and never reaches
        // the throw.
        int idx = 0;
        // The generic lookup casts its result at this assignment, so a view with this ID but
        // another class throws ClassCastException.
        RadioGroup firstGroup = ViewBindings.findChildViewById(view, idx = R.id.firstGroup);
        if (firstGroup != null) {
            RadioGroup secondGroup = ViewBindings.findChildViewById(view, idx = R.id.secondGroup);
            if (secondGroup != null) {
                LinearLayout container = ViewBindings.findChildViewById(view, idx = R.id.container);
                if (container != null) {
                    ImageView image = ViewBindings.findChildViewById(view, idx = R.id.image);
                    if (image != null) {
                        // The field title is found under R.id.radioSettingsTitle and subtitle
                        // under R.id.radioSettingsSubtitle, so errors name those IDs.
                        TextView title = ViewBindings.findChildViewById(view, idx = R.id.radioSettingsTitle);
                        if (title != null) {
                            // divider is declared as a plain View, so a view of any class with
                            // this ID is accepted.
                            View divider = ViewBindings.findChildViewById(view, idx = R.id.divider);
                            if (divider != null) {
                                TextView subtitle = ViewBindings.findChildViewById(view, idx = R.id.radioSettingsSubtitle);
                                if (subtitle != null) {
                                    TextView label = ViewBindings.findChildViewById(view, idx = R.id.label);
                                    if (label != null) {
                                        TextView value = ViewBindings.findChildViewById(view, idx = R.id.value);
                                        if (value != null) {
                                            TextView caption = ViewBindings.findChildViewById(view, idx = R.id.caption);
                                            if (caption != null) {
                                                // The root is cast to ConstraintLayout only here,
                                                // after all ten lookups succeed. A root of another
                                                // class throws ClassCastException.
                                                return new RadioSettingsBinding(
                                                        (ConstraintLayout) view,
                                                        firstGroup,
                                                        secondGroup,
                                                        container,
                                                        image,
                                                        title,
                                                        divider,
                                                        subtitle,
                                                        label,
                                                        value,
                                                        caption);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached on the first null lookup. For example, a layout without R.id.caption gives a
        // message ending in id/caption.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(idx)));
    }

    /**
     * Passes no parent and no attach, so the layout's root-level layout parameters are not applied
     * by the inflater.
     */
    public static RadioSettingsBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates without attaching so the returned view is the layout root, then adds it by hand.
     * Calling it with attachToParent true and a null parent fails at addView with a
     * NullPointerException. The view is added before bind runs, so a failed bind leaves it
     * attached.
     */
    public static RadioSettingsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.activity_collect_house_form, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    /**
     * Returns firstGroup, and getAreaHouseForm below returns secondGroup.
     */
    public RadioGroup getAreaElevator() {
        return firstGroup;
    }

    public RadioGroup getAreaHouseForm() {
        return secondGroup;
    }
}
