/*
 * Maps view names to resource id ints that the binding classes pass to
 * ViewBindings.findChildViewById and that other module code reads. Literal entries are
 * compile-time constants, so Java inlines them into every class that reads them, and a changed
 * value reaches such a class only when it is recompiled. An entry set from another entry shares
 * its value, so both names reach the same view. Entries set from R.id take whatever value that
 * class holds. The bindings do not always look a field up under the entry with the matching name,
 * so renaming or renumbering an entry can change which view a binding finds.
 */
package net.wellavik.planner.multi.checklist;

public final class ViewIds {

    /**
     * First id ChecklistActivityBinding.bind looks up; when it is absent, the thrown message names
     * this id even if later views are missing too.
     */
    public static final int appBarLayout = 2131361976;

    /**
     * ChecklistActivityBinding.bind looks this up for its LinearLayout field, only after the
     * included header has been found and bound.
     */
    public static final int bottomContainer = 2131363025;

    /**
     * ChecklistActivityBinding finds its recyclerView field under this id, while
     * ChecklistSectionBinding, whose field is named checklistRecyclerView, uses recyclerView
     * instead.
     */
    public static final int checklistRecyclerView = 2131363492;

    /**
     * ConnectionErrorBinding looks up a nested ConnectionErrorView under this id;
     * ChecklistActivityBinding finds its connectionErrorView field under errorView, not here.
     */
    public static final int connectionErrorView = 2131362218;

    /**
     * Sixth of the eight lookups in ConnectionErrorBinding.bind, for its LinearLayout content
     * field.
     */
    public static final int contentLayout = 2131363038;

    /**
     * ChecklistActivityBinding stores the CorporateLoadingView found under this id in its
     * loadingView field; the other bindings use loadingView instead.
     */
    public static final int contentLoadingView = 2131362266;

    /**
     * ChecklistFragmentBinding reads its dateInput field here; estimatedCostInput below holds this
     * same value, so both names reach one view.
     */
    public static final int dateInput = 2131362582;

    /**
     * ChecklistSectionBinding.bind finds its headerView TextView under this id, as its first
     * lookup.
     */
    public static final int emptyStateView = 2131362108;

    /**
     * ChecklistActivityBinding.bind finds its connectionErrorView field under this id, second
     * after appBarLayout.
     */
    public static final int errorView = 2131362217;

    /**
     * Fourth lookup of ConnectionErrorBinding.bind, for the first of its two ImageView fields.
     */
    public static final int firstImageView = 2131362931;

    /**
     * First of three TextInputLayout ids that ChecklistFragmentBinding.bind checks, in first,
     * second, third order, as its final lookups.
     */
    public static final int firstInputLayout = 2131363896;

    /**
     * Last lookup of ChecklistSectionBinding.bind, for its footer TextView.
     */
    public static final int footerView = 2131364129;

    /**
     * ChecklistFragmentBinding.bind reads its LinearLayout form container under this id, right
     * after the header close view.
     */
    public static final int formContainer = 2131363026;

    /**
     * ChecklistFragmentBinding.bind expects a HeadTitleCloseView under this id; a view of another
     * class here makes the assignment throw ClassCastException.
     */
    public static final int headerCloseView = 2131362786;

    /**
     * ChecklistActivityBinding.bind finds a plain View under this id and hands it to
     * IncludedHeaderBinding.bind rather than storing it.
     */
    public static final int includedHeader = 2131362826;

    /**
     * ChecklistFragmentBinding and ConnectionErrorBinding find their CorporateLoadingView here;
     * ChecklistActivityBinding uses contentLoadingView instead.
     */
    public static final int loadingView = 2131362270;

    /**
     * ChecklistFragmentBinding reads its locationInput field here; categoryInput below shares this
     * value.
     */
    public static final int locationInput = 2131362583;

    /**
     * ConnectionErrorBinding.bind stores the MaterialButton found under this id as retryButton, as
     * its first lookup.
     */
    public static final int materialButton = 2131362103;

    /**
     * ChecklistSectionBinding.bind reads its checklistRecyclerView field under this id, between
     * the header and footer lookups.
     */
    public static final int recyclerView = 2131363512;

    /**
     * First id ChecklistFragmentBinding.bind checks, so when several views are missing and this is
     * one of them, the error names this id.
     */
    public static final int saveButton = 2131362107;

    /**
     * Fifth lookup of ConnectionErrorBinding.bind, for its second ImageView.
     */
    public static final int secondImageView = 2131362943;

    /**
     * Checked by ChecklistFragmentBinding.bind right after firstInputLayout and before
     * thirdInputLayout.
     */
    public static final int secondInputLayout = 2131363897;

    /**
     * Eighth and last lookup of ConnectionErrorBinding.bind; reaching it means the seven earlier
     * views were all found.
     */
    public static final int subtitleView = 2131364151;

    /**
     * Final lookup of ChecklistFragmentBinding.bind; only when this is found does bind build the
     * binding.
     */
    public static final int thirdInputLayout = 2131363898;

    /**
     * ChecklistFragmentBinding reads its titleInput field here; descriptionInput below holds the
     * same value.
     */
    public static final int titleInput = 2131362578;

    /**
     * ConnectionErrorBinding.bind reads its title TextView under this id, as the seventh of its
     * eight lookups.
     */
    public static final int titleView = 2131364072;

    /**
     * Last of the seven lookups in ChecklistActivityBinding.bind.
     */
    public static final int toolbar = 2131363929;

    /**
     * The only id VendorInfoCardBinding.bind looks up.
     */
    public static final int vendorInfoView = 2131364302;

    // Remaining view ids of this module, named after their resource values
    public static final int id7f0a00ec = 2131362028;

    public static final int id7f0a013a = 2131362106;

    public static final int id7f0a0166 = 2131362150;

    public static final int id7f0a01a2 = 2131362210;

    public static final int id7f0a01a8 = 2131362216;

    public static final int id7f0a01ba = 2131362234;

    public static final int id7f0a01d4 = 2131362260;

    public static final int id7f0a01d9 = 2131362265;

    public static final int id7f0a01db = 2131362267;

    public static final int id7f0a0258 = 2131362392;

    /**
     * checkView below is set from this entry, so both names carry one id.
     */
    public static final int id7f0a0268 = 2131362408;

    public static final int id7f0a0293 = 2131362451;

    public static final int id7f0a0298 = 2131362456;

    public static final int id7f0a02e0 = 2131362528;

    public static final int id7f0a02e2 = 2131362530;

    public static final int id7f0a02e5 = 2131362533;

    public static final int id7f0a0308 = 2131362568;

    public static final int id7f0a0309 = 2131362569;

    public static final int id7f0a0353 = 2131362643;

    public static final int id7f0a037f = 2131362687;

    public static final int id7f0a03c7 = 2131362759;

    public static final int id7f0a03e5 = 2131362789;

    public static final int id7f0a03e6 = 2131362790;

    public static final int id7f0a03e8 = 2131362792;

    public static final int id7f0a03f2 = 2131362802;

    public static final int id7f0a03f3 = 2131362803;

    public static final int id7f0a03f4 = 2131362804;

    public static final int id7f0a040e = 2131362830;

    public static final int id7f0a040f = 2131362831;

    public static final int id7f0a0410 = 2131362832;

    public static final int id7f0a0438 = 2131362872;

    public static final int id7f0a0439 = 2131362873;

    public static final int id7f0a0466 = 2131362918;

    public static final int id7f0a0468 = 2131362920;

    public static final int id7f0a046f = 2131362927;

    public static final int id7f0a0471 = 2131362929;

    public static final int id7f0a047a = 2131362938;

    public static final int id7f0a0480 = 2131362944;

    public static final int id7f0a04d0 = 2131363024;

    public static final int id7f0a04dd = 2131363037;

    public static final int id7f0a0524 = 2131363108;

    public static final int id7f0a0525 = 2131363109;

    public static final int id7f0a0529 = 2131363113;

    public static final int id7f0a052a = 2131363114;

    public static final int id7f0a0569 = 2131363177;

    public static final int id7f0a0627 = 2131363367;

    public static final int id7f0a0645 = 2131363397;

    public static final int id7f0a0650 = 2131363408;

    public static final int id7f0a0651 = 2131363409;

    public static final int id7f0a065c = 2131363420;

    public static final int id7f0a065d = 2131363421;

    public static final int id7f0a065e = 2131363422;

    public static final int id7f0a065f = 2131363423;

    public static final int id7f0a0660 = 2131363424;

    public static final int id7f0a069d = 2131363485;

    public static final int id7f0a06a0 = 2131363488;

    public static final int id7f0a06a6 = 2131363494;

    public static final int id7f0a06a9 = 2131363497;

    public static final int id7f0a06b7 = 2131363511;

    public static final int id7f0a06ef = 2131363567;

    public static final int id7f0a0743 = 2131363651;

    public static final int id7f0a0744 = 2131363652;

    public static final int id7f0a0745 = 2131363653;

    public static final int id7f0a0746 = 2131363654;

    public static final int id7f0a0747 = 2131363655;

    public static final int id7f0a0748 = 2131363656;

    public static final int id7f0a07a4 = 2131363748;

    public static final int id7f0a07dc = 2131363804;

    public static final int id7f0a07e0 = 2131363808;

    public static final int id7f0a07fc = 2131363836;

    public static final int id7f0a07fd = 2131363837;

    public static final int id7f0a07fe = 2131363838;

    public static final int id7f0a083f = 2131363903;

    public static final int id7f0a0845 = 2131363909;

    public static final int id7f0a088e = 2131363982;

    public static final int id7f0a08a5 = 2131364005;

    public static final int id7f0a08a7 = 2131364007;

    public static final int id7f0a08a8 = 2131364008;

    public static final int id7f0a08b8 = 2131364024;

    public static final int id7f0a08b9 = 2131364025;

    public static final int id7f0a08bc = 2131364028;

    public static final int id7f0a08bd = 2131364029;

    public static final int id7f0a08be = 2131364030;

    public static final int id7f0a08bf = 2131364031;

    public static final int id7f0a08c0 = 2131364032;

    public static final int id7f0a08c5 = 2131364037;

    public static final int id7f0a08c6 = 2131364038;

    public static final int id7f0a08d5 = 2131364053;

    public static final int id7f0a08e4 = 2131364068;

    public static final int id7f0a08e5 = 2131364069;

    public static final int id7f0a08e6 = 2131364070;

    public static final int id7f0a08f1 = 2131364081;

    public static final int id7f0a08fd = 2131364093;

    public static final int id7f0a090c = 2131364108;

    public static final int id7f0a0911 = 2131364113;

    public static final int id7f0a0917 = 2131364119;

    public static final int id7f0a091d = 2131364125;

    public static final int id7f0a091e = 2131364126;

    public static final int id7f0a091f = 2131364127;

    public static final int id7f0a0920 = 2131364128;

    public static final int id7f0a0930 = 2131364144;

    public static final int id7f0a0931 = 2131364145;

    public static final int id7f0a0932 = 2131364146;

    public static final int id7f0a0934 = 2131364148;

    public static final int id7f0a0938 = 2131364152;

    public static final int id7f0a0940 = 2131364160;

    public static final int id7f0a0941 = 2131364161;

    public static final int id7f0a0955 = 2131364181;

    public static final int id7f0a0956 = 2131364182;

    public static final int id7f0a0974 = 2131364212;

    public static final int id7f0a0975 = 2131364213;

    public static final int id7f0a0976 = 2131364214;

    public static final int id7f0a0977 = 2131364215;

    public static final int id7f0a0978 = 2131364216;

    public static final int id7f0a0979 = 2131364217;

    public static final int id7f0a097a = 2131364218;

    public static final int id7f0a097b = 2131364219;

    public static final int id7f0a09b1 = 2131364273;

    public static final int id7f0a09b2 = 2131364274;

    public static final int id7f0a09c5 = 2131364293;

    public static final int id7f0a09cd = 2131364301;

    // Ids that the module's code reads under these names. Some stand for a view above: the new-expense
    // form reads its description, cost and category fields, and BannerAccommodationView the note's input.
    public static final int actionsLayout = R.id.actionsLayout;
    /**
     * R here is this package's R class, since the file imports nothing.
     */
    public static final int addTaskMenuItem = R.id.addTaskMenuItem;
    public static final int backButton = R.id.backButton;
    public static final int bannerView = R.id.bannerView;
    public static final int bannerWebsite = R.id.bannerWebsite;
    public static final int bottomLayout = R.id.bottomLayout;
    public static final int budgetSection = R.id.budgetSection;
    public static final int cancelButton = R.id.cancelButton;
    public static final int cardTitle = R.id.cardTitle;
    public static final int categoryDropDown = R.id.categoryDropDown;
    /**
     * Same value as locationInput, so a lookup under this name finds the view
     * ChecklistFragmentBinding stores as locationInput.
     */
    public static final int categoryInput = locationInput;
    public static final int categoryLabel = R.id.categoryLabel;
    public static final int categoryText = R.id.categoryText;
    public static final int categoryTitle = R.id.categoryTitle;
    public static final int check = R.id.check;
    /**
     * Shares the value of id7f0a0268; because that entry is a literal, this one is a compile-time
     * constant too.
     */
    public static final int checkView = id7f0a0268;
    public static final int closeButton = R.id.closeButton;
    public static final int constraintContentDescription = R.id.constraintContentDescription;
    public static final int constraintContentRecyclerView = R.id.constraintContentRecyclerView;
    public static final int constraintContentTitle = R.id.constraintContentTitle;
    public static final int container = R.id.container;
    public static final int contentDescription = R.id.contentDescription;
    public static final int contentRecyclerView = R.id.contentRecyclerView;
    public static final int contentTitle = R.id.contentTitle;
    public static final int corporateLoadingView = R.id.corporateLoadingView;
    public static final int dateText = R.id.dateText;
    public static final int descriptionEditText = R.id.descriptionEditText;
    /**
     * Same id as titleInput, the view ChecklistFragmentBinding stores in its titleInput field.
     */
    public static final int descriptionInput = titleInput;
    public static final int detailDate = R.id.detailDate;
    public static final int detailLocation = R.id.detailLocation;
    public static final int detailSubtitle = R.id.detailSubtitle;
    public static final int detailTitle = R.id.detailTitle;
    public static final int divider = R.id.divider;
    /**
     * Set from R.id.inputText, as inputText below is, so both names always hold the same number.
     */
    public static final int editText = R.id.inputText;
    public static final int essentialLabel = R.id.essentialLabel;
    /**
     * Same id as dateInput, so this name and ChecklistFragmentBinding's dateInput field refer to
     * one view.
     */
    public static final int estimatedCostInput = dateInput;
    public static final int exportSection = R.id.exportSection;
    public static final int filterSection = R.id.filterSection;
    public static final int firstCard = R.id.firstCard;
    public static final int firstImageText = R.id.firstImageText;
    public static final int firstInput = R.id.firstInput;
    public static final int firstPrice = R.id.firstPrice;
    public static final int firstText = R.id.firstText;
    public static final int footerSection = R.id.footerSection;
    public static final int footerText = R.id.footerText;
    public static final int footerTitle = R.id.footerTitle;
    public static final int formScrollView = R.id.formScrollView;
    public static final int frameOne = R.id.frameOne;
    public static final int frameTwo = R.id.frameTwo;
    public static final int frontContainer = R.id.frontContainer;
    public static final int frontView = R.id.frontView;
    public static final int guestsSection = R.id.guestsSection;
    public static final int headerSubtitle = R.id.headerSubtitle;
    public static final int headerText = R.id.headerText;
    public static final int headerTitle = R.id.headerTitle;
    public static final int imageCardTitle = R.id.imageCardTitle;
    public static final int imageText = R.id.imageText;
    public static final int inputText = R.id.inputText;
    public static final int itemCard = R.id.itemCard;
    public static final int itemContainer = R.id.itemContainer;
    public static final int itemImage = R.id.itemImage;
    public static final int itemLabel = R.id.itemLabel;
    public static final int itemPrice = R.id.itemPrice;
    public static final int itemRatingBar = R.id.itemRatingBar;
    public static final int itemSubtitle = R.id.itemSubtitle;
    public static final int itemTitle = R.id.itemTitle;
    public static final int itemValue = R.id.itemValue;
    public static final int labelText = R.id.labelText;
    public static final int leftBackgroundView = R.id.leftBackgroundView;
    public static final int nameEditText = R.id.nameEditText;
    public static final int noteLabel = R.id.noteLabel;
    public static final int notesSection = R.id.notesSection;
    public static final int optionFour = R.id.optionFour;
    public static final int optionOne = R.id.optionOne;
    public static final int optionThree = R.id.optionThree;
    public static final int optionTwo = R.id.optionTwo;
    public static final int photoFrame = R.id.photoFrame;
    public static final int photoImage = R.id.photoImage;
    public static final int photoSubtitle = R.id.photoSubtitle;
    public static final int photoTitle = R.id.photoTitle;
    public static final int postponedLabel = R.id.postponedLabel;
    public static final int priceImageText = R.id.priceImageText;
    public static final int priorityDropDown = R.id.priorityDropDown;
    public static final int rearContainer = R.id.rearContainer;
    public static final int rearLeftView = R.id.rearLeftView;
    public static final int rearRightView = R.id.rearRightView;
    public static final int recommendedVendor = R.id.recommendedVendor;
    public static final int reminderSection = R.id.reminderSection;
    public static final int rightBackgroundView = R.id.rightBackgroundView;
    public static final int scrollView = R.id.scrollView;
    public static final int searchEditText = R.id.searchEditText;
    public static final int searchIcon = R.id.searchIcon;
    public static final int searchMenuItem = R.id.searchMenuItem;
    public static final int searchRecyclerView = R.id.searchRecyclerView;
    public static final int secondCard = R.id.secondCard;
    public static final int secondImageText = R.id.secondImageText;
    public static final int secondInput = R.id.secondInput;
    public static final int secondPrice = R.id.secondPrice;
    public static final int secondText = R.id.secondText;
    public static final int sectionArrow = R.id.sectionArrow;
    public static final int sectionSubtitle = R.id.sectionSubtitle;
    public static final int sectionTitle = R.id.sectionTitle;
    public static final int sectionsLayout = R.id.sectionsLayout;
    public static final int shareSection = R.id.shareSection;
    public static final int subLayout = R.id.subLayout;
    public static final int summarySection = R.id.summarySection;
    public static final int swipeRefreshLayout = R.id.swipeRefreshLayout;
    public static final int tasksSection = R.id.tasksSection;
    public static final int thirdInput = R.id.thirdInput;
    public static final int totalText = R.id.totalText;
    public static final int vendorCardSubtitle = R.id.vendorCardSubtitle;
    public static final int vendorCardTitle = R.id.vendorCardTitle;
    public static final int vendorInfo = R.id.vendorInfo;
    public static final int vendorInfoCard = R.id.vendorInfoCard;
    public static final int vendorListTitle = R.id.vendorListTitle;
    public static final int newExpenseText = R.id.newExpenseText;
}
