package com.google.firebase.database;

/** Stand-in (see FirebaseDatabase). */
public interface ChildEventListener {
    void onChildAdded(DataSnapshot snapshot, String previousChildName);

    void onChildChanged(DataSnapshot snapshot, String previousChildName);

    /**
     * Firebase's interface also declares onChildMoved; this stub does not.
     */
    void onChildRemoved(DataSnapshot snapshot);

    void onCancelled(DatabaseError error);
}
