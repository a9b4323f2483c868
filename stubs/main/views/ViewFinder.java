// Stand-in for androidx.viewbinding.ViewBindings, which the binding classes import under this
// second name; it forwards to the real class (androidx.databinding:viewbinding is served here).
package views;

import android.view.View;

import androidx.viewbinding.ViewBindings;

public class ViewFinder {
    public static <T extends View> T findChildViewById(View rootView, int id) {
        return ViewBindings.findChildViewById(rootView, id);
    }
}
