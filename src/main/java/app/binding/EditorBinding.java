/*
 * Describes the user_editor layout for data binding: final references to ten views, protected
 * fields for title, subtitle, hint and visible, and abstract setters that a subclass implements.
 * inflate forwards to ViewDataBinding.inflateInternal with the caller's parent and attach flag.
 * The caption accessors are aliases for the title variable.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import kr.co.jallavo.R;

@SuppressWarnings("unused")
public abstract class EditorBinding extends ViewDataBinding {
  @NonNull
  public final TextView captionLabel;

  @NonNull
  public final TextView captionText;

  @NonNull
  public final TextView headerLabel;

  @NonNull
  public final TextView headerText;

  @NonNull
  public final ConstraintLayout containerLayout;

  @NonNull
  public final EditText emailField;

  @NonNull
  public final RecyclerView itemList;

  @NonNull
  public final EditText nameField;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView titleText;

  /**
   * These fields stay null or false until a subclass stores a value, because nothing in this class
   * writes them.
   */
  protected String title;

  protected String subtitle;

  protected String hint;

  protected boolean visible;

  protected EditorBinding(Object bindingComponent, View root, int localFieldCount,
      TextView captionLabel, TextView captionText, TextView headerLabel, TextView headerText,
      ConstraintLayout containerLayout, EditText emailField, EditText nameField,
      RecyclerView itemList, TextView subtitleText, TextView titleText) {
    super(bindingComponent, root, localFieldCount);
    this.captionLabel = captionLabel;
    this.captionText = captionText;
    this.headerLabel = headerLabel;
    this.headerText = headerText;
    this.containerLayout = containerLayout;
    this.emailField = emailField;
    this.itemList = itemList;
    this.nameField = nameField;
    this.subtitleText = subtitleText;
    this.titleText = titleText;
  }

  @NonNull
  public static EditorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Falls back to the default component from DataBindingUtil, which is null unless one has been
    // registered.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static EditorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, Object bindingComponent) {
    // Unlike the bind-based classes in this package, root and attachToRoot go straight to the
    // inflater. With attachToRoot true, the view is added to root in this same call.
    return ((EditorBinding)ViewDataBinding.inflateInternal(inflater, R.layout.user_editor, root, attachToRoot, bindingComponent));
  }

  public abstract void setTitle(@Nullable String title);

  public abstract void setSubtitle(@Nullable String subtitle);

  public abstract void setHint(@Nullable String hint);

  public abstract void setVisible(boolean visible);

  public EditText getInputName() {
    return nameField;
  }

  public EditText getInputPhoneNumber() {
    return emailField;
  }

  public RecyclerView getListView() {
    return itemList;
  }

  public TextView getTitleView() {
    return titleText;
  }

  /**
   * Returns headerLabel. headerText, captionText and containerLayout have no accessor.
   */
  public TextView getHelperView() {
    return headerLabel;
  }

  public TextView getSubtitleView() {
    return subtitleText;
  }

  public TextView getCaptionView() {
    return captionLabel;
  }

  public String getCaption() {
    return title;
  }

  /**
   * Delegates to the abstract setTitle, so whatever the subclass does for a title also happens for
   * a caption. The stored value is read back through getCaption, because this class has no
   * getTitle.
   */
  public void setCaption(@Nullable String caption) {
    setTitle(caption);
  }

  public String getSubtitle() {
    return subtitle;
  }

  public String getHint() {
    return hint;
  }

  public boolean getVisible() {
    return visible;
  }
}
