/*
 * Checks the More apps list: groups and apps in order, each app's action dialog with its links, QR
 * code and share text, the install fallback chain, and how AppRegistry loads its files per store.
 * open clears the shared AppRegistry.instance so every test loads the list again. It then reads
 * the rows from the RecyclerView in the top dialog. next takes the next activity the app asked to
 * start and returns null when there was none.
 */
package app.storelist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixteto.campominato.MainActivity;
import com.ixteto.campominato.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import start.Start;

@RunWith(RobolectricTestRunner.class)
public class StoreListTest {
    /**
     * Appended to every store install link, after the package id.
     */
    static final String REFERRER = "&referrer=utm_source%3Dappandr%26utm_medium%3Dapp%26utm_campaign%3Dminesweeper";
    final Application app = RuntimeEnvironment.getApplication();
    final Start start = new Start("target/test-");
    MainActivity activity;

    // The rows of the store list opened from the menu, loaded afresh.
    LinearLayout open() {
        // AppRegistry.instance is shared, so without this a list loaded by an earlier test would
        // be reused.
        AppRegistry.instance.apps.clear();
        activity = start.launch();
        Start.menu(activity, "More apps");
        Start.settle();
        return Start.find(Start.topDialog().getWindow().getDecorView(), RecyclerView.class).rows;
    }

    void click(String text) {
        start.click(text);
        Start.settle();
    }

    Intent next() {
        return shadowOf(app).getNextStartedActivity();
    }

    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /**
     * Checks that the row shows the given drawable in one preview slot and hides the other slot.
     */
    static void preview(View row, int shown, int hidden, int res) {
        ImageView v = row.findViewById(shown);
        assertEquals(View.VISIBLE, v.getVisibility());
        assertEquals(res, shadowOf(v.getDrawable()).getCreatedFromResId());
        assertEquals(View.GONE, row.findViewById(hidden).getVisibility());
    }

    @Test
    public void moreAppsListsTheGroupsInOrderWithTheirApps() {
        LinearLayout rows = open();
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < rows.getChildCount(); i++) {
            titles.add(text(rows.getChildAt(i), R.id.textView_store_title));
        }
        // Headers and apps share one list, with each header row followed by its apps in load
        // order.
        assertEquals(List.of("Board games", "Checkers", "Tic-tac-toe", "Mazes", "Card games", "Freecell", "Memory",
                "Puzzles", "Sudoku", "Fifteen", "Tools", "Weight", "BMI", "Contractions"), titles);
        View header = rows.getChildAt(0).findViewById(R.id.textView_store_title);
        // Headers are drawn on a light blue background, rgb 90, 200, 250.
        assertEquals(Color.rgb(90, 200, 250), ((ColorDrawable) header.getBackground()).getColor());
        View sudoku = rows.getChildAt(8);
        View fifteen = rows.getChildAt(9);
        assertEquals("Fill the grid so each row, column and box holds 1 to 9.\nWorks with TalkBack.",
                text(sudoku, R.id.textView_store_desc));
        assertEquals("Find the matching pairs", text(rows.getChildAt(6), R.id.textView_store_desc));
        // Sudoku's preview goes in the first slot and Fifteen's in the second, so the slot used
        // differs per app.
        preview(sudoku, R.id.imageView_preview, R.id.imageView_preview2, R.drawable.p_sudoku);
        preview(fifteen, R.id.imageView_preview2, R.id.imageView_preview, R.drawable.p_fifteen);
    }

    @Test
    public void anAppOpensItsActionDialog() {
        open();
        Dialog list = Start.topDialog();
        click("Sudoku");
        AlertDialog d = (AlertDialog) Start.topDialog();
        assertEquals("Sudoku", shadowOf(d).getTitle());
        ImageView icon = d.findViewById(android.R.id.icon);
        assertEquals(R.drawable.sudoku, shadowOf(icon.getDrawable()).getCreatedFromResId());
        String url = "https://example.com/sudoku";
        // After the first QR code tap the link text is gone from the dialog. A second tap brings
        // it back so it can be followed.
        click("QR code");
        assertNull(Start.findText(d.getWindow().getDecorView(), url));
        click("QR code");
        click(url);
        // Following the link appends the utm query to the app's web address.
        assertEquals(url + "?utm_source=app&utm_medium=android&utm_campaign=minesweeper", next().getDataString());
        click("Install");
        assertEquals("market://details?id=com.example.sudoku" + REFERRER, next().getDataString());
        // Install closes the action dialog and leaves the store list on top.
        assertSame(list, Start.topDialog());
        click("Sudoku");
        // Share sends an intent wrapped in a chooser. Its text gives the app's name, description
        // and link, then one link per store.
        click("Share");
        Intent send = next().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("Have a look at this app:\n\nSudoku\nFill the grid so each row, column and box holds 1 to 9.\n" + url
                + "\n\nAvailable on:\n Android:\n http://play.google.com/store/apps/details?id=com.example.sudoku\n\n"
                + " Amazon Kindle:\n http://www.amazon.com/gp/mas/dl/android?p=com.example.sudoku\n\n"
                + " iPhone/iPod Touch/iPad:\n http://itunes.apple.com/app/id100001\n\n", send.getStringExtra(Intent.EXTRA_TEXT));
        // A header does nothing.
        ((AppListDialog) activity.getSupportFragmentManager().findFragmentByTag("store")).onItemClick(null, null, 0, 0);
        // Position 0 is the Board games header, so no dialog opens and nothing is started.
        Start.settle();
        assertSame(list, Start.topDialog());
        assertNull(next());
    }

    @Test
    public void installFallsBackToTheWebPageThenToAToast() {
        open();
        ShadowPackageManager pm = shadowOf(app.getPackageManager());
        // With checkActivities on, starting an activity that nothing resolves fails. Removing the
        // store app forces the web page link, and removing the browser as well leaves only the
        // toast.
        shadowOf(app).checkActivities(true);
        pm.removeActivity(new ComponentName("com.android.vending", "com.android.vending.Main"));
        click("Sudoku");
        click("Install");
        assertEquals("https://play.google.com/store/apps/details?id=com.example.sudoku" + REFERRER, next().getDataString());
        pm.removeActivity(new ComponentName("com.example.browser", "com.example.browser.Main"));
        click("Sudoku");
        click("Install");
        assertNull(next());
        assertEquals("No app store found.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void anOrderNamingAGroupNotLoadedSkipsIt() {
        AppRegistry.instance.apps.clear();
        activity = start.launch();
        AppListDialog dialog = new AppListDialog();
        // Group 9 was never loaded, so it is skipped and group 3, Tools, comes first. run is
        // called directly, so the list loads on the test's own thread.
        dialog.groupOrder = new int[]{9, 3};
        new AppsLoader(dialog, activity, new StoreAdapter(activity, AppRegistry.instance, dialog)).run();
        assertEquals("Tools", AppRegistry.instance.apps.get(0).title);
    }

    @Test
    public void theSecondFileUpdatesTheFirstAndTheStoreFiltersTheApps() throws Exception {
        AppRegistry r = new AppRegistry();
        // Store 0 reads the first file and then the second, whose entry for id 2 gives Fifteen its
        // title and description. Id 3 is absent, and the Tools group holds id 12 in third place.
        r.load(app, 0);
        AppEntry fifteen = r.appsById.get(2);
        assertEquals("Fifteen", fifteen.title);
        assertEquals("Slide the fifteen tiles into order.", fifteen.description);
        assertEquals(List.of(r.appsById.get(1), fifteen), r.groups.get(1).apps);
        assertNull(r.appsById.get(3));
        assertEquals("Tools", r.groups.get(3).groupHeader.title);
        assertEquals(r.appsById.get(12), r.groups.get(3).apps.get(2));
        assertEquals(List.of(r.appsById.get(4), r.appsById.get(6)), r.groups.get(2).apps);
        AppRegistry kindle = new AppRegistry();
        // Store 1 keeps only the apps listed for it, so its groups are shorter and group 4 is
        // empty.
        kindle.load(app, 1);
        assertEquals(List.of(kindle.appsById.get(1)), kindle.groups.get(1).apps);
        assertEquals(List.of(kindle.appsById.get(5)), kindle.groups.get(2).apps);
        assertTrue(kindle.groups.get(4).apps.isEmpty());
    }
}
