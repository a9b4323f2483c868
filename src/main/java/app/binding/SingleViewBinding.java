/*
 * Abstract data-binding base exposing one nullable string under two names: setDetailText forwards
 * to the subclass's setText, and both getters return the same mText field.
 */
package app.binding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Abstract base for a layout whose one bound variable is "text". Callers also write it under the
 * name detailText.
 */
public abstract class SingleViewBinding extends ViewDataBinding {

    @Nullable
    protected String mText;

    protected SingleViewBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    public abstract void setText(@Nullable String text);

    @Nullable
    public String getText() {
        // Shows a set value only if the subclass's setText stores it in mText; this class never
        // writes the field.
        return mText;
    }

    public void setDetailText(@Nullable String detailText) {
        setText(detailText);
    }

    @Nullable
    public String getDetailText() {
        return mText;
    }
}
