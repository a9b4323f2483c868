// Stand-in for androidx.databinding.adapters.RadioGroupBindingAdapter (databinding-adapters, not
// served here): only setCheckedButton.
package androidx.databinding.adapters;

import android.widget.RadioGroup;

public class RadioGroupBindingAdapter {
    public static void setCheckedButton(RadioGroup view, int id) {
        if (id != view.getCheckedRadioButtonId()) {
            view.check(id);
        }
    }
}
