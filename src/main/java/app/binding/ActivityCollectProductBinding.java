/*
 * This is a view-binding class, not a data binding: it has no variables, no dirty flags and no
 * rebinds. bind walks 13 nested lookups under the given view, keeping the last ID it tried in idx.
 * It builds the instance only when every lookup is non-null, and otherwise throws naming the first
 * ID that failed. The inflate overloads inflate activity_collect_product and then call bind, and
 * three getters return existing fields under other names.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import kr.co.jallavo.R;

/**
 * Holds typed references to 13 children of a layout rooted at a ConstraintLayout. All are non-null
 * once bind returns.
 */
public final class ActivityCollectProductBinding {
    /**
     * This is the view passed to bind, cast to ConstraintLayout. It is not one of the 13 looked-up
     * children.
     */
    private final ConstraintLayout rootView;

    /**
     * Field names follow this class, not the layout. Most IDs differ from them: imageFirst comes
     * from R.id.image and footerLayout from R.id.searchResult2FooterLayout, and only the ID ties a
     * field to its view.
     */
    public final LinearLayout headerLayout;
    public final CardView primaryCard;
    public final LinearLayout footerLayout;
    public final TextView titleText;
    public final ImageView imageFirst;
    public final ImageView imageThird;
    public final ImageView imageSecond;
    public final RecyclerView itemList;
    public final TextView subtitleText;
    public final EditText searchInput;
    public final CardView secondCard;
    public final TextView captionText;
    public final TextView countText;

    /**
     * Parameter order differs from field order. There are three ImageViews, four TextViews, two
     * CardViews and two LinearLayouts, so swapping two of the same type compiles and binds the
     * wrong view. Keep this matched to the call in bind.
     */
    private ActivityCollectProductBinding(
            ConstraintLayout rootView,
            LinearLayout headerLayout,
            CardView primaryCard,
            ImageView imageFirst,
            ImageView imageSecond,
            CardView secondCard,
            ImageView imageThird,
            TextView captionText,
            EditText searchInput,
            LinearLayout footerLayout,
            RecyclerView itemList,
            TextView titleText,
            TextView subtitleText,
            TextView countText) {
        // Each assignment only stores its argument. The constructor does no lookup or check of its
        // own, so every null test lives in bind.
        this.rootView = rootView;
        this.headerLayout = headerLayout;
        this.primaryCard = primaryCard;
        this.imageFirst = imageFirst;
        this.imageSecond = imageSecond;
        this.secondCard = secondCard;
        this.imageThird = imageThird;
        this.captionText = captionText;
        this.searchInput = searchInput;
        this.footerLayout = footerLayout;
        this.itemList = itemList;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.countText = countText;
    }

    /**
     * This returns the same object as the view passed to bind, and for inflate that is the freshly
     * inflated view.
     */
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Looks up 13 children in ascending ID order and returns only if all are present. If several
     * are missing, the lowest ID is reported. A wrong root type throws ClassCastException only
     * after every lookup succeeds.
     */
    public static ActivityCollectProductBinding bind(View view) {
        // Each lookup reassigns idx, so the throw names the first ID that came back null. The
        // starting 0 never reaches the message.
        int idx = 0;
        // headerLayout is tried first. If it is missing, idx still holds R.id.headerLayout at the
        // throw, and no other ID is tried.
        LinearLayout headerLayout = ViewBindings.findChildViewById(view, idx = R.id.headerLayout);
        if (headerLayout != null) {
            CardView primaryCard = ViewBindings.findChildViewById(view, idx = R.id.primaryCard);
            if (primaryCard != null) {
                // For example, if R.id.image is absent, this returns null and control falls past
                // every closing brace to the throw. The message names R.id.image, and the two
                // views already found are dropped.
                ImageView imageFirst = ViewBindings.findChildViewById(view, idx = R.id.image);
                if (imageFirst != null) {
                    ImageView imageSecond = ViewBindings.findChildViewById(view, idx = R.id.imageSecond);
                    if (imageSecond != null) {
                        // The same ID is cast to TextView in RadioSettingsBinding. The type comes
                        // from each layout, not from the ID, so this cast holds only for this
                        // layout.
                        CardView secondCard = ViewBindings.findChildViewById(view, idx = R.id.radioSettingsTitle);
                        if (secondCard != null) {
                            // imageThird is found by R.id.avatarImage even though it is passed to
                            // the constructor after secondCard.
                            ImageView imageThird = ViewBindings.findChildViewById(view, idx = R.id.avatarImage);
                            if (imageThird != null) {
                                TextView captionText = ViewBindings.findChildViewById(view, idx = R.id.captionText);
                                if (captionText != null) {
                                    EditText searchInput = ViewBindings.findChildViewById(view, idx = R.id.searchInput);
                                    if (searchInput != null) {
                                        // This view, found by R.id.searchResult2FooterLayout, is
                                        // also what getProductCategoryList returns.
                                        LinearLayout footerLayout = ViewBindings.findChildViewById(view, idx = R.id.searchResult2FooterLayout);
                                        if (footerLayout != null) {
                                            RecyclerView itemList = ViewBindings.findChildViewById(view, idx = R.id.itemList);
                                            if (itemList != null) {
                                                TextView titleText = ViewBindings.findChildViewById(view, idx = R.id.searchResult2TitleText);
                                                if (titleText != null) {
                                                    // subtitleText, found by R.id.detailRowSubtitleText,
                                                    // is the view that getTitleProductCount returns;
                                                    // countText below has no getter of its own.
                                                    TextView subtitleText = ViewBindings.findChildViewById(view, idx = R.id.detailRowSubtitleText);
                                                    if (subtitleText != null) {
                                                        TextView countText = ViewBindings.findChildViewById(view, idx = R.id.searchResult2CountText);
                                                        if (countText != null) {
                                                            // The arguments follow the lookup order exactly, and
                                                            // that is also the constructor's parameter order.
                                                            return new ActivityCollectProductBinding(
                                                                    (ConstraintLayout) view,
                                                                    headerLayout,
                                                                    primaryCard,
                                                                    imageFirst,
                                                                    imageSecond,
                                                                    secondCard,
                                                                    imageThird,
                                                                    captionText,
                                                                    searchInput,
                                                                    footerLayout,
                                                                    itemList,
                                                                    titleText,
                                                                    subtitleText,
                                                                    countText);
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName converts the numeric ID for the message, and throws itself if the ID is
        // unknown to the resources.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(idx)));
    }

    /**
     * Inflates with no parent, so no layout params come from one and nothing is attached.
     */
    public static ActivityCollectProductBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent must be non-null when attachToParent is true, because addView is called on it.
     */
    public static ActivityCollectProductBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Attach is false here so parent only supplies layout params. Attaching happens through
        // addView.
        View view = inflater.inflate(R.layout.activity_collect_product, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        // bind runs after addView, so if a child is missing the exception is thrown with the view
        // already attached to the parent.
        return bind(view);
    }

    /**
     * This returns footerLayout, the view found by R.id.searchResult2FooterLayout.
     */
    public LinearLayout getProductCategoryList() {
        return footerLayout;
    }

    /**
     * This returns captionText, the view found by R.id.captionText.
     */
    public TextView getDescriptionProduct() {
        return captionText;
    }

    /**
     * This returns subtitleText, found by R.id.detailRowSubtitleText, not countText, which comes
     * from R.id.searchResult2CountText.
     */
    public TextView getTitleProductCount() {
        return subtitleText;
    }
}
