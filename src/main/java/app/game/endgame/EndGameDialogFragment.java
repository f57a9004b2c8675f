/*
 * Dialog fragment shown when a game ends. onCreate reads the result from its arguments: the
 * victory flag, the time in milliseconds and the 3BV. onCreateView sets the title and message,
 * wires the restart and statistics buttons and prepares two banner views. Only one banner is
 * visible at a time: a posted RandomBannerTask picks a network at random, and each network's
 * failure listener calls showAd with the other one. After a win, onResume starts the in-app review
 * flow once.
 */
package app.game.endgame;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import app.game.model.MineField;

import com.ixteto.campominato.MainActivity;
import com.ixteto.campominato.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.material.button.MaterialButton;
import com.mopub.mobileads.MoPubView;

public class EndGameDialogFragment extends DialogFragment {
    public static final String TAG =
            EndGameDialogFragment.class.getName();
    /**
     * firstResume stops later resumes of this instance from requesting a review again.
     */
    public boolean isVictory = false, firstResume = true;
    /**
     * Kept as 9999 only without arguments; with arguments, a missing time_ms becomes 0.
     */
    public long timeMs = 9999;
    public int threeBv = 0;

    /**
     * true makes the AdMob view visible and loads it; false does the same for the MoPub view,
     * loading with HEIGHT_250. The other view is set to GONE each time. The method returns without
     * effect while there is no view or either banner is missing from the layout.
     */
    public final void showAd(boolean forAdmob) {
        View v = getView();
        if ( v == null ) {
            return;
        }
        final AdView adView = v.findViewById(R.id.adView);
        final MoPubView mopubView
                = v.findViewById(R.id.adViewMopub);
        if ( adView == null || mopubView == null ) {
            return;
        }
        if ( forAdmob ) {
            adView.setVisibility(View.VISIBLE);
            mopubView.setVisibility(View.GONE);
            AdRequest.Builder builder = new AdRequest.Builder();
            adView.loadAd(builder.build());
        } else {
            adView.setVisibility(View.GONE);
            mopubView.setVisibility(View.VISIBLE);
            mopubView.loadAd(MoPubView.MoPubAdSize.HEIGHT_250);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Read the game result from the arguments
        Bundle args = getArguments();
        if ( args != null ) {
            this.isVictory = args.getBoolean("isVictory", false);
            this.timeMs = args.getLong("time_ms", 0);
            this.threeBv = args.getInt("_3bv", 0);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(
                R.layout.fragment_end_game_dialog, container, false);
        // Both listeners hold this fragment: the OK button restarts the game, and the statistics
        // button opens the statistics dialog.
        Button okButton = view.findViewById(R.id.btn_ok);
        okButton.setOnClickListener(new RestartClickListener(this));
        MaterialButton statsButton
                = view.findViewById(R.id.buttonStatistics);
        statsButton.setOnClickListener(new StatsClickListener(this));

        TextView title = view.findViewById(R.id.textViewTitle);
        if (title != null) {
            // The title depends only on isVictory, which onCreate has already set by this point.
            title.setText(isVictory
                    ? R.string.congratulations
                    : R.string.oh_no);
        }

        Context context = getContext();

        final TextView message = view.findViewById(R.id.textViewMessage);
        // formatTime receives the raw milliseconds, the 3BV and the victory flag; without a
        // context no text is set.
        if (message != null && context != null) {
            final long minutes = this.timeMs / 60000;
            final long remainderMs = this.timeMs % 60000;
            message.setText(MineField.formatTime(
                    context, timeMs, threeBv, isVictory));
        }

        final AdView adView = view.findViewById(R.id.adView);
        // On failure the AdMob listener calls showAd(false) directly, while the MoPub listener
        // posts a task that calls showAd(true).
        adView.setAdListener(new BannerAdListener(this, adView));
        final MoPubView mopubView = view.findViewById(R.id.adViewMopub);
        mopubView.setAdSize(MoPubView.MoPubAdSize.HEIGHT_280);
        // The MoPub view is only configured here; nothing loads until showAd(false) runs.
        mopubView.setAdUnitId(getString(R.string.mopub_rectangle_unit_id));
        mopubView.setBannerAdListener(new MoPubBannerListener(this));

        // Posted so the choice runs after onCreateView returns. showAd returns early while getView()
        // is null.
        adView.post(new RandomBannerTask(this));

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The cast assumes the host is MainActivity; a null activity skips the review.
        final MainActivity activity = (MainActivity) getActivity();
        if (isVictory && activity != null
                && firstResume ) {
            firstResume = false;
            // onResume runs on the main thread, where runOnUiThread runs the task right away
            // instead of queuing it.
            activity.runOnUiThread(
                    new ReviewRequestTask(activity));
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final Dialog dialog = super.onCreateDialog(savedInstanceState);
        // Drops the platform title bar, leaving textViewTitle from the layout as the only title.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        return dialog;
    }

}
