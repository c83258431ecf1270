/*
 * Application class that only runs the inherited video application start-up.
 */
package es.telretor.myjobsitesupport.serverapp;

import com.twilio.video.app.VideoApplication;

public class MyApplication extends VideoApplication {

    @Override
    public void onCreate() {
        super.onCreate();
    }
}
