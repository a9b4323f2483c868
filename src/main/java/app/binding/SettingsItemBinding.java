/*
 * Resolves the eleven child views of the settings item widget and stores them in public final
 * fields; no data is bound. inflate builds widget_settings_item, adds it to the parent only when
 * asked, then calls bind. bind finds each view by id in order and throws, naming the first id it
 * cannot find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import kr.co.jallavo.R;

/**
 * Instances come only from bind, so every field is non-null once an instance exists.
 */
public final class SettingsItemBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final LinearLayout switchRow;

  @NonNull
  public final ConstraintLayout infoLayout;

  @NonNull
  public final TextView descriptionText;

  /**
   * The field type is the platform android.widget.Switch, so the view under toggleSwitch must be
   * that class or a subclass, or the assignment fails with ClassCastException.
   */
  @NonNull
  public final Switch toggleSwitch;

  @NonNull
  public final TextView labelText;

  @NonNull
  public final TextView hintText;

  @NonNull
  public final TextView statusText;

  /**
   * The constructor is private; the argument order must match the call in bind because all views
   * are positional.
   */
  private SettingsItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout contentLayout, @NonNull ImageView iconView,
      @NonNull TextView titleText, @NonNull TextView subtitleText, @NonNull LinearLayout switchRow,
      @NonNull ConstraintLayout infoLayout, @NonNull TextView descriptionText,
      @NonNull Switch toggleSwitch, @NonNull TextView labelText, @NonNull TextView hintText,
      @NonNull TextView statusText) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.iconView = iconView;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.switchRow = switchRow;
    this.infoLayout = infoLayout;
    this.descriptionText = descriptionText;
    this.toggleSwitch = toggleSwitch;
    this.labelText = labelText;
    this.hintText = hintText;
    this.statusText = statusText;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters only; the view is added to it separately and at most
    // once.
    View root = inflater.inflate(R.layout.widget_settings_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingsItemBinding bind(@NonNull View rootView) {
    int id;
    // A missing view breaks out with id still naming it, so the exception reports the first absent
    // view in lookup order.
    missingId: {
      // Several ids differ from the field names: contentLayout uses settingsContentLayout,
      // titleText uses settingsTitleText and subtitleText uses settingsSubtitleText.
      id = R.id.settingsContentLayout;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.iconView;
      ImageView iconView = ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      id = R.id.settingsTitleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.settingsSubtitleText;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.switchRow;
      LinearLayout switchRow = ViewBindings.findChildViewById(rootView, id);
      if (switchRow == null) {
        break missingId;
      }

      id = R.id.infoLayout;
      ConstraintLayout infoLayout = ViewBindings.findChildViewById(rootView, id);
      if (infoLayout == null) {
        break missingId;
      }

      id = R.id.descriptionText;
      TextView descriptionText = ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      id = R.id.toggleSwitch;
      Switch toggleSwitch = ViewBindings.findChildViewById(rootView, id);
      if (toggleSwitch == null) {
        break missingId;
      }

      // labelText is resolved from the statusText id, while the statusText field comes from
      // settingsStatusText below; keep both ids in the layout if either is renamed.
      id = R.id.statusText;
      TextView labelText = ViewBindings.findChildViewById(rootView, id);
      if (labelText == null) {
        break missingId;
      }

      id = R.id.hintText;
      TextView hintText = ViewBindings.findChildViewById(rootView, id);
      if (hintText == null) {
        break missingId;
      }

      id = R.id.settingsStatusText;
      TextView statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout.
      return new SettingsItemBinding((ConstraintLayout) rootView, contentLayout, iconView, titleText,
          subtitleText, switchRow, infoLayout, descriptionText, toggleSwitch, labelText, hintText,
          statusText);
    }
    // Builds the error message from the full resource name of the id that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
