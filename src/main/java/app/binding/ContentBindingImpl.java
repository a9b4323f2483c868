/*
 * Concrete binding that turns four of the five variables (active, expanded, selection, enabled)
 * into view state: visibility of the card and the two inner layouts, the radio group's checked
 * button and the enabled state of two buttons. Each setter stores its value, ORs its dirty bit
 * under the object lock, notifies property listeners and requests a rebind. executeBindings then
 * takes and clears the bits in one locked step and writes only the view groups whose masks match.
 * text is stored but sets no bit, so changing it alone schedules nothing.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import kr.co.jallavo.R;

/**
 * Dirty bits: 0x1 active, 0x8 expanded, 0x10 selection, 0x20 enabled. 0x40 is set by
 * invalidateAll() to force every view group.
 */
public class ContentBindingImpl extends ContentBinding {
    private static final IncludedLayouts sIncludes = null;

    /**
     * Maps ten view ids to slots 7 through 16 of the 17-slot array built by mapBindings; the
     * constructor reads slots 0 to 6 as well, with slot 0 as the root container.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.contentSlot7, 7);
        sViewsWithIds.put(R.id.image, 8);
        sViewsWithIds.put(R.id.divider, 9);
        sViewsWithIds.put(R.id.contentSlot10, 10);
        sViewsWithIds.put(R.id.contentSlot11, 11);
        sViewsWithIds.put(R.id.contentSlot12, 12);
        sViewsWithIds.put(R.id.contentSlot13, 13);
        sViewsWithIds.put(R.id.contentSlot14, 14);
        sViewsWithIds.put(R.id.webView, 15);
        sViewsWithIds.put(R.id.contentSlot16, 16);
    }

    /**
     * Every method that reads or changes this value synchronizes on this object.
     */
    private long dirtyFlags = -1L;

    // container
    private final ConstraintLayout container;

    public ContentBindingImpl(DataBindingComponent component, View root) {
        this(component, root,
                mapBindings(component, root, 17, sIncludes, sViewsWithIds));
    }

    /**
     * Casts each slot to the type its field needs, so the layout must hold the matching view class
     * at each slot or a ClassCastException is thrown.
     */
    private ContentBindingImpl(DataBindingComponent component, View root, Object[] results) {
        super(component, root, 0
        // 3
                , (CardView) results[3]
                // 5
                , (ConstraintLayout) results[5]
                // 1
                , (ConstraintLayout) results[1]
                // 2
                , (RadioGroup) results[2]
                // 8
                , (ImageView) results[8]
                // 4
                , (TextView) results[4]
                // 6
                , (TextView) results[6]
                // 16
                , (CheckBox) results[16]
                // 11
                , (TextView) results[11]
                // 9
                , (View) results[9]
                // 14
                , (ImageView) results[14]
                // 13
                , (EditText) results[13]
                // 10
                , (TextView) results[10]
                // 7
                , (TextView) results[7]
                // 12
                , (RadioButton) results[12]
                // 15
                , (WebView) results[15]
                );

        // Clears the tags of exactly the views that executeBindings writes, plus the root
        // container below.
        this.card.setTag(null);
        this.contentLayout.setTag(null);
        this.infoLayout.setTag(null);
        this.radioGroup.setTag(null);
        this.submitButton.setTag(null);
        this.saveButton.setTag(null);
        this.container = (ConstraintLayout) results[0];
        this.container.setTag(null);

        setRootTag(root);
        // invalidateAll() sets only 0x40, which matches every mask in executeBindings(), so the
        // first refresh writes all guarded views.
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        long dirty;
        // Copy and reset under the lock, so a setter that runs during this pass sets a fresh bit
        // and gets a later pass of its own instead of being lost.
        synchronized (this) {
            dirty = dirtyFlags;
            dirtyFlags = 0;
        }

        // Each variable is read once into a local so every view group in this pass sees one
        // consistent value.
        boolean active = this.active;
        boolean expanded = this.expanded;
        int selection = this.selection;
        boolean enabled = this.enabled;
        // Defaults to GONE so only expanded == true makes the card visible.
        int expandedVisibility = View.GONE;
        boolean hasSelection = false;
        int activeVisibility;
        int contentVisibility;

        // each group of views is only refreshed when one of its variables is dirty
        if ((dirty & 0x41L) != 0) {
            if (active) {
                dirty |= 0x1400L;
            } else {
                dirty |= 0xA00L;
            }
            // Exactly one of the two layouts shows: active true gives content VISIBLE and info
            // GONE, false gives the reverse.
            activeVisibility = active ? View.GONE : View.VISIBLE;
            contentVisibility = active ? View.VISIBLE : View.GONE;
        } else {
            contentVisibility = View.VISIBLE;
            activeVisibility = View.VISIBLE;
        }
        if ((dirty & 0x48L) != 0) {
            if (expanded) {
                dirty |= 0x100L;
            } else {
                dirty |= 0x80L;
            }
            if (expanded) {
                expandedVisibility = View.VISIBLE;
            }
        } else {
            expandedVisibility = View.VISIBLE;
        }
        // Submit is enabled only for a positive selection; for example setSelection(0) sets 0x10,
        // passes the mask, fails selection > 0 and leaves hasSelection false, so the button is
        // disabled.
        if ((dirty & 0x50L) != 0 && selection > 0) {
            hasSelection = true;
        }

        // Every mask includes 0x40 so invalidateAll() refreshes all groups; after
        // setExpanded(true) alone, dirty is 0x8, so only the card is made VISIBLE and the other
        // three groups are not touched.
        if ((dirty & 0x48L) != 0) {
            this.card.setVisibility(expandedVisibility);
        }
        if ((dirty & 0x41L) != 0) {
            this.contentLayout.setVisibility(contentVisibility);
            this.infoLayout.setVisibility(activeVisibility);
        }
        if ((dirty & 0x50L) != 0) {
            // The library adapter takes selection as the id of the radio button to check.
            androidx.databinding.adapters.RadioGroupBindingAdapter.setCheckedButton(this.radioGroup, selection);
            this.submitButton.setEnabled(hasSelection);
        }
        if ((dirty & 0x60L) != 0) {
            this.saveButton.setEnabled(enabled);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }

        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns instead of ORing and drops bits already pending, yet 0x40 alone satisfies
            // every mask in executeBindings, so no group is skipped.
            dirtyFlags = 0x40L;
        }

        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int field, Object object, int fieldId) {
        return false;
    }

    /**
     * Each setter keeps one order: store the field, set its bit, notify listeners, request a
     * rebind, so the scheduled pass reads the new value.
     */
    @Override
    public void setSelection(final int Selection) {
        this.selection = Selection;
        synchronized(this) {
            dirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }
    @Override
    public void setEnabled(final boolean Enabled) {
        this.enabled = Enabled;
        synchronized(this) {
            dirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(26);
        super.requestRebind();
    }
    @Override
    public void setExpanded(final boolean Expanded) {
        this.expanded = Expanded;
        synchronized(this) {
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(35);
        super.requestRebind();
    }
    @Override
    public void setActive(final boolean Active) {
        this.active = Active;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(61);
        super.requestRebind();
    }
    /**
     * Stores the value only; no dirty bit, notification or rebind follows, and executeBindings
     * does not read it.
     */
    @Override
    public void setText(final String Text) {
        this.text = Text;
    }

}
