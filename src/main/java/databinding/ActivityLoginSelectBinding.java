/*
 * View binding for activity_login_select. inflate inflates the layout without attaching it, adds
 * it to the parent only when asked, and passes the root to bind. bind looks up the three TextViews
 * by id. The first id not found ends the labeled block and is reported by its resource name in a
 * NullPointerException, so a layout missing any button fails at bind time rather than later.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import kr.co.jallavo.R;

/**
 * Login choice screen: log in, social log in and join.
 */
public final class ActivityLoginSelectBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnLogin;

  @NonNull
  public final TextView btnSocialLogin;

  @NonNull
  public final TextView btnJoin;

  private ActivityLoginSelectBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnLogin,
      @NonNull TextView btnSocialLogin,
      @NonNull TextView btnJoin) {
    this.rootView = rootView;
    this.btnLogin = btnLogin;
    this.btnSocialLogin = btnSocialLogin;
    this.btnJoin = btnJoin;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginSelectBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent nothing is attached, and the root's layout params are not resolved
    // against a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_login_select, parent, false);
    // attachToParent true needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginSelectBinding bind(@NonNull View rootView) {
    // id always holds the id being looked up, so after a break it names the missing view.
    int id;
    missingId: {
      id = R.id.btnLogin;
      TextView btnLogin = ViewBindings.findChildViewById(rootView, id);
      if (btnLogin == null) {
        break missingId;
      }

      id = R.id.btnSocialLogin;
      TextView btnSocialLogin = ViewBindings.findChildViewById(rootView, id);
      if (btnSocialLogin == null) {
        break missingId;
      }

      id = R.id.btnJoin;
      TextView btnJoin = ViewBindings.findChildViewById(rootView, id);
      if (btnJoin == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout; a root of any other type throws ClassCastException
      // here.
      return new ActivityLoginSelectBinding((ConstraintLayout) rootView,
          btnLogin,
          btnSocialLogin,
          btnJoin);
    }
    // Example: with btnLogin found but btnSocialLogin absent, id is R.id.btnSocialLogin and the
    // message ends in the package:id/btnSocialLogin form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
