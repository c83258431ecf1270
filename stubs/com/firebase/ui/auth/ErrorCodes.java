package com.firebase.ui.auth;

/**
 * Stand-in for FirebaseUI Auth's error codes (see AuthUI).
 */
public final class ErrorCodes {
    public static final int UNKNOWN_ERROR = 0;
    public static final int NO_NETWORK = 1;
}
