// Stand-in for the binding of TedImagePicker's layout item_gallery_camera (the TedImagePicker library, not on
// Maven Central, registers it in the app's mapper): the root view only.
package app.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ItemGalleryCameraBinding extends ViewDataBinding {
    public ItemGalleryCameraBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        setRootTag(root);
    }

    /**
     * Empty here; a generated binding marks itself dirty and requests a rebind.
     */
    @Override
    public void invalidateAll() {
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }

    @Override
    protected void executeBindings() {
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
