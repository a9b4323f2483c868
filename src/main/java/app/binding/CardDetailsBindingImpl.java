/*
 * Implements the card details binding by keeping a bit mask of changed variables and, when the
 * data binding framework runs executeBindings, writing only the views those bits cover.
 * Construction maps the inflated layout into a 32-slot array, hands the slots to the parent
 * constructor, clears the layout tags and calls invalidateAll so that the first pass writes every
 * bound view. The setters for title, code, date, payment type, description, subtitle and summary
 * store the value, set their bit, notify observers and request a rebind. setVariable routes
 * generic BR ids to the typed setters.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import kr.co.jallavo.R;

public class CardDetailsBindingImpl extends CardDetailsBinding {

    /**
     * There are no included layouts, so mapBindings receives null for them.
     */
    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view ids to slot indices in the bindings array for views found by id. Slots 0 to 9
        // do not appear here; they are filled from the layout's binding tags instead.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.topDivider, 10);
        sViewsWithIds.put(R.id.iconView, 11);
        sViewsWithIds.put(R.id.dividerView, 12);
        sViewsWithIds.put(R.id.firstText, 13);
        sViewsWithIds.put(R.id.itemList, 14);
        sViewsWithIds.put(R.id.bottomDivider, 15);
        sViewsWithIds.put(R.id.typeGroup, 16);
        sViewsWithIds.put(R.id.bankRadio, 17);
        sViewsWithIds.put(R.id.cardRadio, 18);
        sViewsWithIds.put(R.id.headerText, 19);
        sViewsWithIds.put(R.id.accountText, 20);
        sViewsWithIds.put(R.id.labelText, 21);
        sViewsWithIds.put(R.id.contentLayout, 22);
        sViewsWithIds.put(R.id.phoneText, 23);
        sViewsWithIds.put(R.id.nameText, 24);
        sViewsWithIds.put(R.id.codeText, 25);
        sViewsWithIds.put(R.id.emailText, 26);
        sViewsWithIds.put(R.id.cardDateText, 27);
        sViewsWithIds.put(R.id.addressText, 28);
        sViewsWithIds.put(R.id.cardStatusText, 29);
        sViewsWithIds.put(R.id.cardSubtitleText, 30);
        sViewsWithIds.put(R.id.noteText, 31);
    }
    // views
    @NonNull
    private final ConstraintLayout mboundView0;
    /**
     * mboundView0 is the root in slot 0, and mboundView1 and mboundView2 occupy slots 1 and 2.
     * They are kept only in this class because the parent declares no fields for them.
     */
    @NonNull
    private final TextView mboundView1;
    @NonNull
    private final TextView mboundView2;

    // General variables.
    private long mDirtyFlags = -1L;

    /**
     * mapBindings resolves all 32 slots in one walk of the view tree, and the private constructor
     * then casts each slot to its view type.
     */
    public CardDetailsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 32, sIncludes, sViewsWithIds));
    }
    private CardDetailsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are passed to the parent by position, with local field count 0 because no variable
        // is an observable object. Each cast must match the view actually found in that slot, or
        // construction throws ClassCastException.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[22]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.view.View) bindings[12]
            , (android.view.View) bindings[15]
            , (androidx.recyclerview.widget.RecyclerView) bindings[14]
            , (android.widget.RadioGroup) bindings[16]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[29]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[30]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[31]
            , (android.widget.TextView) bindings[20]
            , (android.widget.RadioButton) bindings[8]
            , (android.widget.RadioButton) bindings[7]
            );
        // Once the slots are mapped, the binding tags are no longer needed and are cleared, so
        // later code reading these views' tags gets null.
        this.valueText.setTag(null);
        this.labelText.setTag(null);
        this.summaryText.setTag(null);
        this.titleText.setTag(null);
        this.currencyText.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        // The radio buttons get string tags equal to the values that executeBindings compares
        // paymentType against, ignoring case.
        this.bankRadio.setTag("BANK");
        this.cardRadio.setTag("CARD");
        // Stores this binding on the root view so the framework can find the binding again from
        // that view.
        setRootTag(root);
        // Sets the invalidate-all bit and requests a rebind, so the first pass writes every bound
        // view even while its variable is still null.
        invalidateAll();
    }

    /**
     * mDirtyFlags starts as -1, so this reports pending work until a pass clears the mask. The
     * read is locked because setters may change the mask from another thread.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    /**
     * Dispatches a BR id to its typed setter and returns false for any id this layout does not
     * declare. A non-String value for a known id throws ClassCastException; null is accepted.
     */
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.description == variableId) {
            setDescription((String) variable);
        }
        else if (BR.code == variableId) {
            setCode((String) variable);
        }
        else if (BR.currency == variableId) {
            setCurrency((String) variable);
        }
        else if (BR.date == variableId) {
            setDate((String) variable);
        }
        else if (BR.title == variableId) {
            setTitle((String) variable);
        }
        else if (BR.paymentType == variableId) {
            setPaymentType((String) variable);
        }
        else if (BR.summary == variableId) {
            setSummary((String) variable);
        }
        else if (BR.subtitle == variableId) {
            setSubtitle((String) variable);
        }
        else if (BR.amount == variableId) {
            setAmount((String) variable);
        }
        else if (BR.header == variableId) {
            setHeader((String) variable);
        }
        else if (BR.balance == variableId) {
            setBalance((String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Each observing setter stores the field, sets its bit under the lock, notifies property
     * observers and then requests a rebind. Setting the bit first ensures the pass that
     * requestRebind schedules sees it. Description uses bit 0x10 and is written to labelText.
     */
    @Override
    public void setDescription(@Nullable String Description) {
        this.mDescription = Description;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }
    /**
     * Code uses bit 0x2 and is written to mboundView1.
     */
    @Override
    public void setCode(@Nullable String Code) {
        this.mCode = Code;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(50);
        super.requestRebind();
    }
    @Override
    public void setCurrency(@Nullable String Currency) {
        this.mCurrency = Currency;
    }
    /**
     * Date uses bit 0x4 and is written to summaryText.
     */
    @Override
    public void setDate(@Nullable String Date) {
        this.mDate = Date;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(58);
        super.requestRebind();
    }
    /**
     * Title uses bit 0x1 and is written to titleText.
     */
    @Override
    public void setTitle(@Nullable String Title) {
        this.mTitle = Title;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(59);
        super.requestRebind();
    }
    /**
     * Payment type uses bit 0x8 and decides the checked state of both radio buttons.
     */
    @Override
    public void setPaymentType(@Nullable String PaymentType) {
        this.mPaymentType = PaymentType;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(67);
        super.requestRebind();
    }
    /**
     * Summary uses bit 0x100 and drives both valueText and mboundView2.
     */
    @Override
    public void setSummary(@Nullable String Summary) {
        this.mSummary = Summary;
        synchronized(this) {
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(70);
        super.requestRebind();
    }
    /**
     * Subtitle uses bit 0x40 and is written to currencyText.
     */
    @Override
    public void setSubtitle(@Nullable String Subtitle) {
        this.mSubtitle = Subtitle;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(71);
        super.requestRebind();
    }
    @Override
    public void setAmount(@Nullable String Amount) {
        this.mAmount = Amount;
    }
    @Override
    public void setHeader(@Nullable String Header) {
        this.mHeader = Header;
    }
    @Override
    public void setBalance(@Nullable String Balance) {
        this.mBalance = Balance;
    }

    /**
     * No observable fields are registered (the local field count is 0), so no field change can
     * mark anything dirty.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The mask is read and cleared under the lock, so a setter that runs during this pass sets
        // its bit for the next pass instead of losing it.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Each variable is read into a local once, so every view in this pass sees the same value.
        java.lang.String titleString = mTitle;
        java.lang.String codeString = mCode;
        java.lang.String dateString = mDate;
        java.lang.String descriptionString = mDescription;
        java.lang.String subtitleString = mSubtitle;
        java.lang.String summaryString = mSummary;
        boolean isBankPaymentType = false;
        java.lang.String paymentTypeString = mPaymentType;
        boolean isCardPaymentType = false;

        // 0x808 is the paymentType bit plus the invalidate bit. With paymentType "bank", bank
        // becomes true and card false; with null, both stay false and both buttons end up
        // unchecked.
        if ((dirtyFlags & 0x808L) != 0 && paymentTypeString != null) {
            isBankPaymentType = (paymentTypeString).equalsIgnoreCase("BANK");
            isCardPaymentType = (paymentTypeString).equalsIgnoreCase("CARD");
        }
        java.lang.String formattedSummary = null;
        if ((dirtyFlags & 0x900L) != 0) {
            // code_format is resolved through valueText's resources with the summary as its format
            // argument, so the current configuration's strings apply.
            formattedSummary = this.valueText.getResources().getString(R.string.code_format, summaryString);
        }

        // A summary change (0x100) or a full invalidate (0x800) rewrites both the formatted
        // valueText and the raw summary in mboundView2.
        if ((dirtyFlags & 0x900L) != 0) {

            TextViewBindingAdapter.setText(this.valueText, formattedSummary);
            TextViewBindingAdapter.setText(this.mboundView2, summaryString);
        }
        // Each block pairs one variable bit with 0x800. After only setTitle, the mask is 0x1 and
        // only the 0x801 block matches, so just titleText is rewritten.
        if ((dirtyFlags & 0x810L) != 0) {

            TextViewBindingAdapter.setText(this.labelText, descriptionString);
        }
        if ((dirtyFlags & 0x804L) != 0) {

            TextViewBindingAdapter.setText(this.summaryText, dateString);
        }
        if ((dirtyFlags & 0x801L) != 0) {

            TextViewBindingAdapter.setText(this.titleText, titleString);
        }
        if ((dirtyFlags & 0x840L) != 0) {

            TextViewBindingAdapter.setText(this.currencyText, subtitleString);
        }
        if ((dirtyFlags & 0x802L) != 0) {

            TextViewBindingAdapter.setText(this.mboundView1, codeString);
        }
        if ((dirtyFlags & 0x808L) != 0) {

            // setChecked changes the state only when it differs from the current one, so an
            // unchanged payment type fires no check listener.
            CompoundButtonBindingAdapter.setChecked(this.bankRadio, isBankPaymentType);
            CompoundButtonBindingAdapter.setChecked(this.cardRadio, isCardPaymentType);
        }
    }

    /**
     * Replacing the mask instead of OR-ing into it is enough, because every block in
     * executeBindings also tests 0x800.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x800L;
        }
        requestRebind();
    }

    /* flag mapping
        flag 0 (0x1L): title
        flag 1 (0x2L): code
        flag 2 (0x4L): date
        flag 3 (0x8L): paymentType
        flag 4 (0x10L): description
        flag 6 (0x40L): subtitle
        flag 8 (0x100L): summary
        flag 11 (0x800L): null
    flag mapping end*/
}
