package com.google.firebase.database;

/**
 * Stand-in (see FirebaseDatabase): DataSnapshot ignores such keys.
 */
public @interface IgnoreExtraProperties {
}
