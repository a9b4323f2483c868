/*
 * View binding for a dialog layout whose root is a ConstraintLayout holding a group, four text
 * views, two plain views and a frame layout. bind looks up each child by id in a fixed order,
 * stops at the first one missing and throws with that view's resource name; if all are found it
 * builds a holder whose fields never change. The inflate methods inflate without attaching, add
 * the view to the parent on request, then bind it.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBindings;

import kr.co.jallavo.R;

public final class DetailBinding {
    /**
     * The view passed to bind, kept private and exposed through getRoot().
     */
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
        int viewId = R.id.group;
        Group group = ViewBindings.findChildViewById(view, R.id.group);
        if (group != null) {
            viewId = R.id.detailTitleText;
            TextView titleText = ViewBindings.findChildViewById(view, R.id.detailTitleText);
            if (titleText != null) {
                viewId = R.id.detailSubtitleText;
                TextView subtitleText = ViewBindings.findChildViewById(view, R.id.detailSubtitleText);
                if (subtitleText != null) {
                    viewId = R.id.timeText;
                    TextView timeText = ViewBindings.findChildViewById(view, R.id.timeText);
                    if (timeText != null) {
                        viewId = R.id.statusText;
                        TextView statusText = ViewBindings.findChildViewById(view, R.id.statusText);
                        if (statusText != null) {
                            viewId = R.id.detailDivider;
                            View divider = ViewBindings.findChildViewById(view, R.id.detailDivider);
                            if (divider != null) {
                                viewId = R.id.spacer;
                                View spacer = ViewBindings.findChildViewById(view, R.id.spacer);
                                if (spacer != null) {
                                    viewId = R.id.detailContainer;
                                    FrameLayout container = ViewBindings.findChildViewById(view, R.id.detailContainer);
                                    if (container != null) {
                                        // The root is cast, not looked up, so bind throws
                                        // ClassCastException when given a view that is not a
                                        // ConstraintLayout.
                                        return new DetailBinding((ConstraintLayout) view, group, titleText, subtitleText, timeText, statusText, divider, spacer, container);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null, and viewId then names that first missing view;
        // for example, with titleText absent the message names detailTitleText and no later view
        // is looked up.
        String resourceName = view.getResources().getResourceName(viewId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * The parent still supplies layout params during inflation even though attaching is left to
     * this method; parent must be non-null when attachToParent is true, since addView is called on
     * it.
     */
    public static DetailBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.dialog_custom, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    /**
     * With no parent the root gets no parent layout params and is not attached anywhere.
     */
    public static DetailBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public ConstraintLayout getRoot() {
        return root;
    }
}
