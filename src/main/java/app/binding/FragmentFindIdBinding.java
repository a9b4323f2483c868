/*
 * Concrete binding for fragment_find_id. Construction looks up the views through sViewsWithIds and
 * passes them to the EditorBinding constructor, then forces a full first bind. Setters store a
 * value, OR a bit into mDirtyFlags and request a rebind. executeBindings takes those bits and
 * rewrites only the views whose variables changed. All access to mDirtyFlags happens under the
 * object's lock, so setters and the binding pass can run on different threads without losing bits.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;
import kr.co.jallavo.R;

/**
 * Binds fragment_find_id (root tag "layout/fragment_find_id_0").
 * Views are found by id; bound variables are written in executeBindings.
 */
public class FragmentFindIdBinding extends EditorBinding {
    /**
     * Null because this layout includes no other layouts.
     */
    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Maps each view id to its slot in the bindings array. The slot numbers must match the
        // indexes read in the private constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.captionLabel, 1);
        sViewsWithIds.put(R.id.captionText, 2);
        sViewsWithIds.put(R.id.headerLabel, 3);
        sViewsWithIds.put(R.id.headerText, 4);
        sViewsWithIds.put(R.id.containerLayout, 5);
        sViewsWithIds.put(R.id.emailField, 6);
        sViewsWithIds.put(R.id.nameField, 7);
        sViewsWithIds.put(R.id.itemList, 8);
        sViewsWithIds.put(R.id.subtitleText, 9);
        sViewsWithIds.put(R.id.titleText, 10);
    }

    // views
    @NonNull
    private final ConstraintLayout mboundView0;

    // 0x1 marks a full rebind; variable n sets bit 0x2 << n.
    private long mDirtyFlags = -1L;

    public FragmentFindIdBinding(@Nullable DataBindingComponent bindingComponent,
            @NonNull View root) {
        // Asks for 11 slots: slot 0 is the root and slots 1–10 follow sViewsWithIds.
        this(bindingComponent, root,
                mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    private FragmentFindIdBinding(DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        super(bindingComponent, root, 0
            , (TextView) bindings[1]
            , (TextView) bindings[2]
            , (TextView) bindings[3]
            , (TextView) bindings[4]
            , (ConstraintLayout) bindings[5]
            , (EditText) bindings[6]
            , (EditText) bindings[7]
            , (RecyclerView) bindings[8]
            , (TextView) bindings[9]
            , (TextView) bindings[10]
            );
        // Clears the layout-name tag left by inflation, and setRootTag then records this binding
        // on the root so DataBindingUtil.bind can find it.
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Ensures the first executeBindings writes every variable even if no setter has been
        // called yet.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigned instead of ORed, because 0x1 alone makes every mask in executeBindings
            // match, so one pass rewrites all views.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit, whether the full-rebind bit or a variable bit, means a pass is still
            // owed.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void setTitle(@Nullable String title) {
        // Of the setters here, only setTitle also calls notifyPropertyChanged, so only title
        // changes reach property-change listeners.
        this.title = title;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.title);
        super.requestRebind();
    }

    @Override
    public void setSubtitle(@Nullable String subtitle) {
        this.subtitle = subtitle;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        super.requestRebind();
    }

    @Override
    public void setHint(@Nullable String hint) {
        this.hint = hint;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        super.requestRebind();
    }

    @Override
    public void setVisible(boolean visible) {
        this.visible = visible;
        synchronized (this) {
            mDirtyFlags |= 0x10L;
        }
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false because the binding observes no fields, as localFieldCount is 0, so
        // nothing can report a change here.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Copies the flags and clears them under the lock, so a setter that runs during the writes
        // sets a fresh bit for the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Each mask is the full-rebind bit plus one variable bit. For example, after setTitle
        // alone dirtyFlags is 0x2, which matches only 0x3, so just captionText is rewritten.
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.captionText, title);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            TextViewBindingAdapter.setText(this.nameField, subtitle);
        }
        if ((dirtyFlags & 0x9L) != 0) {
            TextViewBindingAdapter.setText(this.emailField, hint);
        }
        if ((dirtyFlags & 0x11L) != 0) {
            // true shows the list and false uses GONE, which also removes it from the layout.
            this.itemList.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }
}
