/*
 * Resets the fragment for a new game when run. It lays out the board again, clears the flag
 * counter, starts a fresh clock, resets the restart button icon and unlocks input. It then logs an
 * analytics level-start event and shows a toast with the given message.
 */
package app.game.tasks;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.preference.PreferenceManager;

import com.ixteto.campominato.R;
import com.ixteto.campominato.game.Board;
import com.ixteto.campominato.game.GameFragment;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.Timer;

public final class RestartGameRunnable implements Runnable {
    public final GameFragment fragment;
    public final String message;

    public RestartGameRunnable(GameFragment f, String msg) {
        fragment = f;
        message = msg;
    }

    @Override
    public final void run() {
        @NonNull GameFragment f = fragment;
        @NonNull final String msg = message;

        @Nullable Context context = f.getContext();
        // A fragment that is detached, being removed, not added or without a context gets nothing,
        // not even the toast.
        if (f.isDetached() || f.isRemoving() || !f.isAdded() || (context == null)) {
            // activity no more active, just exit
            return;
        }

        View board = f.board;
        if (board != null) {
            board.requestLayout();
        }

        View dlgView = f.getView();
        // Without a root view the board reset, timer and input unlock are all skipped, yet the
        // toast below still shows.
        if (dlgView != null) {
            // force a new layout
            Board b = f.board;
            if (b != null) {
                b.refreshDimensions();
                f.board.postInvalidate();
            }

            f.flagCount = 0;
            f.updateMineCounter();

            // start timer
            synchronized (f) {
                Timer timer = f.timer;
                if (timer != null) {
                    timer.cancel();
                    f.timer.purge();
                }
                f.timer = new Timer();
                f.startTime = System.currentTimeMillis();
                f.timer.schedule(f.new ClockTask(), 1000, 1000);
            }

            @NonNull final ImageButton restartButton = dlgView.findViewById(R.id.buttonRestart);
            restartButton.setImageResource(R.drawable.ic_sentiment_satisfied_black_24dp);

            f.unlockInput();

            // send analytics after releasing buttons/input
            try {
                @Nullable Context analyticsContext = f.getContext();
                if (analyticsContext != null) {
                    // retrieve level parameters
                    @NonNull SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(f.getContext());
                    final int cust_nr = prefs.getInt("cust_nr", 8);
                    final int cust_nc = prefs.getInt("cust_nc", 8);

                    // level parameters
                    final long level = cust_nr * cust_nc;

                    final Bundle params = new Bundle();
                    params.putLong(FirebaseAnalytics.Param.LEVEL_NAME, level);
                    FirebaseAnalytics.getInstance(analyticsContext).logEvent(FirebaseAnalytics.Event.LEVEL_START, params);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }   // try
        }   // if (dlgView

        // show message
        @NonNull Toast toast = Toast.makeText(context, msg, Toast.LENGTH_LONG);
        toast.show();
    }
}
