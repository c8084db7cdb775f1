/*
 * Re-exports the module's layout resource ids, plus one menu id, under camelCase names that differ
 * from the resource file names. Each value is an int handed to LayoutInflater.inflate or to a
 * binding's inflate, not a view.
 */
package net.wellavik.planner.multi.checklist;

/**
 * Layout resources of the checklist module. PriceView inflates checklist_total and tags itself
 * with its layout id.
 */
public final class LayoutIds {

    public static final int checklistItem = R.layout.checklist_item;
    /**
     * priceView and checklistTotal below hold the same id, R.layout.checklist_total, so a change
     * to that layout affects both names.
     */
    public static final int priceView = R.layout.checklist_total;
    public static final int categoryHeader = R.layout.category_header;
    public static final int summaryHeader = R.layout.summary_header;
    public static final int budgetItem = R.layout.budget_item;
    public static final int primarySectionLayout = R.layout.primary_section_layout;
    public static final int secondarySectionLayout = R.layout.secondary_section_layout;
    public static final int accommodationBanner = R.layout.accommodation_banner;
    public static final int detailedTask = R.layout.detailed_task;
    public static final int genericBanner = R.layout.generic_banner;
    public static final int simpleTask = R.layout.simple_task;
    public static final int websiteBanner = R.layout.website_banner;
    public static final int checklistActivity = R.layout.checklist_activity;
    public static final int checklistForm = R.layout.checklist_form;
    public static final int checklistFragment = R.layout.checklist_fragment;
    public static final int checklistImageCard = R.layout.checklist_image_card;
    public static final int checklistInput = R.layout.checklist_input;
    public static final int checklistNote = R.layout.checklist_note;
    public static final int checklistPhoto = R.layout.checklist_photo;
    public static final int checklistRefresh = R.layout.checklist_refresh;
    public static final int checklistScreen = R.layout.checklist_screen;
    public static final int checklistTotal = R.layout.checklist_total;
    public static final int vendorInfoCard = R.layout.vendor_info_card;
    /**
     * This is a menu resource, not a layout: it is inflated with MenuInflater, and giving it to
     * LayoutInflater fails at runtime.
     */
    public static final int checklistToolbarMenu = R.menu.checklist_toolbar;
}
