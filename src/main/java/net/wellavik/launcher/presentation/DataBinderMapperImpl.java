/*
 * Routes data-binding requests for 28 layouts to the binding class for each. The static table
 * turns a layout resource id into a case number. getDataBinder reads that number, checks that the
 * view's tag equals layout/<name>_0 for the same layout and constructs the matching binding, while
 * a layout not in the table gets null, leaving it to other mappers such as the one
 * collectDependencies supplies. getLayoutId and convertBrIdToString go the other way, from a tag
 * or variable id back to a layout id or a name, using reflection on R.layout and BindingVariables.
 */
package net.wellavik.launcher.presentation;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.List;

import net.wellavik.launcher.presentation.databinding.BottomsheetHomeCardsBinding;
import net.wellavik.launcher.presentation.databinding.ClickableCardBinding;
import net.wellavik.launcher.presentation.databinding.ContentViewBinding;
import net.wellavik.launcher.presentation.databinding.CalendarVisibilityBinding;
import net.wellavik.launcher.presentation.databinding.DialogEditProfileBinding;
import net.wellavik.launcher.presentation.databinding.DialogSpecialOfferBinding;
import net.wellavik.launcher.presentation.databinding.ExpandedFilterBinding;
import net.wellavik.launcher.presentation.databinding.ExpandedFilterBindingImpl;
import net.wellavik.launcher.presentation.databinding.ExpandedFilterInputBinding;
import net.wellavik.launcher.presentation.databinding.ExpandedFilterItemBinding;
import net.wellavik.launcher.presentation.databinding.FilterCheckBinding;
import net.wellavik.launcher.presentation.databinding.FilterHeaderBinding;
import net.wellavik.launcher.presentation.databinding.FilterOptionBinding;
import net.wellavik.launcher.presentation.databinding.HomeActivityBinding;
import net.wellavik.launcher.presentation.databinding.HomeCardBindingImpl;
import net.wellavik.launcher.presentation.databinding.HomeScreenBannerBinding;
import net.wellavik.launcher.presentation.databinding.MenuGroupBinding;
import net.wellavik.launcher.presentation.databinding.OfferItemBinding;
import net.wellavik.launcher.presentation.databinding.ProfileItemBinding;
import net.wellavik.launcher.presentation.databinding.VendorFilterCardBindingImpl;
import net.wellavik.launcher.presentation.databinding.VendorFilterChildSearchBoxBinding;
import net.wellavik.launcher.presentation.databinding.VendorFilterGroupDefaultBinding;
import net.wellavik.launcher.presentation.databinding.VendorFilterBindingImpl;
import net.wellavik.launcher.presentation.databinding.VendorSearchBindingImpl;
import net.wellavik.launcher.presentation.databinding.VendorSearchFooterBindingImpl;
import net.wellavik.launcher.presentation.databinding.VendorSearchItemBindingImpl;
import net.wellavik.launcher.presentation.databinding.VendorTeamBindingImpl;
import net.wellavik.launcher.presentation.databinding.ViewUserMenuItemBinding;

public class DataBinderMapperImpl extends DataBinderMapper {
    // Maps layout resource ids to the binding cases below.
    public static final SparseIntArray layoutIds;

    static {
        // The capacity matches the 28 listed layouts. Case numbers start at 1 because
        // SparseIntArray.get returns 0 for an absent key, and getDataBinder treats 0 as "not
        // handled here".
        SparseIntArray sparseIntArray = new SparseIntArray(28);
        layoutIds = sparseIntArray;
        // Each value is the case label that the switch in getDataBinder uses for that layout, and
        // 2 is also the only value the View[] overload accepts. Adding a layout needs a new put
        // here plus a matching case, or the default branch returns null for it. SparseIntArray
        // grows past its initial size, so a 29th entry would still be stored.
        sparseIntArray.put(R.layout.bottomsheet_home_cards, 1);
        sparseIntArray.put(R.layout.countdown, 2);
        sparseIntArray.put(R.layout.dialog_edit_profile, 3);
        sparseIntArray.put(R.layout.dialog_special_offer, 4);
        sparseIntArray.put(R.layout.dialog_vendor_search, 5);
        sparseIntArray.put(R.layout.dialog_vendor_team, 6);
        sparseIntArray.put(R.layout.fragment_filters_expanded, 7);
        sparseIntArray.put(R.layout.fragment_home_screen, 8);
        sparseIntArray.put(R.layout.item_vendor_browser, 9);
        sparseIntArray.put(R.layout.item_vendor_filter_child_calendar, 10);
        sparseIntArray.put(R.layout.item_vendor_filter_child_check_box, 11);
        sparseIntArray.put(R.layout.item_vendor_filter_child_search_box, 12);
        sparseIntArray.put(R.layout.item_vendor_filter_child_url, 13);
        sparseIntArray.put(R.layout.item_vendor_filter_group_browser, 14);
        sparseIntArray.put(R.layout.item_vendor_filter_group_cities, 15);
        sparseIntArray.put(R.layout.item_vendor_filter_group_default, 16);
        sparseIntArray.put(R.layout.item_vendor_filter_group_header, 17);
        sparseIntArray.put(R.layout.item_vendor_search, 18);
        sparseIntArray.put(R.layout.item_vendor_search_footer, 19);
        sparseIntArray.put(R.layout.toolbar_home, 20);
        sparseIntArray.put(R.layout.view_pending_messages_hsc, 21);
        sparseIntArray.put(R.layout.view_profile_home, 22);
        sparseIntArray.put(R.layout.view_special_offer, 23);
        sparseIntArray.put(R.layout.view_user_menu, 24);
        sparseIntArray.put(R.layout.view_user_menu_group, 25);
        sparseIntArray.put(R.layout.view_user_menu_item, 26);
        sparseIntArray.put(R.layout.view_vendor_browser, 27);
        sparseIntArray.put(R.layout.vendor_filter_card, 28);
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        // A new list is built on each call, holding only the base adapters mapper from the
        // data-binding library.
        ArrayList<DataBinderMapper> arrayList = new ArrayList<>(1);
        arrayList.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return arrayList;
    }

    /** A tag "layout/<name>_0" names its layout; an unknown name gives 0. */
    @Override
    public int getLayoutId(String tag) {
        // The try covers the whole expression, so any failure in it, not only an unknown field
        // name, yields 0.
        try {
            // The 7 skips the leading layout/ and the 2 drops the trailing _0: layout/countdown_0
            // becomes countdown, whose static int in R.layout is read by reflection. A tag shorter
            // than 9 characters, or a null tag, also ends in the catch, because substring or the
            // call on null throws.
            return R.layout.class.getField(tag.substring(7, tag.length() - 2)).getInt(null);
        } catch (Exception e) {
            return 0;
        }
    }

    /** BindingVariables is this package's BR: a variable's name is the name of its field. */
    @Override
    public String convertBrIdToString(int localId) {
        // getFields returns public fields, inherited ones included, in no fixed order, so if two
        // variables shared a value, the name returned would depend on that order.
        for (java.lang.reflect.Field field : BindingVariables.class.getFields()) {
            // An unreadable field is skipped and the scan goes on to the next one instead of
            // stopping.
            try {
                if (field.getInt(null) == localId) return field.getName();
            } catch (IllegalAccessException ignored) {
            }
        }
        // An id that matches no field gives null rather than an exception.
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // layoutId is the resource id, for example R.layout.dialog_edit_profile, which the table
        // turns into 3.
        int bindingCase = layoutIds.get(layoutId);
        // Layouts absent from the table skip the tag check entirely and reach the null at the end,
        // so an untagged view of an unknown layout is not an error.
        if (bindingCase > 0) {
            // The binding is chosen by layoutId, and the tag only confirms it, so a view tagged
            // for one layout but passed with another layout's id throws IllegalArgumentException
            // in its case.
            Object tag = view.getTag();
            if (tag != null) {
                // Binding class names do not follow the layout names: toolbar_home gets
                // ContentViewBinding and view_user_menu gets ProfileItemBinding, so read each pair
                // from this switch rather than guessing from names.
                switch (bindingCase) {
                    case 1:
                        // Calling equals on the literal accepts a tag of any type; a tag that is
                        // not a String never matches and goes to the exception, whose message
                        // prints the tag's toString.
                        if ("layout/bottomsheet_home_cards_0".equals(tag)) {
                            return new BottomsheetHomeCardsBinding(component, view);
                        }
                        // The message names the layout expected for this case and the tag actually
                        // found, for example Received: layout/countdown_0 when a countdown view is
                        // passed with the bottomsheet_home_cards id.
                        throw new IllegalArgumentException("The tag for bottomsheet_home_cards is invalid. Received: " + tag);
                    case 2:
                        if ("layout/countdown_0".equals(tag)) {
                            // countdown is the one case whose binding takes a View array; the
                            // single view is wrapped so it goes through the same constructor the
                            // View[] overload uses.
                            return new HomeScreenBannerBinding(component, new View[]{view});
                        }
                        throw new IllegalArgumentException("The tag for countdown is invalid. Received: " + tag);
                    case 3:
                        if ("layout/dialog_edit_profile_0".equals(tag)) {
                            return new DialogEditProfileBinding(component, view);
                        }
                        throw new IllegalArgumentException("The tag for dialog_edit_profile is invalid. Received: " + tag);
                    case 4:
                        if ("layout/dialog_special_offer_0".equals(tag)) {
                            return new DialogSpecialOfferBinding(component, view);
                        }
                        throw new IllegalArgumentException("The tag for dialog_special_offer is invalid. Received: " + tag);
                    case 5:
                        if ("layout/dialog_vendor_search_0".equals(tag)) {
                            return new VendorSearchBindingImpl(component, view);
                        }
                        throw new IllegalArgumentException("The tag for dialog_vendor_search is invalid. Received: " + tag);
                    case 6:
                        if ("layout/dialog_vendor_team_0".equals(tag)) {
                            return new VendorTeamBindingImpl(component, view);
                        }
                        throw new IllegalArgumentException("The tag for dialog_vendor_team is invalid. Received: " + tag);
                    case 7:
                        if ("layout/fragment_filters_expanded_0".equals(tag)) {
                            return new ExpandedFilterBindingImpl(component, view);
                        }
                        throw new IllegalArgumentException("The tag for fragment_filters_expanded is invalid. Received: " + tag);
                    case 8:
                        if ("layout/fragment_home_screen_0".equals(tag)) {
                            return new HomeActivityBinding(component, view);
                        }
                        throw new IllegalArgumentException("The tag for fragment_home_screen is invalid. Received: " + tag);
                    case 9:
                        if ("layout/item_vendor_browser_0".equals(tag)) {
                            return new VendorFilterBindingImpl(component, view);
                        }
                        throw new IllegalArgumentException("The tag for item_vendor_browser is invalid. Received: " + tag);
                    case 10:
                        if ("layout/item_vendor_filter_child_calendar_0".equals(tag)) {
                            return new CalendarVisibilityBinding(component, view);
                        }
                        throw new IllegalArgumentException("The tag for item_vendor_filter_child_calendar is invalid. Received: " + tag);
                    case 11:
                        if ("layout/item_vendor_filter_child_check_box_0".equals(tag)) {
                            return new FilterCheckBinding(component, view);
                        }
                        throw new IllegalArgumentException("The tag for item_vendor_filter_child_check_box is invalid. Received: " + tag);
                    case 12:
                        if ("layout/item_vendor_filter_child_search_box_0".equals(tag)) {
                            return new VendorFilterChildSearchBoxBinding(component, view);
                        }
                        throw new IllegalArgumentException("The tag for item_vendor_filter_child_search_box is invalid. Received: " + tag);
                    case 13:
                        if ("layout/item_vendor_filter_child_url_0".equals(tag)) {
                            return new ExpandedFilterItemBinding(component, view);
                        }
                        throw new IllegalArgumentException("The tag for item_vendor_filter_child_url is invalid. Received: " + tag);
                    case 14:
                        if ("layout/item_vendor_filter_group_browser_0".equals(tag)) {
                            return new FilterOptionBinding(component, view);
                        }
                        throw new IllegalArgumentException("The tag for item_vendor_filter_group_browser is invalid. Received: " + tag);
                    case 15:
                        if ("layout/item_vendor_filter_group_cities_0".equals(tag)) {
                            return new ExpandedFilterInputBinding(component, view);
                        }
                        throw new IllegalArgumentException("The tag for item_vendor_filter_group_cities is invalid. Received: " + tag);
                    case 16:
                        if ("layout/item_vendor_filter_group_default_0".equals(tag)) {
                            return new VendorFilterGroupDefaultBinding(component, view);
                        }
                        throw new IllegalArgumentException("The tag for item_vendor_filter_group_default is invalid. Received: " + tag);
                    case 17:
                        if ("layout/item_vendor_filter_group_header_0".equals(tag)) {
                            return new FilterHeaderBinding(component, view);
                        }
                        throw new IllegalArgumentException("The tag for item_vendor_filter_group_header is invalid. Received: " + tag);
                    case 18:
                        if ("layout/item_vendor_search_0".equals(tag)) {
                            return new VendorSearchItemBindingImpl(component, view);
                        }
                        throw new IllegalArgumentException("The tag for item_vendor_search is invalid. Received: " + tag);
                    case 19:
                        if ("layout/item_vendor_search_footer_0".equals(tag)) {
                            return new VendorSearchFooterBindingImpl(component, view);
                        }
                        throw new IllegalArgumentException("The tag for item_vendor_search_footer is invalid. Received: " + tag);
                    case 20:
                        if ("layout/toolbar_home_0".equals(tag)) {
                            return new ContentViewBinding(component, view);
                        }
                        throw new IllegalArgumentException("The tag for toolbar_home is invalid. Received: " + tag);
                    case 21:
                        if ("layout/view_pending_messages_hsc_0".equals(tag)) {
                            return new ClickableCardBinding(component, view);
                        }
                        throw new IllegalArgumentException("The tag for view_pending_messages_hsc is invalid. Received: " + tag);
                    case 22:
                        if ("layout/view_profile_home_0".equals(tag)) {
                            return new HomeCardBindingImpl(component, view);
                        }
                        throw new IllegalArgumentException("The tag for view_profile_home is invalid. Received: " + tag);
                    case 23:
                        if ("layout/view_special_offer_0".equals(tag)) {
                            return new OfferItemBinding(component, view);
                        }
                        throw new IllegalArgumentException("The tag for view_special_offer is invalid. Received: " + tag);
                    case 24:
                        if ("layout/view_user_menu_0".equals(tag)) {
                            return new ProfileItemBinding(component, view);
                        }
                        throw new IllegalArgumentException("The tag for view_user_menu is invalid. Received: " + tag);
                    case 25:
                        if ("layout/view_user_menu_group_0".equals(tag)) {
                            return new MenuGroupBinding(component, view);
                        }
                        throw new IllegalArgumentException("The tag for view_user_menu_group is invalid. Received: " + tag);
                    case 26:
                        if ("layout/view_user_menu_item_0".equals(tag)) {
                            return new ViewUserMenuItemBinding(component, view);
                        }
                        throw new IllegalArgumentException("The tag for view_user_menu_item is invalid. Received: " + tag);
                    case 27:
                        if ("layout/view_vendor_browser_0".equals(tag)) {
                            // view_vendor_browser gets ExpandedFilterBinding, while
                            // fragment_filters_expanded in case 7 gets ExpandedFilterBindingImpl;
                            // the two cases construct different classes despite the shared name.
                            return new ExpandedFilterBinding(component, view);
                        }
                        throw new IllegalArgumentException("The tag for view_vendor_browser is invalid. Received: " + tag);
                    case 28:
                        if ("layout/vendor_filter_card_0".equals(tag)) {
                            return new VendorFilterCardBindingImpl(component, view);
                        }
                        throw new IllegalArgumentException("The tag for vendor_filter_card is invalid. Received: " + tag);
                    // Not reached for keys put in the static block, since each value 1 to 28 has a
                    // case. Reached only if some other positive value is stored in layoutIds.
                    default:
                        return null;
                }
            }
            // Reached only for a layout in the table whose view has no tag; a non-null tag that
            // does not match throws IllegalArgumentException inside the switch instead.
            throw new RuntimeException("view must have a tag");
        }
        // null here means the table has no entry for layoutId, which includes the 0 that
        // getLayoutId returns for an unknown tag.
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        int bindingCase;
        // bindingCase is assigned inside the condition, and because || short-circuits, a null or
        // empty array returns null before layoutIds is read, so the lookup runs only once views[0]
        // exists.
        if (views == null || views.length == 0 || (bindingCase = layoutIds.get(layoutId)) <= 0) {
            return null;
        }
        // Only the first view's tag is read; the other elements of the array are not checked.
        Object tag = views[0].getTag();
        if (tag == null) {
            throw new RuntimeException("view must have a tag");
        }
        // Any known layout other than countdown returns null here even with a valid tag, so, for
        // example, dialog_edit_profile (case 3) gets null from this overload but a binding from
        // the single-View one.
        if (bindingCase != 2) {
            return null;
        }
        if ("layout/countdown_0".equals(tag)) {
            // The whole array, not just its first element, goes to the constructor, as case 2 of
            // the single-View method also does with a one-element array.
            return new HomeScreenBannerBinding(component, views);
        }
        // A wrong tag on the first view is reported the same way as in case 2 of the single-View
        // method.
        throw new IllegalArgumentException("The tag for countdown is invalid. Received: " + tag);
    }
}
