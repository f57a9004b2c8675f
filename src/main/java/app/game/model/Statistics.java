/*
 * Keeps the game and victory counts in default shared preferences and the finished games in
 * stat1.txt, one GameRecord line after a "stats_ver_1" header. load reads both and sorts the
 * records with RecordComparator. save writes the counts every time but rewrites the file only
 * while dirty is set, and clears dirty after a complete write. Both methods synchronize on this
 * object, and SaveGameRunnable also calls save while holding the MineField lock.
 */
package app.game.model;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.util.AtomicFile;
import androidx.preference.PreferenceManager;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public final class Statistics {
    public static final String TAG = Statistics.class.getName();

    // S T A T S
    public int games;
    public int victories;
    public boolean dirty;
    public final ArrayList<GameRecord> records;

    public final Comparator<GameRecord> recordOrder;

    public Statistics() {
        games = 0;
        dirty = false;
        records = new ArrayList<>();
        recordOrder = RecordComparator.INSTANCE;
    }

    public synchronized void load(@NonNull final Context context) {
        // simple stats
        @NonNull SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        games = prefs.getInt("stat_games", 0);
        victories = prefs.getInt("stat_victories", 0);

        // records
        @NonNull File dir = context.getFilesDir();
        @NonNull File file = new File(dir, "stat1.txt");
        // With no file the method returns here and leaves records and dirty as they were; the
        // counts above are already loaded.
        if (!file.exists()) return;

        @NonNull String bakPath = file.getPath() + ".bak";
        @NonNull File bakFile = new File(bakPath);
        try {
            // check for file - if found, restore
            if (bakFile.exists()) {
                // found backup, start it
                //noinspection ResultOfMethodCallIgnored
                file.delete();
                //noinspection ResultOfMethodCallIgnored
                bakFile.renameTo(file);
            }

            @SuppressWarnings("resource") @NonNull FileInputStream fstream = new FileInputStream(file);
            try (@NonNull BufferedReader bstream =
                         new BufferedReader(new InputStreamReader(fstream))) {
                // check validity
                @Nullable String line = bstream.readLine();
                // A missing or different header, including an empty file, loads no records without
                // throwing.
                if (!"stats_ver_1".equals(line)) {
                    Log.e(TAG, "STATISTICS FILE: HEADER NOT VALID");
                } else {
                    for (; ; ) {
                        // load game record from line
                        line = bstream.readLine();
                        if (line == null) {
                            break;
                        }
                        @NonNull GameRecord rec = new GameRecord(line);
                        records.add(rec);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
        }
        // sort records
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            records.sort(recordOrder);
        } else {
            //noinspection unchecked
            Collections.sort(records, recordOrder);
        }
        // notify all done
        dirty = false;
    }

    /* S A V E - must sync with mf */
    public synchronized void save(Context context) {
        // simple stats
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        // apply() stores the counts asynchronously and reports no failure. It runs even when the
        // records are clean.
        prefs.edit()
                .putInt("stat_victories", victories)
                .putInt("stat_games", games)
                .apply();

        // records if dirty
        if (dirty) {
            File dir = context.getFilesDir();
            File file = new File(dir, "stat1.txt");
            // AtomicFile keeps the old stat1.txt until finishWrite commits the new content, so an
            // interrupted write leaves the previous records readable.
            @NonNull AtomicFile afile = new AtomicFile(file);

            FileOutputStream f_out = null;
            try {
                // save records
                f_out = afile.startWrite();
                @NonNull PrintWriter dos = new PrintWriter(new BufferedWriter(new OutputStreamWriter(f_out)));
                dos.println("stats_ver_1");
                for (GameRecord r : records) {
                    dos.println(r.toString());
                }
                dos.flush();
                // PrintWriter keeps write errors to itself: a failed write must not be kept.
                if (dos.checkError()) {
                    throw new IOException("stat1.txt not written");
                }
                afile.finishWrite(f_out);
                // saved: notify no more dirty
                dirty = false;

            } catch (Exception e) {
                // can't write file
                e.printStackTrace();
                // On any failure dirty stays set, so the next save tries again.
                if (f_out != null) afile.failWrite(f_out);
                FirebaseCrashlytics.getInstance().recordException(e);
            }
        }   // dirty
    }

}
