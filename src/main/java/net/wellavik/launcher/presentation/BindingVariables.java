package net.wellavik.launcher.presentation;

/**
 * The data-binding variable ids of the launcher's bindings (the BR of this package): 0 is every
 * variable, the others one each.
 */
public final class BindingVariables {
    public static final int _all = 0;
    public static final int all = _all;
    public static final int enabled = 2;
    public static final int expanded = 4;
    public static final int filter = 5;
    public static final int filterModel = 6;
    public static final int filterViewModel = 7;
    public static final int group = 8;
    public static final int handler = 9;
    public static final int listener = handler; // the vendor search rows' handler: VendorSearchAdapter sets it as handler, the row bindings read listener
    public static final int homeState = 10;
    public static final int hscVM = 12;
    public static final int item = 13;
    public static final int entity = item; // the vendor search row: VendorSearchAdapter sets it as item, the row binding reads entity
    public static final int launcherViewModel = 14;
    public static final int menuGroup = group; // the user-menu group: its view holder sets it under this name, MenuGroupBinding reads it as group
    public static final int menuItem = 17;
    public static final int model = 18;
    public static final int mvvmViewModel = 19;
    public static final int offer = 20;
    public static final int offersVm = 21;
    public static final int parentViewModel = 22;
    public static final int baseViewModel = parentViewModel; // the home's launcher view model: HomeScreenFragment sets it as parentViewModel, the home bindings read baseViewModel
    public static final int selected = 23;
    public static final int specialOfferViewModel = 24;
    public static final int teamViewModel = 25;
    public static final int vendor = 26;
    public static final int vendorSearchPresenter = 27;
    public static final int viewModel = 28;
    public static final int homeViewModel = viewModel; // the home's view model: HomeScreenFragment sets it as viewModel, the home bindings read homeViewModel
    public static final int backViewModel = 29;
    public static final int groupData = 30;
    public static final int isLastSubChildItem = 31;
    public static final int isLocation = 32;
    public static final int filterItem = 33;
    public static final int filtersViewModel = 34;
}
