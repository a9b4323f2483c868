/*
 * View binding for a layout rooted in a ConstraintLayout with a title, a subtitle, a divider and
 * an amount text view. bind looks the four children up in that order and throws
 * NullPointerException naming the first missing id; inflate inflates without attaching, adds the
 * view to the parent on request, then binds.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import kr.co.jallavo.R;

public final class SummaryBinding {
    private final ConstraintLayout root;

    public final TextView title;

    public final TextView subtitle;

    public final View divider;

    public final TextView amount;

    private SummaryBinding(ConstraintLayout root,
            TextView title,
            TextView subtitle,
            View divider,
            TextView amount) {
        this.root = root;
        this.title = title;
        this.subtitle = subtitle;
        this.divider = divider;
        this.amount = amount;
    }

    public static SummaryBinding bind(View view) {
        // viewId tracks the view being looked up so a missing one can be reported by name
        int viewId = R.id.summaryTitle;
        TextView title = ViewBindings.findChildViewById(view, R.id.summaryTitle);
        if (title != null) {
            viewId = R.id.subtitle;
            TextView subtitle = ViewBindings.findChildViewById(view, R.id.subtitle);
            if (subtitle != null) {
                viewId = R.id.detailDivider;
                View divider = ViewBindings.findChildViewById(view, R.id.detailDivider);
                if (divider != null) {
                    viewId = R.id.amount;
                    TextView amount = ViewBindings.findChildViewById(view, R.id.amount);
                    if (amount != null) {
                        // The root is cast, so the passed view must be a ConstraintLayout.
                        return new SummaryBinding((ConstraintLayout) view, title, subtitle, divider, amount);
                    }
                }
            }
        }
        // The message uses the resource id, not the field name; a missing divider is reported as
        // detailDivider.
        String resourceName = view.getResources().getResourceName(viewId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * parent must be non-null when attachToParent is true, since addView is called on it; there is
     * no overload without a parent.
     */
    public static SummaryBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.dialog_location_agree, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public ConstraintLayout getRoot() {
        return root;
    }

    /**
     * Returns the subtitle view, the same instance as the public subtitle field.
     */
    public TextView getBtnTermOfLocationUse() {
        return subtitle;
    }
}
