// Stand-in for androidx.databinding.adapters.TextViewBindingAdapter, which two binding classes
// import under this second name; it forwards to the runtime stand-in.
package adapters;

import android.widget.TextView;

import androidx.databinding.adapters.TextViewBindingAdapter;

public class TextBindingAdapter {
    public static void setText(TextView view, CharSequence text) {
        TextViewBindingAdapter.setText(view, text);
    }
}
