/*
 * Re-exports the module's R.string ids, each under the same name as its R field, so renaming a
 * string resource breaks compilation here until the matching constant is renamed too. The values
 * are int resource ids, not text, and are resolved with Context.getString or Resources.getString.
 * Resource ids are generated per build, so they belong in code only and are not fit to be stored
 * and read back after an update.
 */
package net.wellavik.planner.multi.checklist;

/**
 * String resources of the checklist module.
 */
public final class ChecklistStrings {

    public static final int accessibilityTitleForm = R.string.accessibilityTitleForm;
    public static final int add_related_expense_accessibility_title = R.string.add_related_expense_accessibility_title;
    public static final int backToHome = R.string.backToHome;
    public static final int checklistErrorItemNotFound = R.string.checklistErrorItemNotFound;
    public static final int checklistErrorTaskNotChanged = R.string.checklistErrorTaskNotChanged;
    public static final int checklistErrorTaskNotDeleted = R.string.checklistErrorTaskNotDeleted;
    public static final int checklistHomeTabAll = R.string.checklistHomeTabAll;
    public static final int checklistHomeTabDone = R.string.checklistHomeTabDone;
    public static final int checklistHomeTabTodo = R.string.checklistHomeTabTodo;
    public static final int checklistTaskCreated = R.string.checklistTaskCreated;
    public static final int checklistTaskDeleted = R.string.checklistTaskDeleted;
    public static final int checklistTaskTypeSelectorTitle = R.string.checklistTaskTypeSelectorTitle;
    public static final int checklistTitle = R.string.checklistTitle;
    public static final int checklistToolbarAction = R.string.checklistToolbarAction;
    public static final int checklistUndo = R.string.checklistUndo;
    public static final int collapsedHeaderDescription = R.string.collapsedHeaderDescription;
    public static final int collapsedSectionDescription = R.string.collapsedSectionDescription;
    public static final int expandedHeaderDescription = R.string.expandedHeaderDescription;
    public static final int expandedSectionDescription = R.string.expandedSectionDescription;
    public static final int expenseCategoryDialogTitle = R.string.expenseCategoryDialogTitle;
    public static final int expenseErrorCostHint = R.string.expenseErrorCostHint;
    public static final int expenseErrorDescriptionHint = R.string.expenseErrorDescriptionHint;
    public static final int expenseErrorNotCreatedDescription = R.string.expenseErrorNotCreatedDescription;
    public static final int expenseErrorNotCreatedExit = R.string.expenseErrorNotCreatedExit;
    public static final int expenseErrorNotCreatedKeep = R.string.expenseErrorNotCreatedKeep;
    public static final int expenseErrorNotCreatedTitle = R.string.expenseErrorNotCreatedTitle;
    /**
     * Like every string here, these resolve through the active configuration, so the text read
     * back depends on which values folder matches the device locale; a Resources object built for
     * another configuration returns that configuration's text.
     */
    public static final int localeCountry = R.string.localeCountry;
    public static final int localeLanguage = R.string.localeLanguage;
    public static final int returnToBrowse = R.string.returnToBrowse;
    public static final int toBeContinued = R.string.toBeContinued;
    /**
     * The track ids are ints until resolved, so code that needs one as text has to call getString
     * first; otherwise it passes the number.
     */
    public static final int trackChecklistHomeCreateTask = R.string.trackChecklistHomeCreateTask;
    public static final int trackChecklistHomeItemCompleted = R.string.trackChecklistHomeItemCompleted;
    public static final int trackChecklistHomeItemCompletedSwipe = R.string.trackChecklistHomeItemCompletedSwipe;
    public static final int trackChecklistHomeItemDeleted = R.string.trackChecklistHomeItemDeleted;
    public static final int trackChecklistHomeTabAll = R.string.trackChecklistHomeTabAll;
    public static final int trackChecklistHomeTabDone = R.string.trackChecklistHomeTabDone;
    public static final int trackChecklistHomeTabTodo = R.string.trackChecklistHomeTabTodo;
    public static final int trackChecklistHomeTaskDetail = R.string.trackChecklistHomeTaskDetail;
    public static final int trackChecklistHomeUndoDeleted = R.string.trackChecklistHomeUndoDeleted;
    public static final int vendorSearchSubtitle = R.string.vendorSearchSubtitle;
    public static final int vendorSearchTitle = R.string.vendorSearchTitle;
}
