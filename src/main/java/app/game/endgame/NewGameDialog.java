/*
 * Hosts the new-game dialog. onCreate reads the board size arguments and the cell size, and builds
 * the eight level descriptions. onCreateView wires the OK, cancel and level buttons to listeners
 * that each receive this dialog, and sets up both a Google banner and a MoPub banner.
 * updateAdVisibility makes exactly one banner visible and loads it; the Google listener calls it
 * with false when its load fails. onDestroy tears down the MoPub view, and updateInfoText fills
 * the summary line from the stored current game settings.
 */
package app.game.endgame;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.preference.PreferenceManager;

import app.game.model.MineField;

import com.ixteto.campominato.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.material.button.MaterialButton;
import com.mopub.mobileads.MoPubView;

public class NewGameDialog extends DialogFragment {
    public static final int DEFAULT_LEVEL = 0;
    /**
     * These values are kept only when no arguments bundle is given; onCreate then overwrites the
     * width and height from "board_w" and "board_h".
     */
    public int boardWidth = 300;
    public int boardHeight = 260;
    public int cellSize = 30;
    /**
     * Indexed by level number: slots 0 to 6 hold the fixed level texts, and slot 7 holds the
     * custom level built from the stored custom rows, columns and mines.
     */
    public final String[] levelDescriptions = new String[8];

    public NewGameDialog() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        final Bundle bundle = getArguments();
        if (bundle != null) {
            // A bundle that lacks either key falls back to the same 300 and 260 as the field
            // initialisers.
            boardWidth = bundle.getInt("board_w", 300);
            boardHeight = bundle.getInt("board_h", 260);
        }
        // The value always comes from the dimension resource, so the initial 30 never survives
        // onCreate, whether or not arguments were passed.
        cellSize = getResources().getDimensionPixelSize(R.dimen.default_cell_size);

        // Load levels description
        levelDescriptions[0] = getString(R.string.level_beginner_info);
        levelDescriptions[1] = getString(R.string.level_intermediate_info);
        levelDescriptions[2] = getString(R.string.level_expert_info);
        levelDescriptions[3] = getString(R.string.level_easy_info);
        levelDescriptions[4] = getString(R.string.level_medium_info);
        levelDescriptions[5] = getString(R.string.level_difficult_info);
        levelDescriptions[6] = getString(R.string.level_verydifficult_info);

        // SharedPreferences and game state
        final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getContext());
        // These custom-level keys are separate from the current-game keys "nr", "nc" and "nm" that
        // updateInfoText reads. With nothing stored, the custom text shows 8 rows, 8 columns and
        // 10 mines.
        final int customRows = prefs.getInt("cust_nr", 8);
        final int customCols = prefs.getInt("cust_nc", 8);
        final int customMines = prefs.getInt("cust_nm", 10);
        levelDescriptions[7] =
                getString(R.string.level_custom_info_d_d_d, customRows, customCols, customMines);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        final View rootView = inflater.inflate(R.layout.fragment_new_game_dialog, container, false);

        // OK button click listener
        final Button okButton = (Button) rootView.findViewById(R.id.btn_ok);
        okButton.setOnClickListener(new RestartFromMenuListener(this));

        // Cancel button click listener
        final Button cancelButton = (Button) rootView.findViewById(R.id.btn_cancel);
        cancelButton.setOnClickListener(new CloseClickListener(this));

        // Level button click listener
        final MaterialButton levelButton = (MaterialButton) rootView.findViewById(R.id.buttonLevel);
        levelButton.setOnClickListener(new DifficultyDialogOpener(this));

        final AdView mAdView = (AdView) rootView.findViewById(R.id.adView);
        mAdView.setAdListener(new AdFailureListener(this, mAdView));

        final MoPubView mAdViewMopub = (MoPubView) rootView.findViewById(R.id.adViewMopub);
        mAdViewMopub.setAdSize(MoPubView.MoPubAdSize.HEIGHT_280);
        mAdViewMopub.setAdUnitId(getString(R.string.mopub_rectangle_unit_id));
        mAdViewMopub.setBannerAdListener(new BannerFallbackListener(this));

        // The task is queued on the Google banner view rather than run here, so it executes only
        // after onCreateView has returned the root view.
        mAdView.post(new RandomBannerTaskFromMenu(this));
        // rootView is passed in explicitly because getView() still returns null while onCreateView
        // is running.
        updateInfoText(rootView);

        return rootView;
    }

    @Override
    public void onDestroy() {
        // Destroy the MoPub banner view
        final View v = getView();
        // The view may already be gone. Destroying before super.onDestroy() keeps the MoPub view
        // reachable.
        if (v != null) {
            final MoPubView mAdViewMopub = (MoPubView) v.findViewById(R.id.adViewMopub);
            if (mAdViewMopub != null) {
                mAdViewMopub.destroy();
            }
        }
        super.onDestroy();
    }

    public final void updateAdVisibility(final boolean useGoogle) {
        final View rootView = getView();
        // Returns quietly once the view is gone, for instance when an ad callback arrives after
        // the dialog's view was destroyed.
        if (rootView == null) {
            return;
        }
        final AdView mAdView = (AdView) rootView.findViewById(R.id.adView);
        final MoPubView mAdViewMopub = (MoPubView) rootView.findViewById(R.id.adViewMopub);
        // If either ad view is missing from the layout, visibility is left untouched.
        if (mAdView == null || mAdViewMopub == null) {
            return;
        }
        // Show only one between Google and MoPub
        if (useGoogle) {
            mAdView.setVisibility(View.VISIBLE);
            mAdViewMopub.setVisibility(View.GONE);
            // A fresh default request is built on every switch to Google, so each call with true
            // starts a new load.
            final AdRequest adRequest = new AdRequest.Builder().build();
            mAdView.loadAd(adRequest);
        } else {
            mAdView.setVisibility(View.GONE);
            mAdViewMopub.setVisibility(View.VISIBLE);
            mAdViewMopub.loadAd(MoPubView.MoPubAdSize.HEIGHT_250);
        }
    }


    /**
     * Update level informational text
     */
    public final void updateInfoText(final View rootView) {
            final Context ctx = getContext();
            // getString needs an attached context, so nothing is updated while the fragment is
            // detached.
            if (ctx == null) {
                return;
            }
            // SharedPreferences and game state
            final SharedPreferences prefs = ctx.getSharedPreferences(
                PreferenceManager.getDefaultSharedPreferencesName(ctx),
                Context.MODE_PRIVATE);
            // With nothing stored, the summary describes level 0 with an 8x8 board and 10 mines.
            final int rows = prefs.getInt("nr", 8);
            final int cols = prefs.getInt("nc", 8);
            final int mines = prefs.getInt("nm", 10);
            final int currentLevel = prefs.getInt("lv", 0);
            // Format arguments are passed in this order: level name, mines, rows, columns.
            final String infoText = getString(R.string.level_mines_rows_cols,
                    MineField.getLevelName(ctx, currentLevel),
                    mines, rows, cols);

            final TextView textViewInfo = (TextView) rootView.findViewById(R.id.textViewInfo);
            if (textViewInfo != null) {
                textViewInfo.setText(infoText);
            }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final Dialog dialog = super.onCreateDialog(savedInstanceState);
        // Requested on the freshly built dialog, before the fragment installs its view as the
        // content, so the dialog shows no title bar.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        return dialog;
    }

}
