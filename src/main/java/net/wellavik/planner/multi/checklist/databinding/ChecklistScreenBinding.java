/*
 * Inflates or wraps the main checklist screen and gathers its views into one object. Plain widgets
 * such as the toolbar, scroll view, loading view and frames sit alongside ten sections, each
 * exposed as its own nested binding built from an included layout. inflate creates the tree and
 * passes the root to bind. bind walks twenty-one IDs in a fixed order, creating each nested
 * binding right after its view is found, and either returns the full binding or throws for the
 * first missing ID. Every field is assigned once in the constructor, so the object is a read-only
 * map of the tree.
 */
package net.wellavik.planner.multi.checklist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;

import net.wellavik.planner.multi.checklist.LayoutIds;
import net.wellavik.planner.multi.checklist.ViewIds;
import net.wellavik.planner.ui.views.check.CheckView;
import net.wellavik.planner.ui.views.loading.CorporateLoadingView;
import net.wellavik.planner.ui.views.simpleimagetext.SimpleImageTextView;

/**
 * View binding for the checklist screen layout.
 */
public final class ChecklistScreenBinding implements ViewBinding {
  /**
   * The root CoordinatorLayout passed to bind; the nested section bindings each have their own
   * root inside this tree.
   */
  public final CoordinatorLayout rootView;

  public final SimpleImageTextView firstImageText;

  public final SimpleImageTextView secondImageText;

  public final CorporateLoadingView loadingView;

  public final CheckView checkView;

  /**
   * Section fields hold nested bindings rather than views, and their field names differ from their
   * binding class names (summarySection is a ChecklistPriceBinding), so go by the declared type
   * when changing a section.
   */
  public final ChecklistPriceBinding summarySection;

  public final ChecklistVendorInfoBinding budgetSection;

  public final ChecklistVendorCardBinding guestsSection;

  public final ChecklistFooterBinding notesSection;

  public final ScrollView scrollView;

  public final ChecklistBudgetBinding tasksSection;

  /**
   * Resolved from ViewIds.sectionsLayout, not from an ID matching the field name.
   */
  public final LinearLayout contentLayout;

  public final MaterialToolbar toolbar;

  /**
   * Filled from the view with ID ViewIds.subtitleView, the same constant ChecklistDetailBinding
   * uses for its status text.
   */
  public final TextView titleText;

  public final ChecklistVendorListBinding reminderSection;

  public final ChecklistContentBinding shareSection;

  public final ConstraintChecklistContentBinding exportSection;

  public final ChecklistItemValueBinding filterSection;

  public final ChecklistSectionBinding footerSection;

  public final FrameLayout frameOne;

  public final LinearLayout bottomLayout;

  public final FrameLayout frameTwo;

  /**
   * Takes the twenty-two references in field order with no checks; bind calls it only after every
   * lookup has succeeded.
   */
  public ChecklistScreenBinding(CoordinatorLayout rootView, SimpleImageTextView firstImageText,
      SimpleImageTextView secondImageText, CorporateLoadingView loadingView, CheckView checkView,
      ChecklistPriceBinding summarySection, ChecklistVendorInfoBinding budgetSection,
      ChecklistVendorCardBinding guestsSection, ChecklistFooterBinding notesSection,
      ScrollView scrollView, ChecklistBudgetBinding tasksSection, LinearLayout contentLayout,
      MaterialToolbar toolbar, TextView titleText, ChecklistVendorListBinding reminderSection,
      ChecklistContentBinding shareSection, ConstraintChecklistContentBinding exportSection,
      ChecklistItemValueBinding filterSection, ChecklistSectionBinding footerSection,
      FrameLayout frameOne, LinearLayout bottomLayout, FrameLayout frameTwo) {
    this.rootView = rootView;
    this.firstImageText = firstImageText;
    this.secondImageText = secondImageText;
    this.loadingView = loadingView;
    this.checkView = checkView;
    this.summarySection = summarySection;
    this.budgetSection = budgetSection;
    this.guestsSection = guestsSection;
    this.notesSection = notesSection;
    this.scrollView = scrollView;
    this.tasksSection = tasksSection;
    this.contentLayout = contentLayout;
    this.toolbar = toolbar;
    this.titleText = titleText;
    this.reminderSection = reminderSection;
    this.shareSection = shareSection;
    this.exportSection = exportSection;
    this.filterSection = filterSection;
    this.footerSection = footerSection;
    this.frameOne = frameOne;
    this.bottomLayout = bottomLayout;
    this.frameTwo = frameTwo;
  }

  @Override
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates against parent for layout parameters without attaching, so bind runs on a detached
   * tree. addView afterwards attaches it when attachToParent is true, which requires parent to be
   * non-null.
   */
  public static ChecklistScreenBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View view = inflater.inflate(LayoutIds.checklistScreen, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  public static ChecklistScreenBinding bind(View rootView) {
    int id;
    // Each id assignment precedes its lookup, so on break the variable names the view that was not
    // found; nested bindings created before that point are simply dropped.
    missingId: {
      id = ViewIds.firstImageText;
      SimpleImageTextView firstImageText = ViewBindings.findChildViewById(rootView, id);
      if (firstImageText == null) {
        break missingId;
      }

      id = ViewIds.secondImageText;
      SimpleImageTextView secondImageText = ViewBindings.findChildViewById(rootView, id);
      if (secondImageText == null) {
        break missingId;
      }

      id = ViewIds.loadingView;
      CorporateLoadingView loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = ViewIds.checkView;
      CheckView checkView = ViewBindings.findChildViewById(rootView, id);
      if (checkView == null) {
        break missingId;
      }

      // For an included section, the lookup returns its root as a plain View, which is checked for
      // null first and only then handed to the section's bind.
      id = ViewIds.summarySection;
      View summarySectionView = ViewBindings.findChildViewById(rootView, id);
      if (summarySectionView == null) {
        break missingId;
      }
      // If a section's bind throws for one of its own views, that exception leaves this method
      // directly without going through the missingId path.
      ChecklistPriceBinding summarySection = ChecklistPriceBinding.bind(summarySectionView);

      id = ViewIds.budgetSection;
      View budgetSectionView = ViewBindings.findChildViewById(rootView, id);
      if (budgetSectionView == null) {
        break missingId;
      }
      ChecklistVendorInfoBinding budgetSection = ChecklistVendorInfoBinding.bind(budgetSectionView);

      id = ViewIds.guestsSection;
      View guestsSectionView = ViewBindings.findChildViewById(rootView, id);
      if (guestsSectionView == null) {
        break missingId;
      }
      ChecklistVendorCardBinding guestsSection = ChecklistVendorCardBinding.bind(guestsSectionView);

      id = ViewIds.notesSection;
      View notesSectionView = ViewBindings.findChildViewById(rootView, id);
      if (notesSectionView == null) {
        break missingId;
      }
      ChecklistFooterBinding notesSection = ChecklistFooterBinding.bind(notesSectionView);

      // The scroll view lookup sits between section lookups; this order decides only which missing
      // ID is reported first.
      id = ViewIds.scrollView;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = ViewIds.tasksSection;
      View tasksSectionView = ViewBindings.findChildViewById(rootView, id);
      if (tasksSectionView == null) {
        break missingId;
      }
      ChecklistBudgetBinding tasksSection = ChecklistBudgetBinding.bind(tasksSectionView);

      id = ViewIds.sectionsLayout;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = ViewIds.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = ViewIds.subtitleView;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = ViewIds.reminderSection;
      View reminderSectionView = ViewBindings.findChildViewById(rootView, id);
      if (reminderSectionView == null) {
        break missingId;
      }
      ChecklistVendorListBinding reminderSection = ChecklistVendorListBinding.bind(reminderSectionView);

      id = ViewIds.shareSection;
      View shareSectionView = ViewBindings.findChildViewById(rootView, id);
      if (shareSectionView == null) {
        break missingId;
      }
      ChecklistContentBinding shareSection = ChecklistContentBinding.bind(shareSectionView);

      id = ViewIds.exportSection;
      View exportSectionView = ViewBindings.findChildViewById(rootView, id);
      if (exportSectionView == null) {
        break missingId;
      }
      ConstraintChecklistContentBinding exportSection = ConstraintChecklistContentBinding.bind(exportSectionView);

      id = ViewIds.filterSection;
      View filterSectionView = ViewBindings.findChildViewById(rootView, id);
      if (filterSectionView == null) {
        break missingId;
      }
      ChecklistItemValueBinding filterSection = ChecklistItemValueBinding.bind(filterSectionView);

      id = ViewIds.footerSection;
      View footerSectionView = ViewBindings.findChildViewById(rootView, id);
      if (footerSectionView == null) {
        break missingId;
      }
      ChecklistSectionBinding footerSection = ChecklistSectionBinding.bind(footerSectionView);

      id = ViewIds.frameOne;
      FrameLayout frameOne = ViewBindings.findChildViewById(rootView, id);
      if (frameOne == null) {
        break missingId;
      }

      id = ViewIds.bottomLayout;
      LinearLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = ViewIds.frameTwo;
      FrameLayout frameTwo = ViewBindings.findChildViewById(rootView, id);
      if (frameTwo == null) {
        break missingId;
      }

      // The CoordinatorLayout cast is the final check and throws ClassCastException for any other
      // root type.
      return new ChecklistScreenBinding((CoordinatorLayout) rootView, firstImageText, secondImageText, loadingView, checkView, summarySection, budgetSection, guestsSection, notesSection, scrollView, tasksSection, contentLayout, toolbar, titleText, reminderSection, shareSection, exportSection, filterSection, footerSection, frameOne, bottomLayout, frameTwo);
    }
    // A tree lacking only frameTwo passes the first twenty lookups and all ten nested binds, then
    // breaks at the last check, so the message reports the name behind ViewIds.frameTwo.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
