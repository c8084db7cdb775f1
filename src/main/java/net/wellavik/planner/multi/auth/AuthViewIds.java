/*
 * Copies the auth package's R.id values into public static final int fields, one per view that the
 * auth bindings look up. With no R import, R resolves to the class generated for this package, so
 * ids from other modules are not reachable this way.
 */
package net.wellavik.planner.multi.auth;

/** View IDs read by the auth view bindings. */
public final class AuthViewIds {

    /**
     * Fields are kept in ASCII order of their names, which puts dropDown4 before dropDownOne and
     * label2 before label4.
     */
    public static final int actionButton = R.id.actionButton;
    public static final int appBar = R.id.appBar;
    public static final int avatar = R.id.avatar;
    public static final int back = R.id.back;
    public static final int birthDate = R.id.birthDate;
    public static final int buttonOne = R.id.buttonOne;
    public static final int buttonTwo = R.id.buttonTwo;
    public static final int cancelButton = R.id.cancelButton;
    public static final int checkBoxOne = R.id.checkBoxOne;
    public static final int checkBoxTwo = R.id.checkBoxTwo;
    public static final int city = R.id.city;
    public static final int collapsingToolbar = R.id.collapsingToolbar;
    public static final int confirmation = R.id.confirmation;
    public static final int container = R.id.container;
    public static final int content = R.id.content;
    /**
     * contentStep1 and contentStep2 are separate ids, so each step's container is looked up on its
     * own.
     */
    public static final int contentStep1 = R.id.contentStep1;
    public static final int contentStep2 = R.id.contentStep2;
    public static final int continueButton = R.id.continueButton;
    public static final int country = R.id.country;
    public static final int dropDown4 = R.id.dropDown4;
    public static final int dropDownOne = R.id.dropDownOne;
    public static final int dropDownThree = R.id.dropDownThree;
    public static final int dropDownTwo = R.id.dropDownTwo;
    public static final int email = R.id.email;
    public static final int emailInput = R.id.emailInput;
    /**
     * Prefixes such as fl and iv are kept as in R.id; each field name matches its R.id entry
     * exactly.
     */
    public static final int flBottomSnackBar = R.id.flBottomSnackBar;
    public static final int groupOne = R.id.groupOne;
    public static final int groupTwo = R.id.groupTwo;
    public static final int image = R.id.image;
    public static final int infoText = R.id.infoText;
    public static final int inputTwo = R.id.inputTwo;
    public static final int ivLegalConditions = R.id.ivLegalConditions;
    public static final int label = R.id.label;
    public static final int label2 = R.id.label2;
    public static final int label4 = R.id.label4;
    public static final int layout = R.id.layout;
    public static final int loginResetPassword = R.id.loginResetPassword;
    public static final int name = R.id.name;
    public static final int newsletterCheck = R.id.newsletterCheck;
    public static final int password = R.id.password;
    /**
     * phone and phoneInput, like email and emailInput, are separate ids, so the field and its
     * input are found apart.
     */
    public static final int phone = R.id.phone;
    public static final int phoneInput = R.id.phoneInput;
    public static final int primaryInput = R.id.primaryInput;
    public static final int resetEmail = R.id.resetEmail;
    public static final int row = R.id.row;
    public static final int row2 = R.id.row2;
    public static final int secondaryInput = R.id.secondaryInput;
    public static final int socialButton = R.id.socialButton;
    /**
     * submit and submitButton are distinct ids; a binding using one does not find a view carrying
     * the other.
     */
    public static final int submit = R.id.submit;
    public static final int submitButton = R.id.submitButton;
    public static final int subtitle = R.id.subtitle;
    public static final int success = R.id.success;
    public static final int title = R.id.title;
    public static final int toggle = R.id.toggle;
    public static final int toolbar = R.id.toolbar;

}
