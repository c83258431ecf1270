package com.google.firebase.auth;

/**
 * Stand-in for Firebase Auth, not served, a sign-in service: this process's signed-in user, signed
 * out at first.
 */
public class FirebaseAuth {
    private static final FirebaseAuth INSTANCE = new FirebaseAuth();

    private FirebaseUser currentUser;

    public static FirebaseAuth getInstance() {
        return INSTANCE;
    }

    public FirebaseUser getCurrentUser() {
        return currentUser;
    }

    public String getUid() {
        return currentUser == null ? null : currentUser.getUid();
    }

    // What the sign-in flow does; null signs out.
    public void signIn(String uid) {
        currentUser = uid == null ? null : new FirebaseUser(uid);
    }
}
