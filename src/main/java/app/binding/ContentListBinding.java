/*
 * Holds typed references to the content list layout's views, resolved once by view binding, with
 * no variables and no rebinding. inflate builds the layout using the parent only for layout
 * parameters, adds it if asked, then passes the root to bind. bind looks up thirteen child views
 * by id in a fixed order and either builds the holder or throws, naming the first id it could not
 * find.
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
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import kr.co.jallavo.R;

public final class ContentListBinding {
  /**
   * The root is the inflated view itself, cast to ConstraintLayout, and is exposed only through
   * getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout detailsLayout;

  @NonNull
  public final CardView topCard;

  @NonNull
  public final ImageView topIcon;

  @NonNull
  public final ImageView bottomIcon;

  @NonNull
  public final CardView bottomCard;

  @NonNull
  public final ImageView arrowIcon;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final View dividerView;

  @NonNull
  public final EditText inputField;

  @NonNull
  public final RecyclerView itemList;

  @NonNull
  public final TextView firstText;

  @NonNull
  public final TextView secondText;

  @NonNull
  public final TextView thirdText;

  /**
   * The constructor is private, so instances come only from bind, which has already checked that
   * every argument was found.
   */
  private ContentListBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout detailsLayout, @NonNull CardView topCard, @NonNull ImageView topIcon,
      @NonNull ImageView bottomIcon, @NonNull CardView bottomCard, @NonNull ImageView arrowIcon,
      @NonNull TextView titleText, @NonNull View dividerView, @NonNull EditText inputField,
      @NonNull RecyclerView itemList, @NonNull TextView firstText, @NonNull TextView secondText,
      @NonNull TextView thirdText) {
    this.rootView = rootView;
    this.detailsLayout = detailsLayout;
    this.topCard = topCard;
    this.topIcon = topIcon;
    this.bottomIcon = bottomIcon;
    this.bottomCard = bottomCard;
    this.arrowIcon = arrowIcon;
    this.titleText = titleText;
    this.dividerView = dividerView;
    this.inputField = inputField;
    this.itemList = itemList;
    this.firstText = firstText;
    this.secondText = secondText;
    this.thirdText = thirdText;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, layout parameters on the XML root are not applied against any container, and
   * nothing is attached.
   */
  @NonNull
  public static ContentListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false lets the inflater build layout parameters from it
    // without adding the view, so the view is added at most once, below.
    View root = inflater.inflate(R.layout.layout_content_list, parent, false);
    // attachToParent true needs a non-null parent; with a null parent, this call throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentListBinding bind(@NonNull View rootView) {
    int id;
    // Any missing view breaks out of this labeled block while id still names that view, so the
    // exception reports the first failure in lookup order. For example, a layout that has
    // detailsLayout but lacks topCard reports topCard.
    missingId: {
      id = R.id.detailsLayout;
      // findChildViewById searches the root's children rather than the root itself, and returns
      // null for a missing id or for a root that is not a ViewGroup.
      LinearLayout detailsLayout = ViewBindings.findChildViewById(rootView, id);
      if (detailsLayout == null) {
        break missingId;
      }

      id = R.id.topCard;
      CardView topCard = ViewBindings.findChildViewById(rootView, id);
      if (topCard == null) {
        break missingId;
      }

      // The top icon is found under the iconView id, and the title further down under
      // listTitleText, so the ids differ from the field names.
      id = R.id.iconView;
      ImageView topIcon = ViewBindings.findChildViewById(rootView, id);
      if (topIcon == null) {
        break missingId;
      }

      id = R.id.bottomIcon;
      ImageView bottomIcon = ViewBindings.findChildViewById(rootView, id);
      if (bottomIcon == null) {
        break missingId;
      }

      id = R.id.bottomCard;
      CardView bottomCard = ViewBindings.findChildViewById(rootView, id);
      if (bottomCard == null) {
        break missingId;
      }

      id = R.id.arrowIcon;
      ImageView arrowIcon = ViewBindings.findChildViewById(rootView, id);
      if (arrowIcon == null) {
        break missingId;
      }

      id = R.id.listTitleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.dividerView;
      View dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      id = R.id.inputField;
      EditText inputField = ViewBindings.findChildViewById(rootView, id);
      if (inputField == null) {
        break missingId;
      }

      id = R.id.itemList;
      RecyclerView itemList = ViewBindings.findChildViewById(rootView, id);
      if (itemList == null) {
        break missingId;
      }

      id = R.id.firstText;
      TextView firstText = ViewBindings.findChildViewById(rootView, id);
      if (firstText == null) {
        break missingId;
      }

      id = R.id.secondText;
      TextView secondText = ViewBindings.findChildViewById(rootView, id);
      if (secondText == null) {
        break missingId;
      }

      id = R.id.thirdText;
      TextView thirdText = ViewBindings.findChildViewById(rootView, id);
      if (thirdText == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout; otherwise ClassCastException
      // is thrown after all lookups have succeeded.
      return new ContentListBinding((ConstraintLayout) rootView, detailsLayout, topCard, topIcon,
          bottomIcon, bottomCard, arrowIcon, titleText, dividerView, inputField, itemList, firstText,
          secondText, thirdText);
    }
    // getResourceName yields the full package:type/entry name of the missing id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * These two accessors return firstText and secondText under other names; they are the same
   * TextView objects.
   */
  public TextView getTitleProductCount() {
    return firstText;
  }

  public TextView getDescriptionProduct() {
    return secondText;
  }
}
