/*
 * Binds each history entry from the Firebase query to a row with its text and date, and picks a
 * view type from the entry's type string. Profile-update holders get 20 extra TextViews, created
 * once in onCreateViewHolder. bind fills one of them per changed field and hides the rest, and
 * tapping the row toggles that detail list open or closed. App-removal entries are drawn in red,
 * while new-user and unknown types get the plain row.
 */
package es.telretor.myjobsitesupport.serverapp.history

import android.graphics.Color
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.firebase.ui.database.FirebaseRecyclerAdapter
import com.firebase.ui.database.FirebaseRecyclerOptions

import es.telretor.myjobsitesupport.serverapp.R

class HistoryAdapter(options: FirebaseRecyclerOptions<HistoryItem>) :
    FirebaseRecyclerAdapter<HistoryItem, HistoryAdapter.HistoryItemHolder>(options) {

    /**
     * View-type codes returned by getItemViewType. An unknown type string maps to -1, which gets a
     * plain row with no extra setup.
     */
    companion object {
        private const val UPDATE_PROFILE_TYPE = 0
        private const val NEW_USER_TYPE = 1
        private const val APP_REMOVE_TYPE = 2
    }

    inner class HistoryItemHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var textTextView: TextView = itemView.findViewById(R.id.textTextView)
        var dateTextView: TextView = itemView.findViewById(R.id.dateTextView)
        var linearLayout: LinearLayout = itemView.findViewById(R.id.linearLayout)
        var moreImage: ImageView = itemView.findViewById(R.id.moreImage)

        /**
         * Holders are reused across rows, so the expand arrow, click handler and detail list are
         * reset first, and then changes for each type are applied. For an update with 3 fields,
         * the first 3 of the 20 rows show text, the other 17 are hidden, and the list starts
         * collapsed.
         */
        fun bind(model: HistoryItem) {
            textTextView.text = model.getText(textTextView.context)
            dateTextView.text = model.date
            canShowMore(false)
            linearLayout.visibility = View.GONE
            // The view type is looked up again from the holder's current position rather than
            // passed in.
            when (getItemViewType(adapterPosition)) {
                UPDATE_PROFILE_TYPE -> {
                    model.fields?.let { fields ->
                        if (fields.isNotEmpty()) {
                            canShowMore(true)
                            // The loop is bounded by the number of pre-created rows, so an update
                            // with 25 fields shows only its first 20.
                            for (i in 0 until linearLayout.childCount) {
                                val textView = linearLayout.getChildAt(i) as TextView
                                if (i < fields.size) {
                                    val field = fields[i]
                                    textView.visibility = View.VISIBLE
                                    // Each row puts the field name, previous value and current
                                    // value into the history_update_profile string.
                                    textView.text = linearLayout.context.getString(R.string.history_update_profile, field.field, field.prev, field.current)
                                } else {
                                    textView.visibility = View.GONE
                                }
                            }
                        }
                    }
                }

                APP_REMOVE_TYPE -> {
                    textTextView.setTextColor(Color.RED)
                }
            }
        }

        /**
         * The arrow is shown and a toggle listener installed only when there are details to
         * expand. Passing null removes a listener left over from an earlier binding.
         */
        private fun canShowMore(canShow: Boolean) {
            moreImage.visibility = if (canShow) View.VISIBLE else View.GONE
            itemView.setOnClickListener(
                if (canShow) object : View.OnClickListener {
                    override fun onClick(v: View) {
                        if (linearLayout.visibility == View.VISIBLE) {
                            linearLayout.visibility = View.GONE
                        } else {
                            linearLayout.visibility = View.VISIBLE
                        }
                    }
                } else null
            )
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HistoryItemHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.fragment_historyitem, parent, false)
        val viewHolder = HistoryItemHolder(view)
        // RecyclerView reuses holders only within the same view type. So every profile-update
        // holder has its 20 rows, and holders of other types never build them.
        if (viewType == UPDATE_PROFILE_TYPE) {
            // Pre-create the rows that show the changed profile fields
            viewHolder.linearLayout.apply {
                val layoutParams = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
                )
                for (i in 0..19) {
                    val textView = TextView(view.context).apply {
                        // Each row's id is set to its child index, 0 to 19.
                        id = i
                        setTextIsSelectable(true)
                        setTextColor(Color.BLACK)
                        setPadding(0, 20, 0, 20)
                        gravity = Gravity.CENTER
                    }
                    addView(textView, layoutParams)
                }
            }
        }
        return viewHolder
    }

    override fun onBindViewHolder(holder: HistoryItemHolder, position: Int, model: HistoryItem) {
        holder.bind(model)
    }

    /**
     * Reads the type of the entry at this position from the adapter's current snapshot list.
     */
    override fun getItemViewType(position: Int): Int {
        return when (getItem(position).type) {
            "UPDATE_PROFILE" -> UPDATE_PROFILE_TYPE
            "NEW_USER" -> NEW_USER_TYPE
            "APP_REMOVE" -> APP_REMOVE_TYPE
            else -> -1
        }
    }

}
