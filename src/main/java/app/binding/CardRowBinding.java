/*
 * Binds the card_row layout: bind looks up a CardView and two TextViews under an already inflated
 * root and wraps them with that root, while inflate creates the layout first and then hands it to
 * bind. Callers reach the views through the public fields and getRoot.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;
import kr.co.jallavo.R;

public final class CardRowBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final CardView card;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView title;

  private CardRowBinding(@NonNull ConstraintLayout root, @NonNull CardView card,
      @NonNull TextView title, @NonNull TextView subtitle) {
    this.root = root;
    this.card = card;
    this.title = title;
    this.subtitle = subtitle;
  }

  @NonNull
  public static CardRowBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets each failed lookup record its id and jump straight to the throw
    // below. Checks run card, title, subtitle, so when several views are absent only the first in
    // that order is named.
    missingId: {
      CardView card = ViewBindings.findChildViewById(rootView, R.id.card);
      if (card == null) {
        id = R.id.card;
        break missingId;
      }

      TextView title = ViewBindings.findChildViewById(rootView, R.id.title);
      if (title == null) {
        id = R.id.title;
        break missingId;
      }

      TextView subtitle = ViewBindings.findChildViewById(rootView, R.id.subtitle);
      if (subtitle == null) {
        id = R.id.subtitle;
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout; any other root type fails here
      // with a ClassCastException.
      return new CardRowBinding((ConstraintLayout) rootView, card, title, subtitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static CardRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing attachToRoot false still uses parent to build layout params, and it returns the new
    // view rather than parent, which is what bind needs. When attachToParent is true, parent must
    // be non-null.
    View root = inflater.inflate(R.layout.card_row, parent, false);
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
