package es.syteza.appbizum.util;

import android.app.Application;
import android.os.CountDownTimer;

import com.google.firebase.analytics.FirebaseAnalytics;

import app.base.SessionExpiredListener;

/**
 * The application: holds the app-wide context, the analytics instance and the session timer that
 * the session-expired activities restart on every resume.
 */
public class AppSytezaBase extends Application {
    /** How long a session lasts without the user coming back to a screen, in milliseconds. */
    public static long sessionLength = 5 * 60 * 1000L;

    public static AppSytezaBase instance;
    public static AppSytezaBase context;
    public static AppSytezaBase NO_INSTANCE;
    public static AppSytezaBase companion;
    public static FirebaseAnalytics firebaseAnalytics;
    public static FirebaseAnalytics analytics;
    public static SessionExpiredListener sessionListener;
    public static CountDownTimer sessionTimer;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        context = this;
        firebaseAnalytics = FirebaseAnalytics.getInstance(this);
        analytics = firebaseAnalytics;
        sessionTimer = new CountDownTimer(sessionLength, sessionLength) {
            @Override
            public void onTick(long millisUntilFinished) {
            }

            @Override
            public void onFinish() {
                if (sessionListener != null) {
                    sessionListener.showExpiredDialog();
                }
            }
        };
    }

    public static AppSytezaBase getInstance() {
        return instance;
    }

    public static FirebaseAnalytics getFirebaseAnalytics() {
        return firebaseAnalytics;
    }

    public static FirebaseAnalytics getAnalytics() {
        return analytics;
    }
}
