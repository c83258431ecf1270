/*
 * Hosts ProfileFragment in the window's content view, which it also returns as its root view.
 */
package es.telretor.myjobsitesupport.mylibrary.activities;

import android.os.Bundle;
import android.view.View;

import es.telretor.myjobsitesupport.mylibrary.fragments.ProfileFragment;

/**
 * Shows the signed-in user's profile form.
 */
public class RoomsActivity extends BaseActivity {

    @Override
    public View getRootView() {
        return findViewById(android.R.id.content);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On a fresh start only: on recreation the fragment manager restores the form itself, so
        // adding it again would stack a second one.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(android.R.id.content, new ProfileFragment()).commit();
        }
    }
}
