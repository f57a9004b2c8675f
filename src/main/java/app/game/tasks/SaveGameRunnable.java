/*
 * Persists the game when run. It silences and releases the sound pool, stores the board zoom in
 * preferences, and then, under the MineField lock, saves the statistics and writes the board to
 * data.dat. The board file is a big-endian int stream: version 1, rows, cols, then value and state
 * for each cell, row by row. Any reader must use the same order.
 */
package app.game.tasks;

import android.content.Context;
import android.content.SharedPreferences;
import android.media.SoundPool;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.util.AtomicFile;
import androidx.preference.PreferenceManager;

import app.game.model.MineField;

import com.ixteto.campominato.game.GameFragment;

import java.io.File;

public final class SaveGameRunnable implements Runnable {
    public final GameFragment fragment;

    public SaveGameRunnable(GameFragment f) {
        fragment = f;
    }

    @Override
    public final void run() {
        @NonNull final GameFragment f = fragment;

        // disables sound and releases the sound pool
        final SoundPlayer player = f.soundPlayer;
        player.soundEnabled = false;
        if (player.soundPool != null) {
            SoundPool pool = player.soundPool;
            // The field is cleared before release so the player never holds a released pool. Sound
            // stays off even if there is no context below.
            player.soundPool = null;
            pool.release();
        }

        @Nullable Context context = f.getContext();
        if (context == null) {
            return;
        }

        if (f.board != null) {
            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
            prefs.edit()
                    .putFloat("zoom", (float) f.board.getZoom())
                    .apply();
        }

        // mutex: prevents modifying field while file is being saved
        @NonNull final MineField mf = MineField.INSTANCE;
        // Holding the MineField lock keeps the grid and statistics from changing while they are
        // written; Statistics.save also locks itself.
        synchronized (mf) {
            // statistics
            mf.statistics.save(context);
            // Before any game exists there is no board to save; a 0 x 0 one would be loaded as
            // the stored size.
            if (mf.cells == null) {
                return;
            }

            File file = new File(context.getFilesDir(), "data.dat");
            @NonNull AtomicFile afile = new AtomicFile(file);
            java.io.FileOutputStream f_out = null;
            try {
                // save field
                f_out = afile.startWrite();
                // The file holds 12 + 8 x rows x cols bytes, so a 16 x 30 board gives 12 + 3840 =
                // 3852.
                final int currentVersion = 1;
                java.io.DataOutputStream dos = new java.io.DataOutputStream(new java.io.BufferedOutputStream(f_out));
                dos.writeInt(currentVersion);
                dos.writeInt(mf.rows);
                dos.writeInt(mf.cols);
                for (int r = 0; r < mf.rows; ++r) {
                    for (int c = 0; c < mf.cols; ++c) {
                        dos.writeInt(mf.cells[r][c].value);
                        dos.writeInt(mf.cells[r][c].state);
                    }
                }
                dos.flush();
                afile.finishWrite(f_out);
            } catch (Exception e) {
                // can't write file
                e.printStackTrace();
                // failWrite discards the partial file and keeps the previous data.dat; the error
                // is only printed.
                if (f_out != null) afile.failWrite(f_out);
            }
        }   // synchronized
    }
}
