/*
 * Before each test, a default FirebaseApp is created through its init provider. After each test,
 * pending main-looper work runs, Firebase instances are cleared, the user is signed out and the
 * database root is set to null. The static helpers start the app through its launcher intent,
 * follow an activity that another one started, and gather the texts on screen after idling the
 * main looper.
 */
package es.telretor.myjobsitesupport.serverapp;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.firebase.FirebaseApp;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.provider.FirebaseInitProvider;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

// Each test starts as the app does, signed out, with an empty database.
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    @Before
    public void createDefaultFirebaseApp() {
        // Android's FirebaseInitProvider does this when the app starts.
        Robolectric.setupContentProvider(FirebaseInitProvider.class, BuildConfig.APPLICATION_ID + ".firebaseinitprovider");
    }

    @After
    public void reset() {
        // Runs queued main-thread work first, so callbacks the test posted land before the state
        // is reset and not during the next test.
        shadowOf(Looper.getMainLooper()).idle();
        // Drops the FirebaseApp instances, so the next test's provider setup starts from none.
        FirebaseApp.clearInstancesForTest();
        FirebaseAuth.getInstance().signIn(null);
        // An empty path addresses the root, so this empties the whole tree.
        FirebaseDatabase.getInstance().getReference("").setValue(null);
    }

    /**
     * Starts whichever activity the manifest names as launcher, using the launcher intent as
     * tapping the app icon would, and returns it after setup.
     */
    public static Activity launch() throws ClassNotFoundException {
        Context context = RuntimeEnvironment.getApplication();
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Class<?> first = Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(first.asSubclass(Activity.class), intent).setup().get();
    }

    // Checks that from started the expected activity, and starts it.
    public static <T extends Activity> T open(Activity from, Class<T> expected) {
        // Takes the oldest start request not yet taken, so repeated calls walk through the
        // activities that from started, in the order it started them.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        // Builds the activity with the captured intent, so it sees the same action and extras.
        return Robolectric.buildActivity(expected, intent).setup().get();
    }

    public static List<String> shownTexts(View view) {
        shadowOf(Looper.getMainLooper()).idle();
        List<String> texts = new ArrayList<>();
        // isShown is false when the view or any ancestor is not VISIBLE, or when the view is not
        // attached, so hidden texts are left out.
        if (view instanceof TextView && view.isShown()) texts.add(((TextView) view).getText().toString());
        // Walks the tree depth first, parent before children, in child order.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            texts.addAll(shownTexts(((ViewGroup) view).getChildAt(i)));
        }
        return texts;
    }
}
