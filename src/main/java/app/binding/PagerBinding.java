/*
 * View binding for a layout whose ConstraintLayout root contains a single ViewPager2. bind throws
 * with the pager's resource name if that child is missing; the inflate methods inflate without
 * attaching, add the view to the parent on request, then bind it.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import kr.co.jallavo.R;

public final class PagerBinding {
    private final ConstraintLayout root;

    public final ViewPager2 pager;

    private PagerBinding(ConstraintLayout root, ViewPager2 pager) {
        this.root = root;
        this.pager = pager;
    }

    public static PagerBinding bind(View view) {
        // With only one required child there is no id to track: the error always names the pager.
        ViewPager2 pager = ViewBindings.findChildViewById(view, R.id.pager);
        if (pager == null) {
            String resourceName = view.getResources().getResourceName(R.id.pager);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        // The passed view is cast as the root, so it must be a ConstraintLayout.
        return new PagerBinding((ConstraintLayout) view, pager);
    }

    public static PagerBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.dialog_pager, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static PagerBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public ConstraintLayout getRoot() {
        return root;
    }
}
