/*
 * Abstract data binding exposing a divider and five text views as public final fields, each
 * assigned once in the protected constructor, while component, root and index go to
 * ViewDataBinding.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class DetailRowBinding extends ViewDataBinding {
    public final View divider;

    public final TextView titleText;

    public final TextView subtitleText;

    public final TextView timeText;

    public final TextView statusText;

    public final TextView actionText;

    protected DetailRowBinding(Object component, View root, int index, View divider, TextView titleText,
            TextView subtitleText, TextView timeText, TextView statusText,
            TextView actionText) {
        super(component, root, index);
        this.divider = divider;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.timeText = timeText;
        this.statusText = statusText;
        this.actionText = actionText;
    }
}
