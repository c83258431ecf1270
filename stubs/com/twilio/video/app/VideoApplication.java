package com.twilio.video.app;

import android.app.Application;

/**
 * Stand-in for the Twilio Video app's Application class, which no registry serves: a plain
 * Application for MyApplication to extend.
 */
public class VideoApplication extends Application {
}
