/*
 * Walks through the menu items that lead out of the game: How to play and its TalkBack page,
 * Privacy, Feedback, Share app and Share board. menu opens an item and returns the next activity
 * the app started. uninstall clears a package's intent filter so intents stop resolving to it and
 * the fallback path runs. Each test checks the normal intent and, where one exists, what happens
 * when the receiving app is missing.
 */
package com.ixteto.campominato.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import com.ixteto.campominato.MainActivity;
import com.ixteto.campominato.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.util.Locale;

import start.Start;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MenuTest {
    Application app = RuntimeEnvironment.getApplication();
    Start start = new Start("target/test-");
    MainActivity main;

    @Before
    public void launch() {
        main = start.launch();
    }

    void tap(String text) {
        start.click(text);
        Start.settle();
    }

    Intent menu(String title) {
        Start.menu(main, title);
        Start.settle();
        // Returns null if the item started no activity.
        return shadowOf(app).getNextStartedActivity();
    }

    void uninstall(String pkg) {
        // Clearing the filter leaves the package in place but stops intents from resolving to its
        // Main activity.
        shadowOf(app.getPackageManager()).clearIntentFilterForActivity(new ComponentName(pkg, pkg + ".Main"));
    }

    View shows(String text) {
        View v = Start.findText(start.window(), text);
        assertNotNull(text, v);
        return v;
    }

    @Test
    public void howToPlayThenTalkBackThenItsPage() {
        menu("How to play");
        shows(main.getString(R.string.how_to_play));
        AppCompatImageView picture = Start.find(start.window(), AppCompatImageView.class);
        assertEquals(R.drawable.ic_how_to_play, shadowOf(picture.getDrawable()).getCreatedFromResId());
        tap("Play with TalkBack");
        shows(main.getString(R.string.play_with_talkback_desc));
        tap("Wikipedia");
        // The Wikipedia link starts an ACTION_VIEW intent for the page address.
        Intent page = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, page.getAction());
        assertEquals("http://www.google.com", page.getDataString());
    }

    @Test
    public void privacyListsThePoliciesAndOpensThem() {
        menu("Privacy");
        shows(main.getString(R.string.privacyStatement_s, "Google Play Store", "Google LLC and Twitter Inc."));
        tap("Google Privacy Policy");
        assertEquals("https://policies.google.com/privacy", shadowOf(app).getNextStartedActivity().getDataString());
        tap("MoPub by Twitter Privacy Policy");
        assertEquals("https://www.mopub.com/legal/privacy", shadowOf(app).getNextStartedActivity().getDataString());

        uninstall("com.example.browser");
        // With activities checked, a browser intent that nothing resolves fails, and the
        // no-browser toast is shown instead.
        shadowOf(app).checkActivities(true);
        tap("Google Privacy Policy");
        assertEquals(main.getString(R.string.no_browser_found), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void feedbackByMailOrPlainTextShare() {
        // Feedback wraps a mailto intent in a chooser. The body carries the device's API level,
        // model and ISO 3 language code.
        Intent mail = menu("Feedback").getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("mailto:", mail.getDataString());
        assertEquals("feedback@developer.example", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
        String body = mail.getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(body, body.contains("API:" + Build.VERSION.SDK_INT + " " + Build.MODEL + " "
                + Locale.getDefault().getISO3Language()));

        // Without the mail app, the same body and address go out as a plain text send.
        uninstall("com.example.mail");
        Intent share = menu("Feedback").getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("text/plain", share.getType());
        assertEquals(body, share.getStringExtra(Intent.EXTRA_TEXT));
        assertEquals("feedback@developer.example", share.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
    }

    @Test
    public void shareAppByMailOrShareSheet() {
        String text = main.getString(R.string.storeEmailbody) + "\n" + main.getString(R.string.app_link);
        // With a mail app, Share app starts a SENDTO intent directly. Without one it falls back to
        // a chooser titled Share app around a plain send.
        Intent mail = menu("Share app");
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("Minesweeper", mail.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals(text, mail.getStringExtra(Intent.EXTRA_TEXT));

        uninstall("com.example.mail");
        Intent chooser = menu("Share app");
        assertEquals("Share app", chooser.getStringExtra(Intent.EXTRA_TITLE));
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals(text, share.getStringExtra(Intent.EXTRA_TEXT));
        // Each of the two shares logs one sending_invite event.
        assertEquals(2, ShadowLog.getLogsForTag("FirebaseAnalytics").stream().filter(l -> l.msg.equals("sending_invite")).count());
    }

    @Test
    public void shareBoardAsReadablePicture() throws Exception {
        // A game must be started so that there is a board to share.
        tap("OK");
        tap("OK");
        Intent send = menu("Share board");
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals(uri, send.getData());
        assertEquals("com.ixteto.campominato.fileprovider", uri.getAuthority());
        // The picture is written to mines.png in the cache and handed out through the file
        // provider with read permission. It decodes at the board view's size.
        assertTrue((send.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        assertTrue(new File(main.getCacheDir(), "mines.png").exists());
        assertEquals("image/png", main.getContentResolver().getType(uri));
        try (InputStream in = main.getContentResolver().openInputStream(uri)) {
            Bitmap picture = BitmapFactory.decodeStream(in);
            View board = main.findViewById(R.id.board);
            assertEquals(board.getWidth(), picture.getWidth());
            assertEquals(board.getHeight(), picture.getHeight());
        }
    }
}
