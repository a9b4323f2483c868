/*
 * View binding for the tab_item2 layout: inflate builds the view tree and hands it to bind, which
 * looks up the title text, count text and divider by id and fails fast if any is absent, so every
 * field of a returned binding is non-null.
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
 * Collect history tab: tab name, count and a divider.
 */
public final class TabItem2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView titleTabName;

  @NonNull
  public final TextView countTabName;

  @NonNull
  public final View divider;

  private TabItem2Binding(@NonNull LinearLayout rootView,
      @NonNull TextView titleTabName,
      @NonNull TextView countTabName,
      @NonNull View divider) {
    this.rootView = rootView;
    this.titleTabName = titleTabName;
    this.countTabName = countTabName;
    this.divider = divider;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TabItem2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TabItem2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false and adds the view itself, so bind always runs on the layout's own
    // root; attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.tab_item2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TabItem2Binding bind(@NonNull View rootView) {
    int id;
    // id holds the last id tried, so leaving this block early means that view was absent; e.g. a
    // missing divider leaves id at R.id.divider for the message below.
    missingId: {
      id = R.id.titleTabName;
      TextView titleTabName = ViewBindings.findChildViewById(rootView, id);
      if (titleTabName == null) {
        break missingId;
      }

      id = R.id.countTabName;
      TextView countTabName = ViewBindings.findChildViewById(rootView, id);
      if (countTabName == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so the layout's top element must be one.
      return new TabItem2Binding((LinearLayout) rootView,
          titleTabName,
          countTabName,
          divider);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
