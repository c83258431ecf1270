/*
 * Fills a profile form from the database once, when its view is created, and writes it back field
 * by field when save runs. Each field's key is the resource entry name of its view id, so layout
 * ids and stored keys must match: R.id.firstName reads and writes profiles/<uid>/firstName.
 * Checkboxes are stored as booleans and every other field in fields() as a string. Views are bound
 * in onCreateView and released in onDestroyView. Both the read and the writes address the node of
 * whoever is signed in at that moment.
 */
package es.telretor.myjobsitesupport.mylibrary.fragments;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.tiper.MaterialSpinner;

import es.telretor.myjobsitesupport.mylibrary.R;

import java.util.Map;

/**
 * The signed-in user's profile form, stored at profiles/uid under each field's view id name.
 * ProfileFragment_ViewBinding binds its views.
 */
public class ProfileFragment extends Fragment {
    private static final String TAG = ProfileFragment.class.getSimpleName();

    /**
     * These are not in fields(), so the form neither loads nor saves the spinners.
     */
    Spinner jobsiteSpinner;
    MaterialSpinner activeRooms, archivedRooms;
    EditText firstName, lastName, jobsiteName, licenseNumber, emailHome, phoneWorkFax, phoneMobile,
            addressHome, cityHome, regionHome, postalCodeHome, organizationName, organizationTitle,
            websiteProfile, yearsExperience, profession;
    CheckBox isHomeowner, isOwnerBuilder, isConstructionPro, isNonProfit, isCalWildfireProperty;

    /**
     * Returned by ButterKnife.bind in onCreateView and used in onDestroyView to release the views.
     */
    private Unbinder unbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_profile, container, false);
        unbinder = ButterKnife.bind(this, view);
        // A single read: later changes in the database do not refresh an open form.
        profile().addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {
                Map<?, ?> profile = snapshot.getValue(Map.class);
                for (TextView field : fields()) {
                    // When no profile is stored at all, the map is null, which empties every text
                    // field and unchecks every box.
                    Object value = profile == null ? null : profile.get(key(field));
                    // Only a stored boolean true checks a box; a missing key, false, or the string
                    // "true" leaves it unchecked.
                    if (field instanceof CheckBox) {
                        ((CheckBox) field).setChecked(Boolean.TRUE.equals(value));
                    } else {
                        // Non-string values are shown through toString: a stored number 5 shows as
                        // "5", and a later save writes it back as the string "5".
                        field.setText(value == null ? "" : value.toString());
                    }
                }
            }

            @Override
            public void onCancelled(DatabaseError error) {
                // A cancelled read only logs, so the fields keep what the layout gave them.
                Log.w(TAG, error.toException());
            }
        });
        return view;
    }

    /**
     * Each field is written as its own child with one setValue per field, so keys outside fields()
     * stay in the profile and the user node is never replaced as a whole.
     */
    void save(View view) {
        DatabaseReference profile = profile();
        for (TextView field : fields()) {
            profile.child(key(field)).setValue(field instanceof CheckBox
                    ? ((CheckBox) field).isChecked() : field.getText().toString());
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Sets the bound view fields back to null, so the fragment keeps no views once its view is
        // destroyed.
        unbinder.unbind();
    }

    private DatabaseReference profile() {
        // Looks up the uid on each call; with no one signed in, string concatenation turns the
        // null uid into "profiles/null".
        return FirebaseDatabase.getInstance().getReference("profiles/" + FirebaseAuth.getInstance().getUid());
    }

    private String key(View field) {
        // Throws Resources.NotFoundException for a view without an id, so every field in fields()
        // needs one.
        return getResources().getResourceEntryName(field.getId());
    }

    private TextView[] fields() {
        // Builds a new array on each call from the currently bound fields; its order sets the
        // order of loading and of writes.
        return new TextView[]{firstName, lastName, jobsiteName, licenseNumber, emailHome, phoneWorkFax,
                phoneMobile, addressHome, cityHome, regionHome, postalCodeHome, organizationName,
                organizationTitle, websiteProfile, yearsExperience, profession,
                isHomeowner, isOwnerBuilder, isConstructionPro, isNonProfit, isCalWildfireProperty};
    }
}
