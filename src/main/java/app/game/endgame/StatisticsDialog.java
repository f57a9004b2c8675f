/*
 * Shows game statistics as a full dialog. It contains a toolbar whose back icon goes to a listener
 * holding this dialog, a games-and-victories summary, a clear button, a list of past games fed by
 * StatisticsAdapter, and a Google banner created in code. onCreate sets the style before the
 * dialog is built, and onCreateDialog drops the title. onCreateView computes an anchored adaptive
 * banner size from the screen width and height in dp, then loads the ad.
 */
package app.game.endgame;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.game.model.MineField;
import app.game.model.Statistics;

import com.ixteto.campominato.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.material.button.MaterialButton;

public class StatisticsDialog extends DialogFragment {
    /**
     * Assigned in onCreateView; it stays null until the view has been created.
     */
    public StatisticsAdapter statsAdapter = null;

    public StatisticsDialog() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        final View rootView = inflater.inflate(R.layout.fragment_statistics, container, false);

        final Toolbar toolbar = (Toolbar) rootView.findViewById(R.id.toolbar);
        // Navigation icon
        toolbar.setNavigationIcon(getResources().getDrawable(R.drawable.ic_arrow_back_white_24dp));
        toolbar.setNavigationOnClickListener(new DismissClickListener(this));

        final TextView textViewStats = (TextView) rootView.findViewById(R.id.textViewStats);
        final Statistics stats = MineField.INSTANCE.statistics;
        // Format arguments: total games first, then victories.
        textViewStats.setText(getString(R.string.stats_game_victories, stats.games, stats.victories));

        final MaterialButton buttonClear = (MaterialButton) rootView.findViewById(R.id.buttonClear);
        buttonClear.setOnClickListener(new DeleteStatsClickListener(this));

        final Context ctx = getContext();

        final RecyclerView mRecyclerView = (RecyclerView) rootView.findViewById(R.id.stats_recycler_view);
        // use this setting to improve performance if you know that changes
        // in content do not change the layout size of the RecyclerView
        mRecyclerView.setHasFixedSize(true);

        final LinearLayoutManager mLayoutManager = new LinearLayoutManager(ctx);
        mRecyclerView.setLayoutManager(mLayoutManager);

        // specify an adapter
        statsAdapter = new StatisticsAdapter();
        mRecyclerView.setAdapter(statsAdapter);

        // requireActivity throws, rather than returning null, when the fragment is not attached.
        final FragmentActivity activity = requireActivity();

        final FrameLayout adContainerView = rootView.findViewById(R.id.adViewContainer);
        // Step 1 - Create an AdView and set the ad unit ID on it.
        AdView adView = new AdView(activity);
        adView.setAdUnitId(getString(R.string.ads_id_banner_stats));
        adContainerView.addView(adView);

        final Display display = activity.getWindowManager().getDefaultDisplay();
        final DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        final float density = outMetrics.density;

        final float widthPixels = outMetrics.widthPixels;
        final float widthDp = widthPixels / density;
        // Width in dp is the pixel width divided by density, then truncated. For example, 1080 px
        // at density 2.625 gives 411.4, which becomes 411.
        final int adWidth = (int)widthDp;

        // Step 2 - Compute an anchored adaptive banner size for the current orientation.
        final Resources resources = (activity.getApplicationContext() != null
                ? activity.getApplicationContext() : activity).getResources();
        DisplayMetrics displayMetrics;
        Configuration configuration;
        int screenHeightDp;
        if (resources != null && (displayMetrics = resources.getDisplayMetrics()) != null
                && (configuration = resources.getConfiguration()) != null) {
            final int orientation = configuration.orientation;
            // Height in dp is heightPixels divided by density, then rounded. For example, 2340 px
            // at density 2.625 gives 891.4, which becomes 891.
            screenHeightDp = Math.round((orientation == orientation ? displayMetrics.heightPixels
                    : displayMetrics.widthPixels) / displayMetrics.density);
        } else {
            // -1 marks screen metrics as unavailable, and leads to AdSize.INVALID below.
            screenHeightDp = -1;
        }
        final AdSize adSize;
        if (screenHeightDp == -1) {
            adSize = AdSize.INVALID;
        } else {
            // Height limited to 15% of the screen and to 90dp
            final int maxHeight = Math.min(90, Math.round(screenHeightDp * 0.15F));
            int adHeight;
            // Height tiers by width in dp: above 655 the height is proportional to 728x90; from
            // 633 to 655 it is a fixed 81; from 527 to 632 it is proportional to 468x60; from 433
            // to 526 it is a fixed 68; below that it is proportional to 320x50.
            if (adWidth > 655) {
                adHeight = Math.round(adWidth / 728.0F * 90.0F);
            } else if (adWidth > 632) {
                adHeight = 81;
            } else if (adWidth > 526) {
                adHeight = Math.round(adWidth / 468.0F * 60.0F);
            } else if (adWidth > 432) {
                adHeight = 68;
            } else {
                // For example, 411 dp gives 411 / 320 * 50 = 64.2, which rounds to 64.
                adHeight = Math.round(adWidth / 320.0F * 50.0F);
            }
            // The height is clamped between maxHeight and 50. With 64 and a cap of 90 it stays 64,
            // so the example gives a 411x64 size. A cap below 50 still yields 50.
            final int height = Math.max(Math.min(adHeight, maxHeight), 50);
            adSize = new AdSize(adWidth, height);
        }
        adSize.anchoredAdaptive = true;

        adView.setAdSize(adSize);

        // Step 5 - Load a banner ad.
        final AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);

        return rootView;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        return dialog;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Normal style with the large-screen dialog theme
        setStyle(STYLE_NORMAL, R.style.AppThemeDialogWhenLarge);
    }
}
