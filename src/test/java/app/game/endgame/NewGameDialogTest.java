/*
 * Robolectric tests of the New Game dialog, its level list and the board's zoom controls on a 400
 * × 700 dp screen. Each test starts from a launched activity with a game begun, then opens the
 * dialog from the menu or drives the board directly. prefs holds the level keys nr, nc, nm and lv,
 * plus the zoom, which the dialog and board read and write.
 */
package app.game.endgame;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.SharedPreferences;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.TextView;

import androidx.preference.PreferenceManager;

import app.game.model.Cell;
import app.game.model.MineField;

import com.ixteto.campominato.MainActivity;
import com.ixteto.campominato.R;
import com.ixteto.campominato.game.Board;
import com.ixteto.campominato.game.GameFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;

import app.game.tasks.SaveLoadTest;

import start.Start;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h700dp") // a board of 8 x 8 fits at 1.25
public class NewGameDialogTest {
    final Start start = new Start("target/test-");
    final MineField f = MineField.INSTANCE;
    MainActivity act;
    Board board;
    SharedPreferences prefs;

    @Before
    public void begin() {
        act = start.launch();
        SaveLoadTest.play(start);
        board = ((GameFragment) act.getSupportFragmentManager().findFragmentByTag("game")).board;
        prefs = PreferenceManager.getDefaultSharedPreferences(act);
    }

    /**
     * Opens the dialog through the menu and settles, so the returned dialog's view is built.
     */
    NewGameDialog open() {
        Start.menu(act, "New game");
        Start.settle();
        return (NewGameDialog) act.getSupportFragmentManager().findFragmentByTag("dialog");
    }

    String info(NewGameDialog d) {
        return ((TextView) d.getView().findViewById(R.id.textViewInfo)).getText().toString();
    }

    void click(String text) {
        start.click(text);
        Start.settle();
    }

    @Test
    public void newGameShowsTheStoredLevelAndOneBanner() {
        prefs.edit().putInt("nr", 16).putInt("nc", 16).putInt("nm", 40).putInt("lv", 1).apply();
        NewGameDialog d = open();
        // The info line puts mines before rows × columns, and exactly one of the two banners is
        // visible.
        assertEquals("Intermediate: 40 mines, 16 x 16", info(d));
        assertNotEquals(d.getView().findViewById(R.id.adView).getVisibility(), d.getView().findViewById(R.id.adViewMopub).getVisibility());
    }

    @Test
    public void levelListsSevenLevelsAndCustomAndPickingOneStoresIt() {
        prefs.edit().putInt("cust_nr", 12).putInt("cust_nc", 9).putInt("cust_nm", 20).apply();
        NewGameDialog d = open();
        click("Level");
        ListAdapter levels = ((AlertDialog) Start.topDialog()).getListView().getAdapter();
        // Seven fixed levels plus one custom entry built from the cust_ prefs. Picking an entry
        // writes its size to nr, nc and nm, writes its index to lv, and refreshes the info line.
        assertEquals(8, levels.getCount());
        assertEquals("Custom: 12 rows, 9 columns, 20 mines", levels.getItem(7));
        click("Expert: 30 rows, 16 columns, 99 mines");
        assertEquals("Expert: 99 mines, 30 x 16", info(d));
        assertEquals(30, prefs.getInt("nr", 0));
        assertEquals(2, prefs.getInt("lv", 0));
    }

    @Test
    public void okStartsAGameOfThatSizeASecondLater() {
        open();
        click("Level");
        click("Medium: 16 rows, 14 columns, 22 mines");
        Cell[][] cells = f.cells;
        start.click("OK");
        // At 900 ms the dialog is gone but the mine field is still the same array, so the new game
        // has not been made yet; the next settle lets it start.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(900));
        assertNull(Start.topDialog());
        assertSame(cells, f.cells);
        Start.settle();
        int mines = 0;
        for (Cell[] row : f.cells) for (Cell c : row) mines += c.isMine() ? 1 : 0;
        assertEquals(22, mines);
        assertEquals(16, board.rowCount);
        assertEquals(14, board.columnCount);
        // The new field, the board's row and column counts and the mine counter all follow the
        // picked level.
        assertEquals("22", ((TextView) act.findViewById(R.id.textviewMines)).getText().toString());
    }

    @Test
    public void cancelChangesNothing() {
        Cell[][] cells = f.cells;
        open();
        click("Cancel");
        assertNull(Start.topDialog());
        // Cancel keeps the current field array, so no new game starts.
        assertSame(cells, f.cells);
    }

    @Test
    public void difficultyTable() {
        prefs.edit().putInt("cust_nr", 12).putInt("cust_nc", 9).putInt("cust_nm", 20).apply();
        NewGameDialog d = open();
        // The dialog takes its board width from the board view on opening; the values below
        // replace it with a fixed case.
        assertEquals(board.getWidth(), d.boardWidth);
        d.boardHeight = 610;
        d.boardWidth = 450;
        d.cellSize = 30;
        int[][] table = {{8, 8, 10}, {16, 16, 40}, {30, 16, 99}, {10, 8, 10}, {16, 14, 22}, {20, 18, 40},
                {26, 20, 86}, {12, 9, 20}, {20, 15, 33}, {8, 8, 10}};
        // Index 7 is the custom size from prefs. Index 8 fits the board: 610 / 30 gives 20 rows
        // and 450 / 30 gives 15 columns, with 33 mines. Index 9 falls back to the first level's
        // size.
        for (int lv = 0; lv < table.length; lv++) {
            new DifficultyPickListener(d).onClick(null, lv);
            assertArrayEquals(table[lv], new int[] {prefs.getInt("nr", 0), prefs.getInt("nc", 0), prefs.getInt("nm", 0)});
            // lv stores the picked index as given, 9 included.
            assertEquals(lv, prefs.getInt("lv", -1));
        }
    }

    @Test
    public void zoomButtonsStepByAFifthWithinBounds() {
        board.setZoom(1.0);
        // Zoom moves by 0.2 each way, and cellSize follows as defaultCellSize times zoom.
        start.click("Zoom in");
        assertEquals(1.2, board.zoom, 1e-9);
        assertEquals(board.defaultCellSize * 1.2, board.cellSize, 1e-9);
        start.click("Zoom out");
        start.click("Zoom out");
        assertEquals(0.8, board.zoom, 1e-9);
        board.setZoom(4.9);
        start.click("Zoom in");
        // Bounds: 4.9 + 0.2 stops at 5.0, and 0.3 − 0.2 stops at 0.2 instead of 0.1.
        assertEquals(5.0, board.zoom, 1e-9);
        board.setZoom(0.3);
        start.click("Zoom out");
        assertEquals(0.2, board.zoom, 1e-9);
    }

    /**
     * Makes two taps 100 ms apart at the cell's centre, each lifted 50 ms after its press, then
     * settles so that any posted zoom work runs.
     */
    void doubleTap(Cell c) {
        Rect r = board.cellBounds(c);
        long t = SystemClock.uptimeMillis();
        for (long d = 0; d <= 100; d += 100) {
            board.dispatchTouchEvent(MotionEvent.obtain(t + d, t + d, MotionEvent.ACTION_DOWN, r.exactCenterX(), r.exactCenterY(), 0));
            board.dispatchTouchEvent(MotionEvent.obtain(t + d, t + d + 50, MotionEvent.ACTION_UP, r.exactCenterX(), r.exactCenterY(), 0));
        }
        Start.settle();
    }

    @Test
    public void doubleTapOnAnOpenCellSwitchesBetweenOneAndFit() {
        // Every cell gets state 6 so that the tapped cell is an open one, as this test requires.
        for (Cell[] row : f.cells) for (Cell c : row) c.state = 6;
        Cell open = f.getCell(0, 0);
        board.setZoom(2.0);
        Start.settle();
        doubleTap(open);
        // From 2.0 the first double tap goes to 1.0; from 1.0 the next one goes to the fitted
        // size.
        assertEquals(1.0, board.zoom, 1e-9);
        doubleTap(open);
        assertFits();
    }

    /**
     * Fit means eight columns span the parent's width exactly and eight rows fit within the
     * grandparent's height; this relies on the 8 × 8 board from begin().
     */
    void assertFits() {
        View h = (View) board.getParent();
        assertEquals(h.getWidth(), board.cellSize * 8, 1e-6);
        assertTrue(board.cellSize * 8 <= ((View) h.getParent()).getHeight());
    }

    @Test
    public void zoomIsSavedOnPauseAndRestoredOnResumeOrFitWhenNoneSaved() {
        board.setZoom(1.6);
        start.stack.get(0).pause();
        Start.settle();
        // Pausing stores the zoom under "zoom", and resuming replaces any zoom set since then with
        // that saved value.
        assertEquals(1.6, prefs.getFloat("zoom", 0), 1e-6);
        board.setZoom(3.0);
        start.stack.get(0).resume();
        Start.settle();
        assertEquals(1.6, board.zoom, 1e-6);
        start.stack.get(0).pause();
        Start.settle();
        // With the key removed, resuming falls back to fitting the board.
        prefs.edit().remove("zoom").apply();
        start.stack.get(0).resume();
        Start.settle();
        assertFits();
    }
}
