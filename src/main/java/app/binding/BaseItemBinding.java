/*
 * Abstract data-binding base that stores one image view and three text views shared by item
 * layouts. A subclass constructor resolves those views and passes them up with the usual
 * ViewDataBinding arguments, and the final fields keep them fixed for the binding's life.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class BaseItemBinding extends ViewDataBinding {

    public final ImageView iconImage;
    public final TextView primaryText;
    public final TextView secondaryText;
    public final TextView tertiaryText;

    protected BaseItemBinding(
            Object bindingComponent,
            View root,
            int localFieldCount,
            ImageView iconImage,
            TextView primaryText,
            TextView secondaryText,
            TextView tertiaryText) {
        super(bindingComponent, root, localFieldCount);
        this.iconImage = iconImage;
        this.primaryText = primaryText;
        this.secondaryText = secondaryText;
        this.tertiaryText = tertiaryText;
    }
}
