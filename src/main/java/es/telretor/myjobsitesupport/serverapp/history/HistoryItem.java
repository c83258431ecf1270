/*
 * Holds one history entry as read from Firebase Realtime Database and turns it into display text.
 * The public fields map to stored properties, and unknown stored properties are ignored. The
 * getters marked @Exclude are left out of serialization. getText picks a localized template by
 * type and fills in the display name, and for profile updates it appends the names of the changed
 * fields.
 */
package es.telretor.myjobsitesupport.serverapp.history;

import android.content.Context;

import com.google.firebase.database.Exclude;
import com.google.firebase.database.IgnoreExtraProperties;

import es.telretor.myjobsitesupport.serverapp.R;

import java.text.DateFormat;
import java.util.Date;
import java.util.List;

@IgnoreExtraProperties
public class HistoryItem {
    @Exclude
    private final static DateFormat SDF = DateFormat.getDateTimeInstance(DateFormat.SHORT, DateFormat.SHORT);

    public Object timestamp;
    public String type;
    public String userUid;
    public String displayName;

    public List<Field> fields;

    @Exclude
    public String getDate() {
        return SDF.format(new Date(getTimestamp()));
    }

    @Exclude
    public long getTimestamp() {
        // A missing timestamp reads as 0, so getDate then shows the epoch start; a non-Long value
        // fails the cast.
        return timestamp == null ? 0L : (long) timestamp;
    }

    @Exclude
    public String getText(Context context) {
        if ("NEW_USER".equals(type)) {
            return String.format(context.getString(R.string.history_new_user), displayName);
        } else if ("UPDATE_PROFILE".equals(type)) {
            StringBuilder result = new StringBuilder(String.format(context.getString(R.string.history_update_profile_without_fields), displayName));
            if (fields != null && !fields.isEmpty()) {
                result.append(":");
                for (Field field : fields) {
                    result.append(" ").append(field.field).append(",");
                }
                // Drops the trailing comma: fields a and b end the text with ": a, b".
                result.deleteCharAt(result.length() - 1);
            }
            return result.toString();
        } else if ("APP_REMOVE".equals(type)) {
            return String.format(context.getString(R.string.history_remove_app), displayName);
        }

        // A null or unrecognised type gets a fixed message.
        return context.getString(R.string.history_unsupported_type);
    }

    @IgnoreExtraProperties
    public static class Field {
        public String field;
        public Object prev;
        public Object current;
    }
}
