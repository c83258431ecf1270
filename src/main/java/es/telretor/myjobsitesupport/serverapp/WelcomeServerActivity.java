/*
 * Sign-in screen that sends a signed-in user on to the main screen. On creation it shows the
 * layout, and if Firebase already has a current user it goes straight on and finishes. Otherwise
 * the sign-in button launches the FirebaseUI email sign-in flow, and its result comes back to
 * onActivityResult under RC_SIGN_IN. On success the same startMainActivity path runs: it sets up
 * messaging, tags analytics and crash reports with the user id and opens MainActivity. On failure,
 * a snackbar on the sign-in button gives the cause.
 */
package es.telretor.myjobsitesupport.serverapp;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.annotation.StringRes;
import androidx.appcompat.app.AppCompatActivity;

import com.firebase.ui.auth.AuthUI;
import com.firebase.ui.auth.ErrorCodes;
import com.firebase.ui.auth.IdpResponse;
import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import es.telretor.myjobsitesupport.mylibrary.utils.DBUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class WelcomeServerActivity extends AppCompatActivity implements View.OnClickListener {
    private static final String TAG = WelcomeServerActivity.class.getSimpleName();
    /**
     * Ties the launch in onClick to its result in onActivityResult; results with any other request
     * code are ignored here.
     */
    private static final int RC_SIGN_IN = 100;

    /**
     * Kept as a field because showSnackbar anchors its messages to this view.
     */
    private View mSignInButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_welcome_server);

        // Attach listeners to UI
        mSignInButton = findViewById(R.id.sign_in_button);
        mSignInButton.setOnClickListener(this);

        // Skip the sign-in screen if a user is already signed in
        if (FirebaseAuth.getInstance().getCurrentUser() != null) {
            startMainActivity();
            // Finishing removes this screen from the back stack, so pressing back from the main
            // screen does not return here.
            finish();
        }
    }

    private void startMainActivity() {
        DBUtils.initFcm();
        String userId = FirebaseAuth.getInstance().getUid();
        // Analytics and Crashlytics tagging and the main screen are set up only when a uid is
        // available.
        if (userId != null) {
            // Set the identifier for future events.
            FirebaseAnalytics.getInstance(WelcomeServerActivity.this).setUserId(userId);
            // Set the user ID in Crashlytics.
            FirebaseCrashlytics.getInstance().setUserId(userId);

            Intent mainIntent = new Intent(WelcomeServerActivity.this, MainActivity.class);
            startActivity(mainIntent);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.sign_in_button) {
            // Email is the only sign-in provider offered.
            List<AuthUI.IdpConfig> providers = new ArrayList<>();
            providers.add(
                    new AuthUI.IdpConfig.EmailBuilder().build());

            // Create and launch sign-in intent
            startActivityForResult(
                    AuthUI.getInstance()
                            .createSignInIntentBuilder()
                            .setTheme(R.style.AppTheme)
                            .setLogo(R.drawable.logo1_red)
                            .setAvailableProviders(providers)
                            .setIsSmartLockEnabled(true)
                            .build(),
                    RC_SIGN_IN);
        }
    }

    /**
     * Takes a string resource id rather than text and shows it for the long duration.
     */
    private void showSnackbar(@StringRes int errorMessageRes) {
        Snackbar.make(mSignInButton, errorMessageRes, Snackbar.LENGTH_LONG).show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == RC_SIGN_IN) {
            // Read before the result code check because the failure branch uses it to tell a
            // cancelled flow from an error.
            IdpResponse response = IdpResponse.fromResultIntent(data);

            if (resultCode == RESULT_OK) {
                // Successfully signed in
                startMainActivity();
                finish();
            } else {
                // Sign in failed
                if (response == null) {
                    // User cancelled the sign-in flow
                    showSnackbar(R.string.sign_in_cancelled);
                    return;
                }

                // Throws NullPointerException here if a failed, non-null response carries no
                // error, before getErrorCode is reached.
                Objects.requireNonNull(response.getError());
                // Network failures get their own message; any other error code falls through to
                // the generic message and is logged with its exception.
                if (response.getError().getErrorCode() == ErrorCodes.NO_NETWORK) {
                    showSnackbar(R.string.no_internet_connection);
                    return;
                }

                showSnackbar(R.string.unknown_error);
                Log.e(TAG, "Sign-in error: ", response.getError());
            }
        }
    }
}
