/*
 * Fills the transaction confirmation layout from the values stored by the setters of
 * AbstractTransactionBinding. Each tracked setter stores its value, ORs one bit into dirtyFlags
 * under the instance lock, notifies a property id and requests a rebind. executeBindings takes and
 * clears the bits, derives texts, visibilities and checked states, and writes only the views tied
 * to set bits. Bit 0x20000, set by invalidateAll and the constructor, refreshes every view. The
 * checked flag switches the payment radio group between plain cash/card labels and
 * bank-only/card-only labels. The type string picks the checked button, and a non-empty reference
 * is merged into the detail text.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import kr.co.jallavo.R;

public class TransactionBinding extends AbstractTransactionBinding {
    /**
     * There are no included layouts. sViewsWithIds assigns slots 20 to 42 of the mapped array to
     * views found by id.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @NonNull
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.content_layout, 20);
        sViewsWithIds.put(R.id.name_view, 21);
        sViewsWithIds.put(R.id.middle_divider, 22);
        sViewsWithIds.put(R.id.icon_view, 23);
        sViewsWithIds.put(R.id.type_group, 24);
        sViewsWithIds.put(R.id.bottom_divider, 25);
        sViewsWithIds.put(R.id.total_text, 26);
        sViewsWithIds.put(R.id.due_view, 27);
        sViewsWithIds.put(R.id.total_view, 28);
        sViewsWithIds.put(R.id.subtotal_text, 29);
        sViewsWithIds.put(R.id.amount_view, 30);
        sViewsWithIds.put(R.id.subtotal_view, 31);
        sViewsWithIds.put(R.id.fee_view, 32);
        sViewsWithIds.put(R.id.discount_text, 33);
        sViewsWithIds.put(R.id.description_view, 34);
        sViewsWithIds.put(R.id.discount_view, 35);
        sViewsWithIds.put(R.id.price_text, 36);
        sViewsWithIds.put(R.id.count_text, 37);
        sViewsWithIds.put(R.id.tax_text, 38);
        sViewsWithIds.put(R.id.price_view, 39);
        sViewsWithIds.put(R.id.category_layout, 40);
        sViewsWithIds.put(R.id.cash_view, 41);
        sViewsWithIds.put(R.id.change_view, 42);
    }

    /**
     * These views are kept only by this class and are unpacked from fixed slots by the private
     * constructor.
     */
    @NonNull
    private final ConstraintLayout rootLayout;
    
    /**
     * Shown and hidden together with categoryLayout and categoryBottomDivider.
     */
    private final View categoryTopDivider;
    
    private final View categoryBottomDivider;
    // Each bit marks a bound property or derived value that changed since the last binding pass.
    private long dirtyFlags = -1;
    
    /**
     * Shows the raw account name, not the formatted account text.
     */
    private final TextView headerView;
    
    /**
     * Shown and hidden together with typeDivider, typeGroup and typeLabel.
     */
    private final View topDivider;

    private final View typeDivider;

    public TransactionBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a 43-element array for the private constructor to unpack by index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 43, sIncludes, sViewsWithIds));
    }

    /**
     * Returns false because no fields are observed; the local field count passed up is 0.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setDescription(@Nullable String description) {
        // Bit 0x80 refreshes only descriptionView.
        this.mDescription = description;
        synchronized (this) {
            this.dirtyFlags |= 128;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }

    @Override
    public void setTitle(@Nullable String title) {
        // Bit 2 refreshes only titleView.
        this.mTitle = title;
        synchronized (this) {
            this.dirtyFlags |= 2;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    @Override
    public void setCashEnabled(boolean cashEnabled) {
        // Bit 0x1000 chooses between the cash_receipt_on and cash_receipt_off strings for
        // cashStatusView.
        this.mCashEnabled = cashEnabled;
        synchronized (this) {
            this.dirtyFlags |= 4096;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }

    @Override
    public void setDetail(@Nullable String detail) {
        // Bit 0x8000 is tested together with the reference bit, because the shown detail can
        // combine both values.
        this.mDetail = detail;
        synchronized (this) {
            this.dirtyFlags |= 32768;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }

    @Override
    public void setReference(@Nullable String reference) {
        // Bit 0x200 recomputes detailView, since a non-empty reference switches it to the
        // formatted hope_date_time text.
        this.mReference = reference;
        synchronized (this) {
            this.dirtyFlags |= 512;
        }
        notifyPropertyChanged(23);
        super.requestRebind();
    }

    @Override
    public void setTime(@Nullable String time) {
        // Bit 0x2000 refreshes only timeView.
        this.mTime = time;
        synchronized (this) {
            this.dirtyFlags |= 8192;
        }
        notifyPropertyChanged(24);
        super.requestRebind();
    }

    @Override
    public void setLabel(@Nullable String label) {
        // Only stores the label. Nothing is marked dirty, and executeBindings never reads this
        // field.
        this.mLabel = label;
    }

    @Override
    public void setDate(@Nullable String date) {
        // Bit 0x400 refreshes only dateView.
        this.mDate = date;
        synchronized (this) {
            this.dirtyFlags |= 1024;
        }
        notifyPropertyChanged(58);
        super.requestRebind();
    }

    @Override
    public void setNote(@Nullable String note) {
        // Bit 0x4000 refreshes only noteView.
        this.mNote = note;
        synchronized (this) {
            this.dirtyFlags |= 16384;
        }
        notifyPropertyChanged(59);
        super.requestRebind();
    }

    @Override
    public void setType(@Nullable String type) {
        // Bit 1 reruns the BANK, CARD and CASH comparisons that set the checked state of both
        // radio buttons.
        this.mType = type;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        notifyPropertyChanged(67);
        super.requestRebind();
    }

    @Override
    public void setChecked(boolean checked) {
        // Bit 0x40 affects the radio labels, the cash button's tag and visibility, the group
        // orientation and the account text. Together with the category, it also affects the type
        // section's visibility.
        this.mChecked = checked;
        synchronized (this) {
            this.dirtyFlags |= 64;
        }
        notifyPropertyChanged(69);
        super.requestRebind();
    }

    @Override
    public void setAccountName(@Nullable String accountName) {
        // Bit 0x10000 updates headerView and, when checked is false, the formatted account text.
        this.mAccountName = accountName;
        synchronized (this) {
            this.dirtyFlags |= 65536;
        }
        notifyPropertyChanged(70);
        super.requestRebind();
    }

    @Override
    public void setMemo(@Nullable String memo) {
        // Bit 0x800 refreshes only memoView.
        this.mMemo = memo;
        synchronized (this) {
            this.dirtyFlags |= 2048;
        }
        notifyPropertyChanged(71);
        super.requestRebind();
    }

    @Override
    public void setHint(@Nullable String hint) {
        // Only stores the hint; no view reads it here.
        this.mHint = hint;
    }

    @Override
    public void setCategory(@Nullable String category) {
        // Bit 0x20 recomputes the category section's visibility, which the type section also
        // copies when checked is true.
        this.mCategory = category;
        synchronized (this) {
            this.dirtyFlags |= 32;
        }
        notifyPropertyChanged(96);
        super.requestRebind();
    }

    @Override
    public void setCaption(@Nullable String caption) {
        // Only stores the caption; no view reads it here.
        this.mCaption = caption;
    }

    
    
    @SuppressWarnings("null")
    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Taking and clearing the bits in one locked step means a setter that runs during this
        // pass is picked up by the next one.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Each bound field is read once, so all views in this pass see one consistent set of
        // values.
        String type = this.mType;
        String title = this.mTitle;
        String category = this.mCategory;
        // checked is kept as 0 or 1 because it later doubles as the RadioGroup orientation.
        int checked = this.mChecked ? 1 : 0;
        String description = this.mDescription;
        String reference = this.mReference;
        String date = this.mDate;
        String memo = this.mMemo;
        boolean cashEnabled = this.mCashEnabled;
        String time = this.mTime;
        String note = this.mNote;
        String detail = this.mDetail;
        String accountName = this.mAccountName;
        // Mask 0x20001 is the type bit plus the refresh bit, so a full refresh always takes this
        // branch.
        long typeFlags = dirtyFlags & 0x20001L;
        boolean isBank;
        boolean isCard;
        if (typeFlags != 0L) {
            if (type != null) {
                // Both tests ignore case, so bank or Bank counts as BANK.
                isBank = type.equalsIgnoreCase("BANK");
                isCard = type.equalsIgnoreCase("CARD");
            } else {
                isCard = false;
                isBank = false;
            }
            if (typeFlags != 0L) {
                if (isBank) {
                    // Bits from 0x100000 upward are set only in this local copy. They record which
                    // way a derived value went so that later steps can test it.
                    dirtyFlags |= 0x800000L;
                } else {
                    dirtyFlags |= 0x400000L;
                }
            }
        } else {
            isCard = false;
            isBank = false;
        }
        boolean isFurniture;
        int categoryVisibility;
        if ((dirtyFlags & 0x20020L) != 0L) {
            // This is an exact, case-sensitive match against the literal, unlike the
            // case-insensitive type checks. A match hides the category section.
            if (category != null) {
                isFurniture = category.equals("funiture");
            } else {
                isFurniture = false;
            }
            if ((dirtyFlags & 0x20020020L) != 0L) {
                if (isFurniture) {
                    dirtyFlags |= 0x200000L;
                } else {
                    dirtyFlags |= 0x100000L;
                }
            }
            if (isFurniture) {
                categoryVisibility = View.GONE;
            } else {
                categoryVisibility = View.VISIBLE;
            }
        } else {
            isFurniture = false;
            categoryVisibility = View.VISIBLE;
        }
        String cashRadioTag;
        String cardRadioText;
        String cashRadioText;
        int cashRadioVisibility;
        int groupOrientation;
        checkedStrings: {
            // The radio labels, the cash tag, the orientation and the cash button's visibility all
            // depend on checked. They are computed only when the checked or refresh bit is set.
            // Otherwise the defaults after this block apply, and those views are not written.
            if ((dirtyFlags & 0x30060L) != 0L) {
                if ((dirtyFlags & 0x20040L) != 0L) {
                    dirtyFlags |= checked != 0 ? 173980254208L : 86990127104L;
                }
                if ((dirtyFlags & 0x20060L) != 0L) {
                    if (checked != 0) {
                        dirtyFlags |= 0x20000000L;
                    } else {
                        dirtyFlags |= 0x10000000L;
                    }
                }
                if ((dirtyFlags & 0x30040L) != 0L) {
                    if (checked != 0) {
                        dirtyFlags |= 0x8000000000L;
                    } else {
                        dirtyFlags |= 0x4000000000L;
                    }
                }
                if ((dirtyFlags & 0x20040L) != 0L) {
                    // With checked true, the cash button is hidden and labeled bank-only, the card
                    // button reads card-only, and the orientation becomes 1, which RadioGroup
                    // treats as vertical. With checked false, the labels are the plain cash and
                    // card strings and the group is horizontal.
                    cashRadioVisibility = checked != 0 ? View.GONE : View.VISIBLE;
                    // The cash button's tag comes from pay_tag_bank or pay_tag_cash. The card
                    // button keeps the fixed tag CARD set in the constructor.
                    cashRadioTag = this.cashRadio.getResources().getString(checked != 0 ? R.string.pay_tag_bank : R.string.pay_tag_cash);
                    if (checked != 0) {
                        cashRadioText = this.cashRadio.getResources().getString(R.string.pay_bank_only);
                    } else {
                        cashRadioText = this.cashRadio.getResources().getString(R.string.pay_cash);
                    }
                    if (checked != 0) {
                        cardRadioText = this.cardRadio.getResources().getString(R.string.pay_card_only);
                    } else {
                        cardRadioText = this.cardRadio.getResources().getString(R.string.pay_card);
                    }
                    groupOrientation = checked;
                    // Leaving the labeled block skips the defaults below it.
                    break checkedStrings;
                }
            }
            cashRadioTag = null;
            cashRadioText = null;
            cardRadioText = null;
            groupOrientation = 0;
            cashRadioVisibility = View.VISIBLE;
        }
        long referenceFlags = dirtyFlags & 0x28200L;
        int hasReference;
        if (referenceFlags != 0L) {
            // Only null counts as absent here. Emptiness is checked later, when referenceShown is
            // derived.
            if (reference != null) {
                hasReference = 1;
            } else {
                hasReference = 0;
            }
            if (referenceFlags != 0L) {
                if (hasReference != 0) {
                    dirtyFlags |= 0x20000000000L;
                } else {
                    dirtyFlags |= 0x10000000000L;
                }
            }
        } else {
            hasReference = 0;
        }
        long cashFlags = dirtyFlags & 0x21000L;
        String cashText;
        if (cashFlags != 0L) {
            if (cashFlags != 0L) {
                dirtyFlags |= cashEnabled ? 8589934592L : 4294967296L;
            }
            // The receipt status text is one of two string resources, chosen by cashEnabled.
            if (cashEnabled) {
                cashText = this.cashStatusView.getResources().getString(R.string.cash_receipt_on);
            } else {
                cashText = this.cashStatusView.getResources().getString(R.string.cash_receipt_off);
            }
        } else {
            cashText = null;
        }
        // Bit 0x20000000 is set above only when checked is true and the category, checked or
        // refresh bit is set. The category match is repeated here so the type section can copy its
        // visibility.
        if ((dirtyFlags & 0x20000000L) != 0L) {
            if (category != null) {
                isFurniture = category.equals("funiture");
            }
            if ((dirtyFlags & 0x20020020L) != 0L) {
                if (isFurniture) {
                    dirtyFlags |= 0x200000L;
                } else {
                    dirtyFlags |= 0x100000L;
                }
            }
            categoryVisibility = !isFurniture ? View.VISIBLE : View.GONE;
        }
        String accountText;
        // Bit 0x4000000000 marks checked false with the account, checked or refresh bit set. The
        // account text is then pay_account_format filled with the account name, which may be null.
        if ((dirtyFlags & 0x4000000000L) != 0L) {
            accountText = this.accountView.getResources().getString(R.string.pay_account_format, accountName);
        } else {
            accountText = null;
        }
        int referenceShown;
        // The reference is shown only when it is non-null and non-empty.
        if ((dirtyFlags & 0x20000000000L) != 0L && (reference != null ? reference.length() : 0) > 0) {
            referenceShown = 1;
        } else {
            referenceShown = 0;
        }
        boolean cashChecked;
        // Bit 0x400000 means the type did not match BANK, so CASH is tested only in that case. A
        // BANK type forces the cash button checked below.
        if ((dirtyFlags & 0x400000L) != 0L && type != null) {
            cashChecked = type.equalsIgnoreCase("CASH");
        } else {
            cashChecked = false;
        }
        // As a result, cashRadio is checked for CASH or BANK and cardRadio for CARD, each ignoring
        // case. Any other type, including null, checks neither button. Without the type or refresh
        // bit, the value is not written.
        if ((dirtyFlags & 0x20001L) != 0L) {
            if (isBank) {
                cashChecked = true;
            }
        } else {
            cashChecked = false;
        }
        int typeVisibility;
        // When checked is true, the whole type section follows the category section, so a category
        // equal to the literal hides both. Otherwise the type section stays visible.
        if ((dirtyFlags & 0x20060L) != 0L && checked != 0) {
            typeVisibility = categoryVisibility;
        } else {
            typeVisibility = View.VISIBLE;
        }
        if ((dirtyFlags & 0x30040L) != 0L) {
            // With checked true, the account text is the fixed pay_account_fixed string instead of
            // the formatted one.
            if (checked != 0) {
                accountText = this.accountView.getResources().getString(R.string.pay_account_fixed);
            }
        } else {
            accountText = null;
        }
        long referenceShownFlags = dirtyFlags & 0x28200L;
        if (referenceShownFlags != 0L) {
            if (hasReference == 0) {
                referenceShown = 0;
            }
            if (referenceShownFlags != 0L) {
                if (referenceShown != 0) {
                    dirtyFlags |= 0x8000000L;
                } else {
                    dirtyFlags |= 0x4000000L;
                }
            }
        } else {
            referenceShown = 0;
        }
        String detailText;
        // The detail text becomes hope_date_time formatted with detail and reference only when the
        // reference is shown. For example, detail X with reference Y gives that formatted string,
        // while a null or empty reference leaves detailView showing X unchanged.
        if ((dirtyFlags & 0xc000000L) != 0L && (dirtyFlags & 0x8000000L) != 0L) {
            detailText = this.detailView.getResources().getString(R.string.hope_date_time, detail, reference);
        } else {
            detailText = null;
        }
        long detailFlags = dirtyFlags & 0x28200L;
        if (detailFlags != 0L) {
            if (referenceShown != 0) {
                detail = detailText;
            }
        } else {
            // Without the detail, reference or refresh bit, detailView is not written, so this
            // null is never applied.
            detail = null;
        }
        // From here on, each view is written only when one of its source bits is set, so a setter
        // refreshes just the views it affects.
        if ((dirtyFlags & 0x20020L) != 0L) {
            this.categoryLayout.setVisibility(categoryVisibility);
            this.categoryTopDivider.setVisibility(categoryVisibility);
            this.categoryBottomDivider.setVisibility(categoryVisibility);
        }
        if ((dirtyFlags & 0x30040L) != 0L) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.accountView, accountText);
        }
        if ((0x20080L & dirtyFlags) != 0L) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.descriptionView, description);
        }
        if ((0x20002L & dirtyFlags) != 0L) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, title);
        }
        if ((dirtyFlags & 0x21000L) != 0L) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.cashStatusView, cashText);
        }
        if (detailFlags != 0L) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.detailView, detail);
        }
        if ((0x22000L & dirtyFlags) != 0L) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.timeView, time);
        }
        if ((0x20400L & dirtyFlags) != 0L) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.dateView, date);
        }
        if ((0x24000L & dirtyFlags) != 0L) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.noteView, note);
        }
        if ((0x20800L & dirtyFlags) != 0L) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.memoView, memo);
        }
        if ((0x30000L & dirtyFlags) != 0L) {
            // headerView gets the account name unformatted, unlike accountView.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.headerView, accountName);
        }
        if ((dirtyFlags & 0x20060L) != 0L) {
            this.topDivider.setVisibility(typeVisibility);
            this.typeDivider.setVisibility(typeVisibility);
            this.typeGroup.setVisibility(typeVisibility);
            this.typeLabel.setVisibility(typeVisibility);
        }
        if ((dirtyFlags & 0x20040L) != 0L) {
            this.typeGroup.setOrientation(groupOrientation);
            this.cashRadio.setVisibility(cashRadioVisibility);
            this.cashRadio.setTag(cashRadioTag);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.cashRadio, cashRadioText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.cardRadio, cardRadioText);
        }
        if ((dirtyFlags & 0x20001L) != 0L) {
            // Both checked states are written from the same type value. When neither comparison
            // matches, both buttons end up unchecked.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.cashRadio, cashChecked);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.cardRadio, isCard);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        // Any bit left in the field means a pass is still due. Bits derived during a pass live
        // only in the local copy.
        synchronized (this) {
            if (this.dirtyFlags == 0) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning instead of ORing is enough, because 0x20000 alone satisfies every
            // view-writing mask in executeBindings.
            this.dirtyFlags = 131072L;
        }
        requestRebind();
    }

    private TransactionBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root, @NonNull Object[] objects) {
        // The array indexes come from mapBindings. Each cast must match the view type at that
        // slot, and the argument order must follow the superclass constructor's parameters.
        super(bindingComponent, root, 0, (ConstraintLayout) objects[10], (ConstraintLayout) objects[30], (ImageView) objects[21], (TextView) objects[19], (TextView) objects[6], (TextView) objects[4], (TextView) objects[12], (TextView) objects[5], (TextView) objects[11], (TextView) objects[35], (TextView) objects[7], (TextView) objects[2], (TextView) objects[3], (View) objects[22], (View) objects[25], (RecyclerView) objects[29], (RecyclerView) objects[24], (RadioGroup) objects[16], (TextView) objects[27], (TextView) objects[31], (TextView) objects[20], (TextView) objects[38], (TextView) objects[36], (TextView) objects[40], (TextView) objects[42], (TextView) objects[37], (TextView) objects[41], (TextView) objects[34], (TextView) objects[39], (TextView) objects[32], (TextView) objects[15], (TextView) objects[33], (TextView) objects[28], (TextView) objects[23], (TextView) objects[26], (RadioButton) objects[18], (RadioButton) objects[17]);
        this.categoryLayout.setTag(null);
        this.accountView.setTag(null);
        this.descriptionView.setTag(null);
        this.titleView.setTag(null);
        this.cashStatusView.setTag(null);
        this.detailView.setTag(null);
        this.timeView.setTag(null);
        this.dateView.setTag(null);
        this.noteView.setTag(null);
        this.memoView.setTag(null);
        // Slot 0 holds the root layout, slot 1 the header, slots 13 and 14 the type section
        // dividers, and slots 8 and 9 the category dividers.
        this.rootLayout = (ConstraintLayout) objects[0];
        this.rootLayout.setTag(null);
        this.headerView = (TextView) objects[1];
        this.headerView.setTag(null);
        this.topDivider = (View) objects[13];
        this.topDivider.setTag(null);
        this.typeDivider = (View) objects[14];
        this.typeDivider.setTag(null);
        this.categoryTopDivider = (View) objects[8];
        this.categoryTopDivider.setTag(null);
        this.categoryBottomDivider = (View) objects[9];
        this.categoryBottomDivider.setTag(null);
        this.typeGroup.setTag(null);
        this.typeLabel.setTag(null);
        this.cashRadio.setTag(null);
        // The card button's tag stays CARD and is never rebound. The cash button's tag is replaced
        // on each checked update.
        this.cardRadio.setTag("CARD");
        setRootTag(root);
        // Schedules the first full pass so every view shows the initial values.
        invalidateAll();
    }
}
