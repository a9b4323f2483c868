/*
 * Finds an image, a caption and a NonSwipeViewPager inside the pager layout and keeps them with
 * the root ConstraintLayout. Both inflate overloads hand the inflated root to bind. bind throws a
 * NullPointerException naming the first absent ID.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import kr.co.jallavo.R;
import kr.co.jallavo.view.NonSwipeViewPager;

public final class PagerBinding2 {
  private final ConstraintLayout rootLayout;

  public final ImageView imageView;

  public final NonSwipeViewPager pager;

  public final TextView caption;

  /**
   * The caption comes before the pager in this parameter list, although the fields are declared
   * the other way round; bind passes them in this order.
   */
  private PagerBinding2(ConstraintLayout rootLayout, ImageView imageView,
      TextView caption, NonSwipeViewPager pager) {
    this.rootLayout = rootLayout;
    this.imageView = imageView;
    this.pager = pager;
    this.caption = caption;
  }

  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  public static PagerBinding2 inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static PagerBinding2 inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.pager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static PagerBinding2 bind(View rootView) {
    // id holds the view being looked up, so a missing one can be reported below.
    int id;
    missingId: {
      // The imageView field is found by R.id.icon, so the field name and ID differ. The caption
      // and pager are checked after it in that order.
      id = R.id.icon;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.caption;
      TextView caption = ViewBindings.findChildViewById(rootView, id);
      if (caption == null) {
        break missingId;
      }

      id = R.id.pager;
      NonSwipeViewPager pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      return new PagerBinding2((ConstraintLayout) rootView, imageView, caption, pager);
    }
    // id names whichever of icon, caption or pager failed first; getResourceName renders it as
    // package:type/entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
