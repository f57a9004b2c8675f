/*
 * Tests the board's accessibility: each cell is a virtual view with text, bounds and a hint, and
 * clicking one brings up a menu of Info, Open and Flag. Info describes a cell's neighbours, and
 * cell openings and the counters are spoken. play starts a Beginner game and then rewrites every
 * cell so the layout is known: columns 0 and 1 empty, column 2 numbers, column 3 mines. node and
 * click address a cell by virtual view id row * 8 + col, which relies on Beginner's 8 columns.
 */
package com.ixteto.campominato.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Rect;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityManager;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.TextView;

import androidx.preference.PreferenceManager;

import app.game.model.Cell;
import app.game.model.MineField;

import com.ixteto.campominato.MainActivity;
import com.ixteto.campominato.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAccessibilityManager;

import java.util.ArrayList;
import java.util.List;

import start.Start;

@RunWith(RobolectricTestRunner.class)
public class AccessibilityTest {
    /**
     * Shadow of the system accessibility manager, used to switch accessibility on and read the
     * events it was sent.
     */
    final ShadowAccessibilityManager am = shadowOf((AccessibilityManager) RuntimeEnvironment.getApplication()
            .getSystemService(Context.ACCESSIBILITY_SERVICE));
    final Start start = new Start("target/test-");
    final MineField field = MineField.INSTANCE;
    MainActivity activity;
    Board board;

    // A new beginner game laid out with a wall of mines in column 3 (columns 0-1 empty, 2 numbers).
    void play() {
        activity = start.launch();
        for (int i = 0; i < 2; i++) {
            start.click("OK");
            Start.settle();
        }
        board = start.board();
        for (Cell[] row : field.cells) {
            for (Cell c : row) {
                // Every cell is reset to closed, state 0. Column 3 gets 9, the mine value. Column
                // 2 gets 2 on rows 0 and 7, where only two mines touch it, and 3 elsewhere. Other
                // columns get 0.
                c.state = 0;
                c.value = c.col == 3 ? 9 : c.col == 2 ? (c.row % 7 == 0 ? 2 : 3) : 0;
            }
        }
    }

    AccessibilityNodeInfo node(int row, int col) {
        return board.getAccessibilityNodeProvider().createAccessibilityNodeInfo(row * 8 + col);
    }

    AlertDialog click(int row, int col) {
        board.getAccessibilityNodeProvider().performAction(row * 8 + col, AccessibilityNodeInfo.ACTION_CLICK, null);
        Start.settle();
        return (AlertDialog) Start.topDialog();
    }

    void menu(int row, int col, String action) {
        click(row, col);
        start.click(action);
        Start.settle();
    }

    // The Info dialog's title and message.
    String info(int row, int col) {
        menu(row, col, "Info");
        AlertDialog d = (AlertDialog) Start.topDialog();
        // Title and message are joined with | so a single string compares both.
        String s = shadowOf(d).getTitle() + "|" + shadowOf(d).getMessage();
        d.dismiss();
        return s;
    }

    String text(int id) {
        TextView t = activity.findViewById(id);
        return t.getText() + "|" + t.getContentDescription();
    }

    @Test
    public void eachCellIsAVirtualViewWithItsTextBoundsAndLabel() {
        play();
        // States: 1 flag, 3 question mark, 6 open.
        field.cells[0][1].state = 1;
        field.cells[0][2].state = 3;
        field.cells[5][0].state = 6;
        field.cells[5][2].state = 6;
        // Each state reads differently: a closed cell, a flag, a question mark, an open empty
        // cell, and an open number read as its value.
        String[] texts = {"closed", "flag", "question mark", "empty", "3"};
        int[][] cells = {{0, 0}, {0, 1}, {0, 2}, {5, 0}, {5, 2}};
        for (int i = 0; i < cells.length; i++) {
            AccessibilityNodeInfo n = node(cells[i][0], cells[i][1]);
            assertEquals(texts[i], n.getText().toString());
            Rect bounds = new Rect();
            n.getBoundsInParent(bounds);
            assertEquals(board.cellBounds(field.cells[cells[i][0]][cells[i][1]]), bounds);
        }
        // The hint names the column by letter and the row by number, so row 5, column 2 is C5.
        assertEquals("C5", node(5, 2).getHintText().toString());
        // Id -1 is the board itself, whose children are the 8 x 8 = 64 cells.
        assertEquals(64, board.getAccessibilityNodeProvider().createAccessibilityNodeInfo(-1).getChildCount());
    }

    @Test
    public void clickingAVirtualViewShowsTheCellMenu() {
        play();
        AlertDialog d = click(4, 7);
        assertEquals("Info", d.getListView().getItemAtPosition(0));
        assertEquals("Open", d.getListView().getItemAtPosition(1));
        assertEquals("Flag", d.getListView().getItemAtPosition(2));
        start.click("Flag");
        // Flag cycles a cell from closed to flag, then to question mark (isMarked), then back to
        // closed.
        assertTrue(field.cells[4][7].isFlagged());
        // There is no Right part because column 7 is the last column.
        assertEquals("H4: flag|Above: all closed\nLeft: closed \nBelow: all closed", info(4, 7));
        menu(4, 7, "Flag");
        assertTrue(field.cells[4][7].isMarked());
        menu(4, 7, "Flag");
        assertTrue(field.cells[4][7].isHidden());
        menu(4, 2, "Open");
        assertEquals("3", node(4, 2).getText().toString());
        assertEquals("C4: '3'|Above: all closed\nLeft: closed Right: closed\nBelow: all closed", info(4, 2));
    }

    @Test
    public void neighbourLinesAtEdgesAndCorners() {
        play();
        menu(0, 0, "Open");
        field.cells[6][3].state = 1;
        field.cells[7][4].state = 3;
        // Opening 0,0 floods columns 0 and 1 and shows column 2's numbers. At an edge the missing
        // side leaves an empty line, as the leading newline here shows for Above.
        assertEquals("A0: open|\nRight: open\nBelow: all empty: open, open", info(0, 0));
        // Above lists cells 6,1, 6,2 and 6,3 left to right: open, the number 3 and the flag set
        // above.
        assertEquals("C7: '2'|Above: open, 3, flag\nLeft: open Right: closed\n", info(7, 2));
        assertEquals("H0: closed|\nLeft: closed \nBelow: all closed", info(0, 7));
        assertEquals("A7: open|Above: all empty: open, open\nRight: open\n", info(7, 0));
        // Left reads 2 because 7,2 was opened by the flood and holds 2. Right is 7,4 with its
        // question mark.
        assertEquals("D7: closed|Above: 3, flag, closed\nLeft: 2 Right: question mark\n", info(7, 3));
    }

    @Test
    public void withTheActionsMenuOnATapShowsTheCellMenu() {
        am.setEnabled(true);
        activity = start.launch();
        for (int i = 0; i < 2; i++) {
            start.click("OK");
            Start.settle();
        }
        assertTrue(PreferenceManager.getDefaultSharedPreferences(activity).getBoolean("actions_menu", false));
        // With actions_menu on, a touch shows the menu and leaves the cell closed.
        Start.touch(start.board(), 2, 2, false);
        AlertDialog d = (AlertDialog) Start.topDialog();
        assertEquals("Open", d.getListView().getItemAtPosition(1));
        assertTrue(MineField.INSTANCE.cells[2][2].isHidden());
    }

    @Test
    public void openingAnnouncesTheCellsOpenedAndCountersAreSpoken() {
        play();
        am.setEnabled(true);
        // Counter text and its spoken description are read together; one flag takes 10 to 9.
        assertEquals("10|10 mines to mark", text(R.id.textviewMines));
        menu(0, 7, "Flag");
        assertEquals("9|9 mines to mark", text(R.id.textviewMines));
        menu(1, 2, "Open");
        menu(0, 0, "Open");
        List<String> said = new ArrayList<>();
        for (AccessibilityEvent e : am.getSentAccessibilityEvents()) {
            if (e.getEventType() == AccessibilityEvent.TYPE_ANNOUNCEMENT) {
                said.add(e.getText().get(0).toString());
            }
        }
        // Opening 1,2 shows one cell. Opening 0,0 then floods the 16 empty cells of columns 0 and
        // 1 plus the other 7 numbers of column 2, 23 in all.
        assertEquals(List.of("1 cell opened", "23 cells opened"), said);
        GameFragment game = (GameFragment) activity.getSupportFragmentManager().findFragmentByTag("game");
        // Stopping the timer leaves the manual ClockTask run as the only clock update. With
        // startTime 65000 ms back, it shows 01:05 and speaks it in words.
        game.stopTimer();
        game.startTime = System.currentTimeMillis() - 65000;
        game.new ClockTask().run();
        Start.settle();
        assertEquals("01:05|1 minute and 5 seconds", text(R.id.textviewTime));
    }
}
