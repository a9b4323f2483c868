/*
 * Concrete binding for fragment_find_pw. The constructor finds the seven form views by id, hands
 * them to FindPwBinding, and forces a full first bind. Each setter stores its value in the
 * parent's field, ORs its bit (0x2 through 0x20) into mDirtyFlags and requests a rebind.
 * executeBindings snapshots the bits and updates only the matching views. The four text setters
 * also notify property listeners, while setSuccess only schedules the rebind.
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
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;
import kr.co.jallavo.R;

/**
 * Binds fragment_find_pw (root tag "layout/fragment_find_pw_0").
 * Views are found by id; bound variables are written in executeBindings.
 */
public class FragmentFindPwBinding extends FindPwBinding {
    /**
     * Null because this layout includes no other layouts.
     */
    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        // The slot numbers 1–7 here must match the order of the casts passed to the FindPwBinding
        // constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.inputEmail, 1);
        sViewsWithIds.put(R.id.inputPhoneNumber, 2);
        sViewsWithIds.put(R.id.sendPasswordButton, 3);
        sViewsWithIds.put(R.id.closeButton, 4);
        sViewsWithIds.put(R.id.emailErrorText, 5);
        sViewsWithIds.put(R.id.phoneErrorText, 6);
        sViewsWithIds.put(R.id.successText, 7);
    }

    // views
    @NonNull
    private final ConstraintLayout mboundView0;

    // 0x1 marks a full rebind; variable n sets bit 0x2 << n.
    private long mDirtyFlags = -1L;

    public FragmentFindPwBinding(@Nullable DataBindingComponent bindingComponent,
            @NonNull View root) {
        // Asks for 8 slots: the root in slot 0 and the seven mapped views after it.
        this(bindingComponent, root,
                mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private FragmentFindPwBinding(DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        super(bindingComponent, root, 0
            , (EditText) bindings[1]
            , (EditText) bindings[2]
            , (TextView) bindings[3]
            , (ImageView) bindings[4]
            , (TextView) bindings[5]
            , (TextView) bindings[6]
            , (TextView) bindings[7]
            );
        // Clears the inflation tag on the root, and setRootTag registers this binding on the root
        // view.
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets only the 0x1 bit, which every mask includes, so the first pass fills all five
        // views.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces any pending bits, because 0x1 already covers every view.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Stays true until executeBindings clears the flags.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void setEmail(@Nullable String email) {
        this.email = email;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        // Notifies listeners with a fixed property id. The other text setters each pass their own
        // id.
        notifyPropertyChanged(15);
        super.requestRebind();
    }

    @Override
    public void setEmailError(@Nullable String emailError) {
        this.emailError = emailError;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(16);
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
    public void setPhoneError(@Nullable String phoneError) {
        this.phoneError = phoneError;
        synchronized (this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(72);
        super.requestRebind();
    }

    @Override
    public void setSuccess(@Nullable Boolean success) {
        this.success = success;
        synchronized (this) {
            mDirtyFlags |= 0x20L;
        }
        // No notifyPropertyChanged here, so listeners hear nothing about success. Only the view
        // update is scheduled.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false, since no observable fields are registered.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Taking and clearing the flags in one locked step keeps a setter's bit from being
            // wiped if it arrives mid-pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Each mask is one variable bit plus 0x1. For example, setEmail and then setPhoneError
        // leave 0x12: 0x3 matches and 0x11 matches, so inputEmail and phoneErrorText are rewritten
        // and the other three views are left as they are.
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.inputEmail, email);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            TextViewBindingAdapter.setText(this.emailErrorText, emailError);
        }
        if ((dirtyFlags & 0x9L) != 0) {
            TextViewBindingAdapter.setText(this.inputPhoneNumber, phoneNumber);
        }
        if ((dirtyFlags & 0x11L) != 0) {
            TextViewBindingAdapter.setText(this.phoneErrorText, phoneError);
        }
        if ((dirtyFlags & 0x21L) != 0) {
            // Boolean.TRUE.equals treats both null and false as not shown, so the text stays GONE
            // until success is exactly true.
            this.successText.setVisibility(Boolean.TRUE.equals(success) ? View.VISIBLE : View.GONE);
        }
    }
}
