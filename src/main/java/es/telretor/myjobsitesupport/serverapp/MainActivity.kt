/*
 * Shows the start screen, whose two buttons each open another screen: the shared rooms screen from
 * the library module, or this app's history list. getRootView gives BaseActivity the layout's root
 * view.
 */
package es.telretor.myjobsitesupport.serverapp

import android.content.Intent
import android.os.Bundle
import android.view.View

import com.google.android.material.button.MaterialButton

import es.telretor.myjobsitesupport.mylibrary.activities.BaseActivity
import es.telretor.myjobsitesupport.mylibrary.activities.RoomsActivity
import es.telretor.myjobsitesupport.serverapp.history.HistoryActivity

class MainActivity : BaseActivity() {

    override fun getRootView(): View = findViewById(R.id.root)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout must be set before the findViewById calls below, or they return null and the
        // non-null lookups throw.
        setContentView(R.layout.activity_main)

        findViewById<MaterialButton>(R.id.chatButton).setOnClickListener {
            startActivity(Intent(this, RoomsActivity::class.java))
        }

        findViewById<MaterialButton>(R.id.historyButton).setOnClickListener {
            startActivity(Intent(this, HistoryActivity::class.java))
        }

    }

}
