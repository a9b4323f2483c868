/*
 * Writes account-editing values into activity_modify_account: three texts, a phone error message,
 * and the visibility of the password block and its two error labels. Each setter stores its value
 * in the field inherited from AccountEditBinding, sets its own bit in mDirtyFlags and asks for a
 * rebind. executeBindings then takes and clears the bits and updates only the views whose bit, or
 * the full-rebind bit, is set. The three boolean setters drive visibility rather than text.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;
import kr.co.jallavo.R;

/**
 * Binds activity_modify_account (root tag "layout/activity_modify_account_0").
 * Views are found by id; bound variables are written in executeBindings.
 */
public class ActivityModifyAccountBinding extends AccountEditBinding {
    private static final IncludedLayouts sIncludes = null;
    /**
     * The eleven ids take slots 1 to 11; slot 0 is the root, so mapBindings is asked for 12.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.closeButton, 1);
        sViewsWithIds.put(R.id.emailText, 2);
        sViewsWithIds.put(R.id.inputName, 3);
        sViewsWithIds.put(R.id.inputPhoneNumber, 4);
        sViewsWithIds.put(R.id.phoneErrorText, 5);
        sViewsWithIds.put(R.id.passwordLayout, 6);
        sViewsWithIds.put(R.id.inputPassword, 7);
        sViewsWithIds.put(R.id.inputPasswordCheck, 8);
        sViewsWithIds.put(R.id.passwordErrorText, 9);
        sViewsWithIds.put(R.id.passwordCheckErrorText, 10);
        sViewsWithIds.put(R.id.saveButton, 11);
    }

    // views
    @NonNull
    private final ConstraintLayout mboundView0;

    // 0x1 marks a full rebind; variable n sets bit 0x2 << n.
    private long mDirtyFlags = -1L;

    public ActivityModifyAccountBinding(@Nullable DataBindingComponent bindingComponent,
            @NonNull View root) {
        this(bindingComponent, root,
                mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }

    private ActivityModifyAccountBinding(DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        // Views go to the parent constructor in slot order, so each cast and position must match
        // the id registered for that slot above.
        super(bindingComponent, root, 0
            , (ImageView) bindings[1]
            , (TextView) bindings[2]
            , (EditText) bindings[3]
            , (EditText) bindings[4]
            , (TextView) bindings[5]
            , (LinearLayout) bindings[6]
            , (EditText) bindings[7]
            , (EditText) bindings[8]
            , (TextView) bindings[9]
            , (TextView) bindings[10]
            , (TextView) bindings[11]
            );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets the full-rebind bit so the first pass writes every view from whatever the fields
        // hold.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void setEmail(@Nullable String email) {
        // The field is written before the flag, so the pass that the flag triggers reads the new
        // value.
        this.email = email;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        // Tells property listeners on the binding itself; the view update is scheduled separately
        // by requestRebind.
        notifyPropertyChanged(15);
        super.requestRebind();
    }

    @Override
    public void setName(@Nullable String name) {
        this.name = name;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(59);
        super.requestRebind();
    }

    @Override
    public void setPhoneNumber(@Nullable String phoneNumber) {
        this.phoneNumber = phoneNumber;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(71);
        super.requestRebind();
    }

    @Override
    public void setPhoneNumberError(@Nullable String phoneNumberError) {
        this.phoneNumberError = phoneNumberError;
        synchronized (this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(72);
        super.requestRebind();
    }

    @Override
    public void setHasPassword(boolean hasPassword) {
        this.hasPassword = hasPassword;
        synchronized (this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(20);
        super.requestRebind();
    }

    @Override
    public void setPasswordValidate(boolean passwordValidate) {
        this.passwordValidate = passwordValidate;
        synchronized (this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(65);
        super.requestRebind();
    }

    @Override
    public void setCorrectPassword(boolean correctPassword) {
        this.correctPassword = correctPassword;
        synchronized (this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Bits are copied and cleared under the lock, so a setter running during the pass marks
        // its bit again for the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Each mask pairs the full-rebind bit 0x1 with one variable's bit. After setName alone,
        // dirtyFlags is 0x4, so 0x5 matches and inputName is rewritten, while 0x3 for emailText
        // does not match.
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.emailText, email);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            TextViewBindingAdapter.setText(this.inputName, name);
        }
        if ((dirtyFlags & 0x9L) != 0) {
            TextViewBindingAdapter.setText(this.inputPhoneNumber, phoneNumber);
        }
        if ((dirtyFlags & 0x11L) != 0) {
            TextViewBindingAdapter.setText(this.phoneErrorText, phoneNumberError);
        }
        if ((dirtyFlags & 0x21L) != 0) {
            // GONE rather than INVISIBLE, so the layout gives the space back when hasPassword is
            // false.
            this.passwordLayout.setVisibility(hasPassword ? View.VISIBLE : View.GONE);
        }
        if ((dirtyFlags & 0x41L) != 0) {
            // Inverted: the error label shows while passwordValidate is false and hides once it is
            // true.
            this.passwordErrorText.setVisibility(passwordValidate ? View.GONE : View.VISIBLE);
        }
        if ((dirtyFlags & 0x81L) != 0) {
            // Same inversion: the mismatch label shows whenever correctPassword is false.
            this.passwordCheckErrorText.setVisibility(correctPassword ? View.GONE : View.VISIBLE);
        }
    }
}
