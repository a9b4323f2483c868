/*
 * Data-binding holder for the speech layout, with finish and start buttons, an animation view and
 * a text view for the recognised text. The text value lives in a protected field with a public
 * getter. Its setter is abstract, so the concrete subclass decides how it reaches searchTextView.
 * Inflation and binding go through DataBindingUtil.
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
import com.airbnb.lottie.LottieAnimationView;
import kr.co.jallavo.R;

/**
 * Voice search screen: the listening animation and the recognised text.
 */
public abstract class SearchBinding extends ViewDataBinding {
  @NonNull
  public final ImageView finishButton;

  @NonNull
  public final ImageView startButton;

  @NonNull
  public final LottieAnimationView animationView;

  @NonNull
  public final TextView searchTextView;

  /**
   * The text is null until the setter stores something, and getSearchText returns exactly this
   * field.
   */
  protected String searchText;

  protected SearchBinding(Object bindingComponent, View root, int localFieldCount,
      ImageView finishButton,
      ImageView startButton,
      LottieAnimationView animationView,
      TextView searchTextView) {
    super(bindingComponent, root, localFieldCount);
    this.finishButton = finishButton;
    this.startButton = startButton;
    this.animationView = animationView;
    this.searchTextView = searchTextView;
  }

  /**
   * This setter is abstract, so storing the value and refreshing searchTextView depend on the
   * implementing subclass.
   */
  public abstract void setSearchText(@Nullable String searchText);

  @Nullable
  public String getSearchText() {
    return searchText;
  }

  @NonNull
  public static SearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is true, the inflater attaches the view to root.
    return ViewDataBinding.<SearchBinding>inflateInternal(inflater,
        R.layout.activity_speech, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static SearchBinding bind(@NonNull View view) {
    // The view must be the root of the speech layout.
    return DataBindingUtil.bind(view);
  }
}
