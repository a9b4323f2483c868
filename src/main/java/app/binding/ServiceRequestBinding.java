/*
 * Data-binding holder for a reservation list row: five text buttons, a product image, two
 * LinearLayout groups and seven text views of request details. The row keeps no bound values, so
 * callers write text and toggle views through these fields directly. The two LinearLayout fields
 * let a caller show or hide a whole group of controls at once. Inflation and binding go through
 * DataBindingUtil with the default component.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import kr.co.jallavo.R;

/**
 * Service request row: request details and its action buttons.
 */
public abstract class ServiceRequestBinding extends ViewDataBinding {
  @NonNull
  public final TextView btnAskCollect;

  @NonNull
  public final TextView btnAskDownService;

  @NonNull
  public final TextView btnAskDownServiceInquire;

  @NonNull
  public final TextView btnAskRefund;

  @NonNull
  public final TextView btnDetail;

  @NonNull
  public final ImageView imageProduct;

  /**
   * This is a container rather than a single control; hiding it affects every child view inside
   * it.
   */
  @NonNull
  public final LinearLayout layoutCollectRefund;

  @NonNull
  public final LinearLayout layoutInquire;

  @NonNull
  public final TextView textCount;

  @NonNull
  public final TextView textNotice;

  @NonNull
  public final TextView textPrice;

  @NonNull
  public final TextView textRegDate;

  @NonNull
  public final TextView textStatus;

  @NonNull
  public final TextView textTitle;

  @NonNull
  public final TextView textType;

  /**
   * The arguments follow the field order. Two TextView arguments swapped here would still compile
   * but bind the wrong views.
   */
  protected ServiceRequestBinding(Object bindingComponent, View root, int localFieldCount,
      TextView btnAskCollect,
      TextView btnAskDownService,
      TextView btnAskDownServiceInquire,
      TextView btnAskRefund,
      TextView btnDetail,
      ImageView imageProduct,
      LinearLayout layoutCollectRefund,
      LinearLayout layoutInquire,
      TextView textCount,
      TextView textNotice,
      TextView textPrice,
      TextView textRegDate,
      TextView textStatus,
      TextView textTitle,
      TextView textType) {
    // bindingComponent, root and localFieldCount go unchanged to ViewDataBinding, which owns the
    // root view.
    super(bindingComponent, root, localFieldCount);
    this.btnAskCollect = btnAskCollect;
    this.btnAskDownService = btnAskDownService;
    this.btnAskDownServiceInquire = btnAskDownServiceInquire;
    this.btnAskRefund = btnAskRefund;
    this.btnDetail = btnDetail;
    this.imageProduct = imageProduct;
    this.layoutCollectRefund = layoutCollectRefund;
    this.layoutInquire = layoutInquire;
    this.textCount = textCount;
    this.textNotice = textNotice;
    this.textPrice = textPrice;
    this.textRegDate = textRegDate;
    this.textStatus = textStatus;
    this.textTitle = textTitle;
    this.textType = textType;
  }

  @NonNull
  public static ServiceRequestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ServiceRequestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Inflates the reservation item layout. When attachToRoot is true, the inflater attaches it to
    // root.
    return ViewDataBinding.<ServiceRequestBinding>inflateInternal(inflater,
        R.layout.viewholder_reservation, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ServiceRequestBinding bind(@NonNull View view) {
    // The view must be the root of the reservation item layout. A binding already tied to that
    // view is returned rather than a new one.
    return DataBindingUtil.bind(view);
  }
}
