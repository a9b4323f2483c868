/*
 * Concrete data binding for the speech layout: it locates four views by id, passes them to
 * SearchBinding and keeps the layout root itself. Setting searchText sets a dirty bit and asks for
 * a rebind, and executeBindings later copies the text into searchTextView. The bit set, guarded by
 * the instance lock, is the only state shared between the setter and the rebind.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;
import com.airbnb.lottie.LottieAnimationView;
import kr.co.jallavo.R;

/**
 * Binds activity_speech (root tag "layout/activity_speech_0").
 * Views are found by id; bound variables are written in executeBindings.
 */
public class ActivitySpeechBinding extends SearchBinding {
    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Maps each view id to its slot in the array returned by mapBindings; slot 0 is the root,
        // which is why the array size passed below is 5.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.finishButton, 1);
        sViewsWithIds.put(R.id.startButton, 2);
        sViewsWithIds.put(R.id.animationView, 3);
        sViewsWithIds.put(R.id.searchTextView, 4);
    }

    // views
    @NonNull
    private final ConstraintLayout mboundView0;

    // 0x1 marks a full rebind; variable n sets bit 0x2 << n.
    private long mDirtyFlags = -1L;

    public ActivitySpeechBinding(@Nullable DataBindingComponent bindingComponent,
            @NonNull View root) {
        this(bindingComponent, root,
                mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private ActivitySpeechBinding(DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        // Casts slots 1 to 4 in the order the superclass constructor expects; reordering the map
        // or this list would give a view the wrong field or throw ClassCastException.
        super(bindingComponent, root, 0
            , (ImageView) bindings[1]
            , (ImageView) bindings[2]
            , (LottieAnimationView) bindings[3]
            , (TextView) bindings[4]
            );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        // Clears the root's layout tag after mapping and attaches this binding to the root.
        // invalidateAll then replaces the initial -1 flags with 0x1, so the first rebind writes
        // the text.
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
    public void setSearchText(@Nullable String searchText) {
        this.searchText = searchText;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        // Notifies property listeners before scheduling the rebind; the view itself is only
        // updated in executeBindings.
        notifyPropertyChanged(91);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Reads and clears the flags under the lock, so a setter that runs during the rebind sets
        // a new bit that survives for the next pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // 0x3 covers both a full rebind (0x1) and a searchText change (0x2).
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.searchTextView, searchText);
        }
    }
}
