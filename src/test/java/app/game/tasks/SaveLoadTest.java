/*
 * Drives the app through launches, leaves and restarts to check what survives: the saved game, the
 * rules for reading a save file, the first-start dialogs, activity recreation and the sound
 * lifecycle. Each test launches through the shared Start helper. close imitates the process
 * ending: it tears down every activity and zeroes MineField.INSTANCE, so a later launch can only
 * get the game back from what was written to files. play dismisses How to play and accepts the New
 * Game dialog. After that, cell, cells and openANumberAndFlagAMine read and change the live board.
 */
package app.game.tasks;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.view.accessibility.AccessibilityManager;
import android.widget.TextView;

import androidx.preference.PreferenceManager;

import app.game.endgame.NewGameDialog;
import app.game.model.Cell;
import app.game.model.MineField;

import com.ixteto.campominato.MainActivity;
import com.ixteto.campominato.R;
import com.ixteto.campominato.game.GameFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.util.function.Predicate;

import start.Start;

@RunWith(RobolectricTestRunner.class)
public class SaveLoadTest {
    final Start start = new Start("target/test-");
    final Context app = RuntimeEnvironment.getApplication();

    @Before
    public void fresh() {
        // Runs close before each test so that state left in MineField or in dialogs by an earlier
        // test cannot leak in. On the first test the activity stack is still empty, so the
        // teardown loop does nothing.
        close(start);
    }

    /** The app's process ends: it leaves and saves, and what it held in memory is gone. */
    public static void close(Start s) {
        // Tearing every activity down first lets each one leave and save. Only after that are the
        // stack and the pending request codes dropped, so the next launch starts from nothing.
        s.stack.forEach(Start::tearDown);
        s.stack.clear();
        s.requestCodes.clear();
        Start.settle();
        ShadowDialog.reset();
        MineField m = MineField.INSTANCE;
        // Zeroing the model, statistics included, makes a relaunch depend on the save file alone.
        // Without it the old board would still be in memory, and the save-and-load checks would
        // pass without loading anything.
        m.rows = m.cols = m.mineCount = m.level = m.threeBV = 0;
        m.cells = null;
        m.statistics.records.clear();
        m.statistics.games = m.statistics.victories = 0;
    }

    /** Closes How to play, then starts the Beginner game the New Game dialog offers. */
    public static void play(Start s) {
        // The first OK closes How to play and the second accepts the New Game dialog with its
        // Beginner default. This order holds only on starts where How to play still appears.
        s.click("OK");
        Start.settle();
        s.click("OK");
        Start.settle();
    }

    static GameFragment game(MainActivity a) {
        return (GameFragment) a.getSupportFragmentManager().findFragmentByTag("game");
    }

    /**
     * Scans row by row and returns the first matching cell, or null when none matches. Callers
     * dereference the result, so a predicate that matches nothing fails the test with an
     * exception.
     */
    static Cell cell(Predicate<Cell> p) {
        for (Cell[] row : MineField.INSTANCE.cells) {
            for (Cell c : row) {
                if (p.test(c)) {
                    return c;
                }
            }
        }
        return null;
    }

    /**
     * Writes each cell as value:state plus a space, row by row, so two boards compare as plain
     * strings. A 1 x 2 board of a closed mine and a closed 1 gives "9:0 1:0 ".
     */
    static String cells() {
        StringBuilder s = new StringBuilder();
        for (Cell[] row : MineField.INSTANCE.cells) {
            for (Cell c : row) {
                s.append(c.value).append(':').append(c.state).append(' ');
            }
        }
        return s.toString();
    }

    boolean shows(String text) {
        return Start.findText(start.window(), text) != null;
    }

    /**
     * Writes the ints as 4-byte big-endian values into the named file in the app's files
     * directory, replacing any earlier content, so a save file exists before launch.
     */
    void data(String name, int... ints) throws Exception {
        try (DataOutputStream out = new DataOutputStream(new FileOutputStream(new File(app.getFilesDir(), name)))) {
            for (int i : ints) {
                out.writeInt(i);
            }
        }
    }

    /** Opens a hidden number and flags a mine. */
    void openANumberAndFlagAMine() {
        // The touch with false opens the number and the touch with true flags a mine. On a
        // Beginner board of 10 mines this leaves the counter at 9.
        Cell number = cell(c -> c.isNumber() && c.isHidden());
        Start.touch(start.board(), number.row, number.col, false);
        Cell mine = cell(Cell::isMine);
        Start.touch(start.board(), mine.row, mine.col, true);
        Start.settle();
    }

    @Test
    public void leavingSavesTheGameAndStartingAgainGoesOn() {
        MainActivity a = start.launch();
        play(start);
        openANumberAndFlagAMine();
        // Moving startTime back an hour makes the elapsed time checkable after relaunch. If the
        // start time were not saved, the clock would begin near zero and the check below would
        // fail.
        game(a).startTime -= 3_600_000; // an hour of play
        String board = cells();

        close(start);
        a = start.launch();
        assertEquals(board, cells());
        // The 10 Beginner mines minus the one flag placed before leaving.
        assertEquals("9", ((TextView) a.findViewById(R.id.textviewMines)).getText().toString());
        assertTrue(System.currentTimeMillis() - game(a).startTime >= 3_600_000);
        // No New Game dialog means the saved game was resumed rather than a fresh one offered.
        assertFalse(a.getSupportFragmentManager().findFragmentByTag("dialog") instanceof NewGameDialog);
        Cell next = cell(c -> c.isNumber() && c.isHidden());
        Start.touch(start.board(), next.row, next.col, false);
        assertTrue(next.isRevealed());
    }

    @Test
    public void loadRules() throws Exception {
        // a finished game, another version, a size outside 0..999: the New Game dialog
        int[] big = new int[2003]; // 1000 x 1 cells, all there
        // The layout, as the .bak case below shows, is version, rows, columns, then a value and a
        // state per cell. Here: version 1, 1000 rows, 1 column, first cell value 9, so 3 + 2 x
        // 1000 = 2003 ints.
        big[0] = big[2] = 1;
        big[1] = 1000;
        big[3] = 9;
        // The first file is version 1 with its mine already in state 6. The second differs only in
        // carrying version 2. Each must be refused, just like the oversized board.
        int[][] files = {{1, 1, 2, 9, 6, 1, 0}, {2, 1, 2, 9, 0, 1, 0}, big};
        for (int[] f : files) {
            data("data.dat", f);
            MainActivity a = start.launch();
            assertTrue(a.getSupportFragmentManager().findFragmentByTag("dialog") instanceof NewGameDialog);
            // Closing between files makes the next launch read the next file instead of keeping
            // the previous result.
            close(start);
        }
        // a leftover data.dat.bak is the good copy
        data("data.dat", 2);
        // A data.dat of a single int cannot be read as a game, so the launch falls back to the
        // .bak file. Its 1 x 2 board of a hidden mine and a hidden 1 loads with no dialog and a
        // mine count of 1.
        data("data.dat.bak", 1, 1, 2, 9, 0, 1, 0);
        MainActivity a = start.launch();
        assertNull(a.getSupportFragmentManager().findFragmentByTag("dialog"));
        assertEquals("9:0 1:0 ", cells());
        assertEquals("1", ((TextView) a.findViewById(R.id.textviewMines)).getText().toString());
    }

    @Test
    public void firstThreeStartsShowHowToPlayAndAccessibilityCancelToo() {
        // With accessibility on, the Accessibility dialog comes first, and How to play appears
        // only after it is cancelled.
        shadowOf((AccessibilityManager) app.getSystemService(Context.ACCESSIBILITY_SERVICE)).setEnabled(true);
        start.launch();
        assertTrue(shows("Accessibility"));
        start.click("Cancel");
        Start.settle();
        assertTrue(shows("How to play"));
        // Launches 2 and 3 still show How to play and launch 4 does not, so it appears on the
        // first three starts only.
        for (int i = 2; i <= 4; i++) {
            close(start);
            start.launch();
            assertEquals(i < 4, shows("How to play"));
        }
        // starts left before any game saved no empty board: the New Game dialog still makes one
        start.click("OK");
        Start.settle();
        // The New Game dialog's default gives the 8 x 8 Beginner board.
        assertEquals(8, MineField.INSTANCE.rows);
    }

    @Test
    public void accessibilityOkTurnsTheActionsMenuOn() {
        shadowOf((AccessibilityManager) app.getSystemService(Context.ACCESSIBILITY_SERVICE)).setEnabled(true);
        start.launch();
        play(start);
        Cell c = cell(Cell::isHidden);
        Start.touch(start.board(), c.row, c.col, false);
        Start.settle();
        assertTrue(shows("Open") && shows("Flag"));
        // The tap on a hidden cell brings up the Open and Flag actions, and the actions_menu
        // preference is stored as true.
        assertTrue(PreferenceManager.getDefaultSharedPreferences(app).getBoolean("actions_menu", false));
    }

    @Test
    public void recreatedActivityKeepsTheGameUnlessItWasOver() {
        start.launch();
        play(start);
        openANumberAndFlagAMine();
        String board = cells();
        // Recreation keeps the running game: the single opening touch is still counted and the
        // board is unchanged.
        start.stack.get(0).recreate();
        Start.settle();
        MainActivity a = (MainActivity) start.top();
        assertEquals(1, game(a).numClicks);
        assertEquals(board, cells());
        // the flag placed before still counts
        Cell other = cell(c -> c.isMine() && c.isHidden());
        // A second flag takes the counter from 9 to 8, which holds only if the first flag survived
        // recreation.
        Start.touch(start.board(), other.row, other.col, true);
        Start.settle();
        assertEquals("8", ((TextView) a.findViewById(R.id.textviewMines)).getText().toString());

        Cell mine = cell(c -> c.isMine() && c.isHidden());
        // Opening a hidden mine ends the game. Recreating after that offers the New Game dialog
        // instead of restoring the finished board.
        Start.touch(start.board(), mine.row, mine.col, false);
        Start.settle();
        assertTrue(MineField.INSTANCE.isGameOver());
        start.stack.get(0).recreate();
        Start.settle();
        a = (MainActivity) start.top();
        assertFalse(MineField.INSTANCE.isGameOver());
        assertTrue(a.getSupportFragmentManager().findFragmentByTag("dialog") instanceof NewGameDialog);
    }

    @Test
    public void soundsLoadOnResumeAndAreReleasedOnPause() {
        SoundPlayer sounds = game(start.launch()).soundPlayer;
        assertTrue(sounds.soundEnabled && sounds.soundPool != null);
        // Pausing releases the sound pool and turns sound off. Resuming with pref_sound false must
        // not load it again.
        start.stack.get(0).pause();
        Start.settle();
        assertFalse(sounds.soundEnabled || sounds.soundPool != null);
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("pref_sound", false).commit();
        start.stack.get(0).resume();
        Start.settle();
        assertFalse(sounds.soundEnabled || sounds.soundPool != null);
    }
}
