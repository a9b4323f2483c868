// Stand-in for androidx.databinding.adapters.CompoundButtonBindingAdapter, which a binding class
// imports under this second name; it forwards to the runtime stand-in.
package adapters;

import android.widget.CompoundButton;

import androidx.databinding.adapters.CompoundButtonBindingAdapter;

public class CheckedBindingAdapter {
    public static void setChecked(CompoundButton view, boolean checked) {
        CompoundButtonBindingAdapter.setChecked(view, checked);
    }
}
