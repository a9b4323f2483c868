/*
 * Abstract data binding exposing one image view as the public final field badge, set once by the
 * protected constructor.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

public abstract class BadgeItemBinding extends ViewDataBinding {
    public final ImageView badge;

    protected BadgeItemBinding(Object component, View root, int index, ImageView badge) {
        super(component, root, index);
        this.badge = badge;
    }
}
