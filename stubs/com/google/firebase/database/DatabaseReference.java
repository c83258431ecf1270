package com.google.firebase.database;

/**
 * Stand-in (see FirebaseDatabase): a path to read and write.
 */
public class DatabaseReference extends Query {
    DatabaseReference(FirebaseDatabase database, String path) {
        super(database, path);
    }

    public DatabaseReference child(String key) {
        return new DatabaseReference(database, path.isEmpty() ? key : path + "/" + key);
    }

    public void setValue(Object value) {
        database.set(path, value);
    }
}
