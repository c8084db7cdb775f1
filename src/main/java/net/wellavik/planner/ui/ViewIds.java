/*
 * Maps names to int view ids that the binding classes pass to ViewBindings.findChildViewById when
 * they bind a layout. Many fields hold a literal number, and fields such as id2131362997 use their
 * own value as their name. Others carry a readable name, and back, forward, refresh and the block
 * at the end take their values from R.id. A binding whose constant matches no child of the root it
 * is given throws, so each value here must equal the id the layout actually assigns to that view.
 */
package net.wellavik.planner.ui;

/**
 * Every field is public static final int, so the literal-valued ones are compile-time constants
 * that javac copies into each class that reads them; after changing a number here, recompile those
 * readers too, or they keep the old value.
 */
public final class ViewIds {
    /**
     * WebPageBinding.bind looks up back, forward and refresh in that order as its last three
     * lookups, each read as an ImageView.
     */
    public static final int back = R.id.back;
    public static final int forward = R.id.forward;
    public static final int refresh = R.id.refresh;
    /**
     * Shared by ButtonListBinding and RecyclerListBinding as the id of their ImageView named icon,
     * so changing it changes the lookup in both, and both layouts then need their icon view to
     * carry the new id.
     */
    public static final int icon = 2131362280;
    /**
     * The digits in an idNNN name only repeat the value; if the value changes, the name no longer
     * matches unless it is renamed together with every reader.
     */
    public static final int id2131362997 = 2131362997;
    public static final int id2131363976 = 2131363976;
    public static final int id2131362334 = 2131362334;
    public static final int id2131363001 = 2131363001;
    public static final int id2131363980 = 2131363980;
    public static final int id2131362349 = 2131362349;
    /**
     * RecyclerListBinding.bind checks this id last; a layout without a RecyclerView carrying it
     * makes that bind throw with this resource's name in the message.
     */
    public static final int recyclerView = 2131363009;
    public static final int id2131363981 = 2131363981;
    public static final int id2131362355 = 2131362355;
    public static final int id2131363022 = 2131363022;
    public static final int id2131363983 = 2131363983;
    public static final int id2131362406 = 2131362406;
    public static final int id2131363023 = 2131363023;
    public static final int id2131363984 = 2131363984;
    public static final int id2131362407 = 2131362407;
    public static final int id2131363043 = 2131363043;
    /**
     * The only id SingleTextBinding.bind requires; the view found is used as a TextView.
     */
    public static final int singleText = 2131363986;
    /**
     * First lookup in CheckItemBinding.bind, expected to be a CheckView; a miss here stops the
     * bind before any TextView is checked.
     */
    public static final int checkView = 2131362408;
    public static final int id2131363047 = 2131363047;
    public static final int id2131363987 = 2131363987;
    public static final int id2131362423 = 2131362423;
    public static final int id2131363048 = 2131363048;
    public static final int id2131363988 = 2131363988;
    public static final int id2131362498 = 2131362498;
    public static final int id2131363052 = 2131363052;
    public static final int id2131363989 = 2131363989;
    public static final int id2131362506 = 2131362506;
    public static final int id2131363116 = 2131363116;
    public static final int id2131363990 = 2131363990;
    public static final int id2131362560 = 2131362560;
    public static final int id2131363120 = 2131363120;
    /**
     * Last of the three ids CheckRowBinding.bind requires, read as the row's TextView.
     */
    public static final int checkRowLabel = 2131363992;
    public static final int id2131362562 = 2131362562;
    public static final int id2131363137 = 2131363137;
    public static final int id2131364002 = 2131364002;
    public static final int id2131362566 = 2131362566;
    public static final int id2131363177 = 2131363177;
    public static final int id2131364015 = 2131364015;
    public static final int id2131362568 = 2131362568;
    public static final int id2131363196 = 2131363196;
    public static final int id2131364017 = 2131364017;
    public static final int id2131362570 = 2131362570;
    public static final int id2131363245 = 2131363245;
    public static final int id2131364020 = 2131364020;
    public static final int id2131362571 = 2131362571;
    /**
     * Second lookup in AvatarBinding.bind, done only after avatarView was found, and read as an
     * ImageView.
     */
    public static final int avatarImage = 2131363246;
    public static final int id2131364022 = 2131364022;
    public static final int id2131362596 = 2131362596;
    public static final int id2131363324 = 2131363324;
    /**
     * Second lookup in CheckItemBinding.bind, read as a TextView right after checkView.
     */
    public static final int titleText = 2131364081;
    public static final int id2131362637 = 2131362637;
    /**
     * Fourth lookup in WebPageBinding.bind, read as a ProgressBar.
     */
    public static final int loadingProgress = 2131363397;
    public static final int id2131364096 = 2131364096;
    public static final int id2131362669 = 2131362669;
    public static final int id2131363417 = 2131363417;
    /**
     * Third CheckItemBinding lookup, between titleText and detailText.
     */
    public static final int subtitleText = 2131364119;
    /**
     * Third WebPageBinding lookup, read as an ImageView after container.
     */
    public static final int pageImage = 2131362679;
    public static final int id2131363420 = 2131363420;
    /**
     * Fourth CheckItemBinding lookup, read as a TextView.
     */
    public static final int detailText = 2131364144;
    public static final int id2131362711 = 2131362711;
    /**
     * Fifth WebPageBinding lookup, the last one done before the root is cast to LinearLayout.
     */
    public static final int toolbarAction = 2131363431;
    /**
     * Last CheckItemBinding lookup; only when this view is also found does bind build the binding.
     */
    public static final int actionText = 2131364151;
    public static final int id2131362746 = 2131362746;
    public static final int id2131363440 = 2131363440;
    public static final int id2131364205 = 2131364205;
    public static final int id2131362755 = 2131362755;
    public static final int id2131363454 = 2131363454;
    public static final int id2131364206 = 2131364206;
    public static final int id2131362792 = 2131362792;
    public static final int id2131363460 = 2131363460;
    public static final int id2131364207 = 2131364207;
    public static final int id2131362794 = 2131362794;
    public static final int id2131363481 = 2131363481;
    public static final int id2131364208 = 2131364208;
    public static final int id2131362805 = 2131362805;
    public static final int id2131363484 = 2131363484;
    public static final int id2131364220 = 2131364220;
    public static final int id2131361878 = 2131361878;
    public static final int id2131362809 = 2131362809;
    public static final int id2131363486 = 2131363486;
    public static final int id2131364261 = 2131364261;
    public static final int id2131361976 = 2131361976;
    public static final int id2131362838 = 2131362838;
    public static final int id2131363520 = 2131363520;
    /**
     * WebPageBinding.bind reads this as a NestedScrollWebView, after toolbar and before back,
     * forward and refresh.
     */
    public static final int webView = 2131364309;
    public static final int id2131361983 = 2131361983;
    public static final int id2131362839 = 2131362839;
    public static final int id2131363603 = 2131363603;
    public static final int id2131364359 = 2131364359;
    public static final int id2131362005 = 2131362005;
    public static final int id2131362840 = 2131362840;
    public static final int id2131363624 = 2131363624;
    public static final int id2131364360 = 2131364360;
    public static final int id2131362008 = 2131362008;
    public static final int id2131362843 = 2131362843;
    public static final int id2131363625 = 2131363625;
    /**
     * First and required AvatarBinding lookup, read as an AvatarView; if it is absent, avatarImage
     * is never looked up.
     */
    public static final int avatarView = 2131362009;
    public static final int id2131362891 = 2131362891;
    public static final int id2131363678 = 2131363678;
    public static final int id2131362013 = 2131362013;
    /**
     * Second CheckRowBinding lookup, read as a CheckView; CheckItemBinding uses checkView instead,
     * so the two layouts need different ids for their check views.
     */
    public static final int checkRowCheck = 2131362894;
    public static final int id2131363679 = 2131363679;
    public static final int id2131362014 = 2131362014;
    public static final int id2131362896 = 2131362896;
    public static final int id2131363680 = 2131363680;
    public static final int id2131362015 = 2131362015;
    public static final int id2131362897 = 2131362897;
    public static final int id2131363714 = 2131363714;
    /**
     * First WebPageBinding lookup; the root's descendants are searched for an ImageView with this
     * id before any other view.
     */
    public static final int webToolbarIcon = 2131362016;
    public static final int id2131362898 = 2131362898;
    public static final int id2131363748 = 2131363748;
    public static final int id2131362024 = 2131362024;
    public static final int id2131362899 = 2131362899;
    public static final int id2131363816 = 2131363816;
    public static final int id2131362028 = 2131362028;
    public static final int id2131362900 = 2131362900;
    public static final int id2131363852 = 2131363852;
    public static final int id2131362054 = 2131362054;
    public static final int id2131362901 = 2131362901;
    public static final int id2131363902 = 2131363902;
    public static final int id2131362055 = 2131362055;
    public static final int id2131362904 = 2131362904;
    public static final int id2131363903 = 2131363903;
    /**
     * First ButtonListBinding lookup, read as a MaterialButton.
     */
    public static final int button = 2131362071;
    public static final int id2131362905 = 2131362905;
    /**
     * Sixth WebPageBinding lookup, read as a MaterialToolbar right after the root cast.
     */
    public static final int toolbar = 2131363929;
    /**
     * Second WebPageBinding lookup, read as a ConstraintLayout found below the LinearLayout root.
     */
    public static final int container = 2131362072;
    public static final int id2131362906 = 2131362906;
    public static final int id2131363937 = 2131363937;
    public static final int id2131362075 = 2131362075;
    public static final int id2131362907 = 2131362907;
    public static final int id2131363940 = 2131363940;
    /**
     * First CheckRowBinding lookup, read as a plain View, so any view type with this id satisfies
     * it.
     */
    public static final int checkRowBackground = 2131362079;
    public static final int id2131362909 = 2131362909;
    public static final int id2131363943 = 2131363943;
    public static final int id2131362118 = 2131362118;
    public static final int id2131362916 = 2131362916;
    public static final int id2131363963 = 2131363963;
    public static final int id2131362143 = 2131362143;
    public static final int id2131362919 = 2131362919;
    public static final int id2131363964 = 2131363964;
    /**
     * Second ButtonListBinding lookup, read as a RecyclerView.
     */
    public static final int buttonRecycler = 2131362207;
    public static final int id2131362923 = 2131362923;
    public static final int id2131363968 = 2131363968;
    /**
     * Third ButtonListBinding lookup, read as a TextView just before icon.
     */
    public static final int headerText = 2131362208;
    public static final int id2131362924 = 2131362924;
    public static final int id2131363971 = 2131363971;
    public static final int id2131362216 = 2131362216;
    public static final int id2131362939 = 2131362939;
    public static final int id2131363972 = 2131363972;
    public static final int id2131362236 = 2131362236;
    public static final int id2131362940 = 2131362940;
    public static final int id2131363973 = 2131363973;
    public static final int id2131362260 = 2131362260;
    /**
     * Read as a TextView by both ButtonListBinding and RecyclerListBinding, where it follows icon
     * in the lookup order.
     */
    public static final int primaryText = 2131362970;
    public static final int id2131363974 = 2131363974;
    public static final int id2131362279 = 2131362279;
    /**
     * Paired with primaryText in the same two bindings and looked up right after it; in
     * ButtonListBinding it is the last required view.
     */
    public static final int secondaryText = 2131362971;
    public static final int id2131363975 = 2131363975;

    // Names the bindings and views read that have no fixed number.
    public static final int actionSave = R.id.actionSave;
    /**
     * Each value here is read from the R.id field of the same name, so renaming or removing that
     * layout id breaks compilation in this class instead of failing later inside a bind call.
     */
    public static final int appBar = R.id.appBar;
    public static final int arrowIcon = R.id.arrowIcon;
    public static final int checkItemCheck = R.id.checkItemCheck;
    public static final int checkItemLayout = R.id.checkItemLayout;
    public static final int checkItemText = R.id.checkItemText;
    public static final int content = R.id.content;
    public static final int description = R.id.description;
    public static final int divider = R.id.divider;
    public static final int editIcon = R.id.editIcon;
    public static final int emptyText = R.id.emptyText;
    public static final int errorView = R.id.errorView;
    public static final int filterLayout = R.id.filterLayout;
    public static final int gif = R.id.gif;
    public static final int input = R.id.input;
    public static final int link = R.id.link;
    public static final int loadingView = R.id.loadingView;
    public static final int logo = R.id.logo;
    public static final int panel = R.id.panel;
    public static final int title = R.id.title;
    public static final int actionButton = R.id.actionButton;
    public static final int avatar = R.id.avatar;
    public static final int avatarCaption = R.id.avatarCaption;
    public static final int avatarDivider = R.id.avatarDivider;
    public static final int avatarIcon = R.id.avatarIcon;
    public static final int badge = R.id.badge;
    public static final int caption = R.id.caption;
    public static final int card = R.id.card;
    public static final int cardName = R.id.cardName;
    public static final int cardTitle = R.id.cardTitle;
    public static final int check = R.id.check;
    public static final int checkCaption = R.id.checkCaption;
    public static final int checkCardCheck = R.id.checkCardCheck;
    public static final int checkCardContent = R.id.checkCardContent;
    public static final int checkCardDivider = R.id.checkCardDivider;
    public static final int checkCardFirstText = R.id.checkCardFirstText;
    public static final int checkCardFrame = R.id.checkCardFrame;
    public static final int checkCardImage = R.id.checkCardImage;
    public static final int checkCardSecondText = R.id.checkCardSecondText;
    public static final int checkCardThirdText = R.id.checkCardThirdText;
    public static final int checkContainer = R.id.checkContainer;
    public static final int checkHeader = R.id.checkHeader;
    public static final int checkHint = R.id.checkHint;
    public static final int checkRow = R.id.checkRow;
    public static final int checkSubtitle = R.id.checkSubtitle;
    public static final int checkTitle = R.id.checkTitle;
    public static final int connectionError = R.id.connectionError;
    public static final int contentText = R.id.contentText;
    public static final int corporateLoading = R.id.corporateLoading;
    public static final int editTextWithIconsFirstIcon = R.id.editTextWithIconsFirstIcon;
    public static final int editTextWithIconsInput = R.id.editTextWithIconsInput;
    public static final int editTextWithIconsSecondIcon = R.id.editTextWithIconsSecondIcon;
    public static final int editTextWithIconsTitle = R.id.editTextWithIconsTitle;
    public static final int emojiEditTextInput = R.id.emojiEditTextInput;
    public static final int emojiEditTextLabel = R.id.emojiEditTextLabel;
    public static final int emojiText = R.id.emojiText;
    public static final int emojiTextRowText = R.id.emojiTextRowText;
    public static final int endGuideline = R.id.endGuideline;
    public static final int fieldsTitle = R.id.fieldsTitle;
    public static final int firstField = R.id.firstField;
    public static final int footer = R.id.footer;
    public static final int footerIcon = R.id.footerIcon;
    public static final int footerLabel = R.id.footerLabel;
    public static final int footerValue = R.id.footerValue;
    public static final int formCaption = R.id.formCaption;
    public static final int formDescription = R.id.formDescription;
    public static final int formDivider = R.id.formDivider;
    public static final int formIcon = R.id.formIcon;
    public static final int formInput = R.id.formInput;
    public static final int formSubtitle = R.id.formSubtitle;
    public static final int formTitle = R.id.formTitle;
    public static final int guidelineBadge = R.id.guidelineBadge;
    public static final int guidelineCard = R.id.guidelineCard;
    public static final int guidelineImage = R.id.guidelineImage;
    public static final int header = R.id.header;
    public static final int iconImage = R.id.iconImage;
    public static final int iconText = R.id.iconText;
    public static final int image = R.id.image;
    public static final int imageCard = R.id.imageCard;
    public static final int imageCardFirstImage = R.id.imageCardFirstImage;
    public static final int imageCardSecondImage = R.id.imageCardSecondImage;
    public static final int imageCardText = R.id.imageCardText;
    public static final int inputIcon = R.id.inputIcon;
    public static final int itemsList = R.id.itemsList;
    public static final int label = R.id.label;
    public static final int labelIcon = R.id.labelIcon;
    public static final int labelText = R.id.labelText;
    public static final int pairIcon = R.id.pairIcon;
    public static final int pairSubtitle = R.id.pairSubtitle;
    public static final int pairTitle = R.id.pairTitle;
    public static final int pictureImage = R.id.pictureImage;
    public static final int progressBar = R.id.progressBar;
    public static final int ratingBar = R.id.ratingBar;
    public static final int ratingFirstText = R.id.ratingFirstText;
    public static final int ratingLayout = R.id.ratingLayout;
    public static final int ratingLeftImage = R.id.ratingLeftImage;
    public static final int ratingRightImage = R.id.ratingRightImage;
    public static final int ratingSecondText = R.id.ratingSecondText;
    public static final int ratingThirdText = R.id.ratingThirdText;
    public static final int resultsList = R.id.resultsList;
    public static final int searchInput = R.id.searchInput;
    public static final int secondCard = R.id.secondCard;
    public static final int secondField = R.id.secondField;
    public static final int secondImage = R.id.secondImage;
    public static final int selectedIcon = R.id.selectedIcon;
    public static final int simpleText = R.id.simpleText;
    public static final int snackbarDefaultIcon = R.id.snackbarDefaultIcon;
    public static final int snackbarDefaultText = R.id.snackbarDefaultText;
    public static final int snackbarSuccessfulText = R.id.snackbarSuccessfulText;
    public static final int startGuideline = R.id.startGuideline;
    public static final int startIcon = R.id.startIcon;
    public static final int startImage = R.id.startImage;
    public static final int statsFirstText = R.id.statsFirstText;
    public static final int statsLeftImage = R.id.statsLeftImage;
    public static final int statsRightImage = R.id.statsRightImage;
    public static final int statsSecondText = R.id.statsSecondText;
    public static final int subtitle = R.id.subtitle;
    public static final int switchEmojiRowDivider = R.id.switchEmojiRowDivider;
    public static final int switchEmojiRowText = R.id.switchEmojiRowText;
    public static final int switchEmojiRowToggle = R.id.switchEmojiRowToggle;
    public static final int switchRowContent = R.id.switchRowContent;
    public static final int switchRowPrimaryText = R.id.switchRowPrimaryText;
    public static final int switchRowToggle = R.id.switchRowToggle;
    public static final int thumbnail = R.id.thumbnail;
    public static final int thumbnailFrame = R.id.thumbnailFrame;
    public static final int twoTextViewsSubtitle = R.id.twoTextViewsSubtitle;
    public static final int twoTextViewsTitle = R.id.twoTextViewsTitle;
    public static final int popup_menu_grid = R.id.popup_menu_grid;
    public static final int banner = R.id.banner;
    public static final int flexibleCard = R.id.flexibleCard;
    public static final int flexibleLayout = R.id.flexibleLayout;
    public static final int flexibleRatingBar = R.id.flexibleRatingBar;
    public static final int flexibleFirstText = R.id.flexibleFirstText;
}
