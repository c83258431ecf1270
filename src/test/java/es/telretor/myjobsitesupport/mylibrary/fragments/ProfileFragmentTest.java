/*
 * Drives the rooms screen end to end: a seeded profile fills the form, a save stores the edits so
 * that a second screen reads them back, and destroying the screen unbinds the fragment's views.
 */
package es.telretor.myjobsitesupport.mylibrary.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.FirebaseDatabase;

import es.telretor.myjobsitesupport.mylibrary.R;
import es.telretor.myjobsitesupport.mylibrary.activities.RoomsActivity;
import es.telretor.myjobsitesupport.serverapp.AppTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.Map;

public class ProfileFragmentTest extends AppTest {

    @Test
    public void roomsScreenShowsSavesAndUnbindsTheProfile() {
        FirebaseAuth.getInstance().signIn("user1");
        // Seeds one text key and one checkbox key, so both load branches are checked.
        FirebaseDatabase.getInstance().getReference("profiles/user1").setValue(Map.of("firstName", "Ann", "isNonProfit", true));
        // setup() takes the activity to resumed; the stub database answers the single read before
        // returning, so the fields are already filled here.
        ActivityController<RoomsActivity> rooms = Robolectric.buildActivity(RoomsActivity.class).setup();
        EditText firstName = rooms.get().findViewById(R.id.firstName);
        CheckBox homeowner = rooms.get().findViewById(R.id.isHomeowner);
        assertEquals("Ann", firstName.getText().toString());
        assertTrue(((CheckBox) rooms.get().findViewById(R.id.isNonProfit)).isChecked());

        firstName.setText("Anna");
        homeowner.setChecked(true);
        View save = rooms.get().findViewById(R.id.saveButton);
        save.performClick();
        // The second tap of a double tap saves nothing.
        firstName.setText("Annie");
        save.performClick();
        // A fresh activity reloads from the database, so what it shows proves what was stored: the
        // first save's "Anna", not "Annie".
        RoomsActivity reopened = Robolectric.buildActivity(RoomsActivity.class).setup().get();
        assertEquals("Anna", ((EditText) reopened.findViewById(R.id.firstName)).getText().toString());
        assertTrue(((CheckBox) reopened.findViewById(R.id.isHomeowner)).isChecked());

        // Kept so that its fields can still be inspected after its activity is destroyed.
        ProfileFragment form = (ProfileFragment) rooms.get().getSupportFragmentManager().getFragments().get(0);
        rooms.pause().stop().destroy();
        // destroy() runs onDestroyView, whose unbind sets the bound fields to null.
        assertNull(form.firstName);
    }
}
