/*
 * Binds the detail_item layout by looking up sixteen required child views under a ConstraintLayout
 * root. bind fails fast on the first missing id, and inflate creates the layout and then calls
 * bind. The object keeps no data, only view references. Its getters return the same objects as the
 * public fields under other names, with the five CheckBoxes exposed in lookup order as
 * getFirstCheckBox to getFifthCheckBox.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;
import kr.co.jallavo.R;

public final class DetailItemBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final CardView card;

  @NonNull
  public final TextView captionField;

  @NonNull
  public final TextView categoryField;

  @NonNull
  public final CheckBox controlCheckbox;

  @NonNull
  public final TextView dateString;

  @NonNull
  public final TextView descriptionString;

  @NonNull
  public final LinearLayout detailsLayout;

  /**
   * This field is typed as a plain View, so any view class carrying dimension_line satisfies the
   * lookup; bind applies no narrower cast.
   */
  @NonNull
  public final View dimensionLine;

  @NonNull
  public final CheckBox itemCheckbox;

  @NonNull
  public final TextView nameField;

  @NonNull
  public final TextView priceString;

  @NonNull
  public final CheckBox quantityBox;

  @NonNull
  public final CheckBox selectionBox;

  @NonNull
  public final TextView textString;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final CheckBox valueToggle;

  /**
   * The constructor order differs from the field declaration order. bind passes its arguments in
   * this order, and because many parameters share a type, a swap would compile and silently bind
   * the wrong view.
   */
  private DetailItemBinding(@NonNull ConstraintLayout root, @NonNull CardView card,
      @NonNull TextView titleText, @NonNull CheckBox selectionBox, @NonNull CheckBox itemCheckbox,
      @NonNull CheckBox controlCheckbox, @NonNull CheckBox quantityBox,
      @NonNull CheckBox valueToggle, @NonNull View dimensionLine,
      @NonNull LinearLayout detailsLayout, @NonNull TextView nameField,
      @NonNull TextView descriptionString, @NonNull TextView priceString,
      @NonNull TextView textString, @NonNull TextView captionField, @NonNull TextView categoryField,
      @NonNull TextView dateString) {
    this.root = root;
    this.card = card;
    this.titleText = titleText;
    this.selectionBox = selectionBox;
    this.itemCheckbox = itemCheckbox;
    this.controlCheckbox = controlCheckbox;
    this.quantityBox = quantityBox;
    this.valueToggle = valueToggle;
    this.dimensionLine = dimensionLine;
    this.detailsLayout = detailsLayout;
    this.nameField = nameField;
    this.descriptionString = descriptionString;
    this.priceString = priceString;
    this.textString = textString;
    this.captionField = captionField;
    this.categoryField = categoryField;
    this.dateString = dateString;
  }

  @NonNull
  public static DetailItemBinding bind(@NonNull View rootView) {
    // This variable is set only on a failed lookup, just before break, so it is always assigned
    // when the code after the block reads it.
    int id;
    // Lookups run in the constructor's parameter order. For example, if both quantity_box and
    // date_string were absent, quantity_box is checked first and is the one named in the
    // exception.
    missingId: {
      CardView card = ViewBindings.findChildViewById(rootView, R.id.detail_card);
      if (card == null) {
        id = R.id.detail_card;
        break missingId;
      }

      TextView titleText = ViewBindings.findChildViewById(rootView, R.id.detail_title);
      if (titleText == null) {
        id = R.id.detail_title;
        break missingId;
      }

      CheckBox selectionBox = ViewBindings.findChildViewById(rootView, R.id.selection_box);
      if (selectionBox == null) {
        id = R.id.selection_box;
        break missingId;
      }

      CheckBox itemCheckbox = ViewBindings.findChildViewById(rootView, R.id.item_checkbox);
      if (itemCheckbox == null) {
        id = R.id.item_checkbox;
        break missingId;
      }

      CheckBox controlCheckbox = ViewBindings.findChildViewById(rootView, R.id.control_checkbox);
      if (controlCheckbox == null) {
        id = R.id.control_checkbox;
        break missingId;
      }

      CheckBox quantityBox = ViewBindings.findChildViewById(rootView, R.id.quantity_box);
      if (quantityBox == null) {
        id = R.id.quantity_box;
        break missingId;
      }

      CheckBox valueToggle = ViewBindings.findChildViewById(rootView, R.id.value_toggle);
      if (valueToggle == null) {
        id = R.id.value_toggle;
        break missingId;
      }

      View dimensionLine = ViewBindings.findChildViewById(rootView, R.id.dimension_line);
      if (dimensionLine == null) {
        id = R.id.dimension_line;
        break missingId;
      }

      LinearLayout detailsLayout = ViewBindings.findChildViewById(rootView, R.id.details_layout);
      if (detailsLayout == null) {
        id = R.id.details_layout;
        break missingId;
      }

      TextView nameField = ViewBindings.findChildViewById(rootView, R.id.name_field);
      if (nameField == null) {
        id = R.id.name_field;
        break missingId;
      }

      TextView descriptionString = ViewBindings.findChildViewById(rootView, R.id.description_string);
      if (descriptionString == null) {
        id = R.id.description_string;
        break missingId;
      }

      TextView priceString = ViewBindings.findChildViewById(rootView, R.id.price_string);
      if (priceString == null) {
        id = R.id.price_string;
        break missingId;
      }

      TextView textString = ViewBindings.findChildViewById(rootView, R.id.text_string);
      if (textString == null) {
        id = R.id.text_string;
        break missingId;
      }

      TextView captionField = ViewBindings.findChildViewById(rootView, R.id.caption_field);
      if (captionField == null) {
        id = R.id.caption_field;
        break missingId;
      }

      TextView categoryField = ViewBindings.findChildViewById(rootView, R.id.category_field);
      if (categoryField == null) {
        id = R.id.category_field;
        break missingId;
      }

      TextView dateString = ViewBindings.findChildViewById(rootView, R.id.date_string);
      if (dateString == null) {
        id = R.id.date_string;
        break missingId;
      }

      // Casting rootView assumes the layout root is a ConstraintLayout. Any other root type throws
      // ClassCastException here, and only after all sixteen lookups have succeeded.
      return new DetailItemBinding((ConstraintLayout) rootView, card, titleText, selectionBox, itemCheckbox, controlCheckbox, quantityBox, valueToggle, dimensionLine, detailsLayout, nameField, descriptionString, priceString, textString, captionField, categoryField, dateString);
    }
    // getResourceName turns the numeric id into its full package:type/entry name for the message.
    // It throws Resources.NotFoundException if these resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static DetailItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the item root rather than parent, while
    // parent is still used for layout params. When attachToParent is true, parent must be non-null
    // or addView fails.
    View root = inflater.inflate(R.layout.detail_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  /**
   * None of these accessors exposes card, dimensionLine, detailsLayout, nameField or textString;
   * those views are reached only through the public fields.
   */
  public TextView getTitleClause() {
    return captionField;
  }

  public TextView getDate() {
    return dateString;
  }

  public TextView getExtra() {
    return descriptionString;
  }

  public TextView getStatus() {
    return categoryField;
  }

  public TextView getValue() {
    return priceString;
  }

  public TextView getTitle() {
    return titleText;
  }

  /**
   * The numbering follows the lookup order in bind: selection_box, item_checkbox,
   * control_checkbox, quantity_box, then value_toggle.
   */
  public CheckBox getFirstCheckBox() {
    return selectionBox;
  }

  public CheckBox getSecondCheckBox() {
    return itemCheckbox;
  }

  public CheckBox getThirdCheckBox() {
    return controlCheckbox;
  }

  public CheckBox getFourthCheckBox() {
    return quantityBox;
  }

  public CheckBox getFifthCheckBox() {
    return valueToggle;
  }
}
