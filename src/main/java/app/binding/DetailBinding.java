package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

/**
 * Holds the views of a layout whose root must be a ConstraintLayout. bind fails unless all eight
 * child views are found.
 */
public final class DetailBinding {
    private final ConstraintLayout root;

    public final Group group;

    public final TextView titleText;

    public final TextView subtitleText;

    public final TextView timeText;

    public final TextView statusText;

    public final View divider;

    public final View spacer;

    public final FrameLayout container;

    private DetailBinding(ConstraintLayout root,
            Group group,
            TextView titleText,
            TextView subtitleText,
            TextView timeText,
            TextView statusText,
            View divider,
            View spacer,
            FrameLayout container) {
        this.root = root;
        this.group = group;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.timeText = timeText;
        this.statusText = statusText;
        this.divider = divider;
        this.spacer = spacer;
        this.container = container;
    }

    public static DetailBinding bind(View view) {
        // viewId tracks the view being looked up so a missing one can be reported by name
        int viewId = 2131361900;
        // Lookups run in a fixed order. The first one to return null ends the chain, and later
        // views are not checked.
        Group group = (Group) androidx.viewbinding.ViewBindings.findChildViewById(view, 2131361900);
        if (group != null) {
            viewId = 2131361979;
            TextView titleText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, 2131361979);
            if (titleText != null) {
                viewId = 2131362002;
                TextView subtitleText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, 2131362002);
                if (subtitleText != null) {
                    viewId = 2131362008;
                    TextView timeText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, 2131362008);
                    if (timeText != null) {
                        viewId = 2131362092;
                        TextView statusText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, 2131362092);
                        if (statusText != null) {
                            viewId = 2131362134;
                            View divider = androidx.viewbinding.ViewBindings.findChildViewById(view, 2131362134);
                            if (divider != null) {
                                viewId = 2131362135;
                                View spacer = androidx.viewbinding.ViewBindings.findChildViewById(view, 2131362135);
                                if (spacer != null) {
                                    viewId = 2131362194;
                                    FrameLayout container = (FrameLayout) androidx.viewbinding.ViewBindings.findChildViewById(view, 2131362194);
                                    if (container != null) {
                                        // The root is cast to ConstraintLayout, so a root of any
                                        // other type throws ClassCastException here.
                                        return new DetailBinding((ConstraintLayout) view, group, titleText, subtitleText, timeText, statusText, divider, spacer, container);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached as soon as any lookup returns null. viewId still holds that lookup's ID, so only
        // the first absent view is named.
        String resourceName = view.getResources().getResourceName(viewId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public static DetailBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing the parent with attach false lets the inflater build layout params for it while
        // attaching stays a separate step. A null parent with attachToParent true fails at
        // addView.
        View view = inflater.inflate(2131558478, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static DetailBinding inflate(LayoutInflater inflater) {
        // With no parent, the root gets no layout params from a container.
        return inflate(inflater, null, false);
    }

    public ConstraintLayout getRoot() {
        return root;
    }
}
