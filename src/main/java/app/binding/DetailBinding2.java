/*
 * Finds eight required child views of the detail layout and keeps them, along with the root
 * ConstraintLayout returned by getRoot. The views are two LinearLayout columns, an icon, a label,
 * an input field, a hint, a subtitle and a footer. Both inflate overloads build the layout and
 * hand its root to bind. bind stops at the first absent ID and throws a NullPointerException
 * naming it.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import kr.co.jallavo.R;

public final class DetailBinding2 {
  private final ConstraintLayout rootLayout;

  public final LinearLayout leftColumn;

  public final LinearLayout rightColumn;

  public final ImageView icon;

  public final TextView label;

  public final EditText input;

  public final TextView hint;

  public final TextView subtitle;

  public final TextView footer;

  private DetailBinding2(ConstraintLayout rootLayout, LinearLayout leftColumn,
      LinearLayout rightColumn, ImageView icon, TextView label,
      EditText input, TextView hint, TextView subtitle,
      TextView footer) {
    this.rootLayout = rootLayout;
    this.leftColumn = leftColumn;
    this.rightColumn = rightColumn;
    this.icon = icon;
    this.label = label;
    this.input = input;
    this.hint = hint;
    this.subtitle = subtitle;
    this.footer = footer;
  }

  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  public static DetailBinding2 inflate(LayoutInflater inflater) {
    // Passing no parent means the root's layout params are not generated from a container, and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  public static DetailBinding2 inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflates without attaching so the inflated root, not the parent, comes back for bind; adding
    // it by hand afterward puts it in the same place.
    View root = inflater.inflate(R.layout.detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks run from left_column to footer, and the first absent ID wins. The label and subtitle
   * fields come from R.id.detail_label and R.id.detail_subtitle, so a field name does not always
   * match its ID. rootView must be a ConstraintLayout for the final cast.
   */
  public static DetailBinding2 bind(View rootView) {
    // id holds the view being looked up, so a missing one can be reported below.
    int id;
    missingId: {
      id = R.id.left_column;
      LinearLayout leftColumn = ViewBindings.findChildViewById(rootView, id);
      if (leftColumn == null) {
        break missingId;
      }

      id = R.id.right_column;
      LinearLayout rightColumn = ViewBindings.findChildViewById(rootView, id);
      if (rightColumn == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.detail_label;
      TextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      id = R.id.input;
      EditText input = ViewBindings.findChildViewById(rootView, id);
      if (input == null) {
        break missingId;
      }

      id = R.id.hint;
      TextView hint = ViewBindings.findChildViewById(rootView, id);
      if (hint == null) {
        break missingId;
      }

      id = R.id.detail_subtitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.footer;
      TextView footer = ViewBindings.findChildViewById(rootView, id);
      if (footer == null) {
        break missingId;
      }

      return new DetailBinding2((ConstraintLayout) rootView, leftColumn, rightColumn, icon, label,
          input, hint, subtitle, footer);
    }
    // Reached only through a break, with id naming the absent view; getResourceName renders it as
    // package:type/entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
