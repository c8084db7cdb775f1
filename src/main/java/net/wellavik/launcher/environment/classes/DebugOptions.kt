package net.wellavik.launcher.environment.classes

/**
 * Values forced from the debug settings. A null value forces nothing and the remote value is used.
 */
class DebugOptions(
    var debugForced: Boolean? = null,
    var newTaskSummary: Boolean? = null,
    var discussion: Boolean? = null,
    var covid19BannerShown: Boolean? = null,
    var nativeGuestlist: Boolean? = null,
    var reviews: Boolean? = null,
    var nativeVendorDetails: Boolean? = null,
    var optionalDateOnboarding: Boolean? = null,
    var nativeInboxConversation: Boolean? = null,
    var contestVendors: Boolean? = null,
    var fabChecklist: Boolean? = null,
    var webCardOnTop: Boolean? = null,
    var covid19Banner: Boolean? = null,
    var contestVendorsFlag: Boolean? = null,
    var happyMomentsFlag: Boolean? = null,
    var happyMoments: Boolean? = null,
    var nativeVendorCatalog: Boolean? = null,
    var paper: Boolean? = null,
    var nativeHomescreen: Boolean? = null,
    var addGuestTextfield: Boolean? = null,
    var webMixTest: Boolean? = null,
    var nativeAuth: Boolean? = null,
    var cmp: Boolean? = null,
    var nativeHomescreenV2: Boolean? = null,
    var checklistNative: Boolean? = null,
)
