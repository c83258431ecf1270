package com.firebase.ui.auth;

import android.content.Intent;

/**
 * Stand-in for FirebaseUI Auth's sign-in result (see AuthUI).
 */
public class IdpResponse {
    public static final String EXTRA_ERROR = "com.firebase.ui.auth.error";

    private final FirebaseUiException error;

    private IdpResponse(FirebaseUiException error) {
        this.error = error;
    }

    // No data: the user backed out.
    public static IdpResponse fromResultIntent(Intent data) {
        return data == null ? null : new IdpResponse((FirebaseUiException) data.getSerializableExtra(EXTRA_ERROR));
    }

    public FirebaseUiException getError() {
        return error;
    }
}
