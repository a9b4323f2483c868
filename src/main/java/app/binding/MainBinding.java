/*
 * Binds the main screen's tab pager, tab bar, sliding panel, speech button and permission button
 * to typed fields. inflate builds the tree unattached, adds it to the parent only when asked, and
 * hands the root to bind. bind checks the five views in order and constructs the binding only when
 * all are present. Otherwise it throws a NullPointerException naming the first absent ID, so
 * callers never see a binding with a null field.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.tabs.TabLayout;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;
import kr.co.jallavo.view.NonSwipeViewPager;

import kr.co.jallavo.R;

/**
 * Main screen: the tab pages, the tab bar, the sliding panel and its two buttons.
 */
public final class MainBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final NonSwipeViewPager viewPager;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final SlidingUpPanelLayout slidePanel;

  @NonNull
  public final ImageView speechButton;

  @NonNull
  public final TextView permissionButton;

  /**
   * The constructor is private, so instances come only from bind, after every view has been found.
   */
  private MainBinding(@NonNull ConstraintLayout rootView,
      @NonNull NonSwipeViewPager viewPager,
      @NonNull TabLayout tabLayout,
      @NonNull SlidingUpPanelLayout slidePanel,
      @NonNull ImageView speechButton,
      @NonNull TextView permissionButton) {
    this.rootView = rootView;
    this.viewPager = viewPager;
    this.tabLayout = tabLayout;
    this.slidePanel = slidePanel;
    this.speechButton = speechButton;
    this.permissionButton = permissionButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params here. When attachToParent is true, the root is
    // added by hand, so parent must then be non-null.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainBinding bind(@NonNull View rootView) {
    int id;
    // Setting id before each lookup means a break leaves id at the failing view. For example, a
    // layout without slidePanel passes the first two checks and reports R.id.slidePanel.
    missingId: {
      id = R.id.viewPager;
      NonSwipeViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.slidePanel;
      SlidingUpPanelLayout slidePanel = ViewBindings.findChildViewById(rootView, id);
      if (slidePanel == null) {
        break missingId;
      }

      id = R.id.speechButton;
      ImageView speechButton = ViewBindings.findChildViewById(rootView, id);
      if (speechButton == null) {
        break missingId;
      }

      id = R.id.permissionButton;
      TextView permissionButton = ViewBindings.findChildViewById(rootView, id);
      if (permissionButton == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new MainBinding((ConstraintLayout) rootView,
          viewPager,
          tabLayout,
          slidePanel,
          speechButton,
          permissionButton);
    }
    // This line runs only after a break and converts the ID into its resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
