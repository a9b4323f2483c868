/*
 * Holds typed references to the views of the inquiry tab layout so callers can reach them without
 * looking them up by ID. Both inflate overloads build the view tree and pass its root to bind.
 * bind finds the title, indicator and background view among the root's descendants, then either
 * returns a binding over them or throws naming the first ID it could not find. The root also
 * serves as the tab container.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import kr.co.jallavo.R;

/**
 * Inquiry tab: the tab root itself, its title, indicator and background.
 */
public final class InquiryTabBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout tabContainer;

  @NonNull
  public final TextView title;

  @NonNull
  public final View indicator;

  @NonNull
  public final View backgroundView;

  private InquiryTabBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout tabContainer,
      @NonNull TextView title,
      @NonNull View indicator,
      @NonNull View backgroundView) {
    this.rootView = rootView;
    this.tabContainer = tabContainer;
    this.title = title;
    this.indicator = indicator;
    this.backgroundView = backgroundView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InquiryTabBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the view is never attached, and its layout params are not resolved against a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InquiryTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is always inflated unattached and added by hand afterwards, so the returned root,
    // not the parent, is what gets bound. parent must be non-null when attachToParent is true, or
    // addView throws NullPointerException.
    View root = inflater.inflate(R.layout.inquiry_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InquiryTabBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before its lookup, so when a lookup returns null and breaks out, id still
    // holds the missing view's ID. For example, if indicator is absent, the title check passes and
    // the exception names R.id.indicator.
    missingId: {
      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.indicator;
      View indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.backgroundView;
      View backgroundView = ViewBindings.findChildViewById(rootView, id);
      if (backgroundView == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new InquiryTabBinding((LinearLayout) rootView,
          (LinearLayout) rootView,
          title,
          indicator,
          backgroundView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
