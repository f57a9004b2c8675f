/*
 * Drives the game screen of MainActivity under Robolectric through the Start helpers and checks
 * what the shared MineField.INSTANCE holds after taps and holds. Each test first rewrites that
 * singleton with lay(), so the mine layout is known instead of dealt at random. It then touches
 * cells on the fragment's board and reads back cell states, the mine counter, the face on the
 * restart button, the end dialog, sounds, haptics and accessibility announcements. The last test
 * calls the field's own revealEmpty and isWon directly.
 */
package com.ixteto.campominato.game;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.HapticFeedbackConstants;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityManager;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.preference.PreferenceManager;

import app.game.model.Cell;
import app.game.model.MineField;

import com.ixteto.campominato.MainActivity;
import com.ixteto.campominato.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import app.game.tasks.SaveLoadTest;

import start.Start;

@RunWith(RobolectricTestRunner.class)
public class PlayTest {
    /**
     * Cell index is row * 8 + col, so 59 is row 7, col 3; columns 0-1 and 5-7 then touch no mine,
     * while columns 2 and 4 border the wall.
     */
    static final int[] WALL = {3, 11, 19, 27, 35, 43, 51, 59}; // column 3 of 8 x 8
    final Start start = new Start("target/test-");
    /**
     * The game fragment works on this same singleton, so lay() and the direct state writes below
     * change what the board shows and how it reacts.
     */
    final MineField f = MineField.INSTANCE;
    MainActivity act;
    GameFragment game;

    @Before
    public void begin() {
        act = start.launch();
        SaveLoadTest.play(start);
        // The fragment is found by its "game" tag after play() has settled, so board, soundPlayer
        // and the clock are ready to use.
        game = (GameFragment) act.getSupportFragmentManager().findFragmentByTag("game");
        // Records live in the singleton's statistics, so they are cleared to let the win test
        // count from zero.
        f.statistics.records.clear();
    }

    // The 8 x 8 game just started gets these mines (row * 8 + col), every cell hidden, 3BV 2.
    void lay(int... mines) {
        f.mineCount = mines.length;
        f.threeBV = 2;
        // Both fields are reset so nothing left from the real deal remains before the new mines go
        // in.
        for (Cell[] row : f.cells) for (Cell c : row) c.state = c.value = 0;
        for (int m : mines) f.cells[m / 8][m % 8].value = 9;
        // The `!c.isMine()` test in the row loop skips counting for mines, so they keep 9;
        // getCellAt gives null off the board, which the null check relies on at the edges.
        // Example: (0,2) touches (0,3) and (1,3), so its value becomes 2.
        for (Cell[] row : f.cells) for (Cell c : row)
            for (int r = c.row - 1; r <= c.row + 1 && !c.isMine(); r++)
                for (int k = c.col - 1; k <= c.col + 1; k++)
                    if (f.getCellAt(r, k) != null && f.getCellAt(r, k).isMine()) c.value++;
    }

    void touch(int r, int c, boolean hold) {
        Start.touch(game.board, r, c, hold);
        // Settling after every touch lets sounds, dialogs and background work finish before the
        // test asserts.
        Start.settle();
    }

    int state(int r, int c) {
        return f.getCell(r, c).state;
    }

    String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    int face() {
        // The resource the restart button's current drawable was created from, compared against
        // the happy and sad faces.
        return shadowOf(((ImageButton) act.findViewById(R.id.buttonRestart)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void tapOpensANumberWithASoundAndAnEmptyCellWithItsArea() {
        lay(WALL);
        AccessibilityManager am = (AccessibilityManager) act.getSystemService(AccessibilityManager.class);
        // Enabled before any touch, so the announcement sent for the cascade is recorded.
        shadowOf(am).setEnabled(true);
        touch(0, 2, false);
        assertEquals(6, state(0, 2));
        boolean played = false;
        // Any one of the five open sounds counts; which one is played is not checked.
        for (int id : new int[] {R.raw.open_1, R.raw.open_2, R.raw.open_3, R.raw.open_4, R.raw.open_5}) {
            played |= shadowOf(game.soundPlayer.soundPool).wasResourcePlayed(id);
        }
        assertTrue(played);

        // (7,0) touches no mine, so the cascade opens all 24 cells of columns 0-2; (0,2) was
        // already open, hence 23 in the announcement.
        touch(7, 0, false);
        for (int r = 0; r < 8; r++) {
            for (int c = 0; c < 8; c++) {
                assertEquals(c < 3, f.getCell(r, c).isRevealed());
            }
        }
        String said = null;
        // Only the last announcement is kept, the one sent for the cascade.
        for (AccessibilityEvent e : shadowOf(am).getSentAccessibilityEvents()) {
            if (e.getEventType() == AccessibilityEvent.TYPE_ANNOUNCEMENT) said = e.getText().toString();
        }
        assertEquals("[23 cells opened]", said);
    }

    @Test
    public void holdCyclesFlagQuestionHiddenAndTheMineCounterFollows() {
        // One mine at (7,7), so the counter starts at 1 and every cell near (0,0) is empty.
        lay(63);
        Object icon = game.flagImageView.getDrawable();
        touch(0, 0, true);
        assertEquals(1, state(0, 0));
        // 1 mine minus 1 flag leaves "0".
        assertEquals("0", text(act.getWindow().getDecorView(), R.id.textviewMines));
        assertEquals(HapticFeedbackConstants.LONG_PRESS, shadowOf(game.board).lastHapticFeedbackPerformed());
        assertNotSame(icon, game.flagImageView.getDrawable());
        touch(0, 1, true);
        // A second flag takes the counter below zero; it is not held at 0.
        assertEquals("-1", text(act.getWindow().getDecorView(), R.id.textviewMines));
        touch(0, 0, true);
        // The third hold moves (0,0) to state 3 and the counter goes back to "0", so that state
        // does not count as a flag; the fourth hold returns it to hidden.
        assertEquals(3, state(0, 0));
        assertEquals("0", text(act.getWindow().getDecorView(), R.id.textviewMines));
        touch(0, 0, true);
        assertEquals(0, state(0, 0));
    }

    @Test
    public void holdToFlagOffSwapsTapAndHold() {
        lay(WALL);
        // menu() selects the item, which toggles it; reading unchecked afterwards means a tap now
        // flags and a hold opens.
        assertFalse(Start.menu(act, "Hold to flag").isChecked());
        touch(0, 0, false);
        assertEquals(1, state(0, 0));
        touch(0, 2, true);
        assertEquals(6, state(0, 2));
    }

    @Test
    public void tappingAMineLoses() {
        lay(WALL);
        // The two flags show how a loss treats a flag off a mine and one on a mine.
        touch(0, 0, true); // a wrong flag
        touch(1, 3, true); // a right one
        touch(0, 3, false);
        assertEquals(R.drawable.ic_sentiment_dissatisfied_black_24dp, face());
        // The tapped mine gets state 4, the other mines are shown as open (7,3), the wrong flag
        // turns to 2 and the right flag stays 1.
        assertEquals(4, state(0, 3));
        assertEquals(6, state(7, 3));
        assertEquals(2, state(0, 0));
        assertEquals(1, state(1, 3));
        View end = Start.topDialog().getWindow().getDecorView();
        assertEquals("Oh no!", text(end, R.id.textViewTitle));
        // The "3BV: 2" comes from lay(); the time only has to match the pattern.
        assertTrue(text(end, R.id.textViewMessage).matches("Time: 0:\\d\\d\\.\\d{3}\n3BV: 2"));
        // After a loss the board ignores taps, so (5,5) stays hidden.
        touch(5, 5, false);
        assertEquals(0, state(5, 5));
        start.click("OK");
        Start.settle();
        assertNull(Start.topDialog());
        assertEquals(4, state(0, 3)); // no new game after a loss
    }

    @Test
    public void winningByFlagsOrByOpeningEverySafeCellKeepsOneRecordPer3BV() {
        lay(WALL);
        // Flagging all eight mines wins without opening a cell; the win then opens the safe cells,
        // as (5,5) shows.
        for (int r = 0; r < 8; r++) {
            touch(r, 3, true);
        }
        assertEquals(R.drawable.ic_sentiment_very_satisfied_black_24dp, face());
        assertEquals(6, state(5, 5));
        View end = Start.topDialog().getWindow().getDecorView();
        assertEquals("Congratulations!", text(end, R.id.textViewTitle));
        assertTrue(text(end, R.id.textViewMessage).matches("Time: 0:\\d\\d\\.\\d{3}\n3BV: 2, 3BV/s: \\d+\\.\\d{3}"));
        assertEquals(1, f.statistics.records.size());

        start.click("OK");
        // 900 ms after OK the old board is still there; the 2 s of settle() below then bring the
        // new game.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(900));
        assertNull(Start.topDialog());
        assertEquals(6, state(5, 5));
        Start.settle();
        assertEquals(0, state(5, 5)); // a new game, a second later

        // The second way to win: (0,0) and (0,7) each touch no mine, so their cascades open
        // columns 0-2 and 4-7, every safe cell, and the win flags the mines such as (4,3).
        lay(WALL);
        touch(0, 0, false);
        touch(0, 7, false);
        assertEquals(R.drawable.ic_sentiment_very_satisfied_black_24dp, face());
        assertEquals(1, state(4, 3));
        // Both wins have 3BV 2, so the statistics still hold a single record.
        assertEquals(1, f.statistics.records.size()); // the same 3BV
    }

    @Test
    public void restartButtonStartsAGameOfTheStoredSize() {
        PreferenceManager.getDefaultSharedPreferences(act).edit()
                .putInt("nr", 10).putInt("nc", 9).putInt("nm", 12).putInt("lv", 7).apply();
        long before = System.currentTimeMillis();
        act.findViewById(R.id.buttonRestart).performClick();
        Start.settle();
        assertEquals(10, f.rows);
        assertEquals(9, f.cols);
        assertEquals("12", text(act.getWindow().getDecorView(), R.id.textviewMines));
        assertEquals("Custom, 3BV: " + f.threeBV, ShadowToast.getTextOfLatestToast());
        assertTrue(game.startTime >= before);
        // One clock tick run by hand right after the restart shows "00:00".
        game.new ClockTask().run();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("00:00", text(act.getWindow().getDecorView(), R.id.textviewTime));
    }

    @Test
    public void cascadeStopsAtMinesFlagsAndTheEdgeAndTheTwoWaysToWin() {
        lay(WALL);
        // A flag at (4,1) inside the empty area: revealEmpty returns 24 - 1 = 23 and leaves that
        // cell hidden.
        f.getCell(4, 1).state = 1;
        assertEquals(23, f.revealEmpty(f.getCell(0, 0)));
        for (int r = 0; r < 8; r++) {
            for (int c = 0; c < 8; c++) {
                assertEquals(c < 3 && (r != 4 || c != 1), f.getCell(r, c).isRevealed());
            }
        }
        assertFalse(f.isWon());

        lay(WALL);
        // Flags on exactly the eight mines win; one more flag on a safe cell stops the win.
        for (int m : WALL) f.cells[m / 8][m % 8].state = 1;
        assertTrue(f.isWon()); // flags exactly on the mines
        f.getCell(0, 0).state = 1;
        assertFalse(f.isWon());

        lay(WALL);
        // Opening every safe cell also wins, but not with one of them hidden again, nor with a
        // mine open as well.
        for (Cell[] row : f.cells) for (Cell c : row) if (!c.isMine()) c.state = 6;
        assertTrue(f.isWon()); // every safe cell open
        f.getCell(0, 0).state = 0;
        assertFalse(f.isWon());
        f.getCell(0, 0).state = 6;
        f.getCell(0, 3).state = 6;
        assertFalse(f.isWon()); // a mine open
    }
}
