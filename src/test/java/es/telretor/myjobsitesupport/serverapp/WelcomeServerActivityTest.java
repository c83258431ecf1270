/*
 * Checks the welcome screen's routing. Signed out, launch stays on it. A signed-in user or an OK
 * sign-in result makes it finish and start MainActivity. A cancelled result keeps it open and
 * shows a message chosen by the error the result carries, or by the lack of one.
 */
package es.telretor.myjobsitesupport.serverapp;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.firebase.ui.auth.ErrorCodes;
import com.firebase.ui.auth.FirebaseUiException;
import com.firebase.ui.auth.IdpResponse;
import com.google.firebase.auth.FirebaseAuth;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

public class WelcomeServerActivityTest extends AppTest {

    @Test
    public void appStartsOnWelcomeScreen() throws Exception {
        assertTrue(launch() instanceof WelcomeServerActivity);
        // The manifest must name MyApplication as the application class.
        assertTrue(RuntimeEnvironment.getApplication() instanceof MyApplication);
    }

    @Test
    public void signedInUserGoesStraightToMainActivity() throws Exception {
        FirebaseAuth.getInstance().signIn("user1");
        Activity welcome = launch();
        // Checked before open, which then asserts that the next started activity is MainActivity.
        assertTrue(welcome.isFinishing());
        open(welcome, MainActivity.class);
    }

    @Test
    public void signInOkOpensMainActivity() throws Exception {
        Activity welcome = launch();
        // The sign-in screens sign the user in before they hand back OK.
        FirebaseAuth.getInstance().signIn("user1");
        // An empty Intent carries no error extra, as a successful result does.
        signInResult(welcome, Activity.RESULT_OK, new Intent());
        assertTrue(welcome.isFinishing());
        open(welcome, MainActivity.class);
    }

    @Test
    public void failedSignInShowsWhy() throws Exception {
        // Each call launches a new welcome screen and reads only that screen's texts, so the three
        // messages are checked separately.
        assertTrue(textsAfterFailure(null).contains("Sign in cancelled"));
        assertTrue(textsAfterFailure(ErrorCodes.NO_NETWORK).contains("No internet connection"));
        assertTrue(textsAfterFailure(ErrorCodes.UNKNOWN_ERROR).contains("Unknown error"));
    }

    private static List<String> textsAfterFailure(Integer errorCode) throws Exception {
        Activity welcome = launch();
        // With a code, the error travels as a FirebaseUiException under IdpResponse.EXTRA_ERROR;
        // without one, the result carries no data at all.
        signInResult(welcome, Activity.RESULT_CANCELED, errorCode == null ? null
                : new Intent().putExtra(IdpResponse.EXTRA_ERROR, new FirebaseUiException(errorCode)));
        // A failed sign-in must leave the welcome screen open, so its message can be read from its
        // window.
        assertFalse(welcome.isFinishing());
        return shownTexts(welcome.getWindow().getDecorView());
    }

    // Taps sign-in, which starts the sign-in screens, and hands back their result.
    private static void signInResult(Activity welcome, int resultCode, Intent data) {
        welcome.findViewById(R.id.sign_in_button).performClick();
        // Answers the exact intent the tap started, so Robolectric matches its request code and
        // delivers the result to the activity's onActivityResult.
        shadowOf(welcome).receiveResult(shadowOf(welcome).getNextStartedActivityForResult().intent, resultCode, data);
    }
}
