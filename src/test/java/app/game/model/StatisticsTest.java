/*
 * Robolectric tests of saved game statistics: a win recorded from the end dialog and still shown
 * after a restart, clearing with confirmation, and the file rules of Statistics.load. Each test
 * first closes any running app through SaveLoadTest.close. It then works on stat1.txt in the app's
 * files directory, with an optional ".bak" file beside it.
 */
package app.game.model;

import static org.junit.Assert.*;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import app.game.endgame.StatisticsDialog;
import app.game.tasks.SaveLoadTest;

import com.google.android.gms.ads.AdView;
import com.ixteto.campominato.MainActivity;
import com.ixteto.campominato.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.nio.file.Files;
import java.util.stream.Collectors;

import start.Start;

@RunWith(RobolectricTestRunner.class)
public class StatisticsTest {
    /**
     * Display of the record "0 8 10 8 0 5000 7 0": 5000 ms shows as 0:05.000 with a 3BV of 7, and
     * 7 / 5 s gives 1.400.
     */
    static final String ROW = "Time: 0:05.000\n3BV: 7, 3BV/s: 1.400";
    final Start start = new Start("target/test-");
    final Context app = RuntimeEnvironment.getApplication();
    final File file = new File(app.getFilesDir(), "stat1.txt");

    @Before
    public void fresh() {
        SaveLoadTest.close(start);
    }

    StatisticsDialog dialog(MainActivity a) {
        return (StatisticsDialog) a.getSupportFragmentManager().findFragmentByTag("dialogstats");
    }

    int rows(MainActivity a) {
        // Counts the RecyclerView's row children, one for each record shown.
        return ((RecyclerView) dialog(a).getView().findViewById(R.id.stats_recycler_view)).rows.getChildCount();
    }

    void click(String text) {
        start.click(text);
        Start.settle();
    }

    @Test
    @Config(qualifiers = "w700dp-h1000dp")
    public void aWinShowsInTheDialogFromTheEndDialogAndTheMenuAfterARestart() {
        MainActivity a = start.launch();
        SaveLoadTest.play(start);
        for (Cell[] row : MineField.INSTANCE.cells) {
            for (Cell c : row) {
                // Touching each mine with the true argument wins here, as the one-game,
                // one-victory line below confirms.
                if (c.isMine()) {
                    Start.touch(start.board(), c.row, c.col, true);
                }
            }
        }
        Start.settle();
        click("Statistics");
        assertEquals(1, rows(a));
        assertNotNull(Start.findText(start.window(), "Games: 1, victories: 1"));
        AdView ad = Start.find(dialog(a).getView(), AdView.class);
        // The banner's width follows the 700 dp screen width set in Config.
        assertEquals(700 + "x" + 87, ad.adSize.width + "x" + ad.adSize.height);
        click("back arrow");
        assertNull(dialog(a));
        // Back closes only the statistics dialog; the end dialog under it stays open.
        assertNotNull(Start.findText(start.window(), "Statistics")); // the end dialog again

        SaveLoadTest.close(start);
        a = start.launch();
        Start.menu(a, "Statistics");
        Start.settle();
        // After a full close and relaunch, the same single record is read back from disk.
        assertEquals(1, rows(a));
        assertNotNull(Start.findText(start.window(), "Games: 1, victories: 1"));
    }

    @Test
    public void clearAsksAndOkEmptiesForGood() throws Exception {
        Files.writeString(file.toPath(), "stats_ver_1\n0 8 10 8 0 5000 7 0\n");
        MainActivity a = start.launch();
        Start.menu(a, "Statistics");
        Start.settle();
        click("Clear");
        click("Cancel");
        // Cancel leaves the record in place.
        assertNotNull(Start.findText(start.window(), ROW));
        click("Clear");
        click("OK");
        assertEquals(0, rows(a));
        SaveLoadTest.close(start);
        start.launch();
        // The emptied list also survives a restart.
        assertTrue(MineField.INSTANCE.statistics.records.isEmpty());
    }

    String load(String text, String bak) throws Exception {
        Files.writeString(file.toPath(), text);
        if (bak != null) {
            Files.writeString(new File(file + ".bak").toPath(), bak);
        }
        Statistics s = new Statistics();
        s.load(app);
        // Each record prints as 3BV/time. As the ROW record shows, the sixth number on a line is
        // the time in ms and the seventh is the 3BV.
        return s.records.stream().map(r -> r.threeBV + "/" + r.timeMillis).collect(Collectors.joining(" "));
    }

    @Test
    public void loadRules() throws Exception {
        // a leftover .bak is the good copy; records sort by 3BV, then time
        String good = "stats_ver_1\n0 8 10 8 0 900 5 0\n0 8 10 8 0 500 3 0\n0 8 10 8 0 100 5 0\n";
        assertEquals("3/500 5/100 5/900", load("stats_ver_1\n", good));
        // a wrong header adds nothing; a malformed line keeps the records before it
        assertEquals("", load("stats_ver_2\n0 8 10 8 0 900 5 0\n", null));
        // Trace: "stats_ver_2" fails the header check, so nothing loads. In the third case, "0 8
        // x" stops reading, so the record after it is lost.
        assertEquals("5/900", load("stats_ver_1\n0 8 10 8 0 900 5 0\n0 8 x\n0 8 10 8 0 500 3 0\n", null));
    }
}
