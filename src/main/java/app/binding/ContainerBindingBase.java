/*
 * Holds references to six views for a data-binding subclass, which supplies them through the
 * protected constructor. The four getters return the same objects as their public fields;
 * dividerLine and captionText have no getter.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

@SuppressWarnings("unused")
public abstract class ContainerBindingBase extends ViewDataBinding {
  @NonNull
  public final TextView captionText;

  @NonNull
  public final LinearLayout containerLayout;

  @NonNull
  public final View dividerLine;

  @NonNull
  public final ImageView itemIcon;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView titleText;

  protected ContainerBindingBase(Object bindingComponent, View root, int localFieldCount,
      LinearLayout containerLayout, ImageView itemIcon, View dividerLine, TextView captionText,
      TextView subtitleText, TextView titleText) {
    // localFieldCount goes unchanged to ViewDataBinding, which uses it to size its table of
    // observed fields. The views are stored exactly as given, with no null checks.
    super(bindingComponent, root, localFieldCount);
    this.captionText = captionText;
    this.containerLayout = containerLayout;
    this.dividerLine = dividerLine;
    this.itemIcon = itemIcon;
    this.subtitleText = subtitleText;
    this.titleText = titleText;
  }

  public ImageView getIcon() {
    return itemIcon;
  }

  public TextView getTitleView() {
    return titleText;
  }

  public TextView getSubtitleView() {
    return subtitleText;
  }

  public LinearLayout getContainer() {
    return containerLayout;
  }
}
