/*
 * Provides view binding for the search layout without bound variables. inflate creates the view
 * tree, and bind looks up each required child by id and stores it in a final field. Instances are
 * only built through bind, which either finds every view or throws, so a returned instance never
 * holds a null view. The root is kept private and exposed through getRoot.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import kr.co.jallavo.R;

/**
 * Search screen: the search bar, the result list and the no-result text.
 */
public final class ActivitySearchBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout headerLayout;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final EditText searchInput;

  @NonNull
  public final ImageView searchButton;

  @NonNull
  public final TextView furnitureButton;

  @NonNull
  public final RecyclerView resultList;

  @NonNull
  public final TextView titleNoneResult;

  /**
   * Private so every instance comes from bind, after all lookups have succeeded.
   */
  private ActivitySearchBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout headerLayout,
      @NonNull ImageView backButton,
      @NonNull EditText searchInput,
      @NonNull ImageView searchButton,
      @NonNull TextView furnitureButton,
      @NonNull RecyclerView resultList,
      @NonNull TextView titleNoneResult) {
    this.rootView = rootView;
    this.headerLayout = headerLayout;
    this.backButton = backButton;
    this.searchInput = searchInput;
    this.searchButton = searchButton;
    this.furnitureButton = furnitureButton;
    this.resultList = resultList;
    this.titleNoneResult = titleNoneResult;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so the parent only supplies layout params; attaching is
    // done separately below, and the views are bound the same way in both cases.
    View root = inflater.inflate(R.layout.activity_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySearchBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first stores the id it is about to search for, so when a view is missing the
    // break leaves id pointing at that view. For example, if searchInput is absent, id equals
    // R.id.searchInput and the message names it.
    missingId: {
      id = R.id.headerLayout;
      LinearLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = R.id.backButton;
      ImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.searchInput;
      EditText searchInput = ViewBindings.findChildViewById(rootView, id);
      if (searchInput == null) {
        break missingId;
      }

      id = R.id.searchButton;
      ImageView searchButton = ViewBindings.findChildViewById(rootView, id);
      if (searchButton == null) {
        break missingId;
      }

      id = R.id.furnitureButton;
      TextView furnitureButton = ViewBindings.findChildViewById(rootView, id);
      if (furnitureButton == null) {
        break missingId;
      }

      id = R.id.resultList;
      RecyclerView resultList = ViewBindings.findChildViewById(rootView, id);
      if (resultList == null) {
        break missingId;
      }

      id = R.id.titleNoneResult;
      TextView titleNoneResult = ViewBindings.findChildViewById(rootView, id);
      if (titleNoneResult == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so bind needs the layout's root to be one, or it
      // throws ClassCastException.
      return new ActivitySearchBinding((ConstraintLayout) rootView,
          headerLayout,
          backButton,
          searchInput,
          searchButton,
          furnitureButton,
          resultList,
          titleNoneResult);
    }
    // Reached only through a break. The id is turned into its resource name so the error names the
    // missing view rather than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
