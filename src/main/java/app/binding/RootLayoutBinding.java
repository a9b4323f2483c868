/*
 * Wraps the root_layout layout, which exposes no child views: bind only checks for null and casts
 * the root, and inflate builds the layout before binding it.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import kr.co.jallavo.R;

public final class RootLayoutBinding {
  private final ConstraintLayout root;

  private RootLayoutBinding(ConstraintLayout root) {
    this.root = root;
  }

  /**
   * No child views are looked up here. A null root fails with the message rootView, and a root
   * that is not a ConstraintLayout fails with ClassCastException.
   */
  public static RootLayoutBinding bind(View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new RootLayoutBinding((ConstraintLayout) rootView);
  }

  public static RootLayoutBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static RootLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.root_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }
}
