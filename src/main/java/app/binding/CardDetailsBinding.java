/*
 * Declares the data-binding surface of the card details layout: eleven nullable String variables
 * in protected fields, twenty-nine view references set once by the constructor, and abstract
 * setters that a subclass implements. Callers get an instance from inflate, which inflates
 * layout_card_details with no parent, and then push values through the setters. The getters only
 * read back whatever was last stored, so they return null for a variable that has never been set.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import kr.co.jallavo.R;

public abstract class CardDetailsBinding extends ViewDataBinding {
  // Fields
  protected String mDescription;

  /**
   * Each m-prefixed field is written by the subclass setters and read by the getters; it holds
   * null until its setter first runs.
   */
  protected String mCode;

  protected String mCurrency;

  protected String mDate;

  protected String mTitle;

  protected String mPaymentType;

  protected String mSummary;

  protected String mSubtitle;

  protected String mAmount;

  protected String mHeader;

  protected String mBalance;

  /**
   * The view fields are final and assigned once from views the subclass already resolved in the
   * inflated layout, so none is looked up again later.
   */
  public final ConstraintLayout contentLayout;

  public final ImageView iconImage;

  public final TextView valueText;

  public final TextView labelText;

  public final TextView dateText;

  public final TextView summaryText;

  public final TextView titleText;

  public final TextView currencyText;

  public final View topDivider;

  public final View bottomDivider;

  public final RecyclerView itemList;

  public final RadioGroup typeGroup;

  public final TextView headerText;

  public final TextView balanceText;

  public final TextView infoText;

  public final TextView accountText;

  public final TextView nameText;

  public final TextView addressText;

  public final TextView phoneText;

  public final TextView emailText;

  public final TextView codeText;

  public final TextView statusText;

  public final TextView detailText;

  public final TextView subtitleText;

  public final TextView hintText;

  public final TextView errorText;

  public final TextView noteText;

  public final RadioButton bankRadio;

  public final RadioButton cardRadio;

  /**
   * All view parameters are positional, so their order must match the order in which the subclass
   * passes its bindings array entries, or views land in the wrong fields.
   */
  protected CardDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout contentLayout, ImageView iconImage, TextView valueText, TextView labelText,
      TextView dateText, TextView summaryText, TextView titleText, TextView currencyText,
      View topDivider, View bottomDivider, RecyclerView itemList, RadioGroup typeGroup,
      TextView headerText, TextView balanceText, TextView infoText, TextView accountText,
      TextView nameText, TextView addressText, TextView phoneText, TextView emailText,
      TextView codeText, TextView statusText, TextView detailText, TextView subtitleText,
      TextView hintText, TextView errorText, TextView noteText, RadioButton bankRadio,
      RadioButton cardRadio) {
    // The local field count tells ViewDataBinding how many observable fields it must track for
    // this binding.
    super(_bindingComponent, _root, _localFieldCount);
    this.contentLayout = contentLayout;
    this.iconImage = iconImage;
    this.valueText = valueText;
    this.labelText = labelText;
    this.dateText = dateText;
    this.summaryText = summaryText;
    this.titleText = titleText;
    this.currencyText = currencyText;
    this.topDivider = topDivider;
    this.bottomDivider = bottomDivider;
    this.itemList = itemList;
    this.typeGroup = typeGroup;
    this.headerText = headerText;
    this.balanceText = balanceText;
    this.infoText = infoText;
    this.accountText = accountText;
    this.nameText = nameText;
    this.addressText = addressText;
    this.phoneText = phoneText;
    this.emailText = emailText;
    this.codeText = codeText;
    this.statusText = statusText;
    this.detailText = detailText;
    this.subtitleText = subtitleText;
    this.hintText = hintText;
    this.errorText = errorText;
    this.noteText = noteText;
    this.bankRadio = bankRadio;
    this.cardRadio = cardRadio;
  }

  public abstract void setDescription(@Nullable String description);

  public abstract void setCode(@Nullable String code);

  public abstract void setCurrency(@Nullable String currency);

  public abstract void setDate(@Nullable String date);

  public abstract void setTitle(@Nullable String title);

  public abstract void setPaymentType(@Nullable String paymentType);

  public abstract void setSummary(@Nullable String summary);

  public abstract void setSubtitle(@Nullable String subtitle);

  public abstract void setAmount(@Nullable String amount);

  public abstract void setHeader(@Nullable String header);

  public abstract void setBalance(@Nullable String balance);

  /**
   * Each getter returns the stored field as is, with no copy or default, so a variable that was
   * never set reads back as null.
   */
  @Nullable
  public String getCurrency() {
    return mCurrency;
  }

  @Nullable
  public String getPaymentType() {
    return mPaymentType;
  }

  @Nullable
  public String getAmount() {
    return mAmount;
  }

  @Nullable
  public String getBalance() {
    return mBalance;
  }

  /**
   * Uses the process-wide default DataBindingComponent from DataBindingUtil, which is null unless
   * the app installed one.
   */
  @NonNull
  public static CardDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CardDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // The layout is inflated with no parent and without attaching, so the caller must add
    // getRoot() to a container itself; the cast narrows the generic helper's result to this type.
    return (CardDetailsBinding)ViewDataBinding.<CardDetailsBinding>inflateInternal(inflater, R.layout.layout_card_details, null, false, bindingComponent);
  }

  /**
   * Returns typeGroup under a second name; both refer to the same RadioGroup.
   */
  public RadioGroup getRadioPayMethod() {
    return typeGroup;
  }

  public String getFullAddress() {
    return mAmount;
  }

  public String getHeader() {
    return mHeader;
  }

  public String getTitle() {
    return mTitle;
  }

  public String getSubtitle() {
    return mSubtitle;
  }

  public String getDescription() {
    return mDescription;
  }

  public String getDate() {
    return mDate;
  }

  public String getCode() {
    return mCode;
  }

  public String getSummary() {
    return mSummary;
  }
}
