/*
 * View binding for the activity_join layout, with two required views. inflate inflates the layout
 * detached, adds the root to the parent only when attachToParent is true, and binds it. bind finds
 * the back ImageView and the NonSwipeViewPager by id. A missing one breaks out of the labeled
 * block and throws a NullPointerException naming it.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import kr.co.jallavo.view.NonSwipeViewPager;

import kr.co.jallavo.R;

/**
 * Join screen: back button and the step pager.
 */
public final class JoinBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final NonSwipeViewPager viewPager;

  private JoinBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView backButton,
      @NonNull NonSwipeViewPager viewPager) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static JoinBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static JoinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The class name and the layout name differ; this binding always inflates activity_join.
    View root = inflater.inflate(R.layout.activity_join, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static JoinBinding bind(@NonNull View rootView) {
    // id is updated before each lookup, so the failure path reports whichever view was not found.
    int id;
    missingId: {
      id = R.id.backButton;
      ImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.viewPager;
      NonSwipeViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Built only after both views are found; the root must be a ConstraintLayout or the cast
      // throws.
      return new JoinBinding((ConstraintLayout) rootView,
          backButton,
          viewPager);
    }
    // Example: if viewPager is absent, id is R.id.viewPager and the message ends in its
    // package:id/viewPager name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
