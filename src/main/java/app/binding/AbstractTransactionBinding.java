/*
 * Declares the view handles and bound values for the transaction confirmation layout, and leaves
 * the value setters abstract. A concrete binding passes each located view into the constructor,
 * which keeps it in a public final field. The concrete setters write the protected m-prefixed
 * fields, and the concrete binding pass reads those fields to fill the views. The static inflate
 * methods build the binding from the activity_confirm layout. The remaining accessors either
 * return the stored values or return view fields under other names, and setPayMethod goes through
 * setType.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import kr.co.jallavo.R;

public abstract class AbstractTransactionBinding extends ViewDataBinding {
    @NonNull
    public final View bottomDivider;
    @NonNull
    public final RadioButton cardRadio;
    @NonNull
    public final RadioButton cashRadio;
    @NonNull
    public final TextView dateView;
    @NonNull
    public final TextView detailView;
    @NonNull
    public final View footerDivider;
    /**
     * The values below are written by a subclass's setters and read by its binding pass. As plain
     * fields they hold null or false until a setter runs.
     */
    protected boolean mCashEnabled;
    protected String mCategory;
    protected boolean mChecked;
    protected String mDescription;
    protected String mDetail;
    protected String mHint;
    protected String mLabel;
    protected String mMemo;
    protected String mNote;
    protected String mReference;
    protected String mTime;
    protected String mTitle;
    protected String mType;
    @NonNull
    public final ConstraintLayout categoryLayout;
    @NonNull
    public final TextView descriptionView;
    @NonNull
    public final TextView accountView;
    protected String mDate;
    @NonNull
    public final RadioGroup typeGroup;
    @NonNull
    public final ConstraintLayout amountLayout;
    @NonNull
    public final ImageView imageView;
    @NonNull
    public final TextView titleView;
    @NonNull
    public final TextView cashStatusView;
    @NonNull
    public final TextView timeView;
    @NonNull
    public final TextView discountView;
    @NonNull
    public final TextView noteView;
    @NonNull
    public final TextView memoView;
    @NonNull
    public final RecyclerView itemList;
    @NonNull
    public final RecyclerView detailList;
    @NonNull
    public final TextView dueView;
    @NonNull
    public final TextView subtotalView;
    @NonNull
    public final TextView contentText;
    @NonNull
    public final TextView taxText;
    @NonNull
    public final TextView priceText;
    @NonNull
    public final TextView categoryText;
    @NonNull
    public final TextView changeView;
    @NonNull
    public final TextView countText;
    @NonNull
    public final TextView cashView;
    @NonNull
    public final TextView descriptionLabel;
    @NonNull
    public final TextView priceView;
    @NonNull
    public final TextView feeView;
    @NonNull
    public final TextView typeLabel;
    @NonNull
    public final TextView discountText;
    @NonNull
    public final TextView totalView;
    @NonNull
    public final TextView summaryText;
    @NonNull
    public final TextView totalText;

    /**
     * Passes the binding component, root and observed-field count to ViewDataBinding, then keeps
     * each view. The parameter order differs from the field order, so a subclass must supply views
     * in exactly this positional order, as TransactionBinding does from its mapped view array.
     */
    protected AbstractTransactionBinding(Object _bindingComponent, View _root, int _localFieldCount, ConstraintLayout categoryLayout, ConstraintLayout amountLayout, ImageView imageView, TextView accountView, TextView descriptionView, TextView titleView, TextView cashStatusView, TextView detailView, TextView timeView, TextView discountView, TextView dateView, TextView noteView, TextView memoView, View bottomDivider, View footerDivider, RecyclerView itemList, RecyclerView detailList, RadioGroup typeGroup, TextView dueView, TextView subtotalView, TextView contentText, TextView taxText, TextView priceText, TextView categoryText, TextView changeView, TextView countText, TextView cashView, TextView descriptionLabel, TextView priceView, TextView feeView, TextView typeLabel, TextView discountText, TextView totalView, TextView summaryText, TextView totalText, RadioButton cashRadio, RadioButton cardRadio) {
        super(_bindingComponent, _root, _localFieldCount);
        this.categoryLayout = categoryLayout;
        this.amountLayout = amountLayout;
        this.imageView = imageView;
        this.accountView = accountView;
        this.descriptionView = descriptionView;
        this.titleView = titleView;
        this.cashStatusView = cashStatusView;
        this.detailView = detailView;
        this.timeView = timeView;
        this.discountView = discountView;
        this.dateView = dateView;
        this.noteView = noteView;
        this.memoView = memoView;
        this.bottomDivider = bottomDivider;
        this.footerDivider = footerDivider;
        this.itemList = itemList;
        this.detailList = detailList;
        this.typeGroup = typeGroup;
        this.dueView = dueView;
        this.subtotalView = subtotalView;
        this.contentText = contentText;
        this.taxText = taxText;
        this.priceText = priceText;
        this.categoryText = categoryText;
        this.changeView = changeView;
        this.countText = countText;
        this.cashView = cashView;
        this.descriptionLabel = descriptionLabel;
        this.priceView = priceView;
        this.feeView = feeView;
        this.typeLabel = typeLabel;
        this.discountText = discountText;
        this.totalView = totalView;
        this.summaryText = summaryText;
        this.totalText = totalText;
        this.cashRadio = cashRadio;
        this.cardRadio = cardRadio;
    }

    @NonNull
    public static AbstractTransactionBinding inflate(@NonNull LayoutInflater inflater) {
        DataBindingUtil.getDefaultComponent();
        return inflate(inflater, null);
    }

    @NonNull
    public static AbstractTransactionBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // The layout is inflated with a null parent and attachToParent false, so the caller must
        // add the returned root to a hierarchy itself. Because of the cast, the binding created
        // for activity_confirm has to extend this class, or a ClassCastException is thrown.
        return (AbstractTransactionBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_confirm, null, false, component);
    }

    /**
     * In TransactionBinding most of these setters also mark a dirty bit and request a rebind.
     * setCaption, setHint and setLabel there only store the value.
     */
    public abstract void setAccountName(@Nullable String accountName);

    public abstract void setCaption(@Nullable String caption);

    public abstract void setCashEnabled(boolean cashEnabled);

    public abstract void setCategory(@Nullable String category);

    public abstract void setChecked(boolean checked);

    public abstract void setDate(@Nullable String date);

    public abstract void setDescription(@Nullable String description);

    public abstract void setDetail(@Nullable String detail);

    public abstract void setHint(@Nullable String hint);

    public abstract void setLabel(@Nullable String label);

    public abstract void setMemo(@Nullable String memo);

    public abstract void setNote(@Nullable String note);

    public abstract void setReference(@Nullable String reference);

    public abstract void setTime(@Nullable String time);

    public abstract void setTitle(@Nullable String title);

    public abstract void setType(@Nullable String type);

    
    /**
     * The getters return the last value stored by the matching setter and touch no view.
     */
    public String getLabel() {
        return this.mLabel;
    }

    
    public String getType() {
        return this.mType;
    }

    
    public boolean isChecked() {
        return this.mChecked;
    }

    
    public String getHint() {
        return this.mHint;
    }

    
    /**
     * Reads mCaption, which is declared further down. The forward reference is legal because it is
     * an instance field used inside a method.
     */
    public String getCaption() {
        return this.mCaption;
    }

    @Nullable
    protected String mAccountName;
    @Nullable
    protected String mCaption;

    /**
     * Returns imageView. This accessor and the ones below expose existing view fields under other
     * names rather than separate views.
     */
    public ImageView getIconView() {
        return imageView;
    }

    /**
     * getBtnPay and getSubtitleView both return totalText, so any change made through one is
     * visible through the other.
     */
    public TextView getBtnPay() {
        return totalText;
    }

    public TextView getSubtitleView() {
        return totalText;
    }

    public RecyclerView getOptionList() {
        return detailList;
    }

    public RadioGroup getRadioPayMethod() {
        return typeGroup;
    }

    /**
     * The button returned as the bank type is cashRadio. In TransactionBinding this button's label
     * and tag switch to the bank variants when checked is true.
     */
    public RadioButton getTypeBank() {
        return cashRadio;
    }

    public TextView getNameView() {
        return contentText;
    }

    public String getCategory() {
        return mCategory;
    }

    public String getNote() {
        return mNote;
    }

    public String getMemo() {
        return mMemo;
    }

    public String getTitle() {
        return mTitle;
    }

    public String getDetail() {
        return mDetail;
    }

    public String getReference() {
        return mReference;
    }

    public String getDescription() {
        return mDescription;
    }

    public String getDate() {
        return mDate;
    }

    public String getTime() {
        return mTime;
    }

    public String getAccountName() {
        return mAccountName;
    }

    /**
     * Gives the same value as isChecked, since both read mChecked.
     */
    public boolean getChecked() {
        return mChecked;
    }

    /**
     * Returns mType, the same value as getType. TransactionBinding compares it case-insensitively
     * with BANK, CARD and CASH to pick the checked radio button.
     */
    public String getPayMethod() {
        return mType;
    }

    public boolean isCashEnabled() {
        return mCashEnabled;
    }

    /**
     * Routes through setType, so in TransactionBinding it marks the type bit, notifies property 67
     * and requests a rebind that updates both radio buttons.
     */
    public void setPayMethod(@Nullable String payMethod) {
        setType(payMethod);
    }
}
