package es.telretor.myjobsitesupport.mylibrary.activities;

import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Base of the app's screens; each gives the root view of its layout.
 */
public abstract class BaseActivity extends AppCompatActivity {

    public abstract View getRootView();
}
