package es.telretor.myjobsitesupport.mylibrary.utils;

import com.google.firebase.messaging.FirebaseMessaging;

public class DBUtils {

    /**
     * Sets up Firebase Cloud Messaging for this install; it needs no user id.
     */
    public static void initFcm() {
        FirebaseMessaging.getInstance().setAutoInitEnabled(true);
    }
}
