/*
 * Data-binding holder for the notice detail layout: a back button, a body list and three text
 * views for category, title and date. The three string values sit in protected fields with public
 * getters. Their setters are abstract, so a concrete subclass decides how a value is stored and
 * pushed to the text views. Inflation and binding go through DataBindingUtil.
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
 * Notice detail screen: category, title and date above the notice body list.
 */
public abstract class NoticeDetailBinding extends ViewDataBinding {
  @NonNull
  public final ImageView backButton;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView categoryText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView dateText;

  /**
   * These fields are protected so a subclass setter can store the value. Each getter returns only
   * what its field holds, which is null until a value is set.
   */
  protected String categoryName;
  protected String title;
  protected String regDate;

  protected NoticeDetailBinding(Object bindingComponent, View root, int localFieldCount,
      ImageView backButton,
      RecyclerView recyclerView,
      TextView categoryText,
      TextView titleText,
      TextView dateText) {
    super(bindingComponent, root, localFieldCount);
    this.backButton = backButton;
    this.recyclerView = recyclerView;
    this.categoryText = categoryText;
    this.titleText = titleText;
    this.dateText = dateText;
  }

  /**
   * This setter is abstract. Whether it writes categoryName and refreshes categoryText is up to
   * the implementing subclass.
   */
  public abstract void setCategoryName(@Nullable String categoryName);

  @Nullable
  public String getCategoryName() {
    return categoryName;
  }

  public abstract void setTitle(@Nullable String title);

  @Nullable
  public String getTitle() {
    return title;
  }

  public abstract void setRegDate(@Nullable String regDate);

  @Nullable
  public String getRegDate() {
    return regDate;
  }

  @NonNull
  public static NoticeDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NoticeDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is true, the inflater attaches the view.
    return ViewDataBinding.<NoticeDetailBinding>inflateInternal(inflater,
        R.layout.activity_notification_detail, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static NoticeDetailBinding bind(@NonNull View view) {
    // The view must be the root of the notice detail layout.
    return DataBindingUtil.bind(view);
  }
}
