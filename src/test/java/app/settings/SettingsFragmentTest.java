/*
 * Opens Settings from the menu and checks each preference row's summary, the input rules for
 * custom sizes and lists, and that the game picks the values up. settings opens the screen from
 * the launched activity, and row finds a preference row from its title text. summary reads the
 * row's second child, and on reads the Switch found from the row's parent. type taps a row, fills
 * its EditText and confirms with OK. Custom sizes are clamped when stored: rows and columns stay
 * within 4..99, and mines stay between 1 and one less than rows times columns.
 */
package app.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;
import android.graphics.BitmapFactory;
import android.graphics.drawable.ColorDrawable;
import android.text.InputType;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.preference.PreferenceManager;

import app.game.model.MineField;

import com.ixteto.campominato.MainActivity;
import com.ixteto.campominato.R;
import com.ixteto.campominato.game.GameFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import start.Start;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SettingsFragmentTest {
    Start start = new Start("target/test-");
    MainActivity main;
    SharedPreferences prefs;

    @Before
    public void launch() {
        main = start.launch();
        // The default shared preferences are the store the settings screen reads and writes.
        prefs = PreferenceManager.getDefaultSharedPreferences(main);
    }

    void settings() {
        Start.menu(main, "Settings");
        start.follow();
    }

    View row(String title) {
        // Goes from the title text view up to its parent, the row. summary then takes the summary
        // text to be that row's second child.
        return (View) Start.findText(start.window(), title).getParent();
    }

    String summary(String title) {
        return ((TextView) ((ViewGroup) row(title)).getChildAt(1)).getText().toString();
    }

    boolean on(String title) {
        // The Switch sits beside the row rather than inside it, so it is searched from the row's
        // parent.
        return Start.find((View) row(title).getParent(), Switch.class).isChecked();
    }

    void tap(String text) {
        start.click(text);
        Start.settle();
    }

    void type(String title, String text) {
        tap(title);
        Start.find(start.window(), EditText.class).setText(text);
        tap("OK");
    }

    @Test
    public void listsEachPreferenceWithItsStoredValue() {
        // The values are written before the screen opens, so every summary below comes from stored
        // values; graphics 3 shows as High contrast 2.
        prefs.edit().putInt("cust_nr", 12).putInt("cust_nc", 9).putInt("cust_nm", 20).putInt("graphics", 3)
                .putString("pref_long_press_time_s", "750 ms").putBoolean("pref_sound", false).apply();
        settings();
        assertEquals("12", summary("Custom rows"));
        assertEquals("9", summary("Custom columns"));
        assertEquals("20", summary("Custom mines"));
        assertEquals("High contrast 2", summary("Appearance"));
        assertEquals("Hold a cell for 750 ms", summary("Long press time"));
        assertFalse(on("Sound"));
        // Hold to flag and the actions menu are not set here, so these two show their defaults: on
        // and off.
        assertTrue(on("Hold to flag"));
        assertFalse(on("Actions menu for accessibility"));

        tap("Custom columns");
        EditText edit = Start.find(start.window(), EditText.class);
        assertEquals("9", edit.getText().toString());
        assertEquals(InputType.TYPE_CLASS_NUMBER, edit.getInputType());
        tap("Cancel");
        tap("Appearance");
        // Six appearances and five hold times to pick from.
        assertEquals(6, Start.find(start.window(), ListView.class).getCount());
        tap("Cancel");
        tap("Long press time");
        assertEquals(5, Start.find(start.window(), ListView.class).getCount());
    }

    @Test
    public void typedSizesAreClampedAndStored() {
        settings();
        // 150 rows clamps to 99 and 2 columns to 4. 500 mines then clamps to 99 x 4 - 1 = 395.
        type("Custom rows", "150");
        type("Custom columns", "2");
        type("Custom mines", "500");
        assertEquals(99, prefs.getInt("cust_nr", 0));
        assertEquals(4, prefs.getInt("cust_nc", 0));
        assertEquals(395, prefs.getInt("cust_nm", 0));
        // Text that is not a number leaves both the stored value and the summary as they were.
        type("Custom rows", "abc");
        assertEquals(99, prefs.getInt("cust_nr", 0));
        assertEquals("99", summary("Custom rows"));
        assertEquals("4", summary("Custom columns"));
        assertEquals("395", summary("Custom mines"));
        // a smaller grid clamps the stored mines again
        type("Custom rows", "10");
        // 10 x 4 = 40 cells allow at most 39 mines.
        assertEquals(39, prefs.getInt("cust_nm", 0));
        assertEquals("39", summary("Custom mines"));
    }

    @Test
    public void clampingRules() {
        settings();
        // The cases run in order and each leaves its value stored. After the last rows case, rows
        // and columns are both 4, so mines range over 1..15 on 16 cells: 16 clamps to 15 and an
        // empty entry keeps 15.
        String[][] cases = {{"Custom rows", "3", "4"}, {"Custom rows", "100", "99"}, {"Custom rows", "4", "4"},
                {"Custom columns", "99", "99"}, {"Custom columns", "4", "4"}, {"Custom mines", "0", "1"},
                {"Custom mines", "16", "15"}, {"Custom mines", "15", "15"}, {"Custom mines", "", "15"}};
        for (String[] c : cases) {
            type(c[0], c[1]);
            assertEquals(c[0] + " " + c[1], c[2], summary(c[0]));
        }
        assertEquals(4, prefs.getInt("cust_nr", 0));
        assertEquals(15, prefs.getInt("cust_nm", 0));
    }

    @Test
    public void labelsAreStoredAsMillisecondsAndAppearanceAsNumber() {
        settings();
        // Picking a label stores the matching milliseconds as a long under pref_hold_time, while
        // the summary repeats the label.
        String[] labels = {"1 s", "750 ms", "500 ms", "200 ms", "300 ms"};
        long[] ms = {1000, 750, 500, 200, 300};
        for (int i = 0; i < labels.length; i++) {
            tap("Long press time");
            tap(labels[i]);
            assertEquals(ms[i], prefs.getLong("pref_hold_time", 0));
            assertEquals("Hold a cell for " + labels[i], summary("Long press time"));
        }
        tap("Appearance");
        tap("Orange");
        // Orange is stored as 4, and its summary shows the name.
        assertEquals(4, prefs.getInt("graphics", 0));
        assertEquals("Orange", summary("Appearance"));
    }

    @Test
    public void theGameTakesTheValuesBack() {
        // The two OKs close How to play and start the Beginner game, so a game fragment exists to
        // receive the settings.
        tap("OK");
        tap("OK");
        settings();
        type("Custom rows", "10");
        type("Custom columns", "5");
        type("Custom mines", "7");
        tap("Appearance");
        tap("Halloween");
        tap("Long press time");
        tap("1 s");
        // Each tap flips a switch from its default: sound and hold to flag go off, and the actions
        // menu goes on.
        tap("Sound");
        tap("Hold to flag");
        tap("Actions menu for accessibility");
        // Going back and following the return is what brings the game fragment up with the new
        // values.
        start.top().onBackPressed();
        Start.settle();
        start.follow();

        GameFragment game = (GameFragment) main.getSupportFragmentManager().findFragmentByTag("game");
        assertEquals(1000, game.holdTime);
        assertFalse(game.soundPlayer.soundEnabled);
        assertFalse(game.holdToFlag);
        assertTrue(game.actionsMenu);
        // The Halloween colors reach the board background, the toolbar image and the board paint.
        // The first cell image matches that set's closed-cell bitmap.
        assertEquals(0xFF0A0A0A, ((ColorDrawable) main.findViewById(R.id.horizontalScrollViewBoard).getBackground()).getColor());
        assertEquals(0xFF9E1FFF, ((ColorDrawable) ((ImageView) main.findViewById(R.id.imageViewToolbarBg)).getDrawable()).getColor());
        assertEquals(0xFF242424, game.board.backgroundPaint.getColor());
        assertTrue(MineField.INSTANCE.images.getBitmap(0).sameAs(BitmapFactory.decodeResource(main.getResources(), R.mipmap.s6_closed)));

        Start.menu(main, "New game");
        Start.settle();
        // The custom level entry offers the stored 10 x 5 with 7 mines, and choosing it sizes the
        // new field.
        tap("Level");
        tap("Custom: 10 rows, 5 columns, 7 mines");
        tap("OK");
        assertEquals(10, MineField.INSTANCE.rows);
        assertEquals(5, MineField.INSTANCE.cols);
        assertEquals(7, MineField.INSTANCE.mineCount);
    }
}
