/*
 * Describes the details_form screen for data binding: the abstract class holds final references to
 * many views plus protected String and boolean fields, and a concrete subclass implements the
 * setters. inflate builds the layout through ViewDataBinding.inflateInternal and casts the result
 * to this type. Getters read the protected fields, so a value is null or false until something
 * stores it. The view accessors return the same objects as the public fields, under other names.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import kr.co.jallavo.R;

@SuppressWarnings("unused")
public abstract class DetailFormBinding extends ViewDataBinding {
  /**
   * Each view field from here down to emptyText is assigned once in the constructor and never
   * reassigned, so its identity stays fixed for the life of the binding.
   */
  @NonNull
  public final ConstraintLayout containerLayout;

  @NonNull
  public final LinearLayout controlsLayout;

  @NonNull
  public final LinearLayout infoLayout;

  @NonNull
  public final ImageView displayIcon;

  @NonNull
  public final CardView displayItem;

  @NonNull
  public final TextView addressField;

  @NonNull
  public final ConstraintLayout overlayLayout;

  @NonNull
  public final ConstraintLayout headerLayout;

  @NonNull
  public final LinearLayout actionsLayout;

  @NonNull
  public final TextView contentField;

  @NonNull
  public final TextView dateString;

  /**
   * This is the only CheckBox in this layout; getCheckTermOfUse returns this same object.
   */
  @NonNull
  public final CheckBox switchControl;

  @NonNull
  public final TextView descriptionString;

  @NonNull
  public final TextView emailField;

  @NonNull
  public final TextView nameField;

  @NonNull
  public final TextView phoneField;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView websiteLabel;

  @NonNull
  public final ImageView loadingIcon;

  @NonNull
  public final ImageView backIcon;

  @NonNull
  public final ImageView editIcon;

  @NonNull
  public final ImageView shareIcon;

  @NonNull
  public final ImageView closeIcon;

  @NonNull
  public final ImageView menuIcon;

  /**
   * searchInput and noteInput are the two EditText fields; getInputDetailLocation returns
   * searchInput and getInputMemo returns noteInput.
   */
  @NonNull
  public final EditText searchInput;

  @NonNull
  public final EditText noteInput;

  /**
   * itemList and tagList are separate RecyclerViews. getOptionsList returns itemList and
   * getItemsList returns tagList, so keep that mapping in mind when attaching adapters.
   */
  @NonNull
  public final RecyclerView itemList;

  @NonNull
  public final RecyclerView tagList;

  @NonNull
  public final NestedScrollView contentScroll;

  @NonNull
  public final TextView categoryText;

  @NonNull
  public final TextView labelText;

  @NonNull
  public final TextView noteText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final TextView countText;

  @NonNull
  public final TextView hintText;

  @NonNull
  public final LinearLayout footerLayout;

  @NonNull
  public final TextView captionText;

  @NonNull
  public final TextView summaryText;

  @NonNull
  public final TextView detailText;

  @NonNull
  public final TextView headerText;

  @NonNull
  public final TextView infoText;

  @NonNull
  public final TextView messageText;

  @NonNull
  public final TextView valueText;

  @NonNull
  public final TextView footerText;

  @NonNull
  public final ConstraintLayout bottomLayout;

  @NonNull
  public final ConstraintLayout topLayout;

  @NonNull
  public final TextView emptyText;

  /**
   * These fields are protected so a concrete subclass can write them. Nothing in this class
   * assigns them, so each String reads null until it is set.
   */
  protected String title;

  protected String subtitle;

  protected String phone;

  protected String email;

  protected String address;

  protected String website;

  protected String note;

  protected String category;

  protected String description;

  protected String label;

  protected String name;

  /**
   * The four flags default to false. Each has a get-style getter, and selected, active and enabled
   * also have an is-style form that returns the same field.
   */
  protected boolean checked;

  protected boolean selected;

  protected boolean active;

  protected boolean enabled;

  /**
   * Many parameters share a type, so a caller that swaps two arguments still compiles but binds
   * the wrong view. The argument order must match this parameter list exactly.
   */
  protected DetailFormBinding(Object bindingComponent, View root, int localFieldCount,
      ConstraintLayout containerLayout, LinearLayout controlsLayout, LinearLayout infoLayout,
      ImageView displayIcon, CardView displayItem, TextView addressField,
      ConstraintLayout overlayLayout, ConstraintLayout headerLayout, LinearLayout actionsLayout,
      TextView contentField, TextView dateString, CheckBox switchControl,
      TextView descriptionString, TextView emailField, TextView nameField, TextView phoneField,
      TextView titleText, TextView websiteLabel, ImageView loadingIcon, ImageView backIcon,
      ImageView editIcon, ImageView shareIcon, ImageView closeIcon, ImageView menuIcon,
      EditText searchInput, EditText noteInput, RecyclerView itemList, RecyclerView tagList,
      NestedScrollView contentScroll, TextView categoryText, TextView labelText,
      TextView noteText, TextView subtitleText, TextView statusText, TextView countText,
      TextView hintText, LinearLayout footerLayout, TextView captionText, TextView summaryText,
      TextView detailText, TextView headerText, TextView infoText, TextView messageText,
      TextView valueText, TextView footerText, ConstraintLayout bottomLayout,
      ConstraintLayout topLayout, TextView emptyText) {
    // The language requires the superclass constructor to run first. It keeps the root and
    // bindingComponent, and localFieldCount sets how many observable fields it can track.
    super(bindingComponent, root, localFieldCount);
    this.containerLayout = containerLayout;
    this.controlsLayout = controlsLayout;
    this.infoLayout = infoLayout;
    this.displayIcon = displayIcon;
    this.displayItem = displayItem;
    this.addressField = addressField;
    this.overlayLayout = overlayLayout;
    this.headerLayout = headerLayout;
    this.actionsLayout = actionsLayout;
    this.contentField = contentField;
    this.dateString = dateString;
    this.switchControl = switchControl;
    this.descriptionString = descriptionString;
    this.emailField = emailField;
    this.nameField = nameField;
    this.phoneField = phoneField;
    this.titleText = titleText;
    this.websiteLabel = websiteLabel;
    this.loadingIcon = loadingIcon;
    this.backIcon = backIcon;
    this.editIcon = editIcon;
    this.shareIcon = shareIcon;
    this.closeIcon = closeIcon;
    this.menuIcon = menuIcon;
    this.searchInput = searchInput;
    this.noteInput = noteInput;
    this.itemList = itemList;
    this.tagList = tagList;
    this.contentScroll = contentScroll;
    this.categoryText = categoryText;
    this.labelText = labelText;
    this.noteText = noteText;
    this.subtitleText = subtitleText;
    this.statusText = statusText;
    this.countText = countText;
    this.hintText = hintText;
    this.footerLayout = footerLayout;
    this.captionText = captionText;
    this.summaryText = summaryText;
    this.detailText = detailText;
    this.headerText = headerText;
    this.infoText = infoText;
    this.messageText = messageText;
    this.valueText = valueText;
    this.footerText = footerText;
    this.bottomLayout = bottomLayout;
    this.topLayout = topLayout;
    this.emptyText = emptyText;
  }

  @NonNull
  public static DetailFormBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default component registered with DataBindingUtil, which is null when none has been
    // set.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DetailFormBinding inflate(@NonNull LayoutInflater inflater, Object bindingComponent) {
    // The parent is null and attachToRoot is false, so the layout is created detached and the
    // root's layout_ attributes have no parent to build params from. The caller must add getRoot()
    // to a container. The cast relies on inflateInternal returning this binding type for
    // details_form.
    return ((DetailFormBinding)ViewDataBinding.inflateInternal(inflater, R.layout.details_form, null, false, bindingComponent));
  }

  /**
   * All setters are abstract, and this class stores nothing itself. A subclass decides how each
   * value reaches the protected fields and the views.
   */
  public abstract void setTitle(@Nullable String title);

  public abstract void setSubtitle(@Nullable String subtitle);

  public abstract void setPhone(@Nullable String phone);

  public abstract void setEmail(@Nullable String email);

  public abstract void setAddress(@Nullable String address);

  public abstract void setWebsite(@Nullable String website);

  public abstract void setNote(@Nullable String note);

  public abstract void setCategory(@Nullable String category);

  public abstract void setDescription(@Nullable String description);

  public abstract void setLabel(@Nullable String label);

  public abstract void setName(@Nullable String name);

  public abstract void setChecked(boolean checked);

  public abstract void setSelected(boolean selected);

  public abstract void setActive(boolean active);

  public abstract void setEnabled(boolean enabled);

  /**
   * getPhone is the only String getter marked Nullable, but every String getter here returns a
   * field that stays null until it is assigned.
   */
  @Nullable
  public String getPhone() {
    return phone;
  }

  /**
   * isSelected and getSelected read the same field, as do isActive with getActive and isEnabled
   * with getEnabled, so each pair can never disagree.
   */
  public boolean isSelected() {
    return selected;
  }

  public boolean isActive() {
    return active;
  }

  public boolean isEnabled() {
    return enabled;
  }

  /**
   * Returns closeIcon. displayIcon and backIcon have no accessor and can be reached only through
   * their public fields.
   */
  public ImageView getIcon() {
    return closeIcon;
  }

  public RecyclerView getOptionsList() {
    return itemList;
  }

  public RecyclerView getItemsList() {
    return tagList;
  }

  public CardView getCard() {
    return displayItem;
  }

  public NestedScrollView getScrollView() {
    return contentScroll;
  }

  public EditText getInputDetailLocation() {
    return searchInput;
  }

  public EditText getInputMemo() {
    return noteInput;
  }

  public CheckBox getCheckTermOfUse() {
    return switchControl;
  }

  public TextView getRowThree() {
    return nameField;
  }

  public TextView getRowFour() {
    return phoneField;
  }

  /**
   * Returns the dateString TextView. Callers get the same object as the public field, so text set
   * through either route is shared.
   */
  public TextView getPriceView() {
    return dateString;
  }

  /**
   * Returns overlayLayout, one of the five ConstraintLayout fields. containerLayout, headerLayout,
   * bottomLayout and topLayout have no accessor.
   */
  public ConstraintLayout getContentLayout() {
    return overlayLayout;
  }

  public TextView getTitleView() {
    return titleText;
  }

  public TextView getSubtitleView() {
    return subtitleText;
  }

  public TextView getBtnTermOfUse() {
    return labelText;
  }

  public TextView getTitleHouseFrom() {
    return headerText;
  }

  public TextView getTaxView() {
    return summaryText;
  }

  public TextView getDiscountView() {
    return valueText;
  }

  public TextView getQuantityView() {
    return countText;
  }

  public TextView getHouseFormView() {
    return infoText;
  }

  public ImageView getImageTwo() {
    return loadingIcon;
  }

  public ImageView getImageThree() {
    return editIcon;
  }

  public ImageView getImageFour() {
    return shareIcon;
  }

  public ImageView getImageFive() {
    return menuIcon;
  }

  /**
   * The getters from here on return the protected fields directly, with no copy and no fallback
   * for null.
   */
  public String getTitle() {
    return title;
  }

  public String getSubtitle() {
    return subtitle;
  }

  public String getEmail() {
    return email;
  }

  public String getAddress() {
    return address;
  }

  public String getWebsite() {
    return website;
  }

  public String getNote() {
    return note;
  }

  public String getCategory() {
    return category;
  }

  public String getDescription() {
    return description;
  }

  public String getLabel() {
    return label;
  }

  public String getName() {
    return name;
  }

  public boolean getChecked() {
    return checked;
  }

  public boolean getSelected() {
    return selected;
  }

  public boolean getActive() {
    return active;
  }

  public boolean getEnabled() {
    return enabled;
  }
}
