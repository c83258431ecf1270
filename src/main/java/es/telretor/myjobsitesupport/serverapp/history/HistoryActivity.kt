/*
 * Lists the entries stored under the "history" node of the Firebase Realtime Database, one row per
 * entry, drawn by HistoryAdapter. The adapter's listening follows this activity's lifecycle
 * through its options. A data observer is registered only between onResume and onPause, and it
 * scrolls the list to its last row whenever entries are inserted.
 */
package es.telretor.myjobsitesupport.serverapp.history

import android.os.Bundle
import android.view.View

import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView

import com.firebase.ui.database.FirebaseRecyclerOptions
import com.google.firebase.database.FirebaseDatabase

import es.telretor.myjobsitesupport.mylibrary.activities.BaseActivity
import es.telretor.myjobsitesupport.serverapp.R

class HistoryActivity : BaseActivity() {

    private lateinit var mAdapter: HistoryAdapter

    /**
     * Each batch of inserted items scrolls to the newest position: with 5 items it scrolls to
     * index 4. The null check skips scrolling when the list view cannot be found.
     */
    private val mObserver = object : RecyclerView.AdapterDataObserver() {
        override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
            if (findViewById<RecyclerView?>(R.id.historyRecyclerView) != null) {
                findViewById<RecyclerView>(R.id.historyRecyclerView).smoothScrollToPosition(mAdapter.itemCount - 1)
            }
        }
    }

    override fun getRootView(): View = findViewById(R.id.historyRecyclerView)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_history)

        // setLifecycleOwner makes FirebaseUI start and stop listening with this activity, so no
        // manual startListening or stopListening calls are needed.
        val options = FirebaseRecyclerOptions.Builder<HistoryItem>()
            .setQuery(FirebaseDatabase.getInstance().getReference("history"), HistoryItem::class.java)
            .setLifecycleOwner(this)
            .build()

        mAdapter = HistoryAdapter(options)
        findViewById<RecyclerView>(R.id.historyRecyclerView).adapter = mAdapter

        findViewById<RecyclerView>(R.id.historyRecyclerView).addItemDecoration(
            DividerItemDecoration(findViewById<RecyclerView>(R.id.historyRecyclerView).context, DividerItemDecoration.VERTICAL)
        )

    }

    /**
     * Unregistering here stops the auto-scroll while the screen is in the background. onResume
     * registers the observer again, and mAdapter is already set by then because onCreate runs
     * first.
     */
    override fun onPause() {
        mAdapter.unregisterAdapterDataObserver(mObserver)
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        mAdapter.registerAdapterDataObserver(mObserver)
    }

}
