/*
 * Holds the single image view of a data-binding layout; getMainImage returns the same view as the
 * public avatar field.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

public abstract class AvatarItemBinding extends ViewDataBinding {
    public final ImageView avatar;

    protected AvatarItemBinding(Object component, View root, int index, ImageView avatar) {
        super(component, root, index);
        this.avatar = avatar;
    }

    public ImageView getMainImage() {
        return avatar;
    }
}
