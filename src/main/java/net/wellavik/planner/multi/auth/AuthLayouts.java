package net.wellavik.planner.multi.auth;

/** Layout IDs used by the auth view bindings. */
public final class AuthLayouts {

    /**
     * Each binding's inflate uses one of these: AuthAppBarBinding loginLayout, AuthFormBinding
     * signupLayout, AuthScrollBinding resetLayout, AuthFilterBinding otpLayout.
     */
    public static final int loginLayout = 2131558429;

    public static final int signupLayout = 2131558439;

    public static final int resetLayout = 2131558528;

    public static final int otpLayout = 2131558529;

}
