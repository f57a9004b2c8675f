/*
 * Holds the sound pool and sample ids that LoadSoundsRunnable fills, and plays one of the flag
 * sounds at a volume scaled to the music stream.
 */
package app.game.tasks;

import android.annotation.SuppressLint;
import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;

import java.util.Random;

public final class SoundPlayer {
    /**
     * One static generator, shared by every instance, picks which flag sound plays.
     */
    public static final Random random = new Random();

    public boolean soundEnabled = false;
    public SoundPool soundPool = null;
    public final int[] soundIds = new int[11];

    @SuppressLint("NewApi")
    public SoundPlayer() {}

    public void playFlagSound(final Context context) {
        if (!soundEnabled || soundPool == null || context == null) {
            return;
        }

        final AudioManager audio = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        if (audio == null) {
            return;
        }

        // Calculate the volume relative to the max volume
        final float volume = 0.8f * audio.getStreamVolume(AudioManager.STREAM_MUSIC) / audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC);

        // Play a random sound chosen among the flag sounds (see LoadSoundsRunnable for details)
        final SoundPool pool = soundPool;
        if (pool != null) {
            // 5 + nextInt(3) picks slot 5, 6 or 7; the remaining arguments are priority 1, no loop
            // and normal playback rate.
            pool.play(soundIds[5 + random.nextInt(3)], volume, volume, 1, 0, 1f);
        }
    }
}
