/*
 * Concrete data binding for the vellaria form layout: it locates 33 views by id, hands them to
 * FormScreenBinding and keeps the root ConstraintLayout itself. The eight setters store a value,
 * set that value's dirty bit and request a rebind. executeBindings only consumes the bits and
 * writes to no view, so these variables never reach a view through this class. The flags only
 * track whether a rebind pass is pending.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;
import kr.co.jallavo.R;

/**
 * Binds activity_vellaria (root tag "layout/activity_vellaria_0").
 * Views are found by id; variables are only stored.
 */
public class ActivityVellariaBinding extends FormScreenBinding {
    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Each entry maps a view id to a slot of the bindings array. Slots run from 1 to 33, with
        // 0 for the root, which is why mapBindings is asked for 34 slots. Adding a view needs a
        // new slot, a larger count and a matching constructor argument below.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.topLayout, 1);
        sViewsWithIds.put(R.id.headerLayout, 2);
        sViewsWithIds.put(R.id.actionsLayout, 3);
        sViewsWithIds.put(R.id.profilePhotoImage, 4);
        sViewsWithIds.put(R.id.profileCard, 5);
        sViewsWithIds.put(R.id.profileNameText, 6);
        sViewsWithIds.put(R.id.footerLayout, 7);
        sViewsWithIds.put(R.id.footerText, 8);
        sViewsWithIds.put(R.id.footerLabelText, 9);
        sViewsWithIds.put(R.id.footerCheckBox, 10);
        sViewsWithIds.put(R.id.profileLayout, 11);
        sViewsWithIds.put(R.id.profileEmailText, 12);
        sViewsWithIds.put(R.id.profileAvatarImage, 13);
        sViewsWithIds.put(R.id.headerSearchInput, 14);
        sViewsWithIds.put(R.id.listRecyclerView, 15);
        sViewsWithIds.put(R.id.formNestedScrollView, 16);
        sViewsWithIds.put(R.id.headerTitleText, 17);
        sViewsWithIds.put(R.id.headerSubtitleText, 18);
        sViewsWithIds.put(R.id.detailTitleText, 19);
        sViewsWithIds.put(R.id.detailSubtitleText, 20);
        sViewsWithIds.put(R.id.detailCountText, 21);
        sViewsWithIds.put(R.id.detailDateText, 22);
        sViewsWithIds.put(R.id.detailTimeText, 23);
        sViewsWithIds.put(R.id.detailStatusText, 24);
        sViewsWithIds.put(R.id.detailPriceText, 25);
        sViewsWithIds.put(R.id.detailTagText, 26);
        sViewsWithIds.put(R.id.detailRatingText, 27);
        sViewsWithIds.put(R.id.detailHintText, 28);
        sViewsWithIds.put(R.id.detailErrorText, 29);
        sViewsWithIds.put(R.id.detailLabelText, 30);
        sViewsWithIds.put(R.id.formLayout, 31);
        sViewsWithIds.put(R.id.bottomLayout, 32);
        sViewsWithIds.put(R.id.detailAddressText, 33);
    }

    // views
    @NonNull
    private final ConstraintLayout mboundView0;

    // 0x1 marks a full rebind; variable n sets bit 0x2 << n.
    private long mDirtyFlags = -1L;

    public ActivityVellariaBinding(@Nullable DataBindingComponent bindingComponent,
            @NonNull View root) {
        this(bindingComponent, root,
                mapBindings(bindingComponent, root, 34, sIncludes, sViewsWithIds));
    }

    private ActivityVellariaBinding(DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        // The casts must follow the superclass constructor's parameter order exactly. For example,
        // slot 16 must be the NestedScrollView and slots 31 and 32 ConstraintLayouts, or
        // construction fails with ClassCastException.
        super(bindingComponent, root, 0
            , (ConstraintLayout) bindings[1]
            , (LinearLayout) bindings[2]
            , (LinearLayout) bindings[3]
            , (ImageView) bindings[4]
            , (CardView) bindings[5]
            , (TextView) bindings[6]
            , (LinearLayout) bindings[7]
            , (TextView) bindings[8]
            , (TextView) bindings[9]
            , (CheckBox) bindings[10]
            , (ConstraintLayout) bindings[11]
            , (TextView) bindings[12]
            , (ImageView) bindings[13]
            , (EditText) bindings[14]
            , (RecyclerView) bindings[15]
            , (NestedScrollView) bindings[16]
            , (TextView) bindings[17]
            , (TextView) bindings[18]
            , (TextView) bindings[19]
            , (TextView) bindings[20]
            , (TextView) bindings[21]
            , (TextView) bindings[22]
            , (TextView) bindings[23]
            , (TextView) bindings[24]
            , (TextView) bindings[25]
            , (TextView) bindings[26]
            , (TextView) bindings[27]
            , (TextView) bindings[28]
            , (TextView) bindings[29]
            , (TextView) bindings[30]
            , (ConstraintLayout) bindings[31]
            , (ConstraintLayout) bindings[32]
            , (TextView) bindings[33]
            );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        // Clears the tag on the root and registers the binding with it, then invalidateAll resets
        // the flags from -1 to 0x1 so a rebind is scheduled.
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
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        super.requestRebind();
    }

    @Override
    public void setName(@Nullable String name) {
        this.name = name;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        super.requestRebind();
    }

    @Override
    public void setCompany(@Nullable String company) {
        this.company = company;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        super.requestRebind();
    }

    @Override
    public void setPhone(@Nullable String phone) {
        this.phone = phone;
        synchronized (this) {
            mDirtyFlags |= 0x10L;
        }
        super.requestRebind();
    }

    @Override
    public void setEmail(@Nullable String email) {
        this.email = email;
        synchronized (this) {
            mDirtyFlags |= 0x20L;
        }
        super.requestRebind();
    }

    @Override
    public void setAddress(@Nullable String address) {
        this.address = address;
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
        super.requestRebind();
    }

    @Override
    public void setWebsite(@Nullable String website) {
        this.website = website;
        synchronized (this) {
            mDirtyFlags |= 0x100L;
        }
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Takes and clears the flags under the lock; since no view is written here, the only
        // effect of a rebind pass is that hasPendingBindings turns false.
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
}
