package com.google.firebase.database;

/** Stand-in (see FirebaseDatabase), which cancels no listener. */
public class DatabaseError {
    public DatabaseException toException() {
        return new DatabaseException("Listener cancelled");
    }
}
