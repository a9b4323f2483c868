/*
 * Looks up fifteen required child views of the content layout, stores them in final fields and
 * exposes the root ConstraintLayout through getRoot. inflate builds the layout, attaches it only
 * if asked, and passes the inflated root to bind. bind checks each ID in a fixed order and creates
 * the holder only when every view is found. The first absent view ends the search with a
 * NullPointerException whose message names that ID.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import kr.co.jallavo.R;

public final class ContentBinding2 {
  /**
   * Kept private and reached only through getRoot, which returns the same object that bind
   * received as rootView.
   */
  private final ConstraintLayout rootLayout;

  public final TextView title;

  public final TextView subtitle;

  public final TextView summary;

  public final TextView date;

  public final TextView time;

  public final TextView status;

  public final TextView price;

  public final TextView count;

  public final TextView label;

  public final View divider;

  public final ImageView thumbnail;

  public final ConstraintLayout contentLayout;

  public final ScrollView scrollContainer;

  public final FrameLayout container;

  public final TextView note;

  private ContentBinding2(ConstraintLayout rootLayout, ConstraintLayout contentLayout,
      TextView title, TextView subtitle, TextView summary, TextView date,
      TextView time, TextView status, TextView price,
      TextView count, TextView label, View divider,
      FrameLayout container, ImageView thumbnail,
      ScrollView scrollContainer, TextView note) {
    this.rootLayout = rootLayout;
    this.title = title;
    this.subtitle = subtitle;
    this.summary = summary;
    this.date = date;
    this.time = time;
    this.status = status;
    this.price = price;
    this.count = count;
    this.label = label;
    this.divider = divider;
    this.thumbnail = thumbnail;
    this.contentLayout = contentLayout;
    this.scrollContainer = scrollContainer;
    this.container = container;
    this.note = note;
  }

  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  /**
   * Lookups search the descendants of rootView by ID. rootView itself must be a ConstraintLayout;
   * otherwise the cast in the final return throws ClassCastException, even after every lookup has
   * succeeded.
   */
  public static ContentBinding2 bind(View rootView) {
    // id holds the view being looked up, so a missing one can be reported below.
    int id;
    // A break leaves this block with id still holding the view that failed, while reaching the
    // return skips the throw entirely. For example, if the date view is absent, id equals
    // R.id.date when the block exits, and the lookups from time onward never run.
    missingId: {
      id = R.id.content_layout;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.subtitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.summary;
      TextView summary = ViewBindings.findChildViewById(rootView, id);
      if (summary == null) {
        break missingId;
      }

      id = R.id.date;
      TextView date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      id = R.id.time;
      TextView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      id = R.id.status;
      TextView status = ViewBindings.findChildViewById(rootView, id);
      if (status == null) {
        break missingId;
      }

      id = R.id.price;
      TextView price = ViewBindings.findChildViewById(rootView, id);
      if (price == null) {
        break missingId;
      }

      id = R.id.count;
      TextView count = ViewBindings.findChildViewById(rootView, id);
      if (count == null) {
        break missingId;
      }

      id = R.id.label;
      TextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.container;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.thumbnail;
      ImageView thumbnail = ViewBindings.findChildViewById(rootView, id);
      if (thumbnail == null) {
        break missingId;
      }

      id = R.id.scroll_container;
      ScrollView scrollContainer = ViewBindings.findChildViewById(rootView, id);
      if (scrollContainer == null) {
        break missingId;
      }

      id = R.id.note;
      TextView note = ViewBindings.findChildViewById(rootView, id);
      if (note == null) {
        break missingId;
      }

      return new ContentBinding2((ConstraintLayout) rootView, contentLayout, title, subtitle,
          summary, date, time, status, price, count, label, divider, container, thumbnail,
          scrollContainer, note);
    }
    // getResourceName turns the numeric ID into its package:type/entry name, so the message
    // identifies the view by name instead of by number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static ContentBinding2 inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflating with attachToRoot false still lets parent supply layout params, but it returns the
    // inflated root rather than the parent, and bind needs the root. Adding the view afterward
    // gives the same tree. A null parent together with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
