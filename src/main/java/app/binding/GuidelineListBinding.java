/*
 * Finds a Guideline, a divider, two RecyclerViews and a title TextView inside the guideline list
 * layout, and keeps them with the root ConstraintLayout. inflate builds the layout, attaches it
 * only on request and calls bind. bind checks each ID in order and throws a NullPointerException
 * naming the first absent one.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import kr.co.jallavo.R;

public final class GuidelineListBinding {
  private final ConstraintLayout rootLayout;

  public final Guideline guideline;

  public final View divider;

  public final RecyclerView listTop;

  public final RecyclerView listBottom;

  public final TextView titleText;

  private GuidelineListBinding(ConstraintLayout rootLayout, Guideline guideline,
      View divider, RecyclerView listTop, RecyclerView listBottom,
      TextView titleText) {
    this.rootLayout = rootLayout;
    this.guideline = guideline;
    this.divider = divider;
    this.listTop = listTop;
    this.listBottom = listBottom;
    this.titleText = titleText;
  }

  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  /**
   * The only inflate overload, so a caller always supplies a parent argument. A null parent works
   * only with attachToParent false, because addView would otherwise be called on null.
   */
  public static GuidelineListBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.guideline_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookup order is guideline, divider, list_top, list_bottom, title_text. With both lists absent,
   * the message names list_top because it is checked first. rootView must be a ConstraintLayout
   * for the final cast.
   */
  public static GuidelineListBinding bind(View rootView) {
    // id holds the view being looked up, so a missing one can be reported below.
    int id;
    missingId: {
      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.list_top;
      RecyclerView listTop = ViewBindings.findChildViewById(rootView, id);
      if (listTop == null) {
        break missingId;
      }

      id = R.id.list_bottom;
      RecyclerView listBottom = ViewBindings.findChildViewById(rootView, id);
      if (listBottom == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      return new GuidelineListBinding((ConstraintLayout) rootView, guideline, divider, listTop,
          listBottom, titleText);
    }
    // id still holds the ID that failed, and getResourceName converts it to package:type/entry for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
