/*
 * Binds the location layout's close button, notice, address and search buttons, list and progress
 * bar to typed fields. inflate builds the tree unattached, optionally adds it to a parent, and
 * always passes the inflated root to bind. bind looks up the six views in a fixed order and builds
 * the binding only if all six exist. If any is missing, it throws before a partial binding can
 * escape, so every public field is non-null once construction succeeds.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import kr.co.jallavo.R;

/**
 * Location screen: notice, address list and the search controls.
 */
public final class LocationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final TextView notice;

  @NonNull
  public final TextView addressButton;

  @NonNull
  public final TextView searchButton;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ProgressBar loadingView;

  /**
   * The constructor is private, so a binding can only come from bind, which guarantees every
   * argument was found.
   */
  private LocationBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView closeButton,
      @NonNull TextView notice,
      @NonNull TextView addressButton,
      @NonNull TextView searchButton,
      @NonNull RecyclerView recyclerView,
      @NonNull ProgressBar loadingView) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.notice = notice;
    this.addressButton = addressButton;
    this.searchButton = searchButton;
    this.recyclerView = recyclerView;
    this.loadingView = loadingView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LocationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false argument keeps the inflater from attaching the view, and the explicit addView
    // below does that instead. With attachToParent true and a null parent, addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.activity_location, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LocationBinding bind(@NonNull View rootView) {
    int id;
    // The checks run in field order, and the first null jumps past the return. Because id is set
    // before each lookup, the thrown message names that first missing view. For example, if only
    // recyclerView is absent, the four earlier checks pass and id is R.id.recyclerView.
    missingId: {
      id = R.id.closeButton;
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.notice;
      TextView notice = ViewBindings.findChildViewById(rootView, id);
      if (notice == null) {
        break missingId;
      }

      id = R.id.addressButton;
      TextView addressButton = ViewBindings.findChildViewById(rootView, id);
      if (addressButton == null) {
        break missingId;
      }

      id = R.id.searchButton;
      TextView searchButton = ViewBindings.findChildViewById(rootView, id);
      if (searchButton == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.loadingView;
      ProgressBar loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new LocationBinding((ConstraintLayout) rootView,
          closeButton,
          notice,
          addressButton,
          searchButton,
          recyclerView,
          loadingView);
    }
    // getResourceName turns the numeric ID into its package:type/name form so the message is
    // readable. This line is reached only after a break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
