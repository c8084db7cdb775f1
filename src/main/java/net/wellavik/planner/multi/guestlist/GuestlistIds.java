/*
 * Collects integer view ids for the guest-list code in one class. It starts with a block of
 * numeric constants whose names spell their own values, followed by fields copied from this
 * package's R.id. Both kinds are plain static finals, and the class has no methods or state, so
 * reading a field is just reading an int. Several alias fields take a differently named R entry,
 * and two of them share one.
 */
package net.wellavik.planner.multi.guestlist;

public final class GuestlistIds {
    /**
     * This field is set from a literal, so it is a constant expression: any class that reads it
     * fixes 2131362264 when that class is compiled. Editing the value here therefore does not
     * reach those callers until they are rebuilt.
     */
    public static final int id2131362264 = 2131362264;

    /**
     * Name and value must stay equal: id2131362942 holds 2131362942, and a reader who trusts the
     * name will look for that number.
     */
    public static final int id2131362942 = 2131362942;

    /**
     * The block is not sorted top to bottom. It is read in rows across several ascending runs, so
     * the values step 2131362264, 2131362942, 2131363509, 2131364079 and then restart at
     * 2131362268.
     */
    public static final int id2131363509 = 2131363509;

    /**
     * Every name is unique and each value equals its name, so no two fields in this block share a
     * value, and all of them can appear as distinct case labels in one switch.
     */
    public static final int id2131364079 = 2131364079;

    /**
     * This field starts the second row. Each column keeps rising from row to row (2131362264 then
     * 2131362268, 2131362942 then 2131362943), so a new value belongs in the row whose neighbours
     * bracket it.
     */
    public static final int id2131362268 = 2131362268;

    /**
     * An int here carries no view type, so a caller that casts a view found under one of these ids
     * must know that view's class itself.
     */
    public static final int id2131362943 = 2131362943;

    public static final int id2131363514 = 2131363514;

    public static final int id2131364080 = 2131364080;

    public static final int id2131362269 = 2131362269;

    public static final int id2131362946 = 2131362946;

    public static final int id2131363515 = 2131363515;

    public static final int id2131364082 = 2131364082;

    public static final int id2131362270 = 2131362270;

    public static final int id2131362948 = 2131362948;

    public static final int id2131363531 = 2131363531;

    public static final int id2131364084 = 2131364084;

    public static final int id2131362311 = 2131362311;

    public static final int id2131362949 = 2131362949;

    public static final int id2131363534 = 2131363534;

    public static final int id2131364085 = 2131364085;

    public static final int id2131362331 = 2131362331;

    public static final int id2131362953 = 2131362953;

    public static final int id2131363541 = 2131363541;

    public static final int id2131364090 = 2131364090;

    public static final int id2131362355 = 2131362355;

    public static final int id2131362954 = 2131362954;

    public static final int id2131363567 = 2131363567;

    public static final int id2131364091 = 2131364091;

    public static final int id2131362377 = 2131362377;

    public static final int id2131362955 = 2131362955;

    public static final int id2131363600 = 2131363600;

    public static final int id2131364092 = 2131364092;

    public static final int id2131362383 = 2131362383;

    public static final int id2131362956 = 2131362956;

    public static final int id2131363617 = 2131363617;

    public static final int id2131364095 = 2131364095;

    public static final int id2131362384 = 2131362384;

    public static final int id2131362965 = 2131362965;

    public static final int id2131363623 = 2131363623;

    public static final int id2131364097 = 2131364097;

    public static final int id2131362423 = 2131362423;

    public static final int id2131362989 = 2131362989;

    public static final int id2131363657 = 2131363657;

    public static final int id2131364098 = 2131364098;

    public static final int id2131362442 = 2131362442;

    public static final int id2131363023 = 2131363023;

    public static final int id2131363658 = 2131363658;

    public static final int id2131364099 = 2131364099;

    public static final int id2131362506 = 2131362506;

    public static final int id2131363025 = 2131363025;

    public static final int id2131363659 = 2131363659;

    public static final int id2131364100 = 2131364100;

    public static final int id2131362549 = 2131362549;

    public static final int id2131363026 = 2131363026;

    public static final int id2131363660 = 2131363660;

    public static final int id2131364105 = 2131364105;

    public static final int id2131362560 = 2131362560;

    public static final int id2131363027 = 2131363027;

    public static final int id2131363661 = 2131363661;

    public static final int id2131364109 = 2131364109;

    public static final int id2131362562 = 2131362562;

    public static final int id2131363028 = 2131363028;

    public static final int id2131363662 = 2131363662;

    public static final int id2131364110 = 2131364110;

    public static final int id2131362567 = 2131362567;

    public static final int id2131363029 = 2131363029;

    public static final int id2131363663 = 2131363663;

    public static final int id2131364139 = 2131364139;

    public static final int id2131362572 = 2131362572;

    public static final int id2131363030 = 2131363030;

    public static final int id2131363664 = 2131363664;

    public static final int id2131364144 = 2131364144;

    public static final int id2131362573 = 2131362573;

    public static final int id2131363031 = 2131363031;

    public static final int id2131363665 = 2131363665;

    public static final int id2131364151 = 2131364151;

    public static final int id2131362585 = 2131362585;

    public static final int id2131363032 = 2131363032;

    public static final int id2131363666 = 2131363666;

    public static final int id2131364163 = 2131364163;

    public static final int id2131362594 = 2131362594;

    public static final int id2131363033 = 2131363033;

    public static final int id2131363747 = 2131363747;

    public static final int id2131364164 = 2131364164;

    public static final int id2131362595 = 2131362595;

    public static final int id2131363034 = 2131363034;

    public static final int id2131363748 = 2131363748;

    public static final int id2131364187 = 2131364187;

    public static final int id2131362632 = 2131362632;

    public static final int id2131363035 = 2131363035;

    public static final int id2131363802 = 2131363802;

    public static final int id2131364188 = 2131364188;

    public static final int id2131362659 = 2131362659;

    public static final int id2131363036 = 2131363036;

    public static final int id2131363803 = 2131363803;

    public static final int id2131364194 = 2131364194;

    public static final int id2131362666 = 2131362666;

    public static final int id2131363039 = 2131363039;

    public static final int id2131363805 = 2131363805;

    public static final int id2131364209 = 2131364209;

    public static final int id2131362667 = 2131362667;

    public static final int id2131363044 = 2131363044;

    public static final int id2131363810 = 2131363810;

    public static final int id2131364210 = 2131364210;

    /**
     * From this row on, each row gains a fifth, lower value. 2131361878 is the smallest value in
     * the block, and rows of five continue through id2131364328.
     */
    public static final int id2131361878 = 2131361878;

    public static final int id2131362668 = 2131362668;

    public static final int id2131363045 = 2131363045;

    public static final int id2131363815 = 2131363815;

    public static final int id2131364211 = 2131364211;

    public static final int id2131361919 = 2131361919;

    public static final int id2131362673 = 2131362673;

    public static final int id2131363047 = 2131363047;

    public static final int id2131363841 = 2131363841;

    public static final int id2131364220 = 2131364220;

    public static final int id2131361923 = 2131361923;

    public static final int id2131362689 = 2131362689;

    public static final int id2131363050 = 2131363050;

    public static final int id2131363842 = 2131363842;

    public static final int id2131364262 = 2131364262;

    public static final int id2131361924 = 2131361924;

    public static final int id2131362690 = 2131362690;

    public static final int id2131363057 = 2131363057;

    public static final int id2131363843 = 2131363843;

    public static final int id2131364281 = 2131364281;

    public static final int id2131361942 = 2131361942;

    public static final int id2131362693 = 2131362693;

    public static final int id2131363104 = 2131363104;

    public static final int id2131363844 = 2131363844;

    public static final int id2131364282 = 2131364282;

    public static final int id2131361976 = 2131361976;

    public static final int id2131362747 = 2131362747;

    public static final int id2131363106 = 2131363106;

    public static final int id2131363845 = 2131363845;

    public static final int id2131364313 = 2131364313;

    public static final int id2131361986 = 2131361986;

    public static final int id2131362749 = 2131362749;

    public static final int id2131363110 = 2131363110;

    public static final int id2131363903 = 2131363903;

    public static final int id2131364315 = 2131364315;

    public static final int id2131361987 = 2131361987;

    public static final int id2131362757 = 2131362757;

    public static final int id2131363111 = 2131363111;

    public static final int id2131363907 = 2131363907;

    public static final int id2131364320 = 2131364320;

    public static final int id2131361988 = 2131361988;

    public static final int id2131362792 = 2131362792;

    public static final int id2131363120 = 2131363120;

    public static final int id2131363924 = 2131363924;

    public static final int id2131364322 = 2131364322;

    public static final int id2131361989 = 2131361989;

    public static final int id2131362838 = 2131362838;

    public static final int id2131363183 = 2131363183;

    public static final int id2131363929 = 2131363929;

    public static final int id2131364324 = 2131364324;

    public static final int id2131361993 = 2131361993;

    public static final int id2131362856 = 2131362856;

    public static final int id2131363195 = 2131363195;

    public static final int id2131363930 = 2131363930;

    public static final int id2131364328 = 2131364328;

    /**
     * Rows go back to four values here. 2131364328, just above, is the largest value in the block,
     * so all of the block's values lie between 2131361878 and 2131364328.
     */
    public static final int id2131362017 = 2131362017;

    public static final int id2131362862 = 2131362862;

    public static final int id2131363207 = 2131363207;

    public static final int id2131363937 = 2131363937;

    public static final int id2131362083 = 2131362083;

    public static final int id2131362891 = 2131362891;

    public static final int id2131363343 = 2131363343;

    public static final int id2131363939 = 2131363939;

    public static final int id2131362104 = 2131362104;

    public static final int id2131362894 = 2131362894;

    public static final int id2131363358 = 2131363358;

    public static final int id2131363961 = 2131363961;

    public static final int id2131362113 = 2131362113;

    public static final int id2131362895 = 2131362895;

    public static final int id2131363375 = 2131363375;

    public static final int id2131363977 = 2131363977;

    public static final int id2131362133 = 2131362133;

    public static final int id2131362902 = 2131362902;

    public static final int id2131363438 = 2131363438;

    public static final int id2131363984 = 2131363984;

    public static final int id2131362188 = 2131362188;

    public static final int id2131362903 = 2131362903;

    public static final int id2131363445 = 2131363445;

    public static final int id2131363990 = 2131363990;

    public static final int id2131362206 = 2131362206;

    public static final int id2131362920 = 2131362920;

    public static final int id2131363446 = 2131363446;

    public static final int id2131363998 = 2131363998;

    public static final int id2131362216 = 2131362216;

    public static final int id2131362921 = 2131362921;

    public static final int id2131363462 = 2131363462;

    public static final int id2131364008 = 2131364008;

    public static final int id2131362218 = 2131362218;

    public static final int id2131362930 = 2131362930;

    public static final int id2131363493 = 2131363493;

    public static final int id2131364012 = 2131364012;

    public static final int id2131362219 = 2131362219;

    public static final int id2131362931 = 2131362931;

    public static final int id2131363496 = 2131363496;

    public static final int id2131364022 = 2131364022;

    public static final int id2131362225 = 2131362225;

    public static final int id2131362932 = 2131362932;

    public static final int id2131363501 = 2131363501;

    public static final int id2131364033 = 2131364033;

    public static final int id2131362226 = 2131362226;

    public static final int id2131362935 = 2131362935;

    public static final int id2131363503 = 2131363503;

    public static final int id2131364036 = 2131364036;

    public static final int id2131362254 = 2131362254;

    public static final int id2131362936 = 2131362936;

    public static final int id2131363504 = 2131363504;

    public static final int id2131364066 = 2131364066;

    public static final int id2131362260 = 2131362260;

    public static final int id2131362937 = 2131362937;

    public static final int id2131363505 = 2131363505;

    public static final int id2131364071 = 2131364071;

    public static final int id2131362261 = 2131362261;

    public static final int id2131362941 = 2131362941;

    public static final int id2131363506 = 2131363506;

    /**
     * This is the last numeric field. Its value 2131364078 sits just below the first field's
     * 2131364079, which closes the last column of the interleaved runs.
     */
    public static final int id2131364078 = 2131364078;

    // Ids that the bindings and screens read by name; aapt numbers them from the layouts.
    public static final int actionAddGuests = R.id.actionAddGuests;

    /**
     * Unless a comment says otherwise, each field from here on copies the R.id entry of the same
     * name. The number comes from R, so renaming a layout id means changing the R reference here,
     * not typing a new number.
     */
    public static final int actionImportContacts = R.id.actionImportContacts;

    public static final int analyticsHeader = R.id.analyticsHeader;

    public static final int analyticsScrollView = R.id.analyticsScrollView;

    public static final int analyticsSectionFour = R.id.analyticsSectionFour;

    public static final int analyticsSectionOne = R.id.analyticsSectionOne;

    public static final int analyticsSectionThree = R.id.analyticsSectionThree;

    public static final int analyticsSectionTwo = R.id.analyticsSectionTwo;

    /**
     * appBar and appBarLayout are separate R entries with different ids, so a lookup with one does
     * not find a view tagged with the other.
     */
    public static final int appBar = R.id.appBar;

    public static final int appBarLayout = R.id.appBarLayout;

    public static final int autoCompleteProgress = R.id.autoCompleteProgress;

    public static final int autoCompleteText = R.id.autoCompleteText;

    public static final int avatarImage = R.id.avatarImage;

    public static final int barButton = R.id.barButton;

    public static final int bottomFrame = R.id.bottomFrame;

    public static final int button = R.id.button;

    public static final int caption = R.id.caption;

    public static final int cardImage = R.id.cardImage;

    public static final int cardLink = R.id.cardLink;

    public static final int cardProgress = R.id.cardProgress;

    public static final int cardTitle = R.id.cardTitle;

    public static final int cardTitleText = R.id.cardTitleText;

    public static final int cardView = R.id.cardView;

    public static final int checkCard = R.id.checkCard;

    public static final int checkContentLayout = R.id.checkContentLayout;

    public static final int checkFooterText = R.id.checkFooterText;

    public static final int checkFormErrorView = R.id.checkFormErrorView;

    public static final int checkFormLoadingView = R.id.checkFormLoadingView;

    public static final int checkLabel = R.id.checkLabel;

    public static final int checkView = R.id.checkView;

    public static final int chipGroup = R.id.chipGroup;

    /**
     * chipScrollView and chipsScroll differ by one letter but are distinct ids; using the wrong
     * one makes a required lookup come back null.
     */
    public static final int chipScrollView = R.id.chipScrollView;

    public static final int chipsScroll = R.id.chipsScroll;

    public static final int collapsingToolbar = R.id.collapsingToolbar;

    /**
     * connectionError, editConnectionError and searchConnectionError are three distinct ids rather
     * than one shared id, so each layout slot has to be looked up with its own field.
     */
    public static final int connectionError = R.id.connectionError;

    public static final int container = R.id.container;

    /**
     * content, contentContainer and contentLayout are three separate entries, even though all
     * three could name a content area.
     */
    public static final int content = R.id.content;

    public static final int contentContainer = R.id.contentContainer;

    public static final int contentErrorView = R.id.contentErrorView;

    public static final int contentLayout = R.id.contentLayout;

    public static final int contentLoadingView = R.id.contentLoadingView;

    public static final int counterInput = R.id.counterInput;

    public static final int descriptionText = R.id.descriptionText;

    /**
     * divider, searchDivider, topDivider and relatedDivider are separate ids, so a view tagged
     * with one is not found through the others.
     */
    public static final int divider = R.id.divider;

    public static final int dropDown = R.id.dropDown;

    public static final int editConnectionError = R.id.editConnectionError;

    public static final int editInputFirst = R.id.editInputFirst;

    public static final int editInputSecond = R.id.editInputSecond;

    public static final int editInputThird = R.id.editInputThird;

    public static final int editLoading = R.id.editLoading;

    public static final int editText = R.id.editText;

    public static final int emojiText = R.id.emojiText;

    public static final int emptyIcon = R.id.emptyIcon;

    public static final int emptyText = R.id.emptyText;

    public static final int emptyTitle = R.id.emptyTitle;

    public static final int errorListRecyclerView = R.id.errorListRecyclerView;

    /**
     * errorView and contentErrorView differ, as do loadingView and contentLoadingView further
     * down, so the plain and the content-prefixed variants must not be swapped.
     */
    public static final int errorView = R.id.errorView;

    public static final int extraText = R.id.extraText;

    public static final int fieldsLayout = R.id.fieldsLayout;

    public static final int fieldsTitle = R.id.fieldsTitle;

    public static final int filterScroll = R.id.filterScroll;

    public static final int firstDropDown = R.id.firstDropDown;

    public static final int firstEditText = R.id.firstEditText;

    public static final int firstImage = R.id.firstImage;

    public static final int firstInput = R.id.firstInput;

    /**
     * firstSwitchCard, secondSwitchCard and switchCards are three unrelated ids; the plural one
     * does not group the other two.
     */
    public static final int firstSwitchCard = R.id.firstSwitchCard;

    public static final int footer = R.id.footer;

    public static final int footerButton = R.id.footerButton;

    public static final int footerFirstText = R.id.footerFirstText;

    public static final int footerGuideline = R.id.footerGuideline;

    public static final int footerLayout = R.id.footerLayout;

    public static final int footerSecondText = R.id.footerSecondText;

    public static final int footerView = R.id.footerView;

    public static final int formContainer = R.id.formContainer;

    public static final int formLabelFirst = R.id.formLabelFirst;

    public static final int formLabelSecond = R.id.formLabelSecond;

    /**
     * This field takes its value from R.id.emojiTextRowText rather than from an entry with its own
     * name, and labelAction below reads the same entry, so the two fields are always equal.
     */
    public static final int formLabelTextId = R.id.emojiTextRowText;

    public static final int formLabelThird = R.id.formLabelThird;

    public static final int formRecyclerView = R.id.formRecyclerView;

    public static final int formScrollView = R.id.formScrollView;

    public static final int formSwitcher = R.id.formSwitcher;

    public static final int fourthDropDown = R.id.fourthDropDown;

    public static final int fourthEditText = R.id.fourthEditText;

    public static final int guestForm = R.id.guestForm;

    public static final int guideline = R.id.guideline;

    public static final int headerLayout = R.id.headerLayout;

    public static final int headerText = R.id.headerText;

    public static final int icon = R.id.icon;

    /**
     * iconId reads R.id.pairIcon; together with secondValueId and valueId further down, it points
     * into the pair entries rather than into an entry of its own name.
     */
    public static final int iconId = R.id.pairIcon;

    /**
     * icon, iconImage, itemIcon and rowIcon are four separate ids despite the similar names.
     */
    public static final int iconImage = R.id.iconImage;

    /**
     * image and imageView are distinct entries, as are cardImage, rowImage and summaryImage.
     */
    public static final int image = R.id.image;

    public static final int imageView = R.id.imageView;

    public static final int includedAutoComplete = R.id.includedAutoComplete;

    public static final int inputEditText = R.id.inputEditText;

    public static final int inputFive = R.id.inputFive;

    public static final int inputFour = R.id.inputFour;

    public static final int inputOne = R.id.inputOne;

    public static final int inputSeven = R.id.inputSeven;

    public static final int inputSix = R.id.inputSix;

    public static final int inputThree = R.id.inputThree;

    public static final int inputTwo = R.id.inputTwo;

    public static final int itemButton = R.id.itemButton;

    public static final int itemContainer = R.id.itemContainer;

    public static final int itemIcon = R.id.itemIcon;

    public static final int itemSubtitle = R.id.itemSubtitle;

    public static final int itemTitle = R.id.itemTitle;

    public static final int keyValueFirst = R.id.keyValueFirst;

    public static final int keyValueFourth = R.id.keyValueFourth;

    public static final int keyValueSecond = R.id.keyValueSecond;

    public static final int keyValueThird = R.id.keyValueThird;

    /**
     * label, labelText and checkLabel are separate ids, whereas labelAction below is not a label
     * entry at all.
     */
    public static final int label = R.id.label;

    /**
     * labelAction equals formLabelTextId because both read R.id.emojiTextRowText; code that
     * branches on these two ids cannot tell them apart.
     */
    public static final int labelAction = R.id.emojiTextRowText;

    public static final int labelOne = R.id.labelOne;

    public static final int labelText = R.id.labelText;

    public static final int labelTwo = R.id.labelTwo;

    public static final int linearRecyclerView = R.id.linearRecyclerView;

    public static final int linkCard = R.id.linkCard;

    public static final int linkView = R.id.linkView;

    public static final int listContainer = R.id.listContainer;

    public static final int listContentLayout = R.id.listContentLayout;

    public static final int listRecyclerView = R.id.listRecyclerView;

    /**
     * loading, loadingView, editLoading and searchLoading are four distinct ids, so each loading
     * slot needs its own field.
     */
    public static final int loading = R.id.loading;

    public static final int loadingRecyclerView = R.id.loadingRecyclerView;

    public static final int loadingView = R.id.loadingView;

    public static final int mainButton = R.id.mainButton;

    public static final int message = R.id.message;

    public static final int nameText = R.id.nameText;

    public static final int nestedScroll = R.id.nestedScroll;

    public static final int pairImageOne = R.id.pairImageOne;

    public static final int pairImageTwo = R.id.pairImageTwo;

    public static final int pairTextOne = R.id.pairTextOne;

    public static final int pairTextTwo = R.id.pairTextTwo;

    public static final int panelFooter = R.id.panelFooter;

    public static final int panelTitle = R.id.panelTitle;

    public static final int primaryButton = R.id.primaryButton;

    public static final int progressBar = R.id.progressBar;

    public static final int progressCard = R.id.progressCard;

    public static final int progressEmoji = R.id.progressEmoji;

    public static final int progressTitle = R.id.progressTitle;

    /**
     * recyclerList and recyclerView are different entries, so they must not be swapped when
     * binding a list.
     */
    public static final int recyclerList = R.id.recyclerList;

    public static final int recyclerTitle = R.id.recyclerTitle;

    public static final int recyclerView = R.id.recyclerView;

    public static final int resultsLayout = R.id.resultsLayout;

    public static final int resultsText = R.id.resultsText;

    public static final int retryButton = R.id.retryButton;

    public static final int rowEmojiText = R.id.rowEmojiText;

    public static final int rowFirst = R.id.rowFirst;

    public static final int rowFirstIcon = R.id.rowFirstIcon;

    public static final int rowFirstLayout = R.id.rowFirstLayout;

    public static final int rowFirstText = R.id.rowFirstText;

    public static final int rowFourth = R.id.rowFourth;

    public static final int rowIcon = R.id.rowIcon;

    public static final int rowImage = R.id.rowImage;

    public static final int rowImageFooter = R.id.rowImageFooter;

    public static final int rowImageLayout = R.id.rowImageLayout;

    public static final int rowImageText = R.id.rowImageText;

    public static final int rowLabel = R.id.rowLabel;

    public static final int rowSecond = R.id.rowSecond;

    public static final int rowSecondImage = R.id.rowSecondImage;

    public static final int rowSecondLayout = R.id.rowSecondLayout;

    public static final int rowSecondText = R.id.rowSecondText;

    public static final int rowSubtitle = R.id.rowSubtitle;

    public static final int rowThird = R.id.rowThird;

    public static final int rowThirdIcon = R.id.rowThirdIcon;

    public static final int rowThirdLayout = R.id.rowThirdLayout;

    public static final int rowThirdText = R.id.rowThirdText;

    public static final int rowTitle = R.id.rowTitle;

    public static final int scrollView = R.id.scrollView;

    /**
     * searchBar, searchField, searchInput and searchEditText are four separate ids, so each one
     * locates only the view tagged with that exact name.
     */
    public static final int searchBar = R.id.searchBar;

    public static final int searchConnectionError = R.id.searchConnectionError;

    public static final int searchDivider = R.id.searchDivider;

    public static final int searchEditText = R.id.searchEditText;

    public static final int searchField = R.id.searchField;

    public static final int searchInput = R.id.searchInput;

    public static final int searchLoading = R.id.searchLoading;

    public static final int searchRecyclerView = R.id.searchRecyclerView;

    public static final int secondCheckCard = R.id.secondCheckCard;

    public static final int secondEditText = R.id.secondEditText;

    public static final int secondImage = R.id.secondImage;

    public static final int secondInput = R.id.secondInput;

    public static final int secondSwitchCard = R.id.secondSwitchCard;

    /**
     * secondValueId reads R.id.pairTitle, not an entry of its own name; it differs from valueId,
     * which reads pairSubtitle.
     */
    public static final int secondValueId = R.id.pairTitle;

    public static final int secondaryButton = R.id.secondaryButton;

    public static final int sectionLayout = R.id.sectionLayout;

    public static final int singleText = R.id.singleText;

    public static final int squareCheck = R.id.squareCheck;

    public static final int subtitle = R.id.subtitle;

    public static final int subtitleText = R.id.subtitleText;

    public static final int summaryCard = R.id.summaryCard;

    public static final int summaryEndGuideline = R.id.summaryEndGuideline;

    public static final int summaryFab = R.id.summaryFab;

    public static final int summaryImage = R.id.summaryImage;

    /**
     * Alphabetical order puts summaryLayoutThree before summaryLayoutTwo here; the order of
     * declaration has no effect on any value.
     */
    public static final int summaryLayoutOne = R.id.summaryLayoutOne;

    public static final int summaryLayoutThree = R.id.summaryLayoutThree;

    public static final int summaryLayoutTwo = R.id.summaryLayoutTwo;

    public static final int summaryStartGuideline = R.id.summaryStartGuideline;

    public static final int summarySwitcher = R.id.summarySwitcher;

    public static final int summaryTextOne = R.id.summaryTextOne;

    public static final int summaryTextThree = R.id.summaryTextThree;

    public static final int summaryTextTwo = R.id.summaryTextTwo;

    public static final int swipeRefresh = R.id.swipeRefresh;

    public static final int switchCards = R.id.switchCards;

    public static final int thirdDropDown = R.id.thirdDropDown;

    public static final int thirdEditText = R.id.thirdEditText;

    /**
     * Ids are shared across layouts by name, so title is the same int in every layout that
     * declares that id, and which view it finds depends only on the root that is searched.
     */
    public static final int title = R.id.title;

    public static final int titleText = R.id.titleText;

    public static final int titledRecycler = R.id.titledRecycler;

    public static final int toolbar = R.id.toolbar;

    public static final int toolbarFrame = R.id.toolbarFrame;

    public static final int toolbarImage = R.id.toolbarImage;

    public static final int topFrame = R.id.topFrame;

    public static final int trailingText = R.id.trailingText;

    /**
     * valueId reads R.id.pairSubtitle, so it shares its number with no other field in this class.
     */
    public static final int valueId = R.id.pairSubtitle;

    /**
     * These last four fields break the alphabetical order kept above; their position has no effect
     * on their values.
     */
    public static final int guestInput = R.id.guestInput;

    public static final int guestInputRemove = R.id.guestInputRemove;

    public static final int topDivider = R.id.topDivider;

    public static final int relatedDivider = R.id.relatedDivider;
}
