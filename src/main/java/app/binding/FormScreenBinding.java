/*
 * Declares the views and variables of the form screen layout for a subclass that does the binding.
 * The constructor takes thirty-three views in an order that differs from their declaration order,
 * and stores each one once. The abstract setters leave storing and rebinding to the subclass.
 * inflate always creates the layout with no parent through ViewDataBinding.inflateInternal.
 * Several accessors return existing view fields under other names.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import kr.co.jallavo.R;

public abstract class FormScreenBinding extends ViewDataBinding {

    // views
    public final androidx.constraintlayout.widget.ConstraintLayout topLayout;
    public final androidx.constraintlayout.widget.ConstraintLayout bottomLayout;
    public final android.widget.LinearLayout headerLayout;
    public final android.widget.LinearLayout actionsLayout;
    public final android.widget.LinearLayout footerLayout;
    public final androidx.constraintlayout.widget.ConstraintLayout formLayout;
    public final android.widget.TextView profileNameText;
    public final android.widget.TextView profileEmailText;
    public final android.widget.ImageView profilePhotoImage;
    public final android.widget.TextView footerText;
    public final android.widget.TextView footerLabelText;
    public final android.widget.CheckBox footerCheckBox;
    public final androidx.cardview.widget.CardView profileCard;
    public final android.widget.ImageView profileAvatarImage;
    public final androidx.constraintlayout.widget.ConstraintLayout profileLayout;
    public final androidx.recyclerview.widget.RecyclerView listRecyclerView;
    public final android.widget.TextView headerTitleText;
    public final android.widget.TextView headerSubtitleText;
    public final androidx.core.widget.NestedScrollView formNestedScrollView;
    public final android.widget.EditText headerSearchInput;
    public final android.widget.TextView detailTitleText;
    public final android.widget.TextView detailSubtitleText;
    public final android.widget.TextView detailCountText;
    public final android.widget.TextView detailDateText;
    public final android.widget.TextView detailTimeText;
    public final android.widget.TextView detailStatusText;
    public final android.widget.TextView detailPriceText;
    public final android.widget.TextView detailTagText;
    public final android.widget.TextView detailRatingText;
    public final android.widget.TextView detailHintText;
    public final android.widget.TextView detailErrorText;
    public final android.widget.TextView detailLabelText;
    public final android.widget.TextView detailAddressText;
    // variables
    protected boolean expanded;
    protected String name;
    protected String company;
    protected String phone;
    protected String email;
    protected String address;
    protected String memo;
    protected String website;

    /**
     * Arguments match by position. The many TextView parameters sit next to each other, so passing
     * two of them in swapped order compiles but puts each view in the other's field. For example,
     * exchanging detailTitleText and detailSubtitleText would also swap what getNameText and
     * getPhoneText return.
     */
    protected FormScreenBinding(Object bindingComponent, View root, int localFieldCount
        , androidx.constraintlayout.widget.ConstraintLayout topLayout
        , android.widget.LinearLayout headerLayout
        , android.widget.LinearLayout actionsLayout
        , android.widget.ImageView profilePhotoImage
        , androidx.cardview.widget.CardView profileCard
        , android.widget.TextView profileNameText
        , android.widget.LinearLayout footerLayout
        , android.widget.TextView footerText
        , android.widget.TextView footerLabelText
        , android.widget.CheckBox footerCheckBox
        , androidx.constraintlayout.widget.ConstraintLayout profileLayout
        , android.widget.TextView profileEmailText
        , android.widget.ImageView profileAvatarImage
        , android.widget.EditText headerSearchInput
        , androidx.recyclerview.widget.RecyclerView listRecyclerView
        , androidx.core.widget.NestedScrollView formNestedScrollView
        , android.widget.TextView headerTitleText
        , android.widget.TextView headerSubtitleText
        , android.widget.TextView detailTitleText
        , android.widget.TextView detailSubtitleText
        , android.widget.TextView detailCountText
        , android.widget.TextView detailDateText
        , android.widget.TextView detailTimeText
        , android.widget.TextView detailStatusText
        , android.widget.TextView detailPriceText
        , android.widget.TextView detailTagText
        , android.widget.TextView detailRatingText
        , android.widget.TextView detailHintText
        , android.widget.TextView detailErrorText
        , android.widget.TextView detailLabelText
        , androidx.constraintlayout.widget.ConstraintLayout formLayout
        , androidx.constraintlayout.widget.ConstraintLayout bottomLayout
        , android.widget.TextView detailAddressText
    ) {
        super(bindingComponent, root, localFieldCount);
        this.topLayout = topLayout;
        this.bottomLayout = bottomLayout;
        this.headerLayout = headerLayout;
        this.actionsLayout = actionsLayout;
        this.footerLayout = footerLayout;
        this.formLayout = formLayout;
        this.profileNameText = profileNameText;
        this.profileEmailText = profileEmailText;
        this.profilePhotoImage = profilePhotoImage;
        this.footerText = footerText;
        this.footerLabelText = footerLabelText;
        this.footerCheckBox = footerCheckBox;
        this.profileCard = profileCard;
        this.profileAvatarImage = profileAvatarImage;
        this.profileLayout = profileLayout;
        this.listRecyclerView = listRecyclerView;
        this.headerTitleText = headerTitleText;
        this.headerSubtitleText = headerSubtitleText;
        this.formNestedScrollView = formNestedScrollView;
        this.headerSearchInput = headerSearchInput;
        this.detailTitleText = detailTitleText;
        this.detailSubtitleText = detailSubtitleText;
        this.detailCountText = detailCountText;
        this.detailDateText = detailDateText;
        this.detailTimeText = detailTimeText;
        this.detailStatusText = detailStatusText;
        this.detailPriceText = detailPriceText;
        this.detailTagText = detailTagText;
        this.detailRatingText = detailRatingText;
        this.detailHintText = detailHintText;
        this.detailErrorText = detailErrorText;
        this.detailLabelText = detailLabelText;
        this.detailAddressText = detailAddressText;
    }

    /**
     * Implemented by a subclass; the protected fields above are where isExpanded and getName read
     * the values back.
     */
    public abstract void setExpanded(boolean value);
    public abstract void setName(String value);
    public abstract void setCompany(String value);
    public abstract void setPhone(String value);
    public abstract void setEmail(String value);
    public abstract void setAddress(String value);
    public abstract void setMemo(String value);
    public abstract void setWebsite(String value);

    public boolean isExpanded() {
        return expanded;
    }
    public String getName() {
        return name;
    }

    /**
     * Uses whatever default binding component DataBindingUtil holds, which is null if none was
     * set.
     */
    public static FormScreenBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static FormScreenBinding inflate(LayoutInflater inflater,
                                            Object bindingComponent) {
        // The parent is always null and attachToRoot false, so the root gets no
        // container-generated layout params; the caller adds it to a hierarchy.
        return ViewDataBinding.inflateInternal(inflater, R.layout.form_screen, null, false, bindingComponent);
    }

    /**
     * Returns profilePhotoImage, not profileAvatarImage; the two are separate ImageView fields.
     */
    public android.widget.ImageView getAvatarImage() {
        return profilePhotoImage;
    }

    public androidx.recyclerview.widget.RecyclerView getItemList() {
        return listRecyclerView;
    }

    /**
     * getPhoneText returns detailSubtitleText, and getNameText below returns detailTitleText; both
     * are the same objects held in the public fields.
     */
    public android.widget.TextView getPhoneText() {
        return detailSubtitleText;
    }

    /**
     * getBtnTermOfUse returns footerLabelText, and getCheckTermOfUse returns footerCheckBox, which
     * sits in the same footer group of fields.
     */
    public android.widget.TextView getBtnTermOfUse() {
        return footerLabelText;
    }

    public android.widget.TextView getNameText() {
        return detailTitleText;
    }

    /**
     * Returns headerSearchInput, the only EditText this class holds.
     */
    public android.widget.EditText getInputMemo() {
        return headerSearchInput;
    }

    public android.widget.CheckBox getCheckTermOfUse() {
        return footerCheckBox;
    }
}
