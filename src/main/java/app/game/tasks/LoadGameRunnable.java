/*
 * Loads statistics, image resources and any saved field from data.dat in the app's files directory
 * into the shared MineField, holding its monitor while doing so. The result chooses the next UI
 * step, posted to the fragment's handler: the new game dialog when nothing loaded or the saved
 * game is over, otherwise RefreshViewRunnable. A last posted task counts app starts and, for the
 * first three, shows either the accessibility dialog or the delayed HowToPlayRunnable.
 */
package app.game.tasks;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.accessibility.AccessibilityManager;

import androidx.preference.PreferenceManager;

import com.ixteto.campominato.game.GameFragment;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.io.BufferedInputStream;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;

import app.game.model.Cell;
import app.game.model.MineField;

public final class LoadGameRunnable implements Runnable {
    public final GameFragment fragment;

    public LoadGameRunnable(GameFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        final GameFragment fragment = this.fragment;
        final Context context = fragment.getContext();
        // Nothing is loaded or posted when the fragment is not attached or has no context.
        if (!fragment.isDetached() && !fragment.isRemoving() && fragment.isAdded() && context != null) {
            MineField mineField = MineField.INSTANCE;
            boolean loaded = false;
    
            // Holding mineField's monitor makes any code that synchronizes on it wait until
            // loading has finished.
            synchronized (mineField) {
                mineField.statistics.load(context);
                mineField.images.loadResources(context);
    
                try {
                    File mineFiles = context.getFilesDir();
                    File stateFile = new File(mineFiles, "data.dat");
    
                    // Without data.dat, loaded stays false and the new game dialog follows; a
                    // backup file alone is not looked at.
                    if (stateFile.exists()) {
                        // A leftover backup replaces the saved state
                        File backupFile = new File(stateFile.getPath() + ".bak");
                        if (backupFile.exists()) {
                            stateFile.delete();
                            backupFile.renameTo(stateFile);
                        }
    
                        // File layout: int version, which must be 1, then int rows, int cols, then
                        // one value int and one state int per cell, row by row.
                        // The stream is closed however the read ends.
                        try (DataInputStream input = new DataInputStream(new BufferedInputStream(new FileInputStream(stateFile)))) {
                            int version = input.readInt();
                            if (version != 1) {
                                loaded = false;
                            } else {
                                int rows = input.readInt();
                                int cols = input.readInt();
    
                                // Each size must lie between 0 and 999; a value outside gives
                                // loaded false and the field keeps its previous size and cells.
                                if (rows < 0 || rows > 999 || cols < 0 || cols > 999) {
                                    loaded = false;
                                } else {
                                    mineField.rows = rows;
                                    mineField.cols = cols;
    
                                    // Saving the loaded size as "nr" and "nc" makes the next new
                                    // game use the same dimensions, while the level is taken from
                                    // "lv" as already stored.
                                    context.getSharedPreferences(PreferenceManager.getDefaultSharedPreferencesName(context), Context.MODE_PRIVATE).edit().putInt("nr", mineField.rows).putInt("nc", mineField.cols).apply();
                                    mineField.level = context.getSharedPreferences(PreferenceManager.getDefaultSharedPreferencesName(context), Context.MODE_PRIVATE).getInt("lv", 0);
    
                                    mineField.cells = new Cell[mineField.rows][mineField.cols];
                                    // Ids run row by row from 0, e.g. a 2 by 3 field reads six
                                    // value and state pairs, twelve ints after the header, and
                                    // gives ids 0 to 5.
                                    int id = 0;
                                    // data.dat holds no mine count: it is counted back, and so are
                                    // the flags the mine counter subtracts.
                                    mineField.mineCount = 0;
                                    fragment.flagCount = 0;
    
                                    for (int i = 0; i < mineField.rows; ++i) {
                                        for (int j = 0; j < mineField.cols; ++j, ++id) {
                                            Cell cell = new Cell(i, j, id);
                                            cell.value = input.readInt();
                                            cell.state = input.readInt();
                                            mineField.cells[i][j] = cell;
                                            if (cell.isMine()) {
                                                mineField.mineCount++;
                                            }
                                            if (cell.isFlagged()) {
                                                fragment.flagCount++;
                                            }
                                        }
                                    }
    
                                    loaded = true;
                                }
                            }
                        }
                    }
                } catch (Exception e) {
                    // Any failure, such as a file that ends early, is logged, reported to
                    // Crashlytics and treated as not loaded.
                    e.printStackTrace();
                    FirebaseCrashlytics.getInstance().recordException(e);
                    loaded = false;
                }
            }
    
            if (loaded) {
                // gameOver is updated only after a successful load; otherwise it keeps its earlier
                // value.
                fragment.gameOver = mineField.isGameOver();
            }
    
            // Example: a finished saved game loads with gameOver true and still leads to the new
            // game dialog.
            if (!loaded || fragment.gameOver) {
                fragment.handler.post(new ShowGameRunnable(fragment));
            } else {
                fragment.handler.post(new RefreshViewRunnable(fragment));
            }
    
            // Run on the UI thread, after the fragment has made its board.
            fragment.handler.post(() -> {
                SharedPreferences prefs = context.getSharedPreferences(PreferenceManager.getDefaultSharedPreferencesName(context), Context.MODE_PRIVATE);
                int startCount = prefs.getInt("countstarts", 0);
                // Only starts that find a board are counted, each saving startCount + 1; from a
                // stored 3 on, nothing is shown or saved. A stored 0 with accessibility on shows
                // the dialog, and every other counted start runs the help after 500 ms.
                if (startCount < 3 && fragment.board != null) {
                    prefs.edit().putInt("countstarts", startCount + 1).apply();
                    AccessibilityManager am = (AccessibilityManager) context.getSystemService(Context.ACCESSIBILITY_SERVICE);
                    // On the very first start with accessibility enabled, the accessibility dialog is
                    // shown instead of the delayed HowToPlayRunnable.
                    if (startCount == 0 && am != null && am.isEnabled()) {
                        fragment.handler.post(new AccessibilityDialogRunnable(fragment));
                    } else {
                        fragment.board.postDelayed(new HowToPlayRunnable(fragment), 500L);
                    }
                }
            });
        }
    }
}
