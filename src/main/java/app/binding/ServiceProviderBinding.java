/*
 * Binds the service provider layout's back button and copyable text view to typed fields. inflate
 * creates the tree unattached, adds it to a parent only on request, and passes the root to bind.
 * bind finds both views and returns a binding, or throws a NullPointerException naming the first
 * ID it could not find.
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

import kr.co.jallavo.R;

/**
 * Service provider screen: back button and the copyable text.
 */
public final class ServiceProviderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final TextView copyableText;

  /**
   * The constructor is private, so every instance comes from bind with both views already found.
   */
  private ServiceProviderBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView backButton,
      @NonNull TextView copyableText) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.copyableText = copyableText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ServiceProviderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ServiceProviderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false argument keeps the inflater from attaching. A true attachToParent with a null
    // parent makes addView throw NullPointerException.
    View root = inflater.inflate(R.layout.activity_service_provider, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ServiceProviderBinding bind(@NonNull View rootView) {
    int id;
    // backButton is checked before copyableText. When both are missing, the message therefore
    // names R.id.backButton.
    missingId: {
      id = R.id.backButton;
      ImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.copyableText;
      TextView copyableText = ViewBindings.findChildViewById(rootView, id);
      if (copyableText == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new ServiceProviderBinding((ConstraintLayout) rootView,
          backButton,
          copyableText);
    }
    // This line runs only after a break and resolves the failing ID to its resource name for the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
