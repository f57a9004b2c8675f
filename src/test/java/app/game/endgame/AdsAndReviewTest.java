/*
 * Robolectric tests of what the app shows and logs around banners, analytics and review requests.
 * play() launches the app through Start and begins a game, end() finishes it with one touch, and
 * switchesBothWays() calls the two banner listeners directly to check that exactly one banner
 * shows and that each failure hands over to the other. Log checks read ShadowLog by tag, so a test
 * clears it first when only later lines count.
 */
package app.game.endgame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.preference.PreferenceManager;

import app.game.model.Cell;
import app.game.model.MineField;
import app.game.support.AdapterLatencyLogger;


import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.initialization.AdapterStatus;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.play.core.common.PlayCoreDialogWrapperActivity;
import com.google.android.play.core.review.ReviewFlowResultReceiver;
import com.ixteto.campominato.MainActivity;
import com.ixteto.campominato.R;
import com.mopub.mobileads.MoPubErrorCode;
import com.mopub.mobileads.MoPubView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import app.game.tasks.SaveLoadTest;

import start.Start;

@RunWith(RobolectricTestRunner.class)
public class AdsAndReviewTest {
    Start start;
    MainActivity activity;

    static List<String> logs(String tag) {
        return ShadowLog.getLogsForTag(tag).stream().map(l -> l.msg).collect(Collectors.toList());
    }

    // Launches, closes How to play and starts a game from the New Game dialog.
    void play() {
        // Keeps the launcher and its activity in fields for the checks that follow.
        start = new Start("target/test-");
        activity = start.launch();
        SaveLoadTest.play(start);
    }

    // Loses (tapping a mine) or wins (tapping the one number left hidden).
    void end(boolean win) {
        MineField f = MineField.INSTANCE;
        Cell last = null;
        // The chosen cell is the last match in row order, so the field must hold at least one. For
        // a win, every non-mine cell is set to state 6 first and the chosen number is then set
        // back to 0, so that a single tap on it ends the game; for a loss, only the chosen mine is
        // changed.
        for (Cell[] row : f.cells) {
            for (Cell c : row) {
                if (win ? c.isNumber() : c.isMine()) {
                    last = c;
                }
                if (win && !c.isMine()) {
                    c.state = 6;
                }
            }
        }
        last.state = 0;
        Start.touch(start.board(), last.row, last.col, false);
        Start.settle();
    }

    // Exactly one banner shows; failing it shows the other, and failing that one shows the first.
    static boolean switchesBothWays(View root) {
        AdView admob = root.findViewById(R.id.adView);
        MoPubView mopub = root.findViewById(R.id.adViewMopub);
        boolean google = admob.getVisibility() == View.VISIBLE;
        // Two rounds: the first failure moves the banner to the other view and the second moves it
        // back, so the returned value equals the side shown on entry.
        for (int i = 0; i < 2; i++) {
            assertNotEquals(admob.getVisibility() == View.VISIBLE, mopub.getVisibility() == View.VISIBLE);
            assertEquals(google, admob.getVisibility() == View.VISIBLE);
            if (google) {
                admob.listener.onAdFailedToLoad(new LoadAdError(3, "No fill."));
            }
            else {
                mopub.listener.onBannerFailed(mopub, MoPubErrorCode.NO_FILL);
            }
            Start.settle();
            google = !google;
            assertEquals(google, admob.getVisibility() == View.VISIBLE);
            assertEquals(!google, mopub.getVisibility() == View.VISIBLE);
        }
        return google;
    }

    @Test
    public void eachDialogShowsOneBannerAndAFailedOneSwitchesToTheOther() {
        start = new Start("target/test-");
        activity = start.launch();
        // This OK closes the how-to-play dialog, leaving the New Game dialog on top under the tag
        // "dialog".
        start.click("OK");
        Start.settle();
        NewGameDialog newGame = (NewGameDialog) activity.getSupportFragmentManager().findFragmentByTag("dialog");
        View root = newGame.getView();
        switchesBothWays(root);
        start.click("OK");
        Start.settle();
        // A late failure of the closed dialog's banner changes nothing.
        ((AdView) root.findViewById(R.id.adView)).listener.onAdFailedToLoad(new LoadAdError(2, "Network error."));

        end(false);
        EndGameDialogFragment endGame = (EndGameDialogFragment) activity.getSupportFragmentManager().findFragmentByTag("dialog");
        // Clearing here limits the final log check to the end dialog's two banner switches; the
        // late failure on the closed dialog's root comes before this.
        ShadowLog.clear();
        switchesBothWays(endGame.getView());
        // Exactly one line, naming AdView, is logged across those two switches.
        assertEquals(List.of("Banner adapter class name: " + AdView.class.getName()), logs(EndGameDialogFragment.TAG));
    }

    @Test
    public void analyticsLogStartUpFlagsEachGameWithTheCustomSizeAndInvites() {
        play();
        // commit writes synchronously, so the custom size is stored before the game ends and its
        // events are logged.
        PreferenceManager.getDefaultSharedPreferences(activity).edit().putInt("cust_nr", 10).putInt("cust_nc", 12).commit();
        end(false);
        Start.menu(activity, "New game");
        Start.settle();
        start.click("OK");
        Start.settle();
        end(true);
        Start.menu(activity, "Share app");
        // Trace: the first game starts as 64. Once cust_nr 10 and cust_nc 12 are stored, its end
        // and the next game's start and end all report 120 = 10 × 12, with success false for the
        // loss and true for the win; sharing then logs sending_invite.
        assertEquals(List.of("tablet_false", "accessibility_false", "level_start level_name=64",
                "level_end level_name=120 success=false", "level_start level_name=120",
                "level_end level_name=120 success=true", "sending_invite"), logs("FirebaseAnalytics"));
    }

    @Test
    public void adSdksStartWithTheirListeners() {
        start = new Start("target/test-");
        activity = start.launch();
        // Launch logs one adapter line from the MobileAds initializer and one MoPub line carrying
        // the rectangle unit id.
        assertEquals(List.of("Adapter name: com.google.android.gms.ads.MobileAds, Description: Ready (stand-in, serves no ads), Latency: 0"),
                logs(MainActivity.TAG));
        assertEquals(List.of("SDK initialized for ad unit " + activity.getString(R.string.mopub_rectangle_unit_id)), logs("MoPub"));
        AdapterLatencyLogger.INSTANCE.onInitializationComplete(new InitializationStatus(Map.of()));
        AdapterLatencyLogger.INSTANCE.onInitializationComplete(new InitializationStatus(Map.of("x.A", new AdapterStatus("Timeout", 30000))));
        assertEquals("Adapter name: x.A, Description: Timeout, Latency: 30000", logs(MainActivity.TAG).get(1));
        // An empty status map logs nothing and one adapter logs one line, so the count goes from
        // one to two.
        assertEquals(2, logs(MainActivity.TAG).size());
    }

    @Test
    public void aWinAsksForAReviewOnceAndLogsItWhenTheFlowEnds() {
        play();
        end(true);
        Intent review = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
        assertEquals(PlayCoreDialogWrapperActivity.class.getName(), review.getComponent().getClassName());
        assertTrue(review.getParcelableExtra("confirmation_intent") instanceof android.app.PendingIntent);
        // The review intent carries the activity's current system UI visibility under
        // window_flags.
        assertEquals(activity.getWindow().getDecorView().getWindowSystemUiVisibility(), review.getIntExtra("window_flags", -1));
        assertTrue(review.getParcelableExtra("result_receiver") instanceof ReviewFlowResultReceiver);
        // Once the started flow has been followed through, analytics has recorded "review".
        start.follow();
        assertTrue(logs("FirebaseAnalytics").contains("review"));
        // Coming back to the dialog resumes it again, which asks no more.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void withoutTheReviewServiceAWinShowsNothing() {
        play();
        // Without the com.android.vending package, the review request only logs its failure, and
        // no activity starts.
        shadowOf(activity.getPackageManager()).removePackage("com.android.vending");
        end(true);
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertTrue(logs("ReviewService").contains("Play Store app is either not installed or not the official version"));
    }
}
