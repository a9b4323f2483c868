/*
 * This is the concrete binding for activity_collect. Its constructor asks mapBindings for 49
 * views: the root in slot 0, and 48 views found through the id table, which become the
 * DetailFormBinding fields. Each variable setter stores its value, ORs in its own dirty bit, and
 * requests a rebind. executeBindings then takes the flags and acts on only three variables: title
 * is written into searchInput, address into headerText and note into noteInput. Every other
 * variable is stored and causes a rebind pass but changes no view.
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
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;
import kr.co.jallavo.R;

/**
 * Binds activity_collect (root tag "layout/activity_collect_0").
 * Views are found by id; variables are only stored.
 */
public class ActivityCollectBinding extends DetailFormBinding {
    /**
     * With no included layouts, mapBindings resolves only the ids in the table below.
     */
    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Each view id maps to its slot in the bindings array. Slot 0 is the root, so numbering
        // starts at 1, and every number must match the cast at the same index in the private
        // constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.containerLayout, 1);
        sViewsWithIds.put(R.id.controlsLayout, 2);
        sViewsWithIds.put(R.id.infoLayout, 3);
        sViewsWithIds.put(R.id.displayIcon, 4);
        sViewsWithIds.put(R.id.displayItem, 5);
        sViewsWithIds.put(R.id.addressField, 6);
        sViewsWithIds.put(R.id.overlayLayout, 7);
        sViewsWithIds.put(R.id.headerLayout, 8);
        sViewsWithIds.put(R.id.actionsLayout, 9);
        sViewsWithIds.put(R.id.contentField, 10);
        sViewsWithIds.put(R.id.dateString, 11);
        sViewsWithIds.put(R.id.switchControl, 12);
        sViewsWithIds.put(R.id.descriptionString, 13);
        sViewsWithIds.put(R.id.emailField, 14);
        sViewsWithIds.put(R.id.nameField, 15);
        sViewsWithIds.put(R.id.phoneField, 16);
        sViewsWithIds.put(R.id.titleText, 17);
        sViewsWithIds.put(R.id.websiteLabel, 18);
        sViewsWithIds.put(R.id.loadingIcon, 19);
        sViewsWithIds.put(R.id.backIcon, 20);
        sViewsWithIds.put(R.id.editIcon, 21);
        sViewsWithIds.put(R.id.shareIcon, 22);
        sViewsWithIds.put(R.id.closeIcon, 23);
        sViewsWithIds.put(R.id.menuIcon, 24);
        sViewsWithIds.put(R.id.searchInput, 25);
        sViewsWithIds.put(R.id.noteInput, 26);
        sViewsWithIds.put(R.id.itemList, 27);
        sViewsWithIds.put(R.id.tagList, 28);
        sViewsWithIds.put(R.id.contentScroll, 29);
        sViewsWithIds.put(R.id.categoryText, 30);
        sViewsWithIds.put(R.id.labelText, 31);
        sViewsWithIds.put(R.id.noteText, 32);
        sViewsWithIds.put(R.id.subtitleText, 33);
        sViewsWithIds.put(R.id.statusText, 34);
        sViewsWithIds.put(R.id.countText, 35);
        sViewsWithIds.put(R.id.hintText, 36);
        sViewsWithIds.put(R.id.footerLayout, 37);
        sViewsWithIds.put(R.id.captionText, 38);
        sViewsWithIds.put(R.id.summaryText, 39);
        sViewsWithIds.put(R.id.detailText, 40);
        sViewsWithIds.put(R.id.headerText, 41);
        sViewsWithIds.put(R.id.infoText, 42);
        sViewsWithIds.put(R.id.messageText, 43);
        sViewsWithIds.put(R.id.valueText, 44);
        sViewsWithIds.put(R.id.footerText, 45);
        sViewsWithIds.put(R.id.bottomLayout, 46);
        sViewsWithIds.put(R.id.topLayout, 47);
        sViewsWithIds.put(R.id.emptyText, 48);
    }

    // views
    @NonNull
    private final ConstraintLayout mboundView0;

    // 0x1 marks a full rebind; variable n sets bit 0x2 << n.
    private long mDirtyFlags = -1L;

    /**
     * This is the public entry point. It builds the 49-slot array, with the root at 0 and ids 1 to
     * 48, then passes it on.
     */
    public ActivityCollectBinding(@Nullable DataBindingComponent bindingComponent,
            @NonNull View root) {
        this(bindingComponent, root,
                mapBindings(bindingComponent, root, 49, sIncludes, sViewsWithIds));
    }

    private ActivityCollectBinding(DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        // Passing localFieldCount 0 means no observable fields are tracked. Slot n feeds the
        // parameter in position n, so a layout change that alters a view's type fails here with
        // ClassCastException.
        super(bindingComponent, root, 0
            , (ConstraintLayout) bindings[1]
            , (LinearLayout) bindings[2]
            , (LinearLayout) bindings[3]
            , (ImageView) bindings[4]
            , (CardView) bindings[5]
            , (TextView) bindings[6]
            , (ConstraintLayout) bindings[7]
            , (ConstraintLayout) bindings[8]
            , (LinearLayout) bindings[9]
            , (TextView) bindings[10]
            , (TextView) bindings[11]
            , (CheckBox) bindings[12]
            , (TextView) bindings[13]
            , (TextView) bindings[14]
            , (TextView) bindings[15]
            , (TextView) bindings[16]
            , (TextView) bindings[17]
            , (TextView) bindings[18]
            , (ImageView) bindings[19]
            , (ImageView) bindings[20]
            , (ImageView) bindings[21]
            , (ImageView) bindings[22]
            , (ImageView) bindings[23]
            , (ImageView) bindings[24]
            , (EditText) bindings[25]
            , (EditText) bindings[26]
            , (RecyclerView) bindings[27]
            , (RecyclerView) bindings[28]
            , (NestedScrollView) bindings[29]
            , (TextView) bindings[30]
            , (TextView) bindings[31]
            , (TextView) bindings[32]
            , (TextView) bindings[33]
            , (TextView) bindings[34]
            , (TextView) bindings[35]
            , (TextView) bindings[36]
            , (LinearLayout) bindings[37]
            , (TextView) bindings[38]
            , (TextView) bindings[39]
            , (TextView) bindings[40]
            , (TextView) bindings[41]
            , (TextView) bindings[42]
            , (TextView) bindings[43]
            , (TextView) bindings[44]
            , (TextView) bindings[45]
            , (ConstraintLayout) bindings[46]
            , (ConstraintLayout) bindings[47]
            , (TextView) bindings[48]
            );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        // The root's layout tag is cleared, and setRootTag then stores this binding on the root
        // view, which is how DataBindingUtil.getBinding finds it later.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // This marks everything dirty, so the first executeBindings writes all three bound texts.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This assigns instead of ORing, so pending single-variable bits are dropped. That
            // loses nothing, because every test in executeBindings also accepts 0x1.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any nonzero flag means a rebind is still owed. The field starts at -1, so this
            // already returns true before invalidateAll runs.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void setTitle(@Nullable String title) {
        this.title = title;
        synchronized (this) {
            // title is variable 0, so its bit is 0x2 << 0 = 0x2. executeBindings tests it with
            // 0x3, which is that bit plus the full-rebind bit.
            mDirtyFlags |= 0x2L;
        }
        // No notifyPropertyChanged is sent, so property-change callbacks on this binding hear
        // nothing of the new value; only a rebind is requested.
        super.requestRebind();
    }

    @Override
    public void setSubtitle(@Nullable String subtitle) {
        this.subtitle = subtitle;
        synchronized (this) {
            // No test in executeBindings checks this bit, so a new subtitle triggers a pass that
            // writes no view. The same holds for every setter in this class except title, address
            // and note.
            mDirtyFlags |= 0x4L;
        }
        super.requestRebind();
    }

    @Override
    public void setPhone(@Nullable String phone) {
        this.phone = phone;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        super.requestRebind();
    }

    @Override
    public void setEmail(@Nullable String email) {
        this.email = email;
        synchronized (this) {
            mDirtyFlags |= 0x10L;
        }
        super.requestRebind();
    }

    @Override
    public void setAddress(@Nullable String address) {
        this.address = address;
        synchronized (this) {
            // address is variable 4, so its bit is 0x2 << 4 = 0x20. It is matched by the 0x21 test
            // for headerText.
            mDirtyFlags |= 0x20L;
        }
        super.requestRebind();
    }

    @Override
    public void setWebsite(@Nullable String website) {
        this.website = website;
        synchronized (this) {
            mDirtyFlags |= 0x40L;
        }
        super.requestRebind();
    }

    @Override
    public void setNote(@Nullable String note) {
        this.note = note;
        synchronized (this) {
            // note is variable 6, so its bit is 0x2 << 6 = 0x80. It is matched by the 0x81 test
            // for noteInput.
            mDirtyFlags |= 0x80L;
        }
        super.requestRebind();
    }

    @Override
    public void setCategory(@Nullable String category) {
        this.category = category;
        synchronized (this) {
            mDirtyFlags |= 0x100L;
        }
        super.requestRebind();
    }

    @Override
    public void setDescription(@Nullable String description) {
        this.description = description;
        synchronized (this) {
            mDirtyFlags |= 0x200L;
        }
        super.requestRebind();
    }

    @Override
    public void setLabel(@Nullable String label) {
        this.label = label;
        synchronized (this) {
            mDirtyFlags |= 0x400L;
        }
        super.requestRebind();
    }

    @Override
    public void setName(@Nullable String name) {
        this.name = name;
        synchronized (this) {
            mDirtyFlags |= 0x800L;
        }
        super.requestRebind();
    }

    @Override
    public void setChecked(boolean checked) {
        this.checked = checked;
        synchronized (this) {
            // Booleans follow the same numbering: checked is variable 11, giving 0x2 << 11 =
            // 0x1000. enabled, the last, is variable 14 and gives 0x8000, so all 16 flags fit well
            // inside a long.
            mDirtyFlags |= 0x1000L;
        }
        super.requestRebind();
    }

    @Override
    public void setSelected(boolean selected) {
        this.selected = selected;
        synchronized (this) {
            mDirtyFlags |= 0x2000L;
        }
        super.requestRebind();
    }

    @Override
    public void setActive(boolean active) {
        this.active = active;
        synchronized (this) {
            mDirtyFlags |= 0x4000L;
        }
        super.requestRebind();
    }

    @Override
    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
        synchronized (this) {
            mDirtyFlags |= 0x8000L;
        }
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // This returns false for every id. With no observed fields registered, nothing outside the
        // setters can mark this binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // The flags are copied and cleared under the lock, so a setter that runs during the writes
        // below sets its bit afresh and is handled by the next pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // For example, after setTitle alone the flags are 0x2, so 0x2 & 0x3 is nonzero and only
        // searchInput is written. After invalidateAll the flags are 0x1, and all three branches
        // run.
        if ((dirtyFlags & 0x3L) != 0) {
            // TextViewBindingAdapter.setText returns without writing when the content is
            // unchanged, so rebinding the same title does not reset the field.
            TextViewBindingAdapter.setText(this.searchInput, title);
        }
        if ((dirtyFlags & 0x21L) != 0) {
            // The address goes to headerText rather than addressField, and a null address shows as
            // empty text.
            TextViewBindingAdapter.setText(this.headerText, address);
        }
        if ((dirtyFlags & 0x81L) != 0) {
            TextViewBindingAdapter.setText(this.noteInput, note);
        }
    }
}
