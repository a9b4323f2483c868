/*
 * Concrete binding for fragment_regist. The constructor finds 28 views by id, hands them to the
 * EditFormBinding constructor, and forces a full first bind. There are twenty-three setters, each
 * owning one bit from 0x2 up to 0x800000, and each stores its value, ORs in that bit and requests
 * a rebind. executeBindings pushes only five of the variables into views: email, name, password,
 * passwordCheck and phoneNumber. The rest are stored and flagged but never written to a view here.
 * No setter calls notifyPropertyChanged.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;
import kr.co.jallavo.R;

/**
 * Binds fragment_regist (root tag "layout/fragment_regist_0").
 * Views are found by id; variables are only stored.
 */
public class FragmentRegistBinding extends EditFormBinding {
    /**
     * Null because nothing is included into this layout.
     */
    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slots 1–28 in this map must line up one to one with the casts in the private
        // constructor. Adding a view means adding a slot here, raising the count passed to
        // mapBindings, and adding a constructor argument.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.titleText, 1);
        sViewsWithIds.put(R.id.iconImage, 2);
        sViewsWithIds.put(R.id.closeImage, 3);
        sViewsWithIds.put(R.id.backImage, 4);
        sViewsWithIds.put(R.id.menuImage, 5);
        sViewsWithIds.put(R.id.nameText, 6);
        sViewsWithIds.put(R.id.emailText, 7);
        sViewsWithIds.put(R.id.phoneText, 8);
        sViewsWithIds.put(R.id.addressText, 9);
        sViewsWithIds.put(R.id.countText, 10);
        sViewsWithIds.put(R.id.detailGroup, 11);
        sViewsWithIds.put(R.id.editGroup, 12);
        sViewsWithIds.put(R.id.emptyGroup, 13);
        sViewsWithIds.put(R.id.avatarImage, 14);
        sViewsWithIds.put(R.id.thumbImage, 15);
        sViewsWithIds.put(R.id.arrowImage, 16);
        sViewsWithIds.put(R.id.starImage, 17);
        sViewsWithIds.put(R.id.flagImage, 18);
        sViewsWithIds.put(R.id.searchInput, 19);
        sViewsWithIds.put(R.id.nameInput, 20);
        sViewsWithIds.put(R.id.emailInput, 21);
        sViewsWithIds.put(R.id.phoneInput, 22);
        sViewsWithIds.put(R.id.memoInput, 23);
        sViewsWithIds.put(R.id.errorText, 24);
        sViewsWithIds.put(R.id.helperText, 25);
        sViewsWithIds.put(R.id.counterText, 26);
        sViewsWithIds.put(R.id.prefixText, 27);
        sViewsWithIds.put(R.id.suffixText, 28);
    }

    // views
    @NonNull
    private final ConstraintLayout mboundView0;

    // 0x1 marks a full rebind; variable n sets bit 0x2 << n.
    private long mDirtyFlags = -1L;

    public FragmentRegistBinding(@Nullable DataBindingComponent bindingComponent,
            @NonNull View root) {
        // Asks for 29 slots: the root in slot 0 plus the 28 mapped ids.
        this(bindingComponent, root,
                mapBindings(bindingComponent, root, 29, sIncludes, sViewsWithIds));
    }

    private FragmentRegistBinding(DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        // The casts must match the view types in the layout. A mismatch throws ClassCastException
        // during construction.
        super(bindingComponent, root, 0
            , (TextView) bindings[1]
            , (ImageView) bindings[2]
            , (ImageView) bindings[3]
            , (ImageView) bindings[4]
            , (ImageView) bindings[5]
            , (TextView) bindings[6]
            , (TextView) bindings[7]
            , (TextView) bindings[8]
            , (TextView) bindings[9]
            , (TextView) bindings[10]
            , (Group) bindings[11]
            , (Group) bindings[12]
            , (Group) bindings[13]
            , (ImageView) bindings[14]
            , (ImageView) bindings[15]
            , (ImageView) bindings[16]
            , (ImageView) bindings[17]
            , (ImageView) bindings[18]
            , (EditText) bindings[19]
            , (EditText) bindings[20]
            , (EditText) bindings[21]
            , (EditText) bindings[22]
            , (EditText) bindings[23]
            , (TextView) bindings[24]
            , (TextView) bindings[25]
            , (TextView) bindings[26]
            , (TextView) bindings[27]
            , (TextView) bindings[28]
            );
        // Clears the inflation tag on the root, and setRootTag then registers this binding on the
        // root view.
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // 0x1 is part of every mask in executeBindings, so the first pass writes all five bound
        // inputs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigned rather than ORed, because the full-rebind bit alone already selects every
            // update.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Setting a variable that has no view update, such as loading, still keeps this true
            // until the next pass clears the flags.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void setTitle(@Nullable String title) {
        // title uses bit 0x2. The bits continue in order up to phoneNumber at 0x800000, bit 23,
        // which fits easily in the long.
        this.title = title;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        super.requestRebind();
    }

    @Override
    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        super.requestRebind();
    }

    @Override
    public void setSelected(boolean selected) {
        this.selected = selected;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        super.requestRebind();
    }

    @Override
    public void setLoading(boolean loading) {
        this.loading = loading;
        synchronized (this) {
            mDirtyFlags |= 0x10L;
        }
        super.requestRebind();
    }

    @Override
    public void setChecked(boolean checked) {
        this.checked = checked;
        synchronized (this) {
            mDirtyFlags |= 0x20L;
        }
        super.requestRebind();
    }

    @Override
    public void setActive(boolean active) {
        this.active = active;
        synchronized (this) {
            mDirtyFlags |= 0x40L;
        }
        super.requestRebind();
    }

    @Override
    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
        synchronized (this) {
            mDirtyFlags |= 0x80L;
        }
        super.requestRebind();
    }

    @Override
    public void setVisible(boolean visible) {
        this.visible = visible;
        synchronized (this) {
            mDirtyFlags |= 0x100L;
        }
        super.requestRebind();
    }

    @Override
    public void setLocked(boolean locked) {
        this.locked = locked;
        synchronized (this) {
            mDirtyFlags |= 0x200L;
        }
        super.requestRebind();
    }

    @Override
    public void setDirty(boolean dirty) {
        this.dirty = dirty;
        synchronized (this) {
            mDirtyFlags |= 0x400L;
        }
        super.requestRebind();
    }

    @Override
    public void setPressed(boolean pressed) {
        this.pressed = pressed;
        synchronized (this) {
            mDirtyFlags |= 0x800L;
        }
        super.requestRebind();
    }

    @Override
    public void setFocused(boolean focused) {
        this.focused = focused;
        synchronized (this) {
            mDirtyFlags |= 0x1000L;
        }
        super.requestRebind();
    }

    @Override
    public void setSubtitle(@Nullable String subtitle) {
        this.subtitle = subtitle;
        synchronized (this) {
            mDirtyFlags |= 0x2000L;
        }
        super.requestRebind();
    }

    @Override
    public void setDescription(@Nullable String description) {
        this.description = description;
        synchronized (this) {
            mDirtyFlags |= 0x4000L;
        }
        super.requestRebind();
    }

    @Override
    public void setLabel(@Nullable String label) {
        this.label = label;
        synchronized (this) {
            mDirtyFlags |= 0x8000L;
        }
        super.requestRebind();
    }

    @Override
    public void setHint(@Nullable String hint) {
        this.hint = hint;
        synchronized (this) {
            mDirtyFlags |= 0x10000L;
        }
        super.requestRebind();
    }

    /**
     * Boxed Long, so a null timestamp can be stored alongside real values.
     */
    @Override
    public void setTimestamp(@Nullable Long timestamp) {
        this.timestamp = timestamp;
        synchronized (this) {
            mDirtyFlags |= 0x20000L;
        }
        super.requestRebind();
    }

    @Override
    public void setSummary(@Nullable String summary) {
        this.summary = summary;
        synchronized (this) {
            mDirtyFlags |= 0x40000L;
        }
        super.requestRebind();
    }

    @Override
    public void setEmail(@Nullable String email) {
        this.email = email;
        synchronized (this) {
            mDirtyFlags |= 0x80000L;
        }
        super.requestRebind();
    }

    @Override
    public void setName(@Nullable String name) {
        this.name = name;
        synchronized (this) {
            mDirtyFlags |= 0x100000L;
        }
        super.requestRebind();
    }

    @Override
    public void setPassword(@Nullable String password) {
        this.password = password;
        synchronized (this) {
            mDirtyFlags |= 0x200000L;
        }
        super.requestRebind();
    }

    @Override
    public void setPasswordCheck(@Nullable String passwordCheck) {
        this.passwordCheck = passwordCheck;
        synchronized (this) {
            mDirtyFlags |= 0x400000L;
        }
        super.requestRebind();
    }

    @Override
    public void setPhoneNumber(@Nullable String phoneNumber) {
        this.phoneNumber = phoneNumber;
        synchronized (this) {
            mDirtyFlags |= 0x800000L;
        }
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false, since localFieldCount is 0 and no observable fields are tracked.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Snapshot and clear in one locked step, so a setter that runs during the writes triggers
        // another pass instead of being dropped.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Only these five masks exist, each pairing one variable bit with 0x1. For example,
        // setName followed by setPhoneNumber leaves 0x900000. That matches 0x100001 and 0x800001,
        // so only nameInput and phoneInput are rewritten. Changing a setter's bit means updating
        // its mask here too.
        if ((dirtyFlags & 0x80001L) != 0) {
            TextViewBindingAdapter.setText(this.emailInput, email);
        }
        if ((dirtyFlags & 0x100001L) != 0) {
            TextViewBindingAdapter.setText(this.nameInput, name);
        }
        if ((dirtyFlags & 0x200001L) != 0) {
            // password is written into searchInput, and in the next check passwordCheck is written
            // into memoInput, as paired by their bits.
            TextViewBindingAdapter.setText(this.searchInput, password);
        }
        if ((dirtyFlags & 0x400001L) != 0) {
            TextViewBindingAdapter.setText(this.memoInput, passwordCheck);
        }
        if ((dirtyFlags & 0x800001L) != 0) {
            TextViewBindingAdapter.setText(this.phoneInput, phoneNumber);
        }
    }
}
