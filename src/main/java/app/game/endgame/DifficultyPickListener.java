/*
 * Turns a picked level index into rows, columns and a mine count. It stores these with the index
 * in the default shared preferences under nr, nc, nm and lv, then has the new-game dialog redraw
 * its info text from its current view.
 */
package app.game.endgame;

import android.content.DialogInterface;
import android.content.SharedPreferences;

import androidx.preference.PreferenceManager;

public final class DifficultyPickListener implements DialogInterface.OnClickListener {

    public final NewGameDialog game;

    public DifficultyPickListener(NewGameDialog game) {
        this.game = game;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        NewGameDialog game = this.game;
        // which is the list position and is stored unchanged as lv, even when the switch falls to
        // its default.
        int rows, cols, mines, level = which;
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(game.getContext());
        switch (level) {
            case 0:
                rows = 8;
                cols = 8;
                mines = 10;
                break;
            case 1:
                rows = 16;
                cols = 16;
                mines = 40;
                break;
            case 2:
                rows = 30;
                cols = 16;
                mines = 99;
                break;
            case 3:
                rows = 10;
                cols = 8;
                mines = 10;
                break;
            case 4:
                rows = 16;
                cols = 14;
                mines = 22;
                break;
            case 5:
                rows = 20;
                cols = 18;
                mines = 40;
                break;
            case 6:
                rows = 26;
                cols = 20;
                mines = 86;
                break;
            case 7:
                // The custom level reads sizes saved under cust_nr, cust_nc and cust_nm; a missing
                // key falls back to the beginner 8 by 8 board with 10 mines.
                rows = prefs.getInt("cust_nr",  8);
                cols = prefs.getInt("cust_nc", 8);
                mines = prefs.getInt("cust_nm", 10);
                break;
            case 8:
                // Board sized from the available area, one mine per nine cells
                rows = game.boardHeight / game.cellSize;
                cols = game.boardWidth / game.cellSize;
                // Every step uses integer division. For example, boardHeight 1200, boardWidth 720
                // and cellSize 80 give 15 rows, 9 columns and 135 / 9 = 15 mines; partial cells
                // are dropped.
                mines = rows * cols / 9;
                break;
            // Unknown indexes get the beginner board, but lv still records the raw index.
            default:
                rows = 8;
                cols = 8;
                mines = 10;
                break;
        }
        // apply() writes to disk in the background, but the in-memory preferences already hold the
        // new values for any reader that comes after it.
        prefs.edit()
                .putInt("nr", rows).putInt("nc", cols).putInt("nm",
                mines).putInt("lv", level)
                .apply();
        game.updateInfoText(game.getView());
    }
}
