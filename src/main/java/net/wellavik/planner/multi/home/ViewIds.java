/*
 * Maps view ids to Java names for the home module's view bindings. ImageCardLayoutBinding,
 * ListBinding, LoadingCardBinding, PlannerCardBinding and ProfileBinding pass these constants one
 * at a time to ViewBindings.findChildViewById. On a miss, each turns the last id it tried back
 * into its resource name for the exception message. The first block holds literal ints, and the
 * later blocks copy their values from R.id. Each of those bindings reads its own group of named
 * constants in a fixed order, and that order decides which id an error reports when several views
 * are absent; for example, a planner card layout that has plannerCard but no plannerImage makes
 * PlannerCardBinding.bind throw with the name of resource 2131361955.
 */
package net.wellavik.planner.multi.home;

public final class ViewIds {

	public static final int viewUA = 2131362189;
	public static final int viewUA0 = 2131362692;
	public static final int viewUA1 = 2131363470;
	public static final int viewUA2 = 2131364288;
	public static final int viewUB = 2131362190;
	public static final int viewUB0 = 2131362756;
	public static final int viewUB1 = 2131363482;
	/**
	 * Seventh and last lookup in ProfileBinding.bind, expected to be a TextView; it is tried only
	 * after the six earlier profile ids all resolved, so a layout lacking both the name text and
	 * this view reports profileNameText instead.
	 */
	public static final int profileDetailText = 2131364312;
	public static final int viewUC = 2131362193;
	public static final int viewUC0 = 2131362764;
	public static final int viewUC1 = 2131363488;
	public static final int viewUC2 = 2131364317;
	public static final int viewUD = 2131362194;
	public static final int viewUD0 = 2131362781;
	public static final int viewUD1 = 2131363491;
	public static final int viewUD2 = 2131364318;
	public static final int viewUE = 2131362211;
	public static final int viewUE0 = 2131362782;
	/**
	 * Third lookup in LoadingCardBinding.bind, cast to MaterialCardView; it is reached only after
	 * loadingImage and loadingProgress were both found, and this value is what the exception names
	 * when this card is the first absent view.
	 */
	public static final int loadingCard = 2131363567;
	public static final int viewUE2 = 2131364319;
	public static final int viewUF = 2131362212;
	public static final int viewUF0 = 2131362783;
	/**
	 * Fifth lookup in PlannerCardBinding.bind, cast to ImageView and stored as the icon field; a
	 * view with this id but another type makes the cast throw ClassCastException rather than the
	 * missing-view exception.
	 */
	public static final int plannerIcon = 2131363571;
	public static final int viewUF2 = 2131364320;
	public static final int viewUG = 2131362236;
	/**
	 * First lookup in LoadingCardBinding.bind; when no child has this id, the method skips the
	 * other three lookups and the exception message names this id.
	 */
	public static final int loadingImage = 2131362792;
	/**
	 * Sixth lookup in PlannerCardBinding.bind, a MaterialCardView separate from the one found by
	 * plannerCard; it fills secondaryCard, so swapping the two card ids in the layout would swap
	 * which card each field holds.
	 */
	public static final int plannerSecondaryCard = 2131363572;
	public static final int viewUG2 = 2131364321;
	public static final int viewUH = 2131362237;
	/**
	 * Second and last lookup in ImageCardLayoutBinding.bind, tried only once imageCardCard was found.
	 */
	public static final int imageCardImage = 2131362805;
	/**
	 * Seventh lookup in PlannerCardBinding.bind, a TextView stored as label; only plannerCaption
	 * is checked after it.
	 */
	public static final int plannerLabel = 2131363573;
	public static final int viewUH2 = 2131364323;
	public static final int viewUI = 2131362278;
	public static final int viewUI0 = 2131362810;
	public static final int viewUI1 = 2131363593;
	public static final int viewUJ = 2131362304;
	public static final int viewUJ0 = 2131362811;
	public static final int viewUJ1 = 2131363595;
	public static final int viewUK = 2131362307;
	public static final int viewUK0 = 2131362812;
	public static final int viewUK1 = 2131363596;
	public static final int viewUL = 2131362310;
	public static final int viewUL0 = 2131362824;
	public static final int viewUL1 = 2131363597;
	public static final int viewUM = 2131362333;
	public static final int viewUM0 = 2131362825;
	public static final int viewUM1 = 2131363604;
	public static final int viewUN = 2131362334;
	public static final int viewUN0 = 2131362837;
	public static final int viewUN1 = 2131363625;
	/**
	 * Second lookup in ListBinding.bind, cast to LinearLayout; it is a different constant from
	 * HomeLayoutIds.listLayout, which ListBinding.inflate passes to the inflater as the layout
	 * resource, so the two must not be interchanged.
	 */
	public static final int listLayout = 2131362355;
	public static final int viewUO0 = 2131362842;
	public static final int viewUO1 = 2131363628;
	public static final int viewUP = 2131362359;
	public static final int viewUP0 = 2131362854;
	public static final int viewUP1 = 2131363629;
	public static final int viewUQ = 2131362373;
	public static final int viewUQ0 = 2131362952;
	public static final int viewUQ1 = 2131363644;
	/**
	 * First lookup in ProfileBinding.bind; if it is absent the method goes straight to the
	 * exception, which names this id, and no other profile view is searched.
	 */
	public static final int profileTitle = 2131362382;
	public static final int viewUR0 = 2131362957;
	public static final int viewUR1 = 2131363667;
	public static final int viewUS = 2131362393;
	public static final int viewUS0 = 2131362967;
	public static final int viewUS1 = 2131363668;
	/**
	 * Second lookup in ProfileBinding.bind, a TextView held as subtitle, tried only once
	 * profileTitle was found.
	 */
	public static final int profileSubtitle = 2131362423;
	public static final int viewUT0 = 2131362968;
	public static final int viewUT1 = 2131363669;
	public static final int viewUU = 2131362427;
	public static final int viewUU0 = 2131363001;
	public static final int viewUU1 = 2131363681;
	public static final int viewUV = 2131362428;
	/**
	 * Third and last lookup in ListBinding.bind, cast to RecyclerView; the binding is built only
	 * when the button, the layout and this view all exist under the FrameLayout root.
	 */
	public static final int listRecyclerView = 2131363010;
	public static final int viewUV1 = 2131363710;
	public static final int viewUW = 2131362429;
	public static final int viewUW0 = 2131363011;
	public static final int viewUW1 = 2131363748;
	public static final int viewUX = 2131362439;
	public static final int viewUX0 = 2131363012;
	/**
	 * Fourth and last lookup in LoadingCardBinding.bind, a TextView; finding it is what lets the
	 * method return the binding instead of throwing.
	 */
	public static final int loadingText = 2131363750;
	public static final int viewUY = 2131362443;
	public static final int viewUY0 = 2131363047;
	public static final int viewUY1 = 2131363834;
	public static final int viewUZ = 2131362444;
	public static final int viewUZ0 = 2131363052;
	public static final int viewUZ1 = 2131363835;
	public static final int viewLa = 2131361838;
	public static final int viewLa0 = 2131362445;
	public static final int viewLa1 = 2131363059;
	public static final int viewLa2 = 2131363839;
	public static final int viewLb = 2131361878;
	public static final int viewLb0 = 2131362456;
	public static final int viewLb1 = 2131363068;
	public static final int viewLb2 = 2131363840;
	public static final int viewLc = 2131361881;
	public static final int viewLc0 = 2131362463;
	public static final int viewLc1 = 2131363076;
	public static final int viewLc2 = 2131363852;
	public static final int viewLd = 2131361882;
	public static final int viewLd0 = 2131362464;
	public static final int viewLd1 = 2131363120;
	public static final int viewLd2 = 2131363855;
	public static final int viewLe = 2131361886;
	public static final int viewLe0 = 2131362465;
	public static final int viewLe1 = 2131363121;
	public static final int viewLe2 = 2131363892;
	public static final int viewLf = 2131361909;
	public static final int viewLf0 = 2131362466;
	public static final int viewLf1 = 2131363125;
	public static final int viewLf2 = 2131363894;
	public static final int viewLg = 2131361925;
	public static final int viewLg0 = 2131362467;
	public static final int viewLg1 = 2131363126;
	public static final int viewLg2 = 2131363903;
	/**
	 * First lookup in PlannerCardBinding.bind, the MaterialCardView stored as card; a layout
	 * lacking it fails with this id named, even if all seven other planner views exist.
	 */
	public static final int plannerCard = 2131361954;
	public static final int viewLh0 = 2131362468;
	public static final int viewLh1 = 2131363131;
	public static final int viewLh2 = 2131363904;
	/**
	 * Second lookup in PlannerCardBinding.bind, an ImageView held as image; if it is absent, the
	 * title and every later planner id go unsearched.
	 */
	public static final int plannerImage = 2131361955;
	public static final int viewLi0 = 2131362498;
	public static final int viewLi1 = 2131363132;
	/**
	 * Eighth and last lookup in PlannerCardBinding.bind; the binding is constructed only after
	 * this TextView is found.
	 */
	public static final int plannerCaption = 2131363908;
	public static final int viewLj = 2131361976;
	public static final int viewLj0 = 2131362506;
	public static final int viewLj1 = 2131363133;
	public static final int viewLj2 = 2131363924;
	/**
	 * Third lookup in PlannerCardBinding.bind, a TextView held as title, followed by
	 * plannerSubtitle.
	 */
	public static final int plannerTitle = 2131361985;
	public static final int viewLk0 = 2131362508;
	public static final int viewLk1 = 2131363176;
	public static final int viewLk2 = 2131363929;
	public static final int viewLl = 2131361994;
	public static final int viewLl0 = 2131362528;
	public static final int viewLl1 = 2131363179;
	public static final int viewLl2 = 2131363946;
	public static final int viewLm = 2131361995;
	/**
	 * Third lookup in ProfileBinding.bind, cast to the design system's GPButton rather than a
	 * plain Android Button, so the view in the layout must be of that type.
	 */
	public static final int profileButton = 2131362529;
	public static final int viewLm1 = 2131363186;
	public static final int viewLm2 = 2131363947;
	public static final int viewLn = 2131361996;
	public static final int viewLn0 = 2131362545;
	public static final int viewLn1 = 2131363193;
	public static final int viewLn2 = 2131363948;
	public static final int viewLo = 2131362005;
	public static final int viewLo0 = 2131362546;
	public static final int viewLo1 = 2131363202;
	public static final int viewLo2 = 2131364174;
	public static final int viewLp = 2131362006;
	public static final int viewLp0 = 2131362547;
	public static final int viewLp1 = 2131363211;
	public static final int viewLp2 = 2131364175;
	public static final int viewLq = 2131362010;
	public static final int viewLq0 = 2131362548;
	public static final int viewLq1 = 2131363231;
	/**
	 * Fifth lookup in ProfileBinding.bind; like profileAvatar it must name an AvatarView, and the
	 * two ids feed the secondaryAvatar and avatar fields respectively.
	 */
	public static final int profileSecondaryAvatar = 2131364192;
	public static final int viewLr = 2131362022;
	public static final int viewLr0 = 2131362553;
	public static final int viewLr1 = 2131363232;
	public static final int viewLr2 = 2131364195;
	public static final int viewLs = 2131362028;
	public static final int viewLs0 = 2131362560;
	/**
	 * Fourth lookup in ProfileBinding.bind, cast to AvatarView and stored as avatar.
	 */
	public static final int profileAvatar = 2131363342;
	public static final int viewLs2 = 2131364196;
	public static final int viewLt = 2131362029;
	public static final int viewLt0 = 2131362562;
	public static final int viewLt1 = 2131363344;
	public static final int viewLt2 = 2131364220;
	public static final int viewLu = 2131362048;
	public static final int viewLu0 = 2131362564;
	public static final int viewLu1 = 2131363368;
	public static final int viewLu2 = 2131364236;
	public static final int viewLv = 2131362056;
	public static final int viewLv0 = 2131362565;
	public static final int viewLv1 = 2131363378;
	/**
	 * Sixth lookup in ProfileBinding.bind, a TextView stored as nameText, checked before
	 * profileDetailText.
	 */
	public static final int profileNameText = 2131364257;
	public static final int viewLw = 2131362095;
	public static final int viewLw0 = 2131362631;
	/**
	 * Second lookup in LoadingCardBinding.bind, cast to ProgressBar; if it is not found,
	 * loadingCard and loadingText stay untried.
	 */
	public static final int loadingProgress = 2131363397;
	public static final int viewLw2 = 2131364266;
	/**
	 * First lookup in ListBinding.bind, cast to GPButton; when it is absent, the exception names
	 * this id and the LinearLayout and RecyclerView are never looked up.
	 */
	public static final int listButton = 2131362150;
	public static final int viewLx0 = 2131362643;
	public static final int viewLx1 = 2131363416;
	public static final int viewLx2 = 2131364275;
	public static final int viewLy = 2131362168;
	public static final int viewLy0 = 2131362651;
	public static final int viewLy1 = 2131363429;
	public static final int viewLy2 = 2131364277;
	/**
	 * First lookup in ImageCardLayoutBinding.bind.
	 */
	public static final int imageCardCard = 2131362188;
	/**
	 * Fourth lookup in PlannerCardBinding.bind, a TextView held as subtitle; from here the chain
	 * continues with plannerIcon.
	 */
	public static final int plannerSubtitle = 2131362680;
	public static final int viewLz1 = 2131363452;
	public static final int viewLz2 = 2131364279;

	// Ids that the module's bindings and code read under these names.
	public static final int action = R.id.action;
	public static final int actionLayout = R.id.actionLayout;
	public static final int actionView = R.id.actionView;
	public static final int addressField = R.id.addressField;
	public static final int appBar = R.id.appBar;
	public static final int avatar = R.id.avatar;
	public static final int avatarCardAvatar = R.id.avatarCardAvatar;
	public static final int avatarCardBarrier = R.id.avatarCardBarrier;
	public static final int avatarCardContainer = R.id.avatarCardContainer;
	public static final int avatarCardImage = R.id.avatarCardImage;
	public static final int avatarCardLink = R.id.avatarCardLink;
	public static final int avatarCardSubtitle = R.id.avatarCardSubtitle;
	public static final int avatarCardTitle = R.id.avatarCardTitle;
	public static final int badge = R.id.badge;
	public static final int barrier = R.id.barrier;
	public static final int barrierLabel = R.id.barrierLabel;
	public static final int basicCard = R.id.basicCard;
	public static final int bodyText = R.id.bodyText;
	public static final int button = R.id.button;
	public static final int caption = R.id.caption;
	public static final int captionText = R.id.captionText;
	public static final int card = R.id.card;
	public static final int cardButton = R.id.cardButton;
	public static final int cardCheck = R.id.cardCheck;
	public static final int cardContent = R.id.cardContent;
	public static final int cardImage = R.id.cardImage;
	public static final int cardLink = R.id.cardLink;
	public static final int cardList = R.id.cardList;
	public static final int cardSubtitle = R.id.cardSubtitle;
	public static final int cardTitle = R.id.cardTitle;
	public static final int cardView = R.id.cardView;
	public static final int cardsButton = R.id.cardsButton;
	public static final int cardsEmpty = R.id.cardsEmpty;
	public static final int cardsFooter = R.id.cardsFooter;
	public static final int cardsHeader = R.id.cardsHeader;
	public static final int categoryDropDown = R.id.categoryDropDown;
	public static final int checkView = R.id.checkView;
	public static final int cityDropDown = R.id.cityDropDown;
	public static final int container = R.id.container;
	public static final int content = R.id.content;
	public static final int contentContainer = R.id.contentContainer;
	public static final int contentLayout = R.id.contentLayout;
	public static final int dateField = R.id.dateField;
	public static final int description = R.id.description;
	public static final int descriptionText = R.id.descriptionText;
	public static final int divider = R.id.divider;
	public static final int dotsLoading = R.id.dotsLoading;
	public static final int editText = R.id.editText;
	public static final int emailField = R.id.emailField;
	public static final int errorCard = R.id.errorCard;
	public static final int errorView = R.id.errorView;
	public static final int extraLayout = R.id.extraLayout;
	public static final int extraStub = R.id.extraStub;
	public static final int extraSubtitle = R.id.extraSubtitle;
	public static final int extraTitle = R.id.extraTitle;
	public static final int filterBar = R.id.filterBar;
	public static final int filterListButton = R.id.filterListButton;
	public static final int filterListLabel = R.id.filterListLabel;
	public static final int firstText = R.id.firstText;
	public static final int footer = R.id.footer;
	public static final int footerButton = R.id.footerButton;
	public static final int footerLayout = R.id.footerLayout;
	public static final int footerList = R.id.footerList;
	public static final int footerPrimaryButton = R.id.footerPrimaryButton;
	public static final int footerSecondaryButton = R.id.footerSecondaryButton;
	public static final int footerSpacer = R.id.footerSpacer;
	public static final int frame = R.id.frame;
	public static final int group = R.id.group;
	public static final int heading = R.id.heading;
	public static final int headline = R.id.headline;
	public static final int headlineIcon = R.id.headlineIcon;
	public static final int hint = R.id.hint;
	public static final int homeCardBasicCard = R.id.homeCardBasicCard;
	public static final int homeCardButton = R.id.homeCardButton;
	public static final int homeCardContainer = R.id.homeCardContainer;
	public static final int homeCardGroup = R.id.homeCardGroup;
	public static final int homeCardImage = R.id.homeCardImage;
	public static final int homeCardList = R.id.homeCardList;
	public static final int homeCardState = R.id.homeCardState;
	public static final int homeCardTitle = R.id.homeCardTitle;
	public static final int icon = R.id.icon;
	public static final int illustration = R.id.illustration;
	public static final int image = R.id.image;
	public static final int imageOverlay = R.id.imageOverlay;
	public static final int imageView = R.id.imageView;
	public static final int infoRows = R.id.infoRows;
	public static final int itemBadge = R.id.itemBadge;
	public static final int itemContainer = R.id.itemContainer;
	public static final int itemPrice = R.id.itemPrice;
	public static final int itemSubtitle = R.id.itemSubtitle;
	public static final int itemTitle = R.id.itemTitle;
	public static final int itemsList = R.id.itemsList;
	public static final int konfettiView = R.id.konfettiView;
	public static final int label = R.id.label;
	public static final int leadingLayout = R.id.leadingLayout;
	public static final int link = R.id.link;
	public static final int list = R.id.list;
	public static final int loadingButton = R.id.loadingButton;
	public static final int loadingDots = R.id.loadingDots;
	public static final int loadingView = R.id.loadingView;
	public static final int location = R.id.location;
	public static final int mainCard = R.id.mainCard;
	public static final int nameField = R.id.nameField;
	public static final int noteText = R.id.noteText;
	public static final int notesField = R.id.notesField;
	public static final int phoneField = R.id.phoneField;
	public static final int photo = R.id.photo;
	public static final int photo1 = R.id.photo1;
	public static final int photo2 = R.id.photo2;
	public static final int photo3 = R.id.photo3;
	public static final int photo4 = R.id.photo4;
	public static final int photoGrid = R.id.photoGrid;
	public static final int postcodeField = R.id.postcodeField;
	public static final int price = R.id.price;
	public static final int primaryLink = R.id.primaryLink;
	public static final int primaryText = R.id.primaryText;
	public static final int recyclerView = R.id.recyclerView;
	public static final int regionDropDown = R.id.regionDropDown;
	public static final int rowFour = R.id.rowFour;
	public static final int rowOne = R.id.rowOne;
	public static final int rowThree = R.id.rowThree;
	public static final int rowTwo = R.id.rowTwo;
	public static final int scrollView = R.id.scrollView;
	public static final int searchField = R.id.searchField;
	public static final int secondText = R.id.secondText;
	public static final int secondaryAvatar = R.id.secondaryAvatar;
	public static final int secondaryImage = R.id.secondaryImage;
	public static final int secondaryLink = R.id.secondaryLink;
	public static final int sectionBottomBar = R.id.sectionBottomBar;
	public static final int sectionButton = R.id.sectionButton;
	public static final int sectionList = R.id.sectionList;
	public static final int sectionSubtitle = R.id.sectionSubtitle;
	public static final int sectionTitleBar = R.id.sectionTitleBar;
	public static final int sortDropDown = R.id.sortDropDown;
	public static final int statusDropDown = R.id.statusDropDown;
	public static final int subtitle = R.id.subtitle;
	public static final int subtitleText = R.id.subtitleText;
	public static final int text = R.id.text;
	public static final int thumbnail = R.id.thumbnail;
	public static final int thumbnailCard = R.id.thumbnailCard;
	public static final int title = R.id.title;
	public static final int titleFour = R.id.titleFour;
	public static final int titleOne = R.id.titleOne;
	public static final int titleText = R.id.titleText;
	public static final int titleThree = R.id.titleThree;
	public static final int titleTwo = R.id.titleTwo;
	public static final int toolbar = R.id.toolbar;
	public static final int typeDropDown = R.id.typeDropDown;
	public static final int valueFour = R.id.valueFour;
	public static final int valueFourText = R.id.valueFourText;
	public static final int valueOne = R.id.valueOne;
	public static final int valueThree = R.id.valueThree;
	public static final int valueTwo = R.id.valueTwo;
	public static final int viewStub = R.id.viewStub;

	// Views of the website card's three stub layouts.
	public static final int websiteButton = R.id.websiteButton;
	public static final int websiteDescription = R.id.websiteDescription;
	public static final int websiteEdit = R.id.websiteEdit;
	public static final int websiteFirstImage = R.id.websiteFirstImage;
	public static final int websiteImages = R.id.websiteImages;
	public static final int websiteList = R.id.websiteList;
	public static final int websiteSecondImage = R.id.websiteSecondImage;
	public static final int websiteShare = R.id.websiteShare;
	public static final int websiteUrl = R.id.websiteUrl;
	/**
	 * Keeps the underscore spelling of its R.id name, unlike the camel-case names around it, so
	 * code must write ViewIds.website_stub.
	 */
	public static final int website_stub = R.id.website_stub;
}
