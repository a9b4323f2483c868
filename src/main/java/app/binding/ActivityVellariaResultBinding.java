/*
 * Concrete data binding for the order result layout: it finds thirteen views by id, hands them to
 * ActivityRequestResultBinding2 and keeps the root. Each setter stores its string, sets its own
 * dirty bit and requests a rebind, and some also notify property listeners. executeBindings then
 * copies a string into its text view only when that string's bit or the full-rebind bit is set, so
 * one changed value refreshes one view.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;
import kr.co.jallavo.R;

/**
 * Binds activity_vellaria_result (root tag "layout/activity_vellaria_result_0").
 * Views are found by id; bound variables are written in executeBindings.
 */
public class ActivityVellariaResultBinding extends ActivityRequestResultBinding2 {
    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Slots 1 to 13 follow the superclass constructor's order and slot 0 is the root, so
        // mapBindings is asked for 14 slots. Adding a view means changing the slot, the count and
        // the constructor argument together.
        sViewsWithIds.put(R.id.confirmButton, 1);
        sViewsWithIds.put(R.id.resultList, 2);
        sViewsWithIds.put(R.id.typeText, 3);
        sViewsWithIds.put(R.id.nameText, 4);
        sViewsWithIds.put(R.id.phoneNumberText, 5);
        sViewsWithIds.put(R.id.address1Text, 6);
        sViewsWithIds.put(R.id.dongnameText, 7);
        sViewsWithIds.put(R.id.address2Text, 8);
        sViewsWithIds.put(R.id.memoText, 9);
        sViewsWithIds.put(R.id.payMethodText, 10);
        sViewsWithIds.put(R.id.payInfoText, 11);
        sViewsWithIds.put(R.id.productPriceText, 12);
        sViewsWithIds.put(R.id.totalPriceText, 13);
    }

    // views
    @NonNull
    private final ConstraintLayout mboundView0;

    // 0x1 marks a full rebind; variable n sets bit 0x2 << n.
    private long mDirtyFlags = -1L;

    public ActivityVellariaResultBinding(@Nullable DataBindingComponent bindingComponent,
            @NonNull View root) {
        this(bindingComponent, root,
                mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }

    private ActivityVellariaResultBinding(DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        // Slot 1 is the confirm TextView and slot 2 the RecyclerView, and every other slot is a
        // TextView, so swapping slots 1 and 2 would throw ClassCastException.
        super(bindingComponent, root, 0
            , (TextView) bindings[1]
            , (RecyclerView) bindings[2]
            , (TextView) bindings[3]
            , (TextView) bindings[4]
            , (TextView) bindings[5]
            , (TextView) bindings[6]
            , (TextView) bindings[7]
            , (TextView) bindings[8]
            , (TextView) bindings[9]
            , (TextView) bindings[10]
            , (TextView) bindings[11]
            , (TextView) bindings[12]
            , (TextView) bindings[13]
            );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        // Drops the root's layout tag, records this binding on the root and sets the flags to 0x1.
        // The first executeBindings then passes all eleven variables to their text views, with
        // null for any not yet set.
        this.mboundView0.setTag(null);
        setRootTag(root);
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
        // Non-zero from any setter or invalidateAll until executeBindings takes the flags.
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void setType(@Nullable String type) {
        this.type = type;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        // Listeners are notified before requestRebind; typeText itself changes only when
        // executeBindings runs.
        notifyPropertyChanged(96);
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
    public void setAddress1(@Nullable String address1) {
        this.address1 = address1;
        synchronized (this) {
            mDirtyFlags |= 0x10L;
        }
        super.requestRebind();
    }

    @Override
    public void setDongname(@Nullable String dongname) {
        this.dongname = dongname;
        synchronized (this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    @Override
    public void setAddress2(@Nullable String address2) {
        this.address2 = address2;
        synchronized (this) {
            mDirtyFlags |= 0x40L;
        }
        super.requestRebind();
    }

    @Override
    public void setMemo(@Nullable String memo) {
        this.memo = memo;
        synchronized (this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(58);
        super.requestRebind();
    }

    @Override
    public void setPayMethod(@Nullable String payMethod) {
        this.payMethod = payMethod;
        synchronized (this) {
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(67);
        super.requestRebind();
    }

    @Override
    public void setPayInfo(@Nullable String payInfo) {
        this.payInfo = payInfo;
        synchronized (this) {
            mDirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(66);
        super.requestRebind();
    }

    @Override
    public void setProductPrice(@Nullable String productPrice) {
        this.productPrice = productPrice;
        synchronized (this) {
            mDirtyFlags |= 0x400L;
        }
        super.requestRebind();
    }

    @Override
    public void setTotalPrice(@Nullable String totalPrice) {
        this.totalPrice = totalPrice;
        synchronized (this) {
            mDirtyFlags |= 0x800L;
        }
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Reading and clearing under the lock means a bit set by a concurrent setter is kept for
        // the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Every mask pairs one variable's bit with 0x1. For example, after setName alone the flags
        // are 0x4, so only the 0x5 test passes and only nameText is rewritten; after invalidateAll
        // the flags are 0x1 and all eleven tests pass.
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.typeText, type);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            TextViewBindingAdapter.setText(this.nameText, name);
        }
        if ((dirtyFlags & 0x9L) != 0) {
            TextViewBindingAdapter.setText(this.phoneNumberText, phoneNumber);
        }
        if ((dirtyFlags & 0x11L) != 0) {
            TextViewBindingAdapter.setText(this.address1Text, address1);
        }
        if ((dirtyFlags & 0x21L) != 0) {
            TextViewBindingAdapter.setText(this.dongnameText, dongname);
        }
        if ((dirtyFlags & 0x41L) != 0) {
            TextViewBindingAdapter.setText(this.address2Text, address2);
        }
        if ((dirtyFlags & 0x81L) != 0) {
            TextViewBindingAdapter.setText(this.memoText, memo);
        }
        if ((dirtyFlags & 0x101L) != 0) {
            TextViewBindingAdapter.setText(this.payMethodText, payMethod);
        }
        if ((dirtyFlags & 0x201L) != 0) {
            TextViewBindingAdapter.setText(this.payInfoText, payInfo);
        }
        if ((dirtyFlags & 0x401L) != 0) {
            TextViewBindingAdapter.setText(this.productPriceText, productPrice);
        }
        if ((dirtyFlags & 0x801L) != 0) {
            TextViewBindingAdapter.setText(this.totalPriceText, totalPrice);
        }
    }
}
