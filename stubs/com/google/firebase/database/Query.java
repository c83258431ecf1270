/*
 * Each add method calls back with the current data before returning, whereas Firebase delivers
 * these events asynchronously.
 */
package com.google.firebase.database;

/** Stand-in (see FirebaseDatabase): the listeners of one path. */
public class Query {
    final FirebaseDatabase database;
    final String path;

    Query(FirebaseDatabase database, String path) {
        this.database = database;
        this.path = path;
    }

    public ChildEventListener addChildEventListener(ChildEventListener listener) {
        database.childListeners.put(listener, path);
        database.tellChildren(listener, path, null);
        return listener;
    }

    public ValueEventListener addValueEventListener(ValueEventListener listener) {
        database.valueListeners.put(listener, path);
        listener.onDataChange(database.snapshot(path));
        return listener;
    }

    public void addListenerForSingleValueEvent(ValueEventListener listener) {
        listener.onDataChange(database.snapshot(path));
    }

    public void removeEventListener(ChildEventListener listener) {
        database.childListeners.remove(listener);
    }

    public void removeEventListener(ValueEventListener listener) {
        database.valueListeners.remove(listener);
    }
}
