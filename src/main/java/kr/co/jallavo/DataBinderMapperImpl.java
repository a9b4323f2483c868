/*
 * Maps an inflated layout's integer id and its root view to the binding object built for that
 * layout. It also answers two reverse lookups: tag string to layout id, and property number to
 * property name. A layout id first goes through INTERNAL_LAYOUT_ID_LOOKUP, which turns it into a
 * local number from 1 to 55. The switch in getDataBinder then checks the root view's tag against
 * that layout's "layout/<name>_0" string before constructing the binding. The two nested lookup
 * classes hold the reverse tables and are built on first use, while collectDependencies hands back
 * one further mapper.
 */
package kr.co.jallavo;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.binding.ActivityCollectBinding;
import app.binding.ActivityCollectHopedateBinding;
import app.binding.ActivityVellariaBinding;
import app.binding.ActivityVellariaResultBinding;
import app.binding.ActivityLoginBinding;
import app.binding.ActivityMapBinding;
import app.binding.ActivityModifyAccountBinding;
import app.binding.ActivityNotificationDetailBinding;
import app.binding.ActivityRequestResultBinding;
import app.binding.ActivitySpeechBinding;
import app.binding.ActivityTedImagePickerBinding;
import app.binding.AvatarItemBindingImpl;
import app.binding.CardDetailsBindingImpl;
import app.binding.CardLayoutBinding;
import app.binding.ContentBindingImpl;
import app.binding.DetailRowBindingImpl;
import app.binding.EmptyStateBinding;
import app.binding.FragmentFindIdBinding;
import app.binding.FragmentFindPwBinding;
import app.binding.FragmentRegistBinding;
import app.binding.ImageRowBinding;
import app.binding.ItemAlbumBinding;
import app.binding.ItemFormBinding;
import app.binding.ItemGalleryCameraBinding;
import app.binding.ItemGalleryMediaBinding;
import app.binding.ItemSelectedMediaBinding;
import app.binding.LayoutDoneButtonBinding;
import app.binding.LayoutScrollerBinding;
import app.binding.LayoutSelectedAlbumDropDownBinding;
import app.binding.LayoutTedImagePickerContentBinding;
import app.binding.PhotoItemBindingImpl;
import app.binding.SingleImageBinding;
import app.binding.TextBinding;
import app.binding.TextItemBinding;
import app.binding.ThumbItemBindingImpl;
import app.binding.TitledItemBinding;
import app.binding.TransactionBinding;
import app.binding.ViewholderAccountBinding;
import app.binding.ViewholderBannerBottomBinding;
import app.binding.ViewholderBannerCenterBinding;
import app.binding.ViewholderLocationBinding;
import app.binding.ViewholderMenuBinding;
import app.binding.ViewholderProductBinding;
import app.binding.ViewholderProductCategory2Binding;
import app.binding.ViewholderProductCategory3Binding;
import app.binding.ViewholderProductPhotoBinding;
import app.binding.ViewholderRecentKeywordBinding;
import app.binding.ViewholderRecentKeywordDeleteBinding;
import app.binding.ViewholderRegionGugunBinding;
import app.binding.ViewholderRegionSidoBinding;
import app.binding.ViewholderReservationBinding;
import app.binding.ViewholderSearchBinding;
import app.binding.ViewholderSearchResultBinding;
import app.binding.ViewholderTextBinding;
import app.binding.ViewholderUsefulinfoBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Nothing in this class changes after its tables are filled, so every method only reads static
 * state. A null or 0 result is how each method says "not handled here": for layout ids absent from
 * the table, tags absent from the reverse map, and property numbers outside 0 to 100.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * The LAYOUT_* constants are local numbers used in two places: as values in
   * INTERNAL_LAYOUT_ID_LOOKUP and as switch labels. They start at 1 because SparseIntArray.get
   * returns 0 for a missing key, so a constant of 0 could not be told apart from an unknown
   * layout. They must also stay distinct, because two equal constants would be duplicate case
   * labels, which Java rejects.
   */
  private static final int LAYOUT_ACTIVITYCOLLECT = 1;

  private static final int LAYOUT_ACTIVITYCOLLECTHOPEDATE = 2;

  private static final int LAYOUT_ACTIVITYCONFIRM = 3;

  /**
   * This constant is registered below for activity_vellaria, not for a layout matching its own
   * name. The switch matches by value, so the constant's name has no effect on which layout or
   * binding it selects.
   */
  private static final int LAYOUT_ACTIVITYGARBAGEBAG = 4;

  /**
   * Paired below with activity_vellaria_confirm. To find the case for a vellaria layout, search
   * the static block for the layout name first and then follow the constant.
   */
  private static final int LAYOUT_ACTIVITYGARBAGEBAGCONFIRM = 5;

  private static final int LAYOUT_ACTIVITYGARBAGEBAGRESULT = 6;

  private static final int LAYOUT_ACTIVITYLOGIN = 7;

  private static final int LAYOUT_ACTIVITYMAP = 8;

  private static final int LAYOUT_ACTIVITYMODIFYACCOUNT = 9;

  private static final int LAYOUT_ACTIVITYNOTIFICATIONDETAIL = 10;

  private static final int LAYOUT_ACTIVITYREQUESTRESULT = 11;

  private static final int LAYOUT_ACTIVITYSPEECH = 12;

  private static final int LAYOUT_ACTIVITYTEDIMAGEPICKER = 13;

  /**
   * Paired with activity_withdraw, whose case builds ContentBindingImpl rather than a class named
   * after the layout.
   */
  private static final int LAYOUT_ACTIVITYWITHDRAW = 14;

  private static final int LAYOUT_FRAGMENTFINDID = 15;

  private static final int LAYOUT_FRAGMENTFINDPW = 16;

  /**
   * Paired with fragment_inquire_write, whose case builds ItemFormBinding. Constant, layout and
   * binding class each carry a different name, and only this file ties them together.
   */
  private static final int LAYOUT_FRAGMENTINQUIREWRITE = 17;

  private static final int LAYOUT_FRAGMENTREGIST = 18;

  private static final int LAYOUT_ITEMALBUM = 19;

  private static final int LAYOUT_ITEMGALLERYCAMERA = 20;

  private static final int LAYOUT_ITEMGALLERYMEDIA = 21;

  private static final int LAYOUT_ITEMSELECTEDMEDIA = 22;

  private static final int LAYOUT_LAYOUTDONEBUTTON = 23;

  private static final int LAYOUT_LAYOUTSCROLLER = 24;

  private static final int LAYOUT_LAYOUTSELECTEDALBUMDROPDOWN = 25;

  private static final int LAYOUT_LAYOUTTEDIMAGEPICKERCONTENT = 26;

  /**
   * The viewholder constants run from 27 to 55 in the same alphabetical order as their layout
   * names. That order is kept for reading only; nothing depends on it.
   */
  private static final int LAYOUT_VIEWHOLDERACCOUNT = 27;

  private static final int LAYOUT_VIEWHOLDERBANNERBOTTOM = 28;

  private static final int LAYOUT_VIEWHOLDERBANNERCENTER = 29;

  private static final int LAYOUT_VIEWHOLDERBANNERLOCATION = 30;

  private static final int LAYOUT_VIEWHOLDERBANNERMAIN = 31;

  private static final int LAYOUT_VIEWHOLDERCONFIRMPHOTO = 32;

  private static final int LAYOUT_VIEWHOLDERCONFIRMPRODUCT = 33;

  private static final int LAYOUT_VIEWHOLDEREVENT = 34;

  private static final int LAYOUT_VIEWHOLDERHOPETIME = 35;

  private static final int LAYOUT_VIEWHOLDERLOCATION = 36;

  private static final int LAYOUT_VIEWHOLDERMENU = 37;

  private static final int LAYOUT_VIEWHOLDERNOTIFICATION = 38;

  private static final int LAYOUT_VIEWHOLDERNOTIFICATIONIMAGE = 39;

  private static final int LAYOUT_VIEWHOLDERNOTIFICATIONLINK = 40;

  private static final int LAYOUT_VIEWHOLDERNOTIFICATIONTEXT = 41;

  private static final int LAYOUT_VIEWHOLDERPRODUCT = 42;

  private static final int LAYOUT_VIEWHOLDERPRODUCTADDPHOTO = 43;

  private static final int LAYOUT_VIEWHOLDERPRODUCTCATEGORY2 = 44;

  private static final int LAYOUT_VIEWHOLDERPRODUCTCATEGORY3 = 45;

  private static final int LAYOUT_VIEWHOLDERPRODUCTPHOTO = 46;

  private static final int LAYOUT_VIEWHOLDERRECENTKEYWORD = 47;

  private static final int LAYOUT_VIEWHOLDERRECENTKEYWORDDELETE = 48;

  private static final int LAYOUT_VIEWHOLDERREGIONGUGUN = 49;

  private static final int LAYOUT_VIEWHOLDERREGIONSIDO = 50;

  private static final int LAYOUT_VIEWHOLDERRESERVATION = 51;

  private static final int LAYOUT_VIEWHOLDERSEARCH = 52;

  private static final int LAYOUT_VIEWHOLDERSEARCHRESULT = 53;

  private static final int LAYOUT_VIEWHOLDERTEXT = 54;

  /**
   * 55 is both the highest local number and the number of layouts handled. A new layout would take
   * 56 and must be added in four places: a constant here, a put in the static block, a case in the
   * switch and a key in InnerLayoutIdLookup.
   */
  private static final int LAYOUT_VIEWHOLDERUSEFULINFO = 55;

  /**
   * Keys are the layout ids passed to getDataBinder, and values are the local constants above. The
   * capacity of 55 matches the number of puts, but it is only a starting size, since
   * SparseIntArray grows if more are added. Any key never put here reads back as 0.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(55);

  static {
    // This static block runs once during class initialization, so the table is full before any
    // getDataBinder call can read it. Each put pairs one layout id with one local constant. If the
    // same layout id were put twice, the later put would replace the earlier value.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_collect, LAYOUT_ACTIVITYCOLLECT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_collect_hopedate, LAYOUT_ACTIVITYCOLLECTHOPEDATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_confirm, LAYOUT_ACTIVITYCONFIRM);
    // The three vellaria layouts use the GARBAGEBAG constants, numbers 4, 5 and 6, so this pairing
    // is the only link between those names.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_vellaria, LAYOUT_ACTIVITYGARBAGEBAG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_vellaria_confirm, LAYOUT_ACTIVITYGARBAGEBAGCONFIRM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_vellaria_result, LAYOUT_ACTIVITYGARBAGEBAGRESULT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_login, LAYOUT_ACTIVITYLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_map, LAYOUT_ACTIVITYMAP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_modify_account, LAYOUT_ACTIVITYMODIFYACCOUNT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_notification_detail, LAYOUT_ACTIVITYNOTIFICATIONDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_request_result, LAYOUT_ACTIVITYREQUESTRESULT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_speech, LAYOUT_ACTIVITYSPEECH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_ted_image_picker, LAYOUT_ACTIVITYTEDIMAGEPICKER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_withdraw, LAYOUT_ACTIVITYWITHDRAW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_find_id, LAYOUT_FRAGMENTFINDID);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_find_pw, LAYOUT_FRAGMENTFINDPW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_inquire_write, LAYOUT_FRAGMENTINQUIREWRITE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_regist, LAYOUT_FRAGMENTREGIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_album, LAYOUT_ITEMALBUM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_gallery_camera, LAYOUT_ITEMGALLERYCAMERA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_gallery_media, LAYOUT_ITEMGALLERYMEDIA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_selected_media, LAYOUT_ITEMSELECTEDMEDIA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_done_button, LAYOUT_LAYOUTDONEBUTTON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_scroller, LAYOUT_LAYOUTSCROLLER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_selected_album_drop_down, LAYOUT_LAYOUTSELECTEDALBUMDROPDOWN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_ted_image_picker_content, LAYOUT_LAYOUTTEDIMAGEPICKERCONTENT);
    // From here to the end of the block, every viewholder layout gets the constant whose value
    // follows the previous one, 27 through 55.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.viewholder_account, LAYOUT_VIEWHOLDERACCOUNT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.viewholder_banner_bottom, LAYOUT_VIEWHOLDERBANNERBOTTOM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.viewholder_banner_center, LAYOUT_VIEWHOLDERBANNERCENTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.viewholder_banner_location, LAYOUT_VIEWHOLDERBANNERLOCATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.viewholder_banner_main, LAYOUT_VIEWHOLDERBANNERMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.viewholder_confirm_photo, LAYOUT_VIEWHOLDERCONFIRMPHOTO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.viewholder_confirm_product, LAYOUT_VIEWHOLDERCONFIRMPRODUCT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.viewholder_event, LAYOUT_VIEWHOLDEREVENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.viewholder_hopetime, LAYOUT_VIEWHOLDERHOPETIME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.viewholder_location, LAYOUT_VIEWHOLDERLOCATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.viewholder_menu, LAYOUT_VIEWHOLDERMENU);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.viewholder_notification, LAYOUT_VIEWHOLDERNOTIFICATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.viewholder_notification_image, LAYOUT_VIEWHOLDERNOTIFICATIONIMAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.viewholder_notification_link, LAYOUT_VIEWHOLDERNOTIFICATIONLINK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.viewholder_notification_text, LAYOUT_VIEWHOLDERNOTIFICATIONTEXT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.viewholder_product, LAYOUT_VIEWHOLDERPRODUCT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.viewholder_product_add_photo, LAYOUT_VIEWHOLDERPRODUCTADDPHOTO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.viewholder_product_category2, LAYOUT_VIEWHOLDERPRODUCTCATEGORY2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.viewholder_product_category3, LAYOUT_VIEWHOLDERPRODUCTCATEGORY3);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.viewholder_product_photo, LAYOUT_VIEWHOLDERPRODUCTPHOTO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.viewholder_recent_keyword, LAYOUT_VIEWHOLDERRECENTKEYWORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.viewholder_recent_keyword_delete, LAYOUT_VIEWHOLDERRECENTKEYWORDDELETE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.viewholder_region_gugun, LAYOUT_VIEWHOLDERREGIONGUGUN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.viewholder_region_sido, LAYOUT_VIEWHOLDERREGIONSIDO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.viewholder_reservation, LAYOUT_VIEWHOLDERRESERVATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.viewholder_search, LAYOUT_VIEWHOLDERSEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.viewholder_search_result, LAYOUT_VIEWHOLDERSEARCHRESULT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.viewholder_text, LAYOUT_VIEWHOLDERTEXT);
    // After this last put, the table holds 55 entries and each local number from 1 to 55 appears
    // exactly once. A layout put here without a matching case would fall out of the switch and
    // return null. A case with no put here could never be reached.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.viewholder_usefulinfo, LAYOUT_VIEWHOLDERUSEFULINFO);
  }

  /**
   * The lookup on layoutId yields a local number: 0 means the layout is not handled, and null is
   * returned without reading the view. For a handled layout, the root view's tag must be present
   * and must equal that layout's exact tag, or an exception is thrown. For example,
   * viewholder_event maps to 34, the case requires the tag "layout/viewholder_event_0", and a
   * matching view gets a new ImageRowBinding built from component and view.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // The single-argument SparseIntArray.get returns 0 for unknown keys, which is why no LAYOUT_*
    // constant uses 0.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Only positive local numbers go on to the tag check, so a view belonging to an unknown layout
    // may have no tag at all without any error being raised.
    if(localizedLayoutId > 0) {
      // The tag is read once and reused by whichever case runs. Each case expects a String of the
      // form "layout/<layout name>_0".
      final Object tag = view.getTag();
      // A null tag ends the call here with a RuntimeException, before any case runs. Each case
      // also puts its literal on the left of equals, so the comparison itself cannot throw even
      // without this check.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case returns a new binding when the tag matches exactly, and otherwise throws an
      // IllegalArgumentException that names the layout and shows the tag it received. No case
      // falls through to another. The binding class is fixed in each case, not derived from the
      // layout name.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYCOLLECT: {
          // The comparison is exact and case-sensitive. A tag of any non-String type fails equals
          // and ends up in the exception message through string concatenation.
          if ("layout/activity_collect_0".equals(tag)) {
            return new ActivityCollectBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_collect is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCOLLECTHOPEDATE: {
          if ("layout/activity_collect_hopedate_0".equals(tag)) {
            return new ActivityCollectHopedateBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_collect_hopedate is invalid. Received: " + tag);
        }
        // activity_confirm builds TransactionBinding. Renaming either the layout or the class
        // needs both this case and the tag tables kept in step.
        case  LAYOUT_ACTIVITYCONFIRM: {
          if ("layout/activity_confirm_0".equals(tag)) {
            return new TransactionBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_confirm is invalid. Received: " + tag);
        }
        // Reached for local number 4, which the static block assigns to activity_vellaria. The tag
        // check uses the layout name, as the cases after it do.
        case  LAYOUT_ACTIVITYGARBAGEBAG: {
          if ("layout/activity_vellaria_0".equals(tag)) {
            return new ActivityVellariaBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_vellaria is invalid. Received: " + tag);
        }
        // Binds activity_vellaria_confirm to CardDetailsBindingImpl. The tag string follows the
        // layout name, not the class.
        case  LAYOUT_ACTIVITYGARBAGEBAGCONFIRM: {
          if ("layout/activity_vellaria_confirm_0".equals(tag)) {
            return new CardDetailsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_vellaria_confirm is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYGARBAGEBAGRESULT: {
          if ("layout/activity_vellaria_result_0".equals(tag)) {
            return new ActivityVellariaResultBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_vellaria_result is invalid. Received: " + tag);
        }
        // A view inflated from a different layout but passed with the activity_login id reaches
        // this case, fails the tag check and throws instead of returning a binding of the wrong
        // type.
        case  LAYOUT_ACTIVITYLOGIN: {
          if ("layout/activity_login_0".equals(tag)) {
            return new ActivityLoginBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_login is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMAP: {
          if ("layout/activity_map_0".equals(tag)) {
            return new ActivityMapBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_map is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMODIFYACCOUNT: {
          if ("layout/activity_modify_account_0".equals(tag)) {
            return new ActivityModifyAccountBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_modify_account is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYNOTIFICATIONDETAIL: {
          if ("layout/activity_notification_detail_0".equals(tag)) {
            return new ActivityNotificationDetailBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_notification_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYREQUESTRESULT: {
          if ("layout/activity_request_result_0".equals(tag)) {
            return new ActivityRequestResultBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_request_result is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSPEECH: {
          if ("layout/activity_speech_0".equals(tag)) {
            return new ActivitySpeechBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_speech is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYTEDIMAGEPICKER: {
          if ("layout/activity_ted_image_picker_0".equals(tag)) {
            return new ActivityTedImagePickerBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_ted_image_picker is invalid. Received: " + tag);
        }
        // activity_withdraw builds ContentBindingImpl. The tag still follows the layout name, so
        // only this line ties the two together.
        case  LAYOUT_ACTIVITYWITHDRAW: {
          if ("layout/activity_withdraw_0".equals(tag)) {
            return new ContentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_withdraw is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTFINDID: {
          if ("layout/fragment_find_id_0".equals(tag)) {
            return new FragmentFindIdBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_find_id is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTFINDPW: {
          if ("layout/fragment_find_pw_0".equals(tag)) {
            return new FragmentFindPwBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_find_pw is invalid. Received: " + tag);
        }
        // fragment_inquire_write builds ItemFormBinding. As in the other cases, the tag gives no
        // hint of the class chosen.
        case  LAYOUT_FRAGMENTINQUIREWRITE: {
          if ("layout/fragment_inquire_write_0".equals(tag)) {
            return new ItemFormBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_inquire_write is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTREGIST: {
          if ("layout/fragment_regist_0".equals(tag)) {
            return new FragmentRegistBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_regist is invalid. Received: " + tag);
        }
        // The item_ and layout_ cases from here to local number 26 all build classes named after
        // their layouts.
        case  LAYOUT_ITEMALBUM: {
          if ("layout/item_album_0".equals(tag)) {
            return new ItemAlbumBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_album is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMGALLERYCAMERA: {
          if ("layout/item_gallery_camera_0".equals(tag)) {
            return new ItemGalleryCameraBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_gallery_camera is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMGALLERYMEDIA: {
          if ("layout/item_gallery_media_0".equals(tag)) {
            return new ItemGalleryMediaBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_gallery_media is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSELECTEDMEDIA: {
          if ("layout/item_selected_media_0".equals(tag)) {
            return new ItemSelectedMediaBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_selected_media is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTDONEBUTTON: {
          if ("layout/layout_done_button_0".equals(tag)) {
            return new LayoutDoneButtonBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_done_button is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTSCROLLER: {
          if ("layout/layout_scroller_0".equals(tag)) {
            return new LayoutScrollerBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_scroller is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTSELECTEDALBUMDROPDOWN: {
          if ("layout/layout_selected_album_drop_down_0".equals(tag)) {
            return new LayoutSelectedAlbumDropDownBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_selected_album_drop_down is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTTEDIMAGEPICKERCONTENT: {
          if ("layout/layout_ted_image_picker_content_0".equals(tag)) {
            return new LayoutTedImagePickerContentBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_ted_image_picker_content is invalid. Received: " + tag);
        }
        // The viewholder cases start here. Most build a class named after the layout, but several
        // further down do not.
        case  LAYOUT_VIEWHOLDERACCOUNT: {
          if ("layout/viewholder_account_0".equals(tag)) {
            return new ViewholderAccountBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for viewholder_account is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWHOLDERBANNERBOTTOM: {
          if ("layout/viewholder_banner_bottom_0".equals(tag)) {
            return new ViewholderBannerBottomBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for viewholder_banner_bottom is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWHOLDERBANNERCENTER: {
          if ("layout/viewholder_banner_center_0".equals(tag)) {
            return new ViewholderBannerCenterBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for viewholder_banner_center is invalid. Received: " + tag);
        }
        // viewholder_banner_location builds PhotoItemBindingImpl, and viewholder_banner_main
        // builds AvatarItemBindingImpl below. Two banner layouts therefore map to two unrelated
        // class names.
        case  LAYOUT_VIEWHOLDERBANNERLOCATION: {
          if ("layout/viewholder_banner_location_0".equals(tag)) {
            return new PhotoItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for viewholder_banner_location is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWHOLDERBANNERMAIN: {
          if ("layout/viewholder_banner_main_0".equals(tag)) {
            return new AvatarItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for viewholder_banner_main is invalid. Received: " + tag);
        }
        // viewholder_confirm_photo builds ThumbItemBindingImpl, and viewholder_confirm_product,
        // next, builds DetailRowBindingImpl.
        case  LAYOUT_VIEWHOLDERCONFIRMPHOTO: {
          if ("layout/viewholder_confirm_photo_0".equals(tag)) {
            return new ThumbItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for viewholder_confirm_photo is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWHOLDERCONFIRMPRODUCT: {
          if ("layout/viewholder_confirm_product_0".equals(tag)) {
            return new DetailRowBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for viewholder_confirm_product is invalid. Received: " + tag);
        }
        // viewholder_event builds ImageRowBinding, and viewholder_hopetime, next, builds
        // TextBinding.
        case  LAYOUT_VIEWHOLDEREVENT: {
          if ("layout/viewholder_event_0".equals(tag)) {
            return new ImageRowBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for viewholder_event is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWHOLDERHOPETIME: {
          if ("layout/viewholder_hopetime_0".equals(tag)) {
            return new TextBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for viewholder_hopetime is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWHOLDERLOCATION: {
          if ("layout/viewholder_location_0".equals(tag)) {
            return new ViewholderLocationBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for viewholder_location is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWHOLDERMENU: {
          if ("layout/viewholder_menu_0".equals(tag)) {
            return new ViewholderMenuBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for viewholder_menu is invalid. Received: " + tag);
        }
        // The four notification layouts in this case and the next three each build a different
        // class: TitledItemBinding, SingleImageBinding, CardLayoutBinding and TextItemBinding. A
        // view inflated from one cannot be bound as another, because each tag names its own
        // layout.
        case  LAYOUT_VIEWHOLDERNOTIFICATION: {
          if ("layout/viewholder_notification_0".equals(tag)) {
            return new TitledItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for viewholder_notification is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWHOLDERNOTIFICATIONIMAGE: {
          if ("layout/viewholder_notification_image_0".equals(tag)) {
            return new SingleImageBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for viewholder_notification_image is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWHOLDERNOTIFICATIONLINK: {
          if ("layout/viewholder_notification_link_0".equals(tag)) {
            return new CardLayoutBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for viewholder_notification_link is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWHOLDERNOTIFICATIONTEXT: {
          if ("layout/viewholder_notification_text_0".equals(tag)) {
            return new TextItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for viewholder_notification_text is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWHOLDERPRODUCT: {
          if ("layout/viewholder_product_0".equals(tag)) {
            return new ViewholderProductBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for viewholder_product is invalid. Received: " + tag);
        }
        // viewholder_product_add_photo builds EmptyStateBinding rather than a class named after
        // the layout.
        case  LAYOUT_VIEWHOLDERPRODUCTADDPHOTO: {
          if ("layout/viewholder_product_add_photo_0".equals(tag)) {
            return new EmptyStateBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for viewholder_product_add_photo is invalid. Received: " + tag);
        }
        // category2 and category3 differ only in one digit of their tags. Because the match is
        // exact, a category2 view passed with the category3 id throws instead of binding.
        case  LAYOUT_VIEWHOLDERPRODUCTCATEGORY2: {
          if ("layout/viewholder_product_category2_0".equals(tag)) {
            return new ViewholderProductCategory2Binding(component, view);
          }
          throw new IllegalArgumentException("The tag for viewholder_product_category2 is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWHOLDERPRODUCTCATEGORY3: {
          if ("layout/viewholder_product_category3_0".equals(tag)) {
            return new ViewholderProductCategory3Binding(component, view);
          }
          throw new IllegalArgumentException("The tag for viewholder_product_category3 is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWHOLDERPRODUCTPHOTO: {
          if ("layout/viewholder_product_photo_0".equals(tag)) {
            return new ViewholderProductPhotoBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for viewholder_product_photo is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWHOLDERRECENTKEYWORD: {
          if ("layout/viewholder_recent_keyword_0".equals(tag)) {
            return new ViewholderRecentKeywordBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for viewholder_recent_keyword is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWHOLDERRECENTKEYWORDDELETE: {
          if ("layout/viewholder_recent_keyword_delete_0".equals(tag)) {
            return new ViewholderRecentKeywordDeleteBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for viewholder_recent_keyword_delete is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWHOLDERREGIONGUGUN: {
          if ("layout/viewholder_region_gugun_0".equals(tag)) {
            return new ViewholderRegionGugunBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for viewholder_region_gugun is invalid. Received: " + tag);
        }
        // The region layouts keep their odd names here in both the tag and the class name.
        case  LAYOUT_VIEWHOLDERREGIONSIDO: {
          if ("layout/viewholder_region_sido_0".equals(tag)) {
            return new ViewholderRegionSidoBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for viewholder_region_sido is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWHOLDERRESERVATION: {
          if ("layout/viewholder_reservation_0".equals(tag)) {
            return new ViewholderReservationBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for viewholder_reservation is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWHOLDERSEARCH: {
          if ("layout/viewholder_search_0".equals(tag)) {
            return new ViewholderSearchBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for viewholder_search is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWHOLDERSEARCHRESULT: {
          if ("layout/viewholder_search_result_0".equals(tag)) {
            return new ViewholderSearchResultBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for viewholder_search_result is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWHOLDERTEXT: {
          if ("layout/viewholder_text_0".equals(tag)) {
            return new ViewholderTextBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for viewholder_text is invalid. Received: " + tag);
        }
        // This is the last case, local number 55. Every number in the lookup table has a case, so
        // any positive local number either returns a binding or throws before leaving the switch.
        case  LAYOUT_VIEWHOLDERUSEFULINFO: {
          if ("layout/viewholder_usefulinfo_0".equals(tag)) {
            return new ViewholderUsefulinfoBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for viewholder_usefulinfo is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when layoutId is absent from INTERNAL_LAYOUT_ID_LOOKUP, because every handled
    // local number returns or throws inside the switch.
    return null;
  }

  /**
   * This overload handles a layout given as an array of root views. A null or empty array returns
   * null. For a handled layout, it reads the first view's tag and throws if the tag is missing. In
   * every path that does not throw, it returns null, because no layout here is given a binding for
   * a view array.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // The null and empty check comes before views[0] is read below, so that read cannot go out of
    // bounds.
    if(views == null || views.length == 0) {
      return null;
    }
    // This uses the same translation as the single-view overload: 0 marks a layout not in the
    // table.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first element's tag is read. Tags on the other views in the array are not
      // examined.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    // Both paths end here: the unknown-layout path and the handled-layout path whose first view
    // has a tag.
    return null;
  }

  /**
   * This is the reverse of the tag check in getDataBinder. For example, "layout/viewholder_text_0"
   * returns the layout id that the static block pairs with local number 54. A null tag returns 0
   * before the map is touched. The first non-null call triggers initialization of
   * InnerLayoutIdLookup.
   */
  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // HashMap.get returns null for an unknown key, and the ternary unboxes only a non-null
    // Integer, so a missing tag gives 0 instead of a NullPointerException. For example,
    // "layout/viewholder_text_1" is not a key and returns 0.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Returns the property name stored for a local property number. For example, 99 returns
   * "viewModel" and 0 returns "_all". Numbers outside 0 to 100 return null, because
   * SparseArray.get returns null for absent keys. The first call triggers initialization of
   * InnerBrLookup.
   */
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Builds a new list on every call, holding a new instance of the DataBinderMapperImpl from
   * androidx.databinding.library.baseAdapters. That is a separate class from this one, despite the
   * shared simple name. The capacity of 1 matches the single element, and each caller gets its own
   * mutable list.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * The JVM runs this holder's static initializer once, on the first read of sKeys from
   * convertBrIdToString. The table is not built at all if that method is never called.
   */
  private static class InnerBrLookup {
    /**
     * The 101 slots match keys 0 through 100, which are contiguous with one name each. The names,
     * "_all" included, are in code-point order, so each number is that name's position in the
     * sorted list.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(101);

    static {
      // Key 0 holds "_all". The underscore sorts before every lowercase letter, which is why it
      // takes the first number.
      sKeys.put(0, "_all");
      sKeys.put(1, "album");
      sKeys.put(2, "background");
      sKeys.put(3, "buttonBackground");
      sKeys.put(4, "buttonDrawableOnly");
      sKeys.put(5, "buttonGravity");
      sKeys.put(6, "buttonText");
      sKeys.put(7, "buttonTextColor");
      sKeys.put(8, "category");
      sKeys.put(9, "checkedButton");
      sKeys.put(10, "content");
      sKeys.put(11, "correctPassword");
      sKeys.put(12, "detailLocation");
      sKeys.put(13, "dongname");
      sKeys.put(14, "elevator");
      sKeys.put(15, "email");
      sKeys.put(16, "emailError");
      sKeys.put(17, "errorMsg");
      sKeys.put(18, "firstPhoneNumber");
      sKeys.put(19, "firstPhoneNumberHint");
      sKeys.put(20, "hasPassword");
      sKeys.put(21, "hasRoad");
      sKeys.put(22, "hopeDate");
      sKeys.put(23, "hopeTime");
      sKeys.put(24, "houseForm");
      sKeys.put(25, "imageCountFormat");
      sKeys.put(26, "isAgree");
      sKeys.put(27, "isAgreeRefund");
      sKeys.put(28, "isAlbumOpened");
      sKeys.put(29, "isCanValidate");
      sKeys.put(30, "isDownService");
      sKeys.put(31, "isDuplicate");
      sKeys.put(32, "isEmailError");
      sKeys.put(33, "isEmailValid");
      sKeys.put(34, "isEnable");
      sKeys.put(35, "isEtc");
      sKeys.put(36, "isFound");
      sKeys.put(37, "isFuniture");
      sKeys.put(38, "isNameError");
      sKeys.put(39, "isNameValid");
      sKeys.put(40, "isOpened");
      sKeys.put(41, "isPass");
      sKeys.put(42, "isPasswordError");
      sKeys.put(43, "isPasswordNotSame");
      sKeys.put(44, "isPasswordSame");
      sKeys.put(45, "isPasswordValid");
      sKeys.put(46, "isPhoneNumberError");
      sKeys.put(47, "isPhoneNumberValid");
      sKeys.put(48, "isSelected");
      sKeys.put(49, "isValid");
      sKeys.put(50, "itemPrice");
      // "items" follows "itemPrice" because the uppercase 'P' sorts before the lowercase 's'.
      sKeys.put(51, "items");
      sKeys.put(52, "jibunAddress");
      sKeys.put(53, "latitude");
      sKeys.put(54, "lnmAdres");
      sKeys.put(55, "longitude");
      sKeys.put(56, "media");
      sKeys.put(57, "mediaCountText");
      sKeys.put(58, "memo");
      sKeys.put(59, "name");
      sKeys.put(60, "nameHint");
      sKeys.put(61, "needNotice");
      sKeys.put(62, "outCodeNumber");
      sKeys.put(63, "password");
      sKeys.put(64, "passwordCheck");
      sKeys.put(65, "passwordValidate");
      sKeys.put(66, "payInfo");
      sKeys.put(67, "payMethod");
      sKeys.put(68, "payMethodInfo");
      sKeys.put(69, "payPass");
      sKeys.put(70, "payPrice");
      sKeys.put(71, "phoneNumber");
      sKeys.put(72, "phoneNumberError");
      sKeys.put(73, "productInOutPath");
      sKeys.put(74, "reason");
      sKeys.put(75, "regDate");
      sKeys.put(76, "replySms");
      sKeys.put(77, "result");
      sKeys.put(78, "rnAdres");
      sKeys.put(79, "roadAddress");
      sKeys.put(80, "secondPhoneNumber");
      sKeys.put(81, "secondPhoneNumberHint");
      sKeys.put(82, "selectType");
      // "selectedAlbum" follows "selectType" for the same reason: the uppercase 'T' sorts before
      // the lowercase 'e'.
      sKeys.put(83, "selectedAlbum");
      sKeys.put(84, "selectedCount");
      sKeys.put(85, "selectedNumber");
      sKeys.put(86, "showButton");
      sKeys.put(87, "snsId");
      sKeys.put(88, "snsType");
      sKeys.put(89, "targetDate");
      sKeys.put(90, "telNumber");
      sKeys.put(91, "text");
      sKeys.put(92, "textColor");
      sKeys.put(93, "thirdPhoneNumber");
      sKeys.put(94, "thirdPhoneNumberHint");
      sKeys.put(95, "title");
      sKeys.put(96, "type");
      sKeys.put(97, "uri");
      sKeys.put(98, "userDetailLocation");
      // Key 99 is "viewModel"; only "yearMonth" at 100 comes after it.
      sKeys.put(99, "viewModel");
      sKeys.put(100, "yearMonth");
    }
  }

  /**
   * Reverse table for the tags that getDataBinder checks. Each key is exactly the string its case
   * compares against, and each value is the layout id put into INTERNAL_LAYOUT_ID_LOOKUP for that
   * layout. A tag passed through getLayoutId and then into getDataBinder therefore reaches the
   * case that expects that same tag. The JVM builds this table on the first getLayoutId call that
   * gets past the null check.
   */
  private static class InnerLayoutIdLookup {
    /**
     * The initial capacity of 55 is only a starting size, and the map grows as needed. All 55 keys
     * are distinct, so no put replaces an earlier one.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(55);

    static {
      // Every key ends in "_0", matching the cases in getDataBinder. A tag with any other suffix
      // is not found and maps to 0.
      sKeys.put("layout/activity_collect_0", R.layout.activity_collect);
      sKeys.put("layout/activity_collect_hopedate_0", R.layout.activity_collect_hopedate);
      sKeys.put("layout/activity_confirm_0", R.layout.activity_confirm);
      sKeys.put("layout/activity_vellaria_0", R.layout.activity_vellaria);
      sKeys.put("layout/activity_vellaria_confirm_0", R.layout.activity_vellaria_confirm);
      sKeys.put("layout/activity_vellaria_result_0", R.layout.activity_vellaria_result);
      sKeys.put("layout/activity_login_0", R.layout.activity_login);
      sKeys.put("layout/activity_map_0", R.layout.activity_map);
      sKeys.put("layout/activity_modify_account_0", R.layout.activity_modify_account);
      sKeys.put("layout/activity_notification_detail_0", R.layout.activity_notification_detail);
      sKeys.put("layout/activity_request_result_0", R.layout.activity_request_result);
      sKeys.put("layout/activity_speech_0", R.layout.activity_speech);
      sKeys.put("layout/activity_ted_image_picker_0", R.layout.activity_ted_image_picker);
      sKeys.put("layout/activity_withdraw_0", R.layout.activity_withdraw);
      sKeys.put("layout/fragment_find_id_0", R.layout.fragment_find_id);
      sKeys.put("layout/fragment_find_pw_0", R.layout.fragment_find_pw);
      sKeys.put("layout/fragment_inquire_write_0", R.layout.fragment_inquire_write);
      sKeys.put("layout/fragment_regist_0", R.layout.fragment_regist);
      sKeys.put("layout/item_album_0", R.layout.item_album);
      sKeys.put("layout/item_gallery_camera_0", R.layout.item_gallery_camera);
      sKeys.put("layout/item_gallery_media_0", R.layout.item_gallery_media);
      sKeys.put("layout/item_selected_media_0", R.layout.item_selected_media);
      sKeys.put("layout/layout_done_button_0", R.layout.layout_done_button);
      sKeys.put("layout/layout_scroller_0", R.layout.layout_scroller);
      sKeys.put("layout/layout_selected_album_drop_down_0", R.layout.layout_selected_album_drop_down);
      sKeys.put("layout/layout_ted_image_picker_content_0", R.layout.layout_ted_image_picker_content);
      sKeys.put("layout/viewholder_account_0", R.layout.viewholder_account);
      sKeys.put("layout/viewholder_banner_bottom_0", R.layout.viewholder_banner_bottom);
      sKeys.put("layout/viewholder_banner_center_0", R.layout.viewholder_banner_center);
      // viewholder_banner_location appears here under its layout name even though its case builds
      // PhotoItemBindingImpl. This table deals only in tags and layout ids, never binding classes.
      sKeys.put("layout/viewholder_banner_location_0", R.layout.viewholder_banner_location);
      sKeys.put("layout/viewholder_banner_main_0", R.layout.viewholder_banner_main);
      sKeys.put("layout/viewholder_confirm_photo_0", R.layout.viewholder_confirm_photo);
      sKeys.put("layout/viewholder_confirm_product_0", R.layout.viewholder_confirm_product);
      sKeys.put("layout/viewholder_event_0", R.layout.viewholder_event);
      sKeys.put("layout/viewholder_hopetime_0", R.layout.viewholder_hopetime);
      sKeys.put("layout/viewholder_location_0", R.layout.viewholder_location);
      sKeys.put("layout/viewholder_menu_0", R.layout.viewholder_menu);
      sKeys.put("layout/viewholder_notification_0", R.layout.viewholder_notification);
      sKeys.put("layout/viewholder_notification_image_0", R.layout.viewholder_notification_image);
      sKeys.put("layout/viewholder_notification_link_0", R.layout.viewholder_notification_link);
      sKeys.put("layout/viewholder_notification_text_0", R.layout.viewholder_notification_text);
      sKeys.put("layout/viewholder_product_0", R.layout.viewholder_product);
      sKeys.put("layout/viewholder_product_add_photo_0", R.layout.viewholder_product_add_photo);
      sKeys.put("layout/viewholder_product_category2_0", R.layout.viewholder_product_category2);
      sKeys.put("layout/viewholder_product_category3_0", R.layout.viewholder_product_category3);
      sKeys.put("layout/viewholder_product_photo_0", R.layout.viewholder_product_photo);
      sKeys.put("layout/viewholder_recent_keyword_0", R.layout.viewholder_recent_keyword);
      sKeys.put("layout/viewholder_recent_keyword_delete_0", R.layout.viewholder_recent_keyword_delete);
      sKeys.put("layout/viewholder_region_gugun_0", R.layout.viewholder_region_gugun);
      sKeys.put("layout/viewholder_region_sido_0", R.layout.viewholder_region_sido);
      sKeys.put("layout/viewholder_reservation_0", R.layout.viewholder_reservation);
      sKeys.put("layout/viewholder_search_0", R.layout.viewholder_search);
      sKeys.put("layout/viewholder_search_result_0", R.layout.viewholder_search_result);
      sKeys.put("layout/viewholder_text_0", R.layout.viewholder_text);
      // This is the 55th key. Its count matches INTERNAL_LAYOUT_ID_LOOKUP, and each tag here
      // corresponds to exactly one switch case.
      sKeys.put("layout/viewholder_usefulinfo_0", R.layout.viewholder_usefulinfo);
    }
  }
}
