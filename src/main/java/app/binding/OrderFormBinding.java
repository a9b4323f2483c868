/*
 * Data-binding holder for the request result layout. It pairs a close button and a result list
 * with sixteen text views, one for each request value. Each value has a protected field, a public
 * getter and an abstract setter, so the concrete subclass controls how a value is stored and
 * reflected in its matching text view. Inflation and binding go through DataBindingUtil with the
 * default component. No view holds a reference to another, so values can be set in any order.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import kr.co.jallavo.R;

/**
 * Collection request result screen: the request values, each shown in its own text view.
 */
public abstract class OrderFormBinding extends ViewDataBinding {
  /**
   * Each view field is final and assigned once in the constructor, so a binding always refers to
   * the same views.
   */
  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final RecyclerView resultList;

  @NonNull
  public final TextView typeText;

  @NonNull
  public final TextView outCodeNumberText;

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
  public final TextView hopeDateText;

  @NonNull
  public final TextView hopeTimeText;

  @NonNull
  public final TextView detailLocationText;

  @NonNull
  public final TextView memoText;

  @NonNull
  public final TextView houseFormText;

  @NonNull
  public final TextView elevatorText;

  @NonNull
  public final TextView productInOutPathText;

  @NonNull
  public final TextView payMethodText;

  @NonNull
  public final TextView totalPriceText;

  /**
   * These protected fields back the getters below and can be written by a subclass setter. Until a
   * setter stores a value, each getter returns null.
   */
  protected String type;
  protected String outCodeNumber;
  protected String name;
  protected String phoneNumber;
  protected String address1;
  protected String dongname;
  protected String address2;
  protected String hopeDate;
  protected String hopeTime;
  protected String detailLocation;
  protected String memo;
  protected String houseForm;
  /**
   * This is a boxed Boolean, unlike the String fields, so it has three states: true, false, and
   * null for not set. Code reading it should check for null before unboxing, or unboxing throws
   * NullPointerException.
   */
  protected Boolean elevator;
  protected String productInOutPath;
  protected String payMethod;
  /**
   * totalPrice is held as a String, not a number, so any arithmetic needs parsing first.
   */
  protected String totalPrice;

  /**
   * The constructor takes the views in the same order as the fields. Swapping two TextView
   * arguments would compile but bind the wrong view to a field.
   */
  protected OrderFormBinding(Object bindingComponent, View root, int localFieldCount,
      ImageView closeButton,
      RecyclerView resultList,
      TextView typeText,
      TextView outCodeNumberText,
      TextView nameText,
      TextView phoneNumberText,
      TextView address1Text,
      TextView dongnameText,
      TextView address2Text,
      TextView hopeDateText,
      TextView hopeTimeText,
      TextView detailLocationText,
      TextView memoText,
      TextView houseFormText,
      TextView elevatorText,
      TextView productInOutPathText,
      TextView payMethodText,
      TextView totalPriceText) {
    // bindingComponent, root and localFieldCount are passed to ViewDataBinding unchanged.
    super(bindingComponent, root, localFieldCount);
    this.closeButton = closeButton;
    this.resultList = resultList;
    this.typeText = typeText;
    this.outCodeNumberText = outCodeNumberText;
    this.nameText = nameText;
    this.phoneNumberText = phoneNumberText;
    this.address1Text = address1Text;
    this.dongnameText = dongnameText;
    this.address2Text = address2Text;
    this.hopeDateText = hopeDateText;
    this.hopeTimeText = hopeTimeText;
    this.detailLocationText = detailLocationText;
    this.memoText = memoText;
    this.houseFormText = houseFormText;
    this.elevatorText = elevatorText;
    this.productInOutPathText = productInOutPathText;
    this.payMethodText = payMethodText;
    this.totalPriceText = totalPriceText;
  }

  /**
   * This setter is abstract, like every setter in this class. The concrete subclass decides
   * whether it writes the type field and updates typeText.
   */
  public abstract void setType(@Nullable String type);

  @Nullable
  public String getType() {
    return type;
  }

  public abstract void setOutCodeNumber(@Nullable String outCodeNumber);

  @Nullable
  public String getOutCodeNumber() {
    return outCodeNumber;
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

  public abstract void setHopeDate(@Nullable String hopeDate);

  @Nullable
  public String getHopeDate() {
    return hopeDate;
  }

  public abstract void setHopeTime(@Nullable String hopeTime);

  @Nullable
  public String getHopeTime() {
    return hopeTime;
  }

  public abstract void setDetailLocation(@Nullable String detailLocation);

  @Nullable
  public String getDetailLocation() {
    return detailLocation;
  }

  public abstract void setMemo(@Nullable String memo);

  @Nullable
  public String getMemo() {
    return memo;
  }

  public abstract void setHouseForm(@Nullable String houseForm);

  @Nullable
  public String getHouseForm() {
    return houseForm;
  }

  /**
   * This setter accepts null, which getElevator then returns as the not-set state.
   */
  public abstract void setElevator(@Nullable Boolean elevator);

  @Nullable
  public Boolean getElevator() {
    return elevator;
  }

  public abstract void setProductInOutPath(@Nullable String productInOutPath);

  @Nullable
  public String getProductInOutPath() {
    return productInOutPath;
  }

  public abstract void setPayMethod(@Nullable String payMethod);

  @Nullable
  public String getPayMethod() {
    return payMethod;
  }

  public abstract void setTotalPrice(@Nullable String totalPrice);

  @Nullable
  public String getTotalPrice() {
    return totalPrice;
  }

  @NonNull
  public static OrderFormBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OrderFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Attaching is handled by the inflater when attachToRoot is true.
    return ViewDataBinding.<OrderFormBinding>inflateInternal(inflater,
        R.layout.activity_request_result, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static OrderFormBinding bind(@NonNull View view) {
    // The view must be the root of the request result layout. An existing binding on that view is
    // returned if there is one.
    return DataBindingUtil.bind(view);
  }
}
