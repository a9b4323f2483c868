/*
 * Holds the title TextView and CardView of a card layout for a subclass that finds them; both
 * references are set once in the constructor, and getLinkCard returns the same CardView as the
 * public field.
 */
package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class CardTextBinding extends ViewDataBinding {

    // views
    public final android.widget.TextView titleView;
    public final androidx.cardview.widget.CardView cardView;

    protected CardTextBinding(Object bindingComponent, View root, int localFieldCount
        , android.widget.TextView titleView
        , androidx.cardview.widget.CardView cardView
    ) {
        super(bindingComponent, root, localFieldCount);
        this.titleView = titleView;
        this.cardView = cardView;
    }

    public androidx.cardview.widget.CardView getLinkCard() {
        return cardView;
    }
}
