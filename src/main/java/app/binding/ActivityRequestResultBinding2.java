/*
 * Declares the data-binding base for the order result layout: it holds the inflated views as final
 * fields and eleven display strings as protected variables. Callers get an instance through
 * inflate or bind, then push strings through the setters. A concrete subclass implements those
 * setters: it records which values changed and writes them into the matching text views when the
 * binding executes. The getters only read back what the last setter stored, so they can hold a
 * newer value than the screen shows until that rebind runs.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import kr.co.jallavo.R;

/**
 * Bag-order result screen: the order values, each shown in its own text view.
 */
public abstract class ActivityRequestResultBinding2 extends ViewDataBinding {
  /**
   * Each view field is assigned once in the constructor from the views the subclass located, and
   * other code reads them directly; confirmButton and resultList have no matching string variable.
   */
  @NonNull
  public final TextView confirmButton;

  @NonNull
  public final RecyclerView resultList;

  @NonNull
  public final TextView typeText;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView phoneNumberText;

  @NonNull
  public final TextView address1Text;

  @NonNull
  public final TextView dongnameText;

  @NonNull
  public final TextView address2Text;

  @NonNull
  public final TextView memoText;

  @NonNull
  public final TextView payMethodText;

  @NonNull
  public final TextView payInfoText;

  @NonNull
  public final TextView productPriceText;

  @NonNull
  public final TextView totalPriceText;

  /**
   * Bound variables start as null. Each is written only by its setter in a subclass, and the
   * getters below return it unchanged, null included.
   */
  protected String type;
  protected String name;
  protected String phoneNumber;
  protected String address1;
  protected String dongname;
  protected String address2;
  protected String memo;
  protected String payMethod;
  protected String payInfo;
  protected String productPrice;
  protected String totalPrice;

  /**
   * Receives the views in a fixed order from the subclass, which casts them out of its binding
   * array; localFieldCount is passed to ViewDataBinding unchanged.
   */
  protected ActivityRequestResultBinding2(Object bindingComponent, View root, int localFieldCount,
      TextView confirmButton,
      RecyclerView resultList,
      TextView typeText,
      TextView nameText,
      TextView phoneNumberText,
      TextView address1Text,
      TextView dongnameText,
      TextView address2Text,
      TextView memoText,
      TextView payMethodText,
      TextView payInfoText,
      TextView productPriceText,
      TextView totalPriceText) {
    super(bindingComponent, root, localFieldCount);
    this.confirmButton = confirmButton;
    this.resultList = resultList;
    this.typeText = typeText;
    this.nameText = nameText;
    this.phoneNumberText = phoneNumberText;
    this.address1Text = address1Text;
    this.dongnameText = dongnameText;
    this.address2Text = address2Text;
    this.memoText = memoText;
    this.payMethodText = payMethodText;
    this.payInfoText = payInfoText;
    this.productPriceText = productPriceText;
    this.totalPriceText = totalPriceText;
  }

  /**
   * Abstract so the subclass can both store the value and mark it dirty; calling it schedules a
   * rebind rather than updating typeText at once.
   */
  public abstract void setType(@Nullable String type);

  @Nullable
  public String getType() {
    return type;
  }

  public abstract void setName(@Nullable String name);

  @Nullable
  public String getName() {
    return name;
  }

  public abstract void setPhoneNumber(@Nullable String phoneNumber);

  @Nullable
  public String getPhoneNumber() {
    return phoneNumber;
  }

  public abstract void setAddress1(@Nullable String address1);

  @Nullable
  public String getAddress1() {
    return address1;
  }

  public abstract void setDongname(@Nullable String dongname);

  @Nullable
  public String getDongname() {
    return dongname;
  }

  public abstract void setAddress2(@Nullable String address2);

  @Nullable
  public String getAddress2() {
    return address2;
  }

  public abstract void setMemo(@Nullable String memo);

  @Nullable
  public String getMemo() {
    return memo;
  }

  public abstract void setPayMethod(@Nullable String payMethod);

  @Nullable
  public String getPayMethod() {
    return payMethod;
  }

  public abstract void setPayInfo(@Nullable String payInfo);

  @Nullable
  public String getPayInfo() {
    return payInfo;
  }

  public abstract void setProductPrice(@Nullable String productPrice);

  @Nullable
  public String getProductPrice() {
    return productPrice;
  }

  public abstract void setTotalPrice(@Nullable String totalPrice);

  @Nullable
  public String getTotalPrice() {
    return totalPrice;
  }

  @NonNull
  public static ActivityRequestResultBinding2 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRequestResultBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to ViewDataBinding, which inflates activity_vellaria_result with the default
    // DataBindingComponent and returns the binding class registered for that layout.
    return ViewDataBinding.<ActivityRequestResultBinding2>inflateInternal(inflater,
        R.layout.activity_vellaria_result, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityRequestResultBinding2 bind(@NonNull View view) {
    // Returns the binding for a view already inflated from this layout; DataBindingUtil picks the
    // concrete class.
    return DataBindingUtil.bind(view);
  }
}
