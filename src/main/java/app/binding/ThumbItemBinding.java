/*
 * Abstract data binding exposing one image view as the public final field thumb, set once by the
 * protected constructor.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

public abstract class ThumbItemBinding extends ViewDataBinding {
    public final ImageView thumb;

    protected ThumbItemBinding(Object component, View root, int index, ImageView thumb) {
        super(component, root, index);
        this.thumb = thumb;
    }
}
