/*
 * Rebuilds the fragment's SoundPlayer pool from the current sound preference. The old pool is
 * released, and when "pref_sound" is on, which is the default, a new pool is built and the eleven
 * game sounds are loaded into fixed slots of soundIds. soundEnabled becomes true only after the
 * new pool is in place.
 */
package app.game.tasks;

import android.app.Activity;
import android.content.Context;
import android.media.AudioAttributes;
import android.media.SoundPool;

import androidx.preference.PreferenceManager;

import com.ixteto.campominato.R;
import com.ixteto.campominato.game.GameFragment;

public final class LoadSoundsRunnable implements Runnable {
    public final GameFragment fragment;
    public final Activity activity;

    public LoadSoundsRunnable(GameFragment fragment, Activity activity) {
        this.fragment = fragment;
        this.activity = activity;
    }

    @Override
    public final void run() {
        final GameFragment fragment = this.fragment;
        final Activity activity = this.activity;
        SoundPlayer player = fragment.soundPlayer;
        // Sound is turned off and the field cleared before release, so playFlagSound never
        // reaches a released pool.
        player.soundEnabled = false;
        SoundPool pool = player.soundPool;
        if (pool != null) {
            player.soundPool = null;
            pool.release();
        }

        // With the preference off, soundPool stays null and soundEnabled ends false, so
        // playFlagSound returns at once.
        boolean soundOn = activity.getSharedPreferences(PreferenceManager.getDefaultSharedPreferencesName(activity), Context.MODE_PRIVATE).getBoolean("pref_sound", true);
        if (soundOn) {
            AudioAttributes attributes = new AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_GAME).setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION).build();
            // At most two samples play at the same time from this pool.
            pool = new SoundPool.Builder().setMaxStreams(2).setAudioAttributes(attributes).build();
            // Slot layout relied on by SoundPlayer: 0 to 4 opening sounds, 5 to 7 flag sounds, 8
            // and 9 wrong-move sounds, 10 applause. load returns an id at once while the sample is
            // decoded in the background.
            player.soundIds[0] = pool.load(activity, R.raw.open_1, 1);
            player.soundIds[1] = pool.load(activity, R.raw.open_2, 1);
            player.soundIds[2] = pool.load(activity, R.raw.open_3, 1);
            player.soundIds[3] = pool.load(activity, R.raw.open_4, 1);
            player.soundIds[4] = pool.load(activity, R.raw.open_5, 1);
            player.soundIds[5] = pool.load(activity, R.raw.flag_1, 1);
            player.soundIds[6] = pool.load(activity, R.raw.flag_2, 1);
            player.soundIds[7] = pool.load(activity, R.raw.flag_3, 1);
            player.soundIds[8] = pool.load(activity, R.raw.wrong_1, 1);
            player.soundIds[9] = pool.load(activity, R.raw.wrong_2, 1);
            player.soundIds[10] = pool.load(activity, R.raw.applause, 1);
            activity.setVolumeControlStream(3);
            // The pool is published only after every load is queued, and before soundEnabled is
            // turned on below.
            player.soundPool = pool;
        }
        player.soundEnabled = soundOn;
    }
}
