/*
 * Seeds five history entries of different types, then checks the text of each row in
 * HistoryActivity's list. It also checks that a profile update with a field list expands and
 * collapses on tap, and that entries written while the screen is open are appended and scrolled
 * to.
 */
package es.telretor.myjobsitesupport.serverapp.history;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;

import es.telretor.myjobsitesupport.serverapp.AppTest;
import es.telretor.myjobsitesupport.serverapp.R;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.text.DateFormat;
import java.time.Duration;
import java.util.Date;
import java.util.List;
import java.util.Map;

public class HistoryActivityTest extends AppTest {
    /**
     * A fixed instant, so every row is expected to show the same date text.
     */
    private static final long TIME = 1600000000000L;
    /**
     * Built with the default locale and time zone of the JVM running the test, so the expected
     * text follows that machine.
     */
    private static final String DATE = DateFormat.getDateTimeInstance(DateFormat.SHORT, DateFormat.SHORT).format(new Date(TIME));

    private final DatabaseReference history = FirebaseDatabase.getInstance().getReference("history");

    @Test
    public void listsEntriesExpandsProfileUpdatesAndScrollsToNewest() {
        // Keys "1" to "5" set the row order, so row positions 0 to 4 below follow them.
        history.child("1").setValue(entry("NEW_USER", "Ann"));
        // Only this entry has a fields list, so only its title names the changed fields and only
        // its row expands.
        history.child("2").setValue(Map.of("type", "UPDATE_PROFILE", "displayName", "Bob", "timestamp", TIME, "fields", List.of(
                Map.of("field", "firstName", "prev", "Rob", "current", "Bob"),
                Map.of("field", "cityHome", "prev", "Rome", "current", "Oslo"))));
        history.child("3").setValue(entry("APP_REMOVE", "Cy"));
        history.child("4").setValue(entry("UPDATE_PROFILE", "Di"));
        // A type the screen does not know still gets a row, with a generic text and the date.
        history.child("5").setValue(entry("SOMETHING_NEW", "Ed"));
        RecyclerView list = Robolectric.buildActivity(HistoryActivity.class).setup().get().findViewById(R.id.historyRecyclerView);

        assertEquals(List.of("New user: Ann", DATE), shownTexts(row(list, 0)));
        assertEquals(List.of("Bob updated the profile: firstName, cityHome", DATE), shownTexts(row(list, 1)));
        assertEquals(List.of("Cy removed the app", DATE), shownTexts(row(list, 2)));
        // Text colour is asserted for the removal row alone.
        assertEquals(Color.RED, ((TextView) row(list, 2).findViewById(R.id.textTextView)).getCurrentTextColor());
        assertEquals(List.of("Di updated the profile", DATE), shownTexts(row(list, 3)));
        assertEquals(List.of("Unsupported history entry", DATE), shownTexts(row(list, 4)));

        // The first tap adds one "field: prev → current" line per changed field, in list order;
        // the second tap hides them again, leaving the title and date.
        row(list, 1).performClick();
        assertEquals(List.of("Bob updated the profile: firstName, cityHome", DATE,
                "firstName: Rob → Bob", "cityHome: Rome → Oslo"), shownTexts(row(list, 1)));
        row(list, 1).performClick();
        assertEquals(2, shownTexts(row(list, 1)).size());

        // Entries added while the screen is open come last, and the list scrolls to the newest.
        for (int i = 0; i < 10; i++) history.child("6" + i).setValue(entry("NEW_USER", "User " + i));
        // Advances the main-looper clock by five seconds, so work the screen posts with a delay
        // has also run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        // Five seeded rows plus ten new ones make 15, so the last position is 14; keys "60" to
        // "69" sort after "5". Completely visible means the list scrolled to its end, not only
        // that the row exists.
        assertEquals(14, ((LinearLayoutManager) list.getLayoutManager()).findLastCompletelyVisibleItemPosition());
        // Must follow the scroll check, since row() scrolls the list itself and would otherwise
        // decide that check.
        assertEquals("New user: User 9", shownTexts(row(list, 14)).get(0));
    }

    private static Map<String, Object> entry(String type, String displayName) {
        // Map.of rejects null values, so each entry always has all three keys.
        return Map.of("type", type, "displayName", displayName, "timestamp", TIME);
    }

    private static View row(RecyclerView list, int position) {
        // RecyclerView only keeps holders for laid-out rows, so the row is scrolled in and the
        // looper idled before the lookup; otherwise findViewHolderForAdapterPosition could return
        // null.
        list.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        return list.findViewHolderForAdapterPosition(position).itemView;
    }
}
