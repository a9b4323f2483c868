/*
 * View binding for a layout rooted in a ConstraintLayout with a title, an icon, a divider, a
 * RecyclerView and a second text view. bind checks the five children in that order and throws
 * NullPointerException naming the first missing id. The inflate methods inflate without attaching,
 * add the view to the parent on request, then bind it.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import kr.co.jallavo.R;

public final class ListFragmentBinding {
    private final ConstraintLayout root;

    public final TextView title;

    public final ImageView icon;

    public final View divider;

    public final RecyclerView recyclerView;

    public final TextView emptyText;

    private ListFragmentBinding(ConstraintLayout root,
            TextView title,
            ImageView icon,
            View divider,
            RecyclerView recyclerView,
            TextView emptyText) {
        this.root = root;
        this.title = title;
        this.icon = icon;
        this.divider = divider;
        this.recyclerView = recyclerView;
        this.emptyText = emptyText;
    }

    public static ListFragmentBinding bind(View view) {
        // viewId tracks the view being looked up so a missing one can be reported by name
        int viewId = R.id.title;
        TextView title = ViewBindings.findChildViewById(view, R.id.title);
        if (title != null) {
            viewId = R.id.icon;
            ImageView icon = ViewBindings.findChildViewById(view, R.id.icon);
            if (icon != null) {
                viewId = R.id.divider;
                View divider = ViewBindings.findChildViewById(view, R.id.divider);
                if (divider != null) {
                    viewId = R.id.recyclerView;
                    RecyclerView recyclerView = ViewBindings.findChildViewById(view, R.id.recyclerView);
                    if (recyclerView != null) {
                        viewId = R.id.emptyText;
                        TextView emptyText = ViewBindings.findChildViewById(view, R.id.emptyText);
                        if (emptyText != null) {
                            // The root is cast, not looked up, so the view passed in must itself
                            // be the ConstraintLayout.
                            return new ListFragmentBinding((ConstraintLayout) view, title, icon, divider, recyclerView, emptyText);
                        }
                    }
                }
            }
        }
        // viewId holds the id whose lookup failed; if recyclerView is missing, title, icon and
        // divider were found, the message names recyclerView and emptyText is never checked.
        String resourceName = view.getResources().getResourceName(viewId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * parent also provides layout params during inflation, and it must be non-null when
     * attachToParent is true.
     */
    public static ListFragmentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.dialog_list, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    /**
     * No parent and no attach, so the caller adds getRoot() to a hierarchy.
     */
    public static ListFragmentBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public ConstraintLayout getRoot() {
        return root;
    }
}
