/*
 * Binds a form of text inputs, a check box and labels to three strings and a boolean held in
 * fields that this class uses but does not declare. Each tracked setter stores its value, ORs a
 * bit into dirtyFlags under the instance lock, notifies its property id and requests a rebind.
 * executeBindings later takes and clears those bits in one locked step and updates only the views
 * tied to them. Bit 32, set by invalidateAll and by the constructor, forces every view to refresh.
 * setName only stores its value, so it schedules no refresh.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import kr.co.jallavo.R;

public class ItemFormBinding extends FormBinding {
    /**
     * There are no included layouts. sViewsWithIds assigns slots 8 to 18 of the mapped view array
     * to views found by id, and the lower slots hold the views whose tags the constructor clears.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.itemFormSlot8, 8);
        sViewsWithIds.put(R.id.itemFormSlot9, 9);
        sViewsWithIds.put(R.id.spacer, 10);
        sViewsWithIds.put(R.id.detailDivider, 11);
        sViewsWithIds.put(R.id.itemFormSlot12, 12);
        sViewsWithIds.put(R.id.itemFormSlot13, 13);
        sViewsWithIds.put(R.id.itemFormSlot14, 14);
        sViewsWithIds.put(R.id.itemFormSlot15, 15);
        sViewsWithIds.put(R.id.itemFormSlot16, 16);
        sViewsWithIds.put(R.id.itemFormSlot17, 17);
        sViewsWithIds.put(R.id.itemFormSlot18, 18);
    }

    
    private final ScrollView scrollView;
    /**
     * Starts with every bit set, so hasPendingBindings reports true until the first pass. The
     * constructor's invalidateAll replaces this value with bit 32.
     */
    private long dirtyFlags = -1;

    public ItemFormBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a 19-element array, which the private constructor unpacks by index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }

    /**
     * Returns false because this binding observes no fields; the constructor registers a local
     * field count of 0.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setEmail(@Nullable String address) {
        // Bit 1 drives the nameInput text and, together with the address, whether heading is
        // enabled.
        this.email = address;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }

    @Override
    public void setPhone(@Nullable String name) {
        // Bit 16 drives the saveLabel text and the visibility of both saveLabel and footerText.
        this.phone = name;
        synchronized (this) {
            this.dirtyFlags |= 16;
        }
        notifyPropertyChanged(62);
        super.requestRebind();
    }

    @Override
    public void setEnabled(boolean enabled) {
        // Bit 4 drives only the check box state.
        this.enabled = enabled;
        synchronized (this) {
            this.dirtyFlags |= 4;
        }
        notifyPropertyChanged(76);
        super.requestRebind();
    }

    @Override
    public void setAddress(@Nullable String phone) {
        // Bit 2 drives the emailInput text, the logo visibility and the heading enabled state.
        this.address = phone;
        synchronized (this) {
            this.dirtyFlags |= 2;
        }
        notifyPropertyChanged(95);
        super.requestRebind();
    }

    @Override
    public void setName(@Nullable String email) {
        // Only stores the value. There is no dirty bit, notification or rebind, and
        // executeBindings never reads this field.
        this.name = email;
    }

    
    
    @SuppressWarnings("null")
    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Copying and clearing under the lock means a setter that runs during this pass sets bits
        // for the next pass instead of losing them.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // The locals are named differently from the fields they read: address holds email, phone
        // holds address, and name holds phone.
        String address = this.email;
        String phone = this.address;
        boolean enabled = this.enabled;
        String name = this.phone;
        int nameVisibility = View.GONE;
        int showName = 1;
        // Mask 0x23 combines the email bit 1, the address bit 2 and the refresh bit 32.
        long phoneFlags = dirtyFlags & 0x23L;
        int hasPhone;
        int logoVisibility;
        if (phoneFlags != 0L) {
            // The phone counts only when it is non-null and non-empty. Without it the logo is
            // hidden.
            if ((phone != null ? phone.length() : 0) > 0) {
                hasPhone = 1;
            } else {
                hasPhone = 0;
            }
            // Bits 0x40 through 0x2000 are set only in this local copy. They record which way a
            // derived value went so that later steps can test it.
            if (phoneFlags != 0L) {
                if (hasPhone != 0) {
                    dirtyFlags |= 0x80L;
                } else {
                    dirtyFlags |= 0x40L;
                }
            }
            if ((dirtyFlags & 0x22L) != 0L) {
                dirtyFlags |= hasPhone != 0 ? 512L : 256L;
            }
            // The logo is hidden only when the address or refresh bit is set and the address field
            // is null or empty.
            if ((dirtyFlags & 0x22L) != 0L && hasPhone == 0) {
                logoVisibility = View.GONE;
            } else {
                logoVisibility = View.VISIBLE;
            }
        } else {
            hasPhone = 0;
            logoVisibility = View.VISIBLE;
        }
        long nameFlags = dirtyFlags & 0x30L;
        int nameSet;
        if (nameFlags != 0L) {
            if (name != null) {
                nameSet = 1;
            } else {
                nameSet = 0;
            }
            if (nameFlags != 0L) {
                if (nameSet != 0) {
                    dirtyFlags |= 0x800L;
                } else {
                    dirtyFlags |= 0x400L;
                }
            }
        } else {
            nameSet = 0;
        }
        // heading is enabled only when both the address and email fields are non-empty. For
        // example, email "a" with an empty address leaves it disabled, because hasPhone is 0.
        boolean submitEnabled = (0x80L & dirtyFlags) != 0L && (address != null ? address.length() : 0) > 0;
        // showName stays 1 only when the phone field was marked non-null above and is also
        // non-empty.
        if ((dirtyFlags & 0x800L) == 0L || (name != null ? name.length() : 0) <= 0) {
            showName = 0;
        }
        if ((dirtyFlags & 0x23L) == 0L || hasPhone == 0) {
            submitEnabled = false;
        }
        long nameShownFlags = dirtyFlags & 0x30L;
        if (nameShownFlags != 0L) {
            if (nameSet == 0) {
                showName = 0;
            }
            if (nameShownFlags != 0L) {
                dirtyFlags |= showName != 0 ? 8192L : 4096L;
            }
            if (showName != 0) {
                nameVisibility = View.VISIBLE;
            }
        } else {
            // With neither bit 16 nor bit 32 set, this visibility is never applied, because the
            // saveLabel block below is skipped.
            nameVisibility = View.VISIBLE;
        }
        // Each view is written only when one of its source bits is set, so one setter does not
        // rewrite views it does not affect.
        if ((dirtyFlags & 0x22L) != 0L) {
            this.logo.setVisibility(logoVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.emailInput, phone);
        }
        if ((0x23L & dirtyFlags) != 0L) {
            this.heading.setEnabled(submitEnabled);
        }
        if ((0x24L & dirtyFlags) != 0L) {
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.checkBox, enabled);
        }
        if ((0x21L & dirtyFlags) != 0L) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameInput, address);
        }
        if ((dirtyFlags & 0x30L) != 0L) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.saveLabel, name);
            this.saveLabel.setVisibility(nameVisibility);
            this.footerText.setVisibility(nameVisibility);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any bit left in the field means a pass is still due. Bits derived during a pass live
            // only in the local copy.
            if (this.dirtyFlags == 0) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning instead of ORing is enough, because bit 32 alone satisfies every
            // view-writing mask in executeBindings.
            this.dirtyFlags = 32;
        }
        requestRebind();
    }

    private ItemFormBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root, @NonNull Object[] objects) {
        // The array indexes come from mapBindings. Each cast must match the view type at that
        // slot, or a ClassCastException is thrown.
        super(bindingComponent, root, 0, (LinearLayout) objects[8], (ImageView) objects[4], (TextView) objects[7], (CheckBox) objects[6], (TextView) objects[9], (TextView) objects[18], (View) objects[11], (View) objects[10], (ImageView) objects[17], (EditText) objects[5], (EditText) objects[3], (RecyclerView) objects[16], (Spinner) objects[13], (TextView) objects[2], (TextView) objects[15], (TextView) objects[14], (TextView) objects[12], (TextView) objects[1]);
        // Clears the tags on the views this binding writes to.
        this.logo.setTag(null);
        this.heading.setTag(null);
        this.checkBox.setTag(null);
        this.nameInput.setTag(null);
        this.emailInput.setTag(null);
        this.scrollView = (ScrollView) objects[0];
        this.scrollView.setTag(null);
        this.saveLabel.setTag(null);
        this.footerText.setTag(null);
        setRootTag(root);
        // Schedules the first full pass so every view reflects the initial field values.
        invalidateAll();
    }
}
