/*
 * Entry activity that adds the game fragment on first creation, queues the start-up analytics
 * flags on a single background thread, and starts the AdMob and MoPub SDKs with their callbacks.
 * The executor is static, so every instance and every queued game task shares one thread and one
 * order.
 */
package com.ixteto.campominato;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.accessibility.AccessibilityManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentTransaction;

import app.game.support.AdapterLatencyLogger;
import app.game.support.AnalyticsFlagsTask;
import app.game.support.SdkInitCallback;

import com.google.android.gms.ads.MobileAds;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.ixteto.campominato.game.GameFragment;
import com.mopub.common.MoPub;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The start: shows GameFragment and starts the analytics flags and the two ad SDKs.
 */
public class MainActivity extends AppCompatActivity {
    /**
     * Serves both as the executor thread's name and as the log tag under which the adapter status
     * lines appear.
     */
    public static String TAG = "MainActivity";

    /**
     * Background thread for the game's tasks, run one after another in the order queued.
     */
    public static final ExecutorService executor = Executors.newSingleThreadExecutor(r -> {
        Thread thread = new Thread(r, TAG);
        // A daemon thread never holds the JVM open on its own.
        thread.setDaemon(true);
        return thread;
    });

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A recreated activity gets its fragment back from the saved state.
        if (savedInstanceState == null) {
            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            ft.add(android.R.id.content, new GameFragment(), "game");
            ft.commit();
        }

        // Large and extra-large screen layouts both count as tablets, because the masked size is
        // compared with SCREENLAYOUT_SIZE_LARGE using >=.
        boolean tablet = (getResources().getConfiguration().screenLayout
                & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
        AccessibilityManager am = (AccessibilityManager) getSystemService(Context.ACCESSIBILITY_SERVICE);
        // Accessibility counts as on only when the manager exists and reports enabled; a null
        // manager gives false.
        executor.execute(new AnalyticsFlagsTask(FirebaseAnalytics.getInstance(this), tablet,
                am != null && am.isEnabled()));

        MobileAds.initialize(this, AdapterLatencyLogger.INSTANCE);
        MoPub.initializeSdk(this, getString(R.string.mopub_rectangle_unit_id), new SdkInitCallback(this));
    }
}
