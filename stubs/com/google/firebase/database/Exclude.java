package com.google.firebase.database;

/**
 * Stand-in (see FirebaseDatabase): DataSnapshot maps neither static fields nor methods.
 */
public @interface Exclude {
}
