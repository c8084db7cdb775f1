/*
 * Gives the onboarding screens their string resource ids as plain static ints, each copied from
 * the entry of the same name in the module's generated R class. Screens pass these ids to
 * getString, as the sign-up page does for its city drop-down. The class has no methods and no
 * state beyond these constants.
 */
package net.wellavik.planner.multi.onboarding;

/** String resources read by the onboarding screens. */
public final class OnboardingResources {

    public static final int accOnboarding = R.string.accOnboarding;
    public static final int accOnboardingLoginForm = R.string.accOnboardingLoginForm;
    public static final int accOnboardingRegisterFormStep1 = R.string.accOnboardingRegisterFormStep1;
    public static final int accOnboardingRegisterFormStep2 = R.string.accOnboardingRegisterFormStep2;
    public static final int accOnboardingResetPasswordForm = R.string.accOnboardingResetPasswordForm;
    public static final int accept = R.string.accept;
    public static final int cancel = R.string.cancel;
    /**
     * cityDefaultLabel is the placeholder that the sign-up page sets on its city drop-down;
     * cityPlaceholder and cityTopLabel are separate strings.
     */
    public static final int cityDefaultLabel = R.string.cityDefaultLabel;
    public static final int cityPlaceholder = R.string.cityPlaceholder;
    public static final int cityTopLabel = R.string.cityTopLabel;
    public static final int close = R.string.close;
    /**
     * country_id keeps the resource's underscore name as its field name.
     */
    public static final int country_id = R.string.country_id;
    public static final int createAccount = R.string.createAccount;
    public static final int emailAlreadyInUseMessage = R.string.emailAlreadyInUseMessage;
    public static final int emailNotValidError = R.string.emailNotValidError;
    public static final int facebookSigninLabel = R.string.facebookSigninLabel;
    /**
     * These are three title and description pairs, one pair for each of the first, second and
     * third pages.
     */
    public static final int firstPageDescription = R.string.firstPageDescription;
    public static final int firstPageTitle = R.string.firstPageTitle;
    public static final int genericError = R.string.genericError;
    public static final int goToLogin = R.string.goToLogin;
    public static final int googleSigninLabel = R.string.googleSigninLabel;
    public static final int invalidEmailError = R.string.invalidEmailError;
    public static final int invalidPasswordError = R.string.invalidPasswordError;
    public static final int legalConditionsRequired = R.string.legalConditionsRequired;
    public static final int legalConditionsText = R.string.legalConditionsText;
    public static final int nameMinLengthError = R.string.nameMinLengthError;
    public static final int next = R.string.next;
    public static final int noInternetError = R.string.noInternetError;
    public static final int passwordLengthError = R.string.passwordLengthError;
    public static final int secondPageDescription = R.string.secondPageDescription;
    public static final int secondPageTitle = R.string.secondPageTitle;
    public static final int stepCounter = R.string.stepCounter;
    public static final int thirdPageDescription = R.string.thirdPageDescription;
    public static final int thirdPageTitle = R.string.thirdPageTitle;

}
