/*
 * Binds the lottie_row layout, a LinearLayout root that holds a title TextView and a
 * LottieAnimationView. bind finds both children and fails with the first missing id; the inflate
 * overloads create the layout and then call bind.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import kr.co.jallavo.R;

public final class LottieRowBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final LottieAnimationView animationView;

  @NonNull
  public final TextView titleText;

  private LottieRowBinding(@NonNull LinearLayout root, @NonNull TextView titleText,
      @NonNull LottieAnimationView animationView) {
    this.root = root;
    this.titleText = titleText;
    this.animationView = animationView;
  }

  @NonNull
  public static LottieRowBinding bind(@NonNull View rootView) {
    int id;
    // title_text is checked before animation_view, so if both are missing the exception names
    // title_text.
    missingId: {
      TextView titleText = ViewBindings.findChildViewById(rootView, R.id.title_text);
      if (titleText == null) {
        id = R.id.title_text;
        break missingId;
      }

      LottieAnimationView animationView = ViewBindings.findChildViewById(rootView, R.id.animation_view);
      if (animationView == null) {
        id = R.id.animation_view;
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout.
      return new LottieRowBinding((LinearLayout) rootView, titleText, animationView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static LottieRowBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater ignores the root's layout_ attributes, so the caller must
    // supply layout params when adding getRoot() somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LottieRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the row itself. A request to attach is
    // handled by addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.lottie_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public LinearLayout getRoot() {
    return root;
  }
}
