/*
 * View binding for a layout whose root is itself a single TextView, so root and text refer to the
 * same view. bind only checks for null and casts; inflate inflates without attaching, adds the
 * view to the parent on request, then binds.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import kr.co.jallavo.R;

public final class TitleBinding {
    private final TextView root;

    public final TextView text;

    private TitleBinding(TextView root,
            TextView text) {
        this.root = root;
        this.text = text;
    }

    public static TitleBinding bind(View view) {
        if (view == null) {
            throw new NullPointerException("rootView");
        }
        // There is no child lookup, so a root that is not a TextView fails with
        // ClassCastException.
        TextView text = (TextView) view;
        return new TitleBinding(text, text);
    }

    public static TitleBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.dialog_history, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public TextView getRoot() {
        return root;
    }

    public TextView getContent() {
        return text;
    }
}
