package net.wellavik.planner.multi.home;

/**
 * View IDs that the bindings in databinding look up. Every entry is a compile-time constant, so
 * each class that reads one holds its own copy and must be recompiled after a change. A value that
 * does not match the ID the layout really uses makes bind throw the missing-view exception.
 */
public final class ViewIds {

	/**
	 * The bindings in databinding read only the descriptively named entries here, never the
	 * view-prefixed ones.
	 */
	public static final int viewUA = 2131362189;
	public static final int viewUA0 = 2131362692;
	public static final int viewUA1 = 2131363470;
	public static final int viewUA2 = 2131364288;
	public static final int viewUB = 2131362190;
	public static final int viewUB0 = 2131362756;
	public static final int viewUB1 = 2131363482;
	/**
	 * Last lookup in ProfileBinding.bind, reached only after the six profile views before it were
	 * all found.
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
	 * Third lookup in LoadingCardBinding.bind, after loadingImage and loadingProgress.
	 */
	public static final int loadingCard = 2131363567;
	public static final int viewUE2 = 2131364319;
	public static final int viewUF = 2131362212;
	public static final int viewUF0 = 2131362783;
	public static final int plannerIcon = 2131363571;
	public static final int viewUF2 = 2131364320;
	public static final int viewUG = 2131362236;
	/**
	 * First lookup in LoadingCardBinding.bind. If it is absent, the exception names this ID no
	 * matter what else is missing.
	 */
	public static final int loadingImage = 2131362792;
	public static final int plannerSecondaryCard = 2131363572;
	public static final int viewUG2 = 2131364321;
	public static final int viewUH = 2131362237;
	/**
	 * Second and last lookup in ImageCardBinding.bind, tried only once imageCardCard was found.
	 */
	public static final int imageCardImage = 2131362805;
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
	 * View ID of the inner LinearLayout. It is distinct from HomeLayoutIds.listLayout, which is
	 * the layout ListBinding inflates.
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
	 * First lookup in ProfileBinding.bind.
	 */
	public static final int profileTitle = 2131362382;
	public static final int viewUR0 = 2131362957;
	public static final int viewUR1 = 2131363667;
	public static final int viewUS = 2131362393;
	public static final int viewUS0 = 2131362967;
	public static final int viewUS1 = 2131363668;
	public static final int profileSubtitle = 2131362423;
	public static final int viewUT0 = 2131362968;
	public static final int viewUT1 = 2131363669;
	public static final int viewUU = 2131362427;
	public static final int viewUU0 = 2131363001;
	public static final int viewUU1 = 2131363681;
	public static final int viewUV = 2131362428;
	/**
	 * Last lookup in ListBinding.bind.
	 */
	public static final int listRecyclerView = 2131363010;
	public static final int viewUV1 = 2131363710;
	public static final int viewUW = 2131362429;
	public static final int viewUW0 = 2131363011;
	public static final int viewUW1 = 2131363748;
	public static final int viewUX = 2131362439;
	public static final int viewUX0 = 2131363012;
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
	 * First lookup in PlannerCardBinding.bind. Image, title, subtitle, icon, secondary card, label
	 * and caption follow in that order.
	 */
	public static final int plannerCard = 2131361954;
	public static final int viewLh0 = 2131362468;
	public static final int viewLh1 = 2131363131;
	public static final int viewLh2 = 2131363904;
	public static final int plannerImage = 2131361955;
	public static final int viewLi0 = 2131362498;
	public static final int viewLi1 = 2131363132;
	/**
	 * Last lookup in PlannerCardBinding.bind.
	 */
	public static final int plannerCaption = 2131363908;
	public static final int viewLj = 2131361976;
	public static final int viewLj0 = 2131362506;
	public static final int viewLj1 = 2131363133;
	public static final int viewLj2 = 2131363924;
	public static final int plannerTitle = 2131361985;
	public static final int viewLk0 = 2131362508;
	public static final int viewLk1 = 2131363176;
	public static final int viewLk2 = 2131363929;
	public static final int viewLl = 2131361994;
	public static final int viewLl0 = 2131362528;
	public static final int viewLl1 = 2131363179;
	public static final int viewLl2 = 2131363946;
	public static final int viewLm = 2131361995;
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
	public static final int profileSecondaryAvatar = 2131364192;
	public static final int viewLr = 2131362022;
	public static final int viewLr0 = 2131362553;
	public static final int viewLr1 = 2131363232;
	public static final int viewLr2 = 2131364195;
	public static final int viewLs = 2131362028;
	public static final int viewLs0 = 2131362560;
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
	public static final int profileNameText = 2131364257;
	public static final int viewLw = 2131362095;
	public static final int viewLw0 = 2131362631;
	public static final int loadingProgress = 2131363397;
	public static final int viewLw2 = 2131364266;
	/**
	 * First lookup in ListBinding.bind.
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
	 * First lookup in ImageCardBinding.bind.
	 */
	public static final int imageCardCard = 2131362188;
	public static final int plannerSubtitle = 2131362680;
	public static final int viewLz1 = 2131363452;
	public static final int viewLz2 = 2131364279;

}
