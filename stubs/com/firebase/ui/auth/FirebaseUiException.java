package com.firebase.ui.auth;

/**
 * Stand-in for FirebaseUI Auth's sign-in error (see AuthUI), with one of ErrorCodes.
 */
public class FirebaseUiException extends Exception {
    private final int errorCode;

    public FirebaseUiException(int errorCode) {
        super("Sign-in error " + errorCode);
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
