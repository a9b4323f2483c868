/*
 * Abstract data binding holding one image view; getLocationImage returns the same instance as the
 * public photo field.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

public abstract class PhotoItemBinding extends ViewDataBinding {
    public final ImageView photo;

    protected PhotoItemBinding(Object component, View root, int index, ImageView photo) {
        super(component, root, index);
        this.photo = photo;
    }

    public ImageView getLocationImage() {
        return photo;
    }
}
