/*
 * Checks that MainActivity's chat and history buttons each start the expected screen.
 */
package es.telretor.myjobsitesupport.serverapp;

import android.app.Activity;

import com.google.firebase.auth.FirebaseAuth;

import es.telretor.myjobsitesupport.mylibrary.activities.RoomsActivity;
import es.telretor.myjobsitesupport.serverapp.history.HistoryActivity;

import org.junit.Test;

public class MainActivityTest extends AppTest {

    @Test
    public void buttonsOpenRoomsAndHistory() throws Exception {
        FirebaseAuth.getInstance().signIn("user1");
        // When a user is signed in, the launch screen goes straight on, so open finds MainActivity
        // as its next start.
        Activity main = open(launch(), MainActivity.class);
        main.findViewById(R.id.chatButton).performClick();
        open(main, RoomsActivity.class);
        main.findViewById(R.id.historyButton).performClick();
        open(main, HistoryActivity.class);
    }
}
