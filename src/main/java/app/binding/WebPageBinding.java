/*
 * View binding for a layout rooted in a ConstraintLayout with an image, a divider, a title text
 * view and a WebView. bind looks the four children up in that order and throws
 * NullPointerException naming the first missing id, so later ones are never checked. The inflate
 * methods inflate without attaching, add the view to the parent on request, then bind it.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import kr.co.jallavo.R;

public final class WebPageBinding {
    private final ConstraintLayout root;

    public final ImageView imageView;

    public final View divider;

    public final TextView titleText;

    public final WebView webView;

    private WebPageBinding(ConstraintLayout root,
            ImageView imageView,
            View divider,
            TextView titleText,
            WebView webView) {
        this.root = root;
        this.imageView = imageView;
        this.divider = divider;
        this.titleText = titleText;
        this.webView = webView;
    }

    public static WebPageBinding bind(View view) {
        // viewId tracks the view being looked up so a missing one can be reported by name
        int viewId = R.id.image;
        ImageView imageView = ViewBindings.findChildViewById(view, R.id.image);
        if (imageView != null) {
            viewId = R.id.divider;
            View divider = ViewBindings.findChildViewById(view, R.id.divider);
            if (divider != null) {
                viewId = R.id.webPageTitleText;
                TextView titleText = ViewBindings.findChildViewById(view, R.id.webPageTitleText);
                if (titleText != null) {
                    viewId = R.id.webView;
                    WebView webView = ViewBindings.findChildViewById(view, R.id.webView);
                    if (webView != null) {
                        // The root is cast rather than looked up, so the passed view must be a
                        // ConstraintLayout.
                        return new WebPageBinding((ConstraintLayout) view, imageView, divider, titleText, webView);
                    }
                }
            }
        }
        // viewId names the first lookup that failed; for example, a missing webPageTitleText means
        // image and divider were found and webView was never looked up.
        String resourceName = view.getResources().getResourceName(viewId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * parent supplies layout params during inflation and must be non-null when attachToParent is
     * true.
     */
    public static WebPageBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.activity_web, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    /**
     * No parent and no attach, so the caller places getRoot() in a hierarchy itself.
     */
    public static WebPageBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public ConstraintLayout getRoot() {
        return root;
    }
}
