package com.firebase.ui.auth;

import android.content.Intent;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for FirebaseUI Auth, which cannot run without Firebase Auth (not served); its sign-in
 * screens are not rebuilt. The built Intent carries the chosen options to them.
 */
public class AuthUI {
    private static final AuthUI INSTANCE = new AuthUI();

    public static AuthUI getInstance() {
        return INSTANCE;
    }

    public SignInIntentBuilder createSignInIntentBuilder() {
        return new SignInIntentBuilder();
    }

    public static class IdpConfig implements Serializable {
        public static class EmailBuilder {
            public IdpConfig build() {
                return new IdpConfig();
            }
        }
    }

    public static class SignInIntentBuilder {
        private final Intent intent = new Intent("com.firebase.ui.auth.SIGN_IN");

        public SignInIntentBuilder setTheme(int theme) {
            intent.putExtra("theme", theme);
            return this;
        }

        public SignInIntentBuilder setLogo(int logo) {
            intent.putExtra("logo", logo);
            return this;
        }

        public SignInIntentBuilder setAvailableProviders(List<IdpConfig> providers) {
            intent.putExtra("providers", new ArrayList<>(providers));
            return this;
        }

        public SignInIntentBuilder setIsSmartLockEnabled(boolean enabled) {
            intent.putExtra("smartLock", enabled);
            return this;
        }

        /**
         * Unlike FirebaseUI, whose build() returns an intent for its own sign-in activity, this
         * stub returns the same action-only Intent, with the options as extras, on every call.
         */
        public Intent build() {
            return intent;
        }
    }
}
