package net.wellavik.planner.multi.checklist;

/**
 * View ids used by the bindings below. Lookups go by value only, so a value that no longer matches
 * the inflated layout makes the matching bind method throw and name that id. Field names have no
 * effect at runtime.
 */
public final class ViewIds {

    /**
     * This is the first lookup in ChecklistActivityBinding.bind, so it is the id reported when
     * that layout has none of its views.
     */
    public static final int appBarLayout = 2131361976;

    public static final int bottomContainer = 2131363025;

    /**
     * ChecklistActivityBinding fills its recyclerView field from this id, not from recyclerView.
     */
    public static final int checklistRecyclerView = 2131363492;

    /**
     * ConnectionErrorBinding looks up its ConnectionErrorView with this id.
     * ChecklistActivityBinding finds its ConnectionErrorView by errorView instead.
     */
    public static final int connectionErrorView = 2131362218;

    public static final int contentLayout = 2131363038;

    /**
     * ChecklistActivityBinding fills its loadingView field from this id. The fragment and
     * connection error bindings use loadingView.
     */
    public static final int contentLoadingView = 2131362266;

    public static final int dateInput = 2131362582;

    /**
     * ChecklistSectionBinding binds its headerView TextView with this id, so the view carrying it
     * must be a TextView or the assignment fails with ClassCastException.
     */
    public static final int emptyStateView = 2131362108;

    /**
     * This id backs ChecklistActivityBinding.connectionErrorView.
     */
    public static final int errorView = 2131362217;

    public static final int firstImageView = 2131362931;

    public static final int firstInputLayout = 2131363896;

    public static final int footerView = 2131364129;

    public static final int formContainer = 2131363026;

    public static final int headerCloseView = 2131362786;

    /**
     * The view with this id is passed whole to IncludedHeaderBinding.bind.
     */
    public static final int includedHeader = 2131362826;

    /**
     * ChecklistFragmentBinding and ConnectionErrorBinding both look up their CorporateLoadingView
     * with this id.
     */
    public static final int loadingView = 2131362270;

    public static final int locationInput = 2131362583;

    /**
     * ConnectionErrorBinding binds its retryButton with this id.
     */
    public static final int materialButton = 2131362103;

    /**
     * ChecklistSectionBinding binds its checklistRecyclerView with this id.
     */
    public static final int recyclerView = 2131363512;

    public static final int saveButton = 2131362107;

    public static final int secondImageView = 2131362943;

    public static final int secondInputLayout = 2131363897;

    public static final int subtitleView = 2131364151;

    public static final int thirdInputLayout = 2131363898;

    public static final int titleInput = 2131362578;

    public static final int titleView = 2131364072;

    public static final int toolbar = 2131363929;

    /**
     * This is the single lookup in VendorInfoCardBinding.bind.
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
}
