/*
 * Holds typed references to the views of an inflated home-screen layout, so callers read them as
 * fields instead of searching the view tree. inflate creates the layout and hands its root to
 * bind. bind looks up each required child by ID and calls the private constructor only when every
 * lookup found a view; otherwise it throws, naming the ID that failed. The root is a
 * NestedScrollView kept in a private field and exposed through getRoot and getScrollView. The
 * trailing getters return existing fields under other names.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.asksira.loopingviewpager.LoopingViewPager;

import kr.co.jallavo.R;

/**
 * The class is final and its constructor private, so bind is the only way to build an instance,
 * and every field it sets has passed a non-null check.
 */
public final class HomeScreenBinding {
    /**
     * The cast view passed to bind. It is returned by both getRoot and getScrollView and is also
     * stored in innerScroll, so all three give the same object.
     */
    private final NestedScrollView rootScroll;

    /**
     * Each public field is final and set once in the constructor. The order they are declared in
     * differs from the constructor's parameter order, and bind follows the parameter order.
     */
    public final ConstraintLayout headerLayout;
    public final ImageView iconImage;
    public final TextView titleText;
    public final TextView subtitleText;
    public final TextView detailText;
    public final LoopingViewPager bannerPager;
    public final ImageView avatarImage;
    public final TextView nameText;
    public final TextView infoText;
    public final ImageView badgeImage;
    public final LinearLayout footerLayout;
    public final RecyclerView listView;
    public final RecyclerView historyList;
    public final TextView footnoteText;
    /**
     * Not looked up by ID: bind passes the root view here, so innerScroll is the same object as
     * getRoot().
     */
    public final NestedScrollView innerScroll;
    public final TextView codeText;
    public final TextView labelText;
    public final TextView valueText;
    public final TextView hintText;
    public final TextView statusText;
    public final TextView tagText;
    public final TextView linkText;
    public final TextView noteText;
    public final TextView actionText;
    public final ImageView secondIcon;
    public final CardView secondCard;
    public final LinearLayout rowLayout;
    public final ViewPager2 viewPager;
    public final CardView firstCard;
    public final LoopingViewPager bottomPager;
    public final View dividerView;
    public final LinearLayout contentLayout;
    public final ImageView arrowImage;
    public final TextView priceText;
    public final View spacerView;
    public final CardView thirdCard;
    public final TextView countText;
    public final TextView dateText;
    public final CardView badgeCard;
    public final TextView timeText;
    public final RecyclerView gridView;

    /**
     * Parameters are positional and many share a type; most are TextView. Swapping two same-typed
     * arguments in bind still compiles but points a field at the wrong view, so keep this list and
     * the call in bind in step.
     */
    private HomeScreenBinding(
            NestedScrollView rootScroll,
            ConstraintLayout headerLayout,
            LinearLayout contentLayout,
            LoopingViewPager bannerPager,
            ViewPager2 viewPager,
            ImageView iconImage,
            TextView titleText,
            CardView firstCard,
            ImageView secondIcon,
            CardView secondCard,
            CardView thirdCard,
            LinearLayout rowLayout,
            LinearLayout footerLayout,
            TextView subtitleText,
            TextView detailText,
            ImageView avatarImage,
            TextView nameText,
            TextView infoText,
            ImageView badgeImage,
            CardView badgeCard,
            LoopingViewPager bottomPager,
            View dividerView,
            View spacerView,
            ImageView arrowImage,
            RecyclerView listView,
            RecyclerView gridView,
            NestedScrollView innerScroll,
            TextView priceText,
            TextView countText,
            TextView dateText,
            TextView timeText,
            TextView codeText,
            TextView labelText,
            TextView valueText,
            TextView hintText,
            TextView statusText,
            TextView tagText,
            TextView linkText,
            TextView noteText,
            TextView actionText,
            RecyclerView historyList,
            TextView footnoteText) {
        // Plain assignments with no checks; the values are non-null only because bind tested each
        // lookup before calling this.
        this.rootScroll = rootScroll;
        this.headerLayout = headerLayout;
        this.contentLayout = contentLayout;
        this.bannerPager = bannerPager;
        this.viewPager = viewPager;
        this.iconImage = iconImage;
        this.titleText = titleText;
        this.firstCard = firstCard;
        this.secondIcon = secondIcon;
        this.secondCard = secondCard;
        this.thirdCard = thirdCard;
        this.rowLayout = rowLayout;
        this.footerLayout = footerLayout;
        this.subtitleText = subtitleText;
        this.detailText = detailText;
        this.avatarImage = avatarImage;
        this.nameText = nameText;
        this.infoText = infoText;
        this.badgeImage = badgeImage;
        this.badgeCard = badgeCard;
        this.bottomPager = bottomPager;
        this.dividerView = dividerView;
        this.spacerView = spacerView;
        this.arrowImage = arrowImage;
        this.listView = listView;
        this.gridView = gridView;
        this.innerScroll = innerScroll;
        this.priceText = priceText;
        this.countText = countText;
        this.dateText = dateText;
        this.timeText = timeText;
        this.codeText = codeText;
        this.labelText = labelText;
        this.valueText = valueText;
        this.hintText = hintText;
        this.statusText = statusText;
        this.tagText = tagText;
        this.linkText = linkText;
        this.noteText = noteText;
        this.actionText = actionText;
        this.historyList = historyList;
        this.footnoteText = footnoteText;
    }

    /**
     * Returns the same NestedScrollView as getScrollView.
     */
    public NestedScrollView getRoot() {
        return rootScroll;
    }

    /**
     * Returns only if all 40 lookups succeed, otherwise throws. IDs are looked up in ascending
     * numeric order. When several are missing, only the lowest is
     * reported, since the first null ends the search.
     */
    public static HomeScreenBinding bind(View view) {
        // Each lookup assigns its ID to idx inside the call argument. When a null stops the
        // nesting, idx therefore holds the ID of the lookup that failed. The starting 0 is
        // overwritten by the first lookup before any check, so it never reaches the throw.
        int idx = 0;
        // findChildViewById is generic, so its result is cast to the declared type at this
        // assignment. A view with this ID but a different class throws ClassCastException here
        // rather than the missing-view error.
        ConstraintLayout headerLayout = ViewBindings.findChildViewById(view, idx = R.id.homeScreenHeaderLayout);
        // Each null check opens one more level. The innermost level is the only path that returns;
        // any failed check falls through to the throw after the nest.
        if (headerLayout != null) {
            // contentLayout is looked up second although it is declared near the end of the field
            // list, because lookup order follows the constructor parameters rather than the field
            // declarations.
            LinearLayout contentLayout = ViewBindings.findChildViewById(view, idx = R.id.contentLayout);
            if (contentLayout != null) {
                // bannerPager and bottomPager have the same LoopingViewPager type, so swapping
                // their IDs would still compile and bind each field to the other's view.
                LoopingViewPager bannerPager = ViewBindings.findChildViewById(view, idx = R.id.bannerPager);
                if (bannerPager != null) {
                    // viewPager is a ViewPager2, a different class from the two LoopingViewPager
                    // fields. The view with this ID must be a ViewPager2, or the assignment throws
                    // ClassCastException.
                    ViewPager2 viewPager = ViewBindings.findChildViewById(view, idx = R.id.viewPager);
                    if (viewPager != null) {
                        // Five ImageView fields (iconImage, secondIcon, avatarImage, badgeImage,
                        // arrowImage) are distinguished only by their IDs.
                        ImageView iconImage = ViewBindings.findChildViewById(view, idx = R.id.iconImage);
                        if (iconImage != null) {
                            TextView titleText = ViewBindings.findChildViewById(view, idx = R.id.titleText);
                            if (titleText != null) {
                                // Four CardView fields (firstCard, secondCard, thirdCard,
                                // badgeCard) are found by separate IDs, and only the ID tells them
                                // apart.
                                CardView firstCard = ViewBindings.findChildViewById(view, idx = R.id.firstCard);
                                if (firstCard != null) {
                                    ImageView secondIcon = ViewBindings.findChildViewById(view, idx = R.id.secondIcon);
                                    if (secondIcon != null) {
                                        CardView secondCard = ViewBindings.findChildViewById(view, idx = R.id.secondCard);
                                        if (secondCard != null) {
                                            CardView thirdCard = ViewBindings.findChildViewById(view, idx = R.id.thirdCard);
                                            if (thirdCard != null) {
                                                // rowLayout and footerLayout are both LinearLayouts,
                                                // found under IDs that match their field names.
                                                LinearLayout rowLayout = ViewBindings.findChildViewById(view, idx = R.id.rowLayout);
                                                if (rowLayout != null) {
                                                    LinearLayout footerLayout = ViewBindings.findChildViewById(view, idx = R.id.footerLayout);
                                                    if (footerLayout != null) {
                                                        // subtitleText and detailText are the first of the
                                                        // many TextView lookups. For these, a wrong but
                                                        // same-typed ID is not caught by the cast.
                                                        TextView subtitleText = ViewBindings.findChildViewById(view, idx = R.id.subtitleText);
                                                        if (subtitleText != null) {
                                                            TextView detailText = ViewBindings.findChildViewById(view, idx = R.id.detailText);
                                                            if (detailText != null) {
                                                                ImageView avatarImage = ViewBindings.findChildViewById(view, idx = R.id.avatarImage);
                                                                if (avatarImage != null) {
                                                                    TextView nameText = ViewBindings.findChildViewById(view, idx = R.id.nameText);
                                                                    if (nameText != null) {
                                                                        TextView infoText = ViewBindings.findChildViewById(view, idx = R.id.infoText);
                                                                        if (infoText != null) {
                                                                            ImageView badgeImage = ViewBindings.findChildViewById(view, idx = R.id.badgeImage);
                                                                            if (badgeImage != null) {
                                                                                CardView badgeCard = ViewBindings.findChildViewById(view, idx = R.id.badgeCard);
                                                                                if (badgeCard != null) {
                                                                                    // The second LoopingViewPager lookup, kept separate
                                                                                    // from bannerPager by its own ID.
                                                                                    LoopingViewPager bottomPager = ViewBindings.findChildViewById(view, idx = R.id.bottomPager);
                                                                                    if (bottomPager != null) {
                                                                                        // The field name and the ID differ here: dividerView
                                                                                        // is found under R.id.detailDivider, so a miss
                                                                                        // produces an error that names detailDivider, not
                                                                                        // dividerView.
                                                                                        View dividerView = ViewBindings.findChildViewById(view, idx = R.id.detailDivider);
                                                                                        if (dividerView != null) {
                                                                                            // spacerView is found under R.id.spacer. Like
                                                                                            // dividerView it is declared as a plain View, so a
                                                                                            // view of any class with that ID passes the
                                                                                            // assignment.
                                                                                            View spacerView = ViewBindings.findChildViewById(view, idx = R.id.spacer);
                                                                                            if (spacerView != null) {
                                                                                                ImageView arrowImage = ViewBindings.findChildViewById(view, idx = R.id.arrowImage);
                                                                                                if (arrowImage != null) {
                                                                                                    // Three RecyclerView fields (listView, gridView,
                                                                                                    // historyList) are told apart only by their IDs.
                                                                                                    RecyclerView listView = ViewBindings.findChildViewById(view, idx = R.id.listView);
                                                                                                    if (listView != null) {
                                                                                                        RecyclerView gridView = ViewBindings.findChildViewById(view, idx = R.id.gridView);
                                                                                                        if (gridView != null) {
                                                                                                            // The root is cast only after the first 25 lookups
                                                                                                            // succeed. If one of those 25 is missing, that is
                                                                                                            // reported first; otherwise a root that is not a
                                                                                                            // NestedScrollView throws ClassCastException here.
                                                                                                            // The result is later passed as both rootScroll and
                                                                                                            // innerScroll.
                                                                                                            NestedScrollView rootScroll = (NestedScrollView) view;
                                                                                                            // Fifteen lookups remain from here. A miss at
                                                                                                            // priceText, for example, leaves idx equal to
                                                                                                            // R.id.priceText, and the error ends with
                                                                                                            // id/priceText.
                                                                                                            TextView priceText = ViewBindings.findChildViewById(view, idx = R.id.priceText);
                                                                                                            if (priceText != null) {
                                                                                                                TextView countText = ViewBindings.findChildViewById(view, idx = R.id.countText);
                                                                                                                if (countText != null) {
                                                                                                                    TextView dateText = ViewBindings.findChildViewById(view, idx = R.id.dateText);
                                                                                                                    if (dateText != null) {
                                                                                                                        // Found under R.id.homeScreenTimeText rather than an
                                                                                                                        // ID matching the field name, so a miss reports that
                                                                                                                        // name.
                                                                                                                        TextView timeText = ViewBindings.findChildViewById(view, idx = R.id.homeScreenTimeText);
                                                                                                                        if (timeText != null) {
                                                                                                                            TextView codeText = ViewBindings.findChildViewById(view, idx = R.id.codeText);
                                                                                                                            if (codeText != null) {
                                                                                                                                TextView labelText = ViewBindings.findChildViewById(view, idx = R.id.labelText);
                                                                                                                                if (labelText != null) {
                                                                                                                                    TextView valueText = ViewBindings.findChildViewById(view, idx = R.id.valueText);
                                                                                                                                    if (valueText != null) {
                                                                                                                                        TextView hintText = ViewBindings.findChildViewById(view, idx = R.id.hintText);
                                                                                                                                        if (hintText != null) {
                                                                                                                                            // statusText is found under
                                                                                                                                            // R.id.homeScreenStatusText, so a missing view is
                                                                                                                                            // reported by that name.
                                                                                                                                            TextView statusText = ViewBindings.findChildViewById(view, idx = R.id.homeScreenStatusText);
                                                                                                                                            if (statusText != null) {
                                                                                                                                                TextView tagText = ViewBindings.findChildViewById(view, idx = R.id.tagText);
                                                                                                                                                if (tagText != null) {
                                                                                                                                                    TextView linkText = ViewBindings.findChildViewById(view, idx = R.id.linkText);
                                                                                                                                                    if (linkText != null) {
                                                                                                                                                        TextView noteText = ViewBindings.findChildViewById(view, idx = R.id.noteText);
                                                                                                                                                        if (noteText != null) {
                                                                                                                                                            TextView actionText = ViewBindings.findChildViewById(view, idx = R.id.actionText);
                                                                                                                                                            if (actionText != null) {
                                                                                                                                                                // historyList is the only RecyclerView among the
                                                                                                                                                                // final fifteen lookups.
                                                                                                                                                                RecyclerView historyList = ViewBindings.findChildViewById(view, idx = R.id.historyList);
                                                                                                                                                                if (historyList != null) {
                                                                                                                                                                    // The last lookup. Only when this one is also
                                                                                                                                                                    // non-null does bind construct the binding, so a
                                                                                                                                                                    // returned binding has no null field.
                                                                                                                                                                    TextView footnoteText = ViewBindings.findChildViewById(view, idx = R.id.footnoteText);
                                                                                                                                                                    if (footnoteText != null) {
                                                                                                                                                                        // Arguments follow the constructor's parameter
                                                                                                                                                                        // order. rootScroll appears twice: first as the
                                                                                                                                                                        // root, and again in the innerScroll position.
                                                                                                                                                                        return new HomeScreenBinding(
                                                                                                                                                                                rootScroll,
                                                                                                                                                                                headerLayout,
                                                                                                                                                                                contentLayout,
                                                                                                                                                                                bannerPager,
                                                                                                                                                                                viewPager,
                                                                                                                                                                                iconImage,
                                                                                                                                                                                titleText,
                                                                                                                                                                                firstCard,
                                                                                                                                                                                secondIcon,
                                                                                                                                                                                secondCard,
                                                                                                                                                                                thirdCard,
                                                                                                                                                                                rowLayout,
                                                                                                                                                                                footerLayout,
                                                                                                                                                                                subtitleText,
                                                                                                                                                                                detailText,
                                                                                                                                                                                avatarImage,
                                                                                                                                                                                nameText,
                                                                                                                                                                                infoText,
                                                                                                                                                                                badgeImage,
                                                                                                                                                                                badgeCard,
                                                                                                                                                                                bottomPager,
                                                                                                                                                                                dividerView,
                                                                                                                                                                                spacerView,
                                                                                                                                                                                arrowImage,
                                                                                                                                                                                listView,
                                                                                                                                                                                gridView,
                                                                                                                                                                                rootScroll,
                                                                                                                                                                                priceText,
                                                                                                                                                                                countText,
                                                                                                                                                                                dateText,
                                                                                                                                                                                timeText,
                                                                                                                                                                                codeText,
                                                                                                                                                                                labelText,
                                                                                                                                                                                valueText,
                                                                                                                                                                                hintText,
                                                                                                                                                                                statusText,
                                                                                                                                                                                tagText,
                                                                                                                                                                                linkText,
                                                                                                                                                                                noteText,
                                                                                                                                                                                actionText,
                                                                                                                                                                                historyList,
                                                                                                                                                                                footnoteText);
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
        }
        // Reached when any lookup returned null. getResourceName turns idx into its
        // package:type/entry name; a missing footnoteText, for example, gives a message ending in
        // id/footnoteText. Throwing instead of returning null means callers never receive a partly
        // bound object.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(idx)));
    }

    /**
     * The inflater is given false so that it returns the layout's own root; with true it would
     * return parent. parent still supplies layout parameters, and attaching is then done by hand.
     */
    public static HomeScreenBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.fragment_home, parent, false);
        // With attachToParent true, parent must be non-null or addView throws
        // NullPointerException. The view is added before bind runs, so if bind throws, the view
        // stays in parent.
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    /**
     * Returns headerLayout, the view found under R.id.homeScreenHeaderLayout.
     */
    public ConstraintLayout getAreaInfo() {
        return headerLayout;
    }

    /**
     * Returns footerLayout.
     */
    public LinearLayout getBtnInfoPanelToggle() {
        return footerLayout;
    }

    /**
     * Returns arrowImage.
     */
    public ImageView getIcInfoPanelArrow() {
        return arrowImage;
    }

    /**
     * Same object as getRoot and innerScroll.
     */
    public NestedScrollView getScrollView() {
        return rootScroll;
    }

    /**
     * Returns dateText.
     */
    public TextView getTitleCBCount() {
        return dateText;
    }

    /**
     * Returns timeText, found under R.id.homeScreenTimeText.
     */
    public TextView getTitleCBPosition() {
        return timeText;
    }

    /**
     * Returns valueText.
     */
    public TextView getTitleMBCount() {
        return valueText;
    }

    /**
     * Returns hintText.
     */
    public TextView getTitleMBPosition() {
        return hintText;
    }
}
