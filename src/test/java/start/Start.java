/*
 * Runs the app headless from the command line: each action list between `restart` words goes to a
 * child JVM, which runs the Session test under Robolectric, copies the saved app data in, launches
 * MainActivity, applies the actions one by one and copies the data back out. A Start instance
 * keeps a stack of activity controllers with a parallel list of request codes; apply() performs
 * one action, settle() runs background and looper work, follow() starts or finishes activities the
 * app asked for, and print() dumps the view tree and saves a PNG. Tests such as PlayTest use the
 * same helpers, in the same order.
 */
package start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.QueuedWork;
import android.content.ComponentName;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityManager;
import android.view.accessibility.AccessibilityNodeInfo;
import android.view.accessibility.AccessibilityNodeProvider;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Checkable;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toolbar;

import androidx.preference.PreferenceManager;

import app.game.model.Cell;
import app.game.model.MineField;

import com.ixteto.campominato.MainActivity;
import com.ixteto.campominato.game.Board;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Stream;

/**
 * The start, not a test: runs MainActivity under Robolectric, which stands in for the device,
 * applies the actions given on the command line (comma separated) and prints each screen that
 * follows, with a PNG screenshot. `restart` ends the process and starts a new one on the same
 * saved files. The tests use its helpers to drive the app the same way.
 */
public class Start {
    /**
     * follow() starts intents aimed at this package in place and only prints the others.
     */
    public static final String PACKAGE = "com.ixteto.campominato";
    /**
     * Commas separate actions; a comma inside a text (a level row) is kept.
     */
    public static final String ACTIONS = "\\s*,\\s*(?=(?i)(tap|hold|menu|click|type|back|restart)\\b)";

    public static void main(String[] args) throws Exception {
        // In the child process, the one Session test runs and the exit code reports whether it
        // passed.
        if (args.length > 0 && args[0].equals("--session")) {
            Result result = JUnitCore.runClasses(Session.class);
            result.getFailures().forEach(f -> System.out.println("failed: " + f.getTrace()));
            System.exit(result.wasSuccessful() ? 0 : 1);
        }
        // Each process runs in a JVM of its own, so nothing held in memory survives a restart.
        List<String> segments = new ArrayList<>(List.of(String.join(" ", args).split("(?i)(^|\\s*,)\\s*restart\\s*(?=,|$)", -1)));
        // One directory holds the app's data between processes; every child reads and writes it.
        Path state = Files.createTempDirectory("start-state");
        new File("target/start").mkdirs();
        for (int i = 0; i < segments.size(); i++) {
            if (i > 0) {
                System.out.println("\n##### restart: the app's process ends and starts again #####");
            }
            // The child gets the class path of this JVM and learns the state directory, its
            // actions, its number and whether accessibility is on through -Dstart.* properties;
            // accessibility comes from -Daccessibility and defaults to off.
            Process p = new ProcessBuilder("java", "-Drobolectric.usePreinstrumentedJars=false", "--add-opens=java.base/java.io=ALL-UNNAMED",
                    "-Dstart.state=" + state, "-Dstart.actions=" + segments.get(i).trim(), "-Dstart.process=" + (i + 1),
                    "-Dstart.accessibility=" + System.getProperty("accessibility", "off"),
                    "-cp", System.getProperty("java.class.path"), Start.class.getName(), "--session")
                    .inheritIO().start();
            // A failed child stops the whole run, so later segments never start on half-saved
            // data.
            if (p.waitFor() != 0) {
                System.exit(1);
            }
        }
    }

    @RunWith(RobolectricTestRunner.class)
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public static class Session {
        @Test
        public void run() throws Exception {
            // The app's data directory, the parent of its files directory, so everything stored
            // beside files is carried too.
            Path data = RuntimeEnvironment.getApplication().getFilesDir().getParentFile().toPath();
            Path state = Path.of(System.getProperty("start.state"));
            copy(state, data);
            // Screenshots go to target/start/p1-00.png and on, one prefix per process.
            Start start = new Start("target/start/p" + System.getProperty("start.process") + "-");
            if ("on".equals(System.getProperty("start.accessibility"))) {
                shadowOf((AccessibilityManager) RuntimeEnvironment.getApplication()
                        .getSystemService(android.content.Context.ACCESSIBILITY_SERVICE)).setEnabled(true);
            }
            start.launch();
            start.print("start");
            for (String action : System.getProperty("start.actions").split(ACTIONS)) {
                if (!action.isEmpty()) {
                    start.apply(action);
                }
            }
            // Leaving the app saves it, then what it wrote to disk is kept for the next process.
            for (int i = start.stack.size() - 1; i >= 0; i--) {
                ActivityController<? extends Activity> c = start.stack.get(i);
                if (!c.get().isDestroyed()) {
                    c.pause().stop();
                }
            }
            settle();
            // Waits for SharedPreferences writes queued by apply() before the data is copied back.
            QueuedWork.waitToFinish();
            copy(data, state);
        }
    }

    /**
     * The two lists grow and shrink together; a request code of -1 means no result goes back to
     * the activity below.
     */
    public final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
    public final List<Integer> requestCodes = new ArrayList<>();
    public final String shots;
    /**
     * step numbers the screenshots; toasts is how many toasts print() has already reported.
     */
    public int step = 0;
    public int toasts = 0;

    public Start(String shots) {
        this.shots = shots;
        Application app = RuntimeEnvironment.getApplication();
        ShadowPackageManager pm = shadowOf(app.getPackageManager());
        // The device has a mail app, a browser and a store (which also answers review requests).
        // Robolectric matches on Intent.getType() alone, not the type a content Uri's provider
        // gives, so the mail app also takes a SEND of a content Uri by its scheme.
        handler(pm, "com.example.mail", filter(Intent.ACTION_SENDTO, "mailto", null),
                filter(Intent.ACTION_SEND, null, "*/*"), filter(Intent.ACTION_SEND, "content", null));
        handler(pm, "com.example.browser", filter(Intent.ACTION_VIEW, "http", null),
                filter(Intent.ACTION_VIEW, "https", null));
        handler(pm, "com.android.vending", filter(Intent.ACTION_VIEW, "market", null));
    }

    /**
     * Every filter carries CATEGORY_DEFAULT so implicit intents can resolve to it; a malformed
     * type becomes an unchecked exception.
     */
    static IntentFilter filter(String action, String scheme, String type) {
        IntentFilter f = new IntentFilter(action);
        f.addCategory(Intent.CATEGORY_DEFAULT);
        if (scheme != null) {
            f.addDataScheme(scheme);
        }
        if (type != null) {
            try {
                f.addDataType(type);
            } catch (IntentFilter.MalformedMimeTypeException e) {
                throw new IllegalArgumentException(e);
            }
        }
        return f;
    }

    static void handler(ShadowPackageManager pm, String pkg, IntentFilter... filters) {
        ComponentName c = new ComponentName(pkg, pkg + ".Main");
        pm.addActivityIfNotPresent(c);
        for (IntentFilter f : filters) {
            pm.addIntentFilterForActivity(c, f);
        }
    }

    public MainActivity launch() {
        // setup() runs the activity up to resumed; -1 because nothing waits for its result.
        stack.add(Robolectric.buildActivity(MainActivity.class).setup());
        requestCodes.add(-1);
        settle();
        return (MainActivity) top();
    }

    public Activity top() {
        return stack.isEmpty() ? null : stack.get(stack.size() - 1).get();
    }

    /**
     * Runs the game's background work and the main looper, letting 2 s of device time pass.
     */
    public static void settle() {
        // 20 rounds of 100 ms give the 2 s of device time; each round first lets the executor's
        // work finish so what it posts is run.
        for (int i = 0; i < 20; i++) {
            drain();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        drain();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** As on a device, the work an activity starts on pausing runs before it is torn down. */
    public static void tearDown(ActivityController<? extends Activity> c) {
        // Pausing and settling before stop lets work started in onPause finish while the activity
        // still exists.
        c.pause();
        settle();
        c.stop().destroy();
    }

    static void drain() {
        try {
            // get() blocks until the empty task has run on MainActivity.executor; the short sleep
            // and the looper idle then run what that work posted to the main thread.
            MainActivity.executor.submit(() -> { }).get();
            Thread.sleep(5);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    public void apply(String action) {
        System.out.println("\n> " + action);
        // The first word picks the action, the rest is its argument; "tap 2 3" gives row 2, column
        // 3.
        String[] w = action.trim().split("\\s+", 2);
        String arg = w.length > 1 ? w[1] : "";
        try {
            switch (w[0].toLowerCase()) {
                case "tap":
                case "hold":
                    String[] rc = arg.split("\\s+");
                    touch(board(), Integer.parseInt(rc[0]), Integer.parseInt(rc[1]), w[0].equalsIgnoreCase("hold"));
                    break;
                case "menu":
                    menu(top(), arg);
                    break;
                case "click":
                    click(arg);
                    break;
                case "type":
                    // The focused field takes the text; without one, the first EditText in the
                    // window does.
                    View focus = window().findFocus();
                    EditText edit = focus instanceof EditText ? (EditText) focus : find(window(), EditText.class);
                    edit.setText(arg);
                    break;
                case "back":
                    // Back goes to the showing dialog first, otherwise to the top activity.
                    Dialog d = topDialog();
                    if (d != null) {
                        d.onBackPressed();
                    }
                    else {
                        top().onBackPressed();
                    }
                    break;
                default:
                    throw new IllegalArgumentException("unknown action '" + w[0] + "'");
            }
        }
        catch (Exception e) {
            // A failing action is only printed, so the session goes on and the screen is still
            // printed after it.
            System.out.println("! " + e.getMessage());
        }
        settle();
        // Settle first so activities the action started are in the shadow's queue before follow()
        // reads it.
        follow();
        print(action);
    }

    public Board board() {
        Board board = find(top().getWindow().getDecorView(), Board.class);
        if (board == null) {
            throw new IllegalStateException("no board on this screen");
        }
        return board;
    }

    /**
     * A tap, or a hold as long as the stored hold time, on a cell of the board.
     */
    public static void touch(Board board, int row, int col, boolean hold) {
        // Rows and columns are those of MineField.INSTANCE; a cell off the board fails before any
        // event is sent.
        Cell cell = MineField.INSTANCE.getCellAt(row, col);
        if (cell == null) {
            throw new IllegalArgumentException("cell " + row + " " + col + " is off the board");
        }
        Rect r = board.cellBounds(cell);
        long down = SystemClock.uptimeMillis();
        board.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, r.exactCenterX(), r.exactCenterY(), 0));
        if (hold) {
            // A hold keeps the finger down for the stored "pref_hold_time", 300 ms if none is
            // stored, by advancing the main looper between down and up.
            long ms = PreferenceManager.getDefaultSharedPreferences(board.getContext()).getLong("pref_hold_time", 300);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
        }
        long up = SystemClock.uptimeMillis();
        // Both events use the cell's centre and the same down time, so the board sees one gesture.
        board.dispatchTouchEvent(MotionEvent.obtain(down, up, MotionEvent.ACTION_UP, r.exactCenterX(), r.exactCenterY(), 0));
    }

    /**
     * Picks an options menu item by its title, as the action bar's overflow does.
     */
    public static MenuItem menu(Activity activity, String title) {
        // A fresh menu is built each time from the activity's own create and prepare calls.
        RoboMenu menu = new RoboMenu(activity);
        activity.onCreateOptionsMenu(menu);
        activity.onPrepareOptionsMenu(menu);
        for (int i = 0; i < menu.size(); i++) {
            MenuItem item = menu.getItem(i);
            if (item.getTitle().toString().equalsIgnoreCase(title)) {
                activity.onOptionsItemSelected(item);
                // Preparing again after the selection lets the printed and returned checked state
                // show the change.
                activity.onPrepareOptionsMenu(menu);
                if (item.isCheckable()) {
                    System.out.println("  menu item '" + item.getTitle() + "' checked: " + item.isChecked());
                }
                return item;
            }
        }
        throw new IllegalArgumentException("no menu item '" + title + "'");
    }

    /**
     * Clicks a button, list row or dialog button by its text (an image button by its label), or the
     * toolbar's back arrow.
     */
    public void click(String text) {
        View root = window();
        // The back arrow is the toolbar child whose drawable is the toolbar's navigation icon.
        if (text.equalsIgnoreCase("back arrow")) {
            Toolbar toolbar = find(root, Toolbar.class);
            for (int i = 0; toolbar != null && i < toolbar.getChildCount(); i++) {
                View v = toolbar.getChildAt(i);
                if (v instanceof ImageView && ((ImageView) v).getDrawable() == toolbar.getNavigationIcon()) {
                    v.performClick();
                    return;
                }
            }
            throw new IllegalArgumentException("no back arrow on this screen");
        }
        View v = findText(root, text);
        AbsListView rows = find(root, AbsListView.class);
        // Only when no visible view shows the text are list items compared, commas ignored; a
        // match is selected to scroll it into view and the window is searched again.
        for (int i = 0; v == null && rows != null && i < rows.getCount(); i++) {
            // A list row out of sight is scrolled into view first.
            if (String.valueOf(rows.getItemAtPosition(i)).replace(",", "").equalsIgnoreCase(text.replace(",", ""))) {
                rows.setSelection(i);
                settle();
                v = findText(root, text);
            }
        }
        if (v == null) {
            throw new IllegalArgumentException("nothing shows '" + text + "'");
        }
        // From the matching view upward: a child of an AdapterView is clicked as a list item at
        // its position, otherwise the nearest view with a click listener is clicked.
        for (View c = v; c != null; c = c.getParent() instanceof View ? (View) c.getParent() : null) {
            if (c.getParent() instanceof AdapterView) {
                AdapterView<?> list = (AdapterView<?>) c.getParent();
                int pos = list.getPositionForView(c);
                list.performItemClick(c, pos, list.getItemIdAtPosition(pos));
                return;
            }
            if (c.hasOnClickListeners()) {
                c.performClick();
                return;
            }
        }
        throw new IllegalArgumentException("'" + text + "' does not react to a click");
    }

    public static View findText(View v, String text) {
        // A view that is not VISIBLE hides its whole subtree from the search.
        if (v.getVisibility() != View.VISIBLE) {
            return null;
        }
        // An image button goes by its spoken label. Commas separate actions, so they are not compared.
        CharSequence label = v instanceof TextView ? ((TextView) v).getText() : v.getContentDescription();
        if (label != null && label.toString().replace(",", "").equalsIgnoreCase(text.replace(",", ""))) {
            return v;
        }
        // Depth first, so the first match in child order wins.
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = findText(((ViewGroup) v).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    public static <T> T find(View v, Class<T> type) {
        // The root itself counts; otherwise the first match in depth-first order, or null.
        if (type.isInstance(v)) {
            return type.cast(v);
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            T found = find(((ViewGroup) v).getChildAt(i), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /**
     * The last shown dialog still showing over the resumed activity.
     */
    public static Dialog topDialog() {
        // Null when no dialog shows over a resumed activity.
        List<Dialog> shown = dialogs();
        return shown.isEmpty() ? null : shown.get(shown.size() - 1);
    }

    /**
     * The dialogs showing over the resumed activity, the top one last.
     */
    public static List<Dialog> dialogs() {
        List<Dialog> showing = new ArrayList<>();
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            android.content.Context c = d.getContext();
            // A dialog's context may be wrapped; unwrapping finds the activity it belongs to.
            while (!(c instanceof Activity) && c instanceof ContextWrapper) {
                c = ((ContextWrapper) c).getBaseContext();
            }
            // Dialogs over a paused or stopped activity are left out, so a dialog from an activity
            // below is not taken for the top one.
            if (d.isShowing() && c instanceof Activity && ((Activity) c).isResumed()) {
                showing.add(d);
            }
        }
        return showing;
    }

    public View window() {
        Dialog d = topDialog();
        return d != null ? d.getWindow().getDecorView() : top().getWindow().getDecorView();
    }

    /**
     * Starts the app's own activities it asked for and brings back the results of those that
     * finished; prints the intents meant for other apps.
     */
    public void follow() {
        Application app = RuntimeEnvironment.getApplication();
        // Each started intent is taken from the application shadow once, so the same intent is
        // never followed twice.
        for (Intent i; (i = shadowOf(app).getNextStartedActivity()) != null; ) {
            ComponentName c = i.getComponent();
            if (c != null && c.getPackageName().equals(PACKAGE)) {
                // Read from the current top before the new activity is pushed, so the request code
                // belongs to the caller.
                ShadowActivity.IntentForResult forResult = shadowOf(top()).getNextStartedActivityForResult();
                // The caller is paused and stopped before the started activity is set up on top of
                // it.
                stack.get(stack.size() - 1).pause().stop();
                try {
                    stack.add(Robolectric.buildActivity(Class.forName(c.getClassName()).asSubclass(Activity.class), i).setup());
                }
                catch (ClassNotFoundException e) {
                    throw new IllegalStateException(e);
                }
                requestCodes.add(forResult != null ? forResult.requestCode : -1);
                System.out.println("  started " + c.getShortClassName());
                settle();
            }
            else {
                System.out.println("  intent for another app: " + describe(i));
            }
        }
        // Several finished activities in a row are popped one after another.
        while (top() != null && top().isFinishing()) {
            ActivityController<? extends Activity> done = stack.remove(stack.size() - 1);
            int request = requestCodes.remove(requestCodes.size() - 1);
            ShadowActivity shadow = shadowOf(done.get());
            tearDown(done);
            System.out.println("  " + done.get().getClass().getSimpleName() + " finished");
            if (!stack.isEmpty()) {
                ActivityController<? extends Activity> below = stack.get(stack.size() - 1);
                // The activity below is restarted, given the finished one's result only when it
                // asked for one, and then resumed.
                below.restart();
                if (request >= 0) {
                    shadowOf(below.get()).callOnActivityResult(request, shadow.getResultCode(), shadow.getResultIntent());
                }
                below.resume();
                settle();
            }
        }
    }

    static String describe(Intent i) {
        StringBuilder s = new StringBuilder("action=" + i.getAction());
        if (i.getData() != null) {
            s.append(" data=").append(i.getData());
        }
        if (i.getType() != null) {
            s.append(" type=").append(i.getType());
        }
        if ((i.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0) {
            s.append(" grants-read");
        }
        Bundle extras = i.getExtras();
        for (String key : extras == null ? List.<String>of() : extras.keySet()) {
            Object v = extras.get(key);
            // Arrays are spelled out and nested intents, such as a chooser's target, are described
            // the same way.
            s.append("\n    ").append(key).append(" = ").append(v instanceof Object[] ? Arrays.toString((Object[]) v)
                    : v instanceof Intent ? describe((Intent) v) : v);
            if (v instanceof Uri && "content".equals(((Uri) v).getScheme())) {
                // A shared content Uri is opened through the app's resolver, and the byte count or
                // the error is printed.
                try (InputStream in = RuntimeEnvironment.getApplication().getContentResolver().openInputStream((Uri) v)) {
                    s.append(" (readable: ").append(in.readAllBytes().length).append(" bytes)");
                }
                catch (Exception e) {
                    s.append(" (not readable: ").append(e).append(')');
                }
            }
        }
        return s.toString();
    }

    /**
     * Prints what the screen shows and writes its screenshot.
     */
    public void print(String after) {
        StringBuilder out = new StringBuilder("--- screen after '" + after + "' ---\n");
        // With an empty stack only the closed note is printed and no screenshot is taken.
        if (top() == null) {
            System.out.println(out.append("(the app is closed)"));
            return;
        }
        out.append("[").append(top().getClass().getSimpleName()).append("]\n");
        dump(top().getWindow().getDecorView(), out, "  ");
        for (Dialog d : dialogs()) {
            out.append("dialog:\n");
            dump(d.getWindow().getDecorView(), out, "  ");
        }
        // A toast is reported once: only when the shown count has grown since the last print.
        if (ShadowToast.shownToastCount() > toasts) {
            toasts = ShadowToast.shownToastCount();
            out.append("toast: ").append(ShadowToast.getTextOfLatestToast()).append('\n');
        }
        // The two-digit step follows the prefix, e.g. "target/start/p2-03.png".
        String file = shots + String.format("%02d", step++) + ".png";
        screenshot(new File(file));
        System.out.print(out.append("screenshot: ").append(file).append('\n'));
    }

    static void dump(View v, StringBuilder out, String indent) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        // The board is described cell by cell and its children are not walked.
        if (v instanceof Board) {
            out.append(indent).append("board:\n").append(describeBoard((Board) v, indent + "  "));
            return;
        }
        // Empty text is skipped except on checkables, so an unlabelled checkbox still shows its
        // [x] or [ ].
        if (v instanceof TextView && (((TextView) v).getText().length() > 0 || v instanceof Checkable)) {
            TextView t = (TextView) v;
            String text = t.getText().toString().replace("\n", " / ");
            out.append(indent).append(v instanceof Checkable ? (((Checkable) v).isChecked() ? "[x] " : "[ ] ") : "")
                    .append(v instanceof EditText ? "<" + text + ">" : v instanceof android.widget.Button && !text.isEmpty() ? "[" + text + "]" : text);
            if (t.getContentDescription() != null) {
                out.append("  (spoken: ").append(t.getContentDescription()).append(')');
            }
            out.append('\n');
        }
        // Only images with an id and a drawable made from a resource are listed, as {view id:
        // drawable name}.
        if (v instanceof ImageView && v.getId() != View.NO_ID && ((ImageView) v).getDrawable() != null) {
            int res = shadowOf(((ImageView) v).getDrawable()).getCreatedFromResId();
            if (res > 0) {
                out.append(indent).append('{').append(v.getResources().getResourceEntryName(v.getId()))
                        .append(": ").append(v.getResources().getResourceEntryName(res)).append("}\n");
            }
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            dump(((ViewGroup) v).getChildAt(i), out, indent);
        }
    }

    /**
     * The board row by row, each cell as its accessibility helper describes it.
     */
    public static String describeBoard(Board board, String indent) {
        AccessibilityNodeProvider provider = board.getAccessibilityNodeProvider();
        MineField field = MineField.INSTANCE;
        StringBuilder s = new StringBuilder();
        for (int r = 0; r < field.rows; r++) {
            s.append(indent);
            for (int c = 0; c < field.cols; c++) {
                // Virtual view ids run row by row: row 2, column 3 on 9 columns is 2 * 9 + 3 = 21;
                // each text is padded to 9 characters so columns line up.
                AccessibilityNodeInfo node = provider.createAccessibilityNodeInfo(r * field.cols + c);
                s.append(String.format("%-9s", node.getText()));
            }
            s.append('\n');
        }
        return s.toString();
    }

    public void screenshot(File file) {
        View root = top().getWindow().getDecorView();
        // At least 1 x 1, since a view not yet laid out reports size 0 and the bitmap needs a
        // positive size.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        root.draw(canvas);
        Dialog d = topDialog();
        View dv = d == null ? null : d.getWindow().getDecorView();
        if (dv != null && dv.getWidth() > 0) {
            // A dialog is drawn over a dimmed activity, centred across and clamped to the top when
            // taller than the screen.
            canvas.drawColor(0x99000000);
            canvas.translate((bitmap.getWidth() - dv.getWidth()) / 2F, Math.max(0, (bitmap.getHeight() - dv.getHeight()) / 2F));
            dv.draw(canvas);
        }
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        catch (Exception e) {
            // A failed write is only printed, so the session goes on.
            System.out.println("! screenshot: " + e);
        }
    }

    static void copy(Path from, Path to) throws Exception {
        // Directories are made before their files, as the walk visits a directory first; files
        // missing from the source are left in the target.
        try (Stream<Path> files = Files.walk(from)) {
            for (Path p : (Iterable<Path>) files::iterator) {
                Path target = to.resolve(from.relativize(p).toString());
                if (Files.isDirectory(p)) {
                    Files.createDirectories(target);
                }
                else {
                    Files.copy(p, target, java.nio.file.StandardCopyOption.REPLACE_EXISTING);
                }
            }
        }
    }
}
