/*
 * Checks that a fresh install opens straight on the game screen. The game fragment's board is
 * attached to the activity window, and the New Game dialog is showing with Beginner, 10 mines on 8
 * x 8, as its offer.
 */
package com.ixteto.campominato;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import app.game.endgame.NewGameDialog;

import com.ixteto.campominato.game.GameFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import start.Start;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    @Test
    public void freshInstallShowsTheGameScreenWithTheNewGameDialog() {
        MainActivity activity = new Start("target/test-").launch();

        GameFragment game = (GameFragment) activity.getSupportFragmentManager().findFragmentByTag("game");
        assertNotNull(game.board);
        // The board's root view being the decor view shows it is attached to the activity window.
        assertEquals(activity.getWindow().getDecorView(), game.board.getRootView());
        NewGameDialog dialog = (NewGameDialog) activity.getSupportFragmentManager().findFragmentByTag("dialog");
        assertTrue(dialog.getView().isShown());
        assertEquals("Beginner: 10 mines, 8 x 8", ((TextView) dialog.getView().findViewById(R.id.textViewInfo)).getText().toString());
    }
}
