/*
 * Runs one minesweeper game screen. Board reports touches through the GameListener callbacks, and
 * the fragment tells a tap from a hold and opens or flags cells of the shared MineField.INSTANCE.
 * A lost or won game rewrites cell states, updates statistics, shows the end dialog and plays a
 * sound. Loading, saving, starting games, reloading graphics and sounds, and the empty-cell
 * cascade run as runnables on MainActivity.executor, with inputLocked set until unlockInput clears
 * it. A Timer-driven ClockTask shows elapsed time, which stopTimer stores as "t0" and onResume
 * restores. The options menu opens settings, statistics, the store list, privacy, feedback and
 * sharing.
 */
package com.ixteto.campominato.game;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.media.SoundPool;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertController;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ShareCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.preference.PreferenceManager;

import app.privacy.AppStores;
import app.privacy.PolicyClickListener;
import app.privacy.PrivacyPolicies;
import app.storelist.AppListDialog;
import app.game.support.ConfigFlags;
import app.game.endgame.EndGameDialogFragment;
import app.game.endgame.NewGameDialog;
import app.game.endgame.StatisticsDialog;
import app.game.model.Cell;
import app.game.model.GameRecord;
import app.game.model.MineField;
import app.game.model.Statistics;
import app.game.tasks.CellActionDialogListener;
import app.game.tasks.CellAnimationListener;
import app.game.tasks.CellAnnounceRunnable;
import app.game.tasks.GameActionClickListener;
import app.game.tasks.GameListener;
import app.game.tasks.LoadGameRunnable;
import app.game.tasks.LoadSoundsRunnable;
import app.game.tasks.NewGameRunnable;
import app.game.tasks.ReloadGraphicsRunnable;
import app.game.tasks.RestoreZoomRunnable;
import app.game.tasks.SaveGameRunnable;
import app.game.tasks.ShowGameRunnable;
import app.game.tasks.SoundPlayer;
import app.game.tasks.TalkbackDialogListener;
import app.game.tasks.TimeUpdateRunnable;
import app.game.tasks.ZoomInClickListener;
import app.game.tasks.ZoomOutClickListener;


import com.ixteto.campominato.MainActivity;
import com.ixteto.campominato.R;
import com.ixteto.campominato.settings.SettingsActivity;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Fields are public, and the runnables and listeners built here all receive this fragment. The
 * board model is not held here; every method reads MineField.INSTANCE.
 */
public class GameFragment extends Fragment implements GameListener {
	public static final int ZERO;

	/**
	 * Written by ClockTask on the Timer thread and picked up by the TimeUpdateRunnable posted
	 * right after, so both strings belong to the same tick.
	 */
	public String timeText;
	public String minutesText;
	/**
	 * Wall-clock millis, shifted back by the stored "t0" in onResume, so now minus startTime is
	 * the game's total elapsed time across pauses.
	 */
	public long startTime;

	public final Handler handler = new Handler();
	public boolean gameOver = false;

	public final SoundPlayer soundPlayer = new SoundPlayer();

	public boolean holdToFlag = true;		// flag or unflag a triggering mine when holding it down
	/**
	 * Raised once per opening tap, on both the empty and numbered paths of openCell; flag toggles
	 * do not count. Saved with the instance state and copied into GameRecord.clicks on a win.
	 */
	public int numClicks = 0;				// taps in the current game
	/**
	 * When true, every tap on a closed cell opens the action list instead of acting directly.
	 */
	public boolean actionsMenu = false;

	// GUI COMPONENTS
	public Board board = null;

	public int orientation = Configuration.ORIENTATION_PORTRAIT;

	public AppCompatImageView flagImageView = null;

	public Timer timer = null;
	/**
	 * Set before any change to the game and cleared by unlockInput; while set, openCell and
	 * toggleFlag only redraw the touched cell.
	 */
	public boolean inputLocked = false;
	/**
	 * Threshold in milliseconds from "pref_hold_time"; a touch at least this long counts as a hold
	 * in onTouchUp.
	 */
	public long holdTime = 300;
	public long pausedTime = 0;

	/**
	 * Net flags placed, incremented on flag and decremented on unflag; updateMineCounter shows
	 * mineCount minus this value.
	 */
	public int flagCount = 0;

	/**
	 * Uptime of the last touch down, which tells a tap from a hold.
	 */
	public long touchDownTime = 0;

	/**
	 * Reveal what's under the cell.
	 */
	public void openCell(Cell cell) {
		// A locked board or a flagged cell only needs a redraw, so the pressed look from
		// onTouchDown goes away and nothing opens.
		if (inputLocked || cell.isFlagged()) {
			if (board != null) {
				board.invalidateCell(cell); // to restore cell state after pressed down
			}
		}
		else {
			// lock user input
			inputLocked = true;

			// Opening a mine ends the game right away; input stays locked, and endGame locks it
			// again.
			if (cell.isMine()) {
				cell.state = 6;

				if (board != null) {
					board.invalidateCell(cell);
				}

				endGame(false);
				return;
			}

			// An empty cell keeps input locked and hands the work to CellAnnounceRunnable, which
			// is then responsible for unlocking.
			if (cell.isEmpty()) {
				numClicks++;
				inputLocked = true;
				MainActivity.executor.execute(new CellAnnounceRunnable(this, cell));
			}
			else {
				numClicks++;
				cell.state = 6;
				Context context = getContext();
				// Volume scales the music stream to 40 percent of its level; with stream volume 10
				// of max 15, 10 * 0.4F / 15 gives about 0.27. The float multiply happens first, so
				// this is not integer division.
				if (soundPlayer.soundEnabled && soundPlayer.soundPool != null && context != null) {
					AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
					if (audioManager != null) {
						float volume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC) * 0.4F
								/ audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
						SoundPool pool = soundPlayer.soundPool;
						if (pool != null) {
							// nextInt(5) picks one of soundIds[0] to soundIds[4] at random for
							// each opened cell.
							pool.play(soundPlayer.soundIds[SoundPlayer.random.nextInt(5)], volume, volume, 1, 0, 1.0F);
						}
					}
				}

				if (board != null) {
					board.invalidateCell(cell);
					// Announces a count of one opened cell for accessibility, since this path
					// opens exactly one.
					String text = getResources()
							.getQuantityString(R.plurals.acc_d_cases_open, 1, 1);
					board.announceForAccessibility(text);
				}
				// Input is unlocked before the win check. When the board is won, endGame locks it
				// again.
				unlockInput();
				// The empty-cell path checks once its cascade has run (CellAnnounceRunnable).
				if (MineField.INSTANCE.isWon()) {
					endGame(true);
				}
			}
		}
	}

	/**
	 * Mark or unmark a cell.
	 */
	public void toggleFlag(Cell cell) {
		// Unlike openCell, this also refuses once the game is over.
		if (inputLocked || gameOver) {
			if (board != null) {
				board.invalidateCell(cell); // to restore cell state after pressed down
			}
		}
		else {
			inputLocked = true;

			// A revealed cell cannot be flagged. Returning here also skips the redraw at the end
			// of the method.
			if (cell.isRevealed()) {
				// already open
				unlockInput();
				return;
			}
			else {
				MineField gameGrid = MineField.INSTANCE;
				// The branches cycle a cell through states 1, 3 and 0. Only the flag and unflag
				// branches play a sound, move flagCount and refresh the counter. Each of those two
				// branches ends with a win check, in place of unlocking.
				if (cell.isFlagged()) {
					// unflag
					cell.state = 3;

					soundPlayer.playFlagSound(getContext());
					flagCount -= 1;

					updateMineCounter();
					if (gameGrid.isWon()) {
						endGame(true);
					}
					else {
						unlockInput();
					}
				}
				else if (cell.isMarked()) {
					// unmark
					cell.state = 0;
					unlockInput();
				}
				else if (cell.isHidden()) {
					// flag
					cell.state = 1;
					soundPlayer.playFlagSound(getContext());
					flagCount += 1;
					updateMineCounter();
					if (gameGrid.isWon()) {
						endGame(true);
					}
					else {
						unlockInput();
					}
				}
				else {
					unlockInput();
				}
			}

			if (board != null) {
				board.invalidateCell(cell);
			}
		}
	}

	/**
	 * Re-enables the restart button too, but only when the view exists. During onCreate there is
	 * no view yet, so only the flag clears.
	 */
	public final void unlockInput() {
		inputLocked = false;
		View rootView = getView();
		if (rootView != null) {
			ImageButton restartButton = rootView.findViewById(R.id.buttonRestart);
			if (restartButton != null) {
				restartButton.setEnabled(true);
			}
		}
	}

	/**
	 * Called for both outcomes. The order is: stop the clock, lock input, update statistics,
	 * rewrite cell states, redraw, show the end dialog, play a sound, log an analytics event.
	 */
	public final void endGame(boolean win) {
		// inizializzazione dialog fine partita
		Context ctx = getContext();

		// Without a context or view the method returns before touching anything, so gameOver stays
		// false and inputLocked keeps whatever the caller set.
		if (ctx == null) {
			return;
		}

		View rootView = getView();

		if (rootView == null) {
			return;
		}

		gameOver = true;
		// Elapsed time is taken before stopTimer, which measures the same startTime and stores it
		// as "t0".
		long time = System.currentTimeMillis() - startTime;

		stopTimer();

		inputLocked = true;

		ImageButton reStartButton = rootView.findViewById(R.id.buttonRestart);
		MineField gameGrid = MineField.INSTANCE;
		Statistics stats = gameGrid.statistics;
		// Every finished game raises games; victories rises only on a win.
		stats.games++;

		if (win) {
			int moves = numClicks;
			stats.victories++;
			// record
			GameRecord record = new GameRecord();
			record.timeMillis = time;
			record.mines = gameGrid.mineCount;
			record.cols = gameGrid.cols;
			record.rows = gameGrid.rows;
			record.level = gameGrid.level;
			record.threeBV = gameGrid.threeBV;
			record.clicks = moves;
			record.timestamp = new Date().getTime();

			// searching for any previous record with the same 3BV
			boolean found = false;
			// Records are keyed by 3BV. A second win on a board with an existing 3BV is not
			// stored, even if faster. The statistics are marked dirty only when a record is added.
			for (GameRecord r : stats.records) {
				if (record.threeBV == r.threeBV) {
					found = true;
					break;
				}
			}
			if (!found) {
				stats.records.add(record);
				stats.dirty = true;
			}

			reStartButton.setImageResource(R.drawable.ic_sentiment_very_satisfied_black_24dp);
			int rows = gameGrid.rows;
			int cols = gameGrid.cols;
			// On a win every mine is set to 1, the same state toggleFlag uses for a flag, and
			// every other hidden cell gets 6.
			for (int r = 0; r < rows; r++) {
				for (int c = 0; c < cols; c++) {
					Cell cell = gameGrid.getCell(r, c);

					if (cell.isMine()) {
						cell.state = 1;
					}
					else if (cell.isHidden()) {
						cell.state = 6;
					}
				}
			}
		}
		else {
			reStartButton.setImageResource(R.drawable.ic_sentiment_dissatisfied_black_24dp);
			int rows = gameGrid.rows;
			int cols = gameGrid.cols;
			// On a loss a flag on a non-mine gets 2, a hidden mine gets 6, and a revealed mine
			// gets 4. The checks run in that order, so a wrongly flagged cell is settled by the
			// first branch.
			for (int r = 0; r < rows; r++) {
				for (int c = 0; c < cols; c++) {
					Cell cell = gameGrid.getCell(r, c);

					if (cell.isFlagged() && !cell.isMine()) {
						cell.state = 2;
					}
					else if (cell.isMine() && cell.isHidden()) {
						cell.state = 6;
					}
					else if (cell.isMine() && cell.isRevealed()) {
						cell.state = 4;
					}
				}
			}
		}

		if (board != null) {
			// A full invalidate is needed here, since the loops above can change any cell on the
			// board.
			board.invalidate();
		}

		FragmentManager fm = getActivity().getSupportFragmentManager();
		// dialogs
		FragmentTransaction ft = fm.beginTransaction();

		// Remove any currently shown dialog
		Fragment prev = fm.findFragmentByTag("dialog");
		// The end dialog shares the "dialog" tag with the new-game dialog, so any one of them
		// still showing is replaced.
		if (prev != null) {
			ft.remove(prev);
		}
		ft.addToBackStack(null);

		boolean isVictory = win;
		long time_ms = time;

		int _3bv = gameGrid.threeBV;

		EndGameDialogFragment dialogFragment = new EndGameDialogFragment();
		// Request code 232 marks results coming back from the end-game dialog.
		dialogFragment.setTargetFragment(this, 232);
		Bundle bundle = new Bundle();
		bundle.putBoolean("isVictory", isVictory);
		bundle.putLong("time_ms", time_ms);
		bundle.putInt("_3bv", _3bv);
		dialogFragment.setArguments(bundle);

		dialogFragment.show(ft, "dialog");

		// audio
		Context soundContext = getContext();
		if (win) {
			if (soundPlayer.soundEnabled && soundPlayer.soundPool != null && soundContext != null) {
				AudioManager audioManager = (AudioManager) soundContext.getSystemService(Context.AUDIO_SERVICE);
				if (audioManager != null) {
					float volume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC) * 0.8F
							/ audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
					SoundPool pool = soundPlayer.soundPool;
					if (pool != null) {
						pool.play(soundPlayer.soundIds[10], volume, volume, 1, 0, 1.0F);
					}
				}
			}
		}
		else if (soundPlayer.soundEnabled && soundPlayer.soundPool != null && soundContext != null) {
			AudioManager audioManager = (AudioManager) soundContext.getSystemService(Context.AUDIO_SERVICE);
			if (audioManager != null) {
				float volume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC) * 0.8F
						/ audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
				SoundPool pool = soundPlayer.soundPool;
				if (pool != null) {
					// nextInt(2) + 8 picks soundIds[8] or soundIds[9] at random on a loss; a win
					// always plays soundIds[10], both at 80 percent of the music stream.
					pool.play(soundPlayer.soundIds[SoundPlayer.random.nextInt(2) + 8], volume, volume, 1, 0, 1.0F);
				}
			}
		}
		try {
			SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getContext());


			// The analytics level is the product of the "cust_nr" and "cust_nc" settings,
			// defaulting to 8 * 8 = 64. These keys are read here, not the "nr" and "nc" that
			// loadPreferences compares with the grid.
			int nr = prefs.getInt("cust_nr", 8);
			int nc = prefs.getInt("cust_nc", 8);
			long customLevel = nr * nc;
			Bundle bundle1 = new Bundle();
			bundle1.putLong("level_name", customLevel);
			bundle1.putString("success", Boolean.toString(win));
			FirebaseAnalytics.getInstance(ctx)
					.logEvent("level_end", bundle1);
		}
		catch (Exception e) {
			e.printStackTrace();
			FirebaseCrashlytics.getInstance().recordException(e);
		}
	}

	public final void newGame() {
		gameOver = false;
		// Input stays locked until the new game is ready in the background.
		inputLocked = true;
		MainActivity.executor.execute(new NewGameRunnable(this));
	}

	public final void loadPreferences() {
		Context context = getContext();
		if (context == null) {
			return;
		}
		String pfn = PreferenceManager.getDefaultSharedPreferencesName(context);
		SharedPreferences prefs = context.getSharedPreferences(pfn, Context.MODE_PRIVATE);

		if (ConfigFlags.animationsSupported) {
			prefs.getBoolean("anims", true);
		}

		actionsMenu = prefs.getBoolean("actions_menu", false);

		final MineField gameGrid = MineField.INSTANCE;
		int nr = prefs.getInt("nr", 8);
		int nc = prefs.getInt("nc", 8);

		// A saved size that differs from the current grid, for example 8x8 against a 16x16 grid,
		// starts a fresh game.
		if ((gameGrid.rows != nr) || (gameGrid.cols != nc)) {
			// Resized, create a new game
			newGame();
		}

		holdTime = prefs.getLong("pref_hold_time", 300L);


		soundPlayer.soundEnabled = prefs.getBoolean("pref_sound", true);
		holdToFlag = prefs.getBoolean("pref_hold_to_flag", true);
		// The graphics set decides both the images, compared with the set MineField.INSTANCE
		// currently holds, and the theme applied below.
		final int GRAPHICS = prefs.getInt("graphics", 0);

		// A change of graphics set queues ReloadGraphicsRunnable. The theme below is applied at once
		// either way.
		if (GRAPHICS != gameGrid.images.graphics) {
			MainActivity.executor.execute(new ReloadGraphicsRunnable(this));
		}

		View rootView = getView();
		if (rootView != null) {
			applyTheme(rootView, GRAPHICS);
		}
	}

	public final void applyTheme(View rootView, int GRAPHICS) {
		HorizontalScrollView svb = rootView.findViewById(R.id
				.horizontalScrollViewBoard);
		// Sets 2 to 5 share a near-black board background. Set 0 gets patternbg_2, and any other
		// value gets patternbg_1.
		if (GRAPHICS == 2 || GRAPHICS == 3 || GRAPHICS == 4 ||
				GRAPHICS == 5) {
			// dark theme
			svb.setBackgroundColor(0xFF0A0A0A);
		}
		else {
			svb.setBackgroundResource(GRAPHICS == 0 ? R.drawable.patternbg_2 : R.drawable.patternbg_1);
		}

		// toolbar / command area
		Context ctx = getContext();
		LinearLayout commandBar = rootView.findViewById(R.id.left_command_area);
		if (commandBar != null && ctx != null) {
			// The command bar and toolbar background are chosen separately. Only sets 2 and 3
			// share a color for both; 4 and 5 share a command bar but get their own toolbar
			// colors.
			if (GRAPHICS == 2 || GRAPHICS == 3) {
				commandBar.setBackgroundColor(0xFF0C0C0C); // dark
			}
			else if (GRAPHICS == 4 || GRAPHICS == 5) {
				commandBar.setBackgroundColor(0xFF1C1C1C);
			}
			else if (GRAPHICS == 0) {
				// classic
				commandBar.setBackgroundColor(0xFF5C5C5C);
			}
			else {
				// Set 1 and any value not listed above fall back to the app color resources.
				int colorPrimaryDark = ContextCompat.getColor(ctx, R.color.primary_dark);

				commandBar.setBackgroundColor(colorPrimaryDark);
			}
		}

		ImageView imageViewToolbarBg = rootView.findViewById(R.id.imageViewToolbarBg);
		if (imageViewToolbarBg != null && ctx != null) {
			Drawable bg;
			if (GRAPHICS == 2 || GRAPHICS == 3) {
				bg = new ColorDrawable(0xFF0C0C0C);
			}
			else if (GRAPHICS == 4) {
				bg = new ColorDrawable(0xFFF56610);
			}
			else if (GRAPHICS == 5) {
				bg = new ColorDrawable(0xFF9E1FFF);
			}
			else if (GRAPHICS == 0) {
				bg = ctx.getDrawable(R.drawable.gradient_classic);
			}
			else {
				// ok for standard GRAPHICS(1)
				int cPA = ContextCompat.getColor(ctx, R.color.primaryColor);
				bg = new ColorDrawable(cPA);
			}
			imageViewToolbarBg.setImageDrawable(bg);
		}
	}

	public final void showHowToPlay() {
		Context context = getContext();
		if (context == null) {
			return;
		}
		MaterialAlertDialogBuilder howToDialog = new MaterialAlertDialogBuilder(context, R.style.AppThemeAlert);
		AppCompatImageView image = new AppCompatImageView(getContext(), null);
		image.setImageResource(R.drawable.ic_how_to_play);

		// The picture is hidden from accessibility services, so screen readers read the title and
		// message instead.
		image.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
		howToDialog.setView(image);
		howToDialog.setTitle(R.string.how_to_play_title);
		howToDialog.setMessage(R.string.how_to_play);
		howToDialog.setPositiveButton(android.R.string.ok, null);
		// The negative button offers a TalkBack mode through TalkbackDialogListener in place of a
		// plain dismiss.
		howToDialog.setNegativeButton(R.string.play_with_talkback, new TalkbackDialogListener(this));
		howToDialog.show();
	}

	// fragment bases
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Turns on this fragment's options menu, so onCreateOptionsMenu and onPrepareOptionsMenu
		// are called, and asks the host to rebuild the menu if the fragment is already shown.
		if (!mHasMenu) {
			mHasMenu = true;
			if (isAdded() && !isHidden()) {
				mHost.onSupportInvalidateOptionsMenu();
			}
		}

		orientation = getResources().getConfiguration().orientation;

		// A fresh start loads the saved game in the background with input locked. A restored
		// instance keeps MineField.INSTANCE as it is and takes only the counts from the bundle.
		if (savedInstanceState == null) {
			inputLocked = true;
			MainActivity.executor.execute(new LoadGameRunnable(this));
		}
		else {
			// restore game status
			numClicks = savedInstanceState.getInt("numclicks", 0);
			flagCount = savedInstanceState.getInt("flagcount", 0);
			gameOver = MineField.INSTANCE.isGameOver();

			// A game that was already over when restored is replaced by a new one, and
			// ShowGameRunnable runs 200 ms later.
			if (gameOver) {
				newGame();
				handler.postDelayed(new ShowGameRunnable(this), 200);
			}
			else {
				unlockInput();
			}
		}

		Context context = getContext();
		actionsMenu = PreferenceManager.getDefaultSharedPreferences(context).getBoolean("actions_menu",
				false);
	}

	public final void showNewGameDialog() {
		FragmentManager fm = getActivity().getSupportFragmentManager();
		// Board size goes into the dialog arguments, so nothing is shown before onCreateView has
		// set board.
		if (board == null) {
			return; // view not created yet
		}
		FragmentTransaction ft = fm.beginTransaction();

		// Remove any currently shown dialog
		Fragment prev = fm.findFragmentByTag("dialog");
		if (prev != null) {
			ft.remove(prev);
		}
		ft.addToBackStack(null);

		int w = board.getWidth();
		int h = board.getHeight();

		NewGameDialog dialogFragment = new NewGameDialog();
		// Request code 233 marks results coming back from the new-game dialog.
		dialogFragment.setTargetFragment(this, 233);
		Bundle bundle = new Bundle();
		bundle.putInt("board_w", w);
		bundle.putInt("board_h", h);
		dialogFragment.setArguments(bundle);
		dialogFragment.show(ft, "dialog");
	}

	public void showCellActionMenu(final Cell cell) {
		Context context = getContext();
		if (context == null) {
			return;
		}
		if (board == null) {
			return;
		}
		String acOpen = getString(R.string.action_open);
		String acFlag = getString(R.string.action_flag);
		String acInfo = getString(R.string.action_info);

		// The dialog reports a choice by its position in this array. CellActionDialogListener
		// therefore sees 0 for info, 1 for open and 2 for flag, and reordering changes what each
		// position means.
		String[] cellActions = {
				acInfo,
				acOpen,
				acFlag
		};

		MaterialAlertDialogBuilder dialogBuilder = new MaterialAlertDialogBuilder(context,
				R.style.AppThemeAlert);
		// cancel button without listener, then the action list
		AlertController.AlertParams params = dialogBuilder.P;
		params.mNegativeButtonText = params.mContext.getText(android.R.string.cancel);
		params.mNegativeButtonListener = null;
		params.mItems = cellActions;
		params.mOnClickListener = new CellActionDialogListener(this, cell);
		dialogBuilder.show();
	}

	@Override
	public void onTouchDown(float x, float y) {
		// Recorded even when the touch is ignored, since onTouchUp measures the hold from this
		// time.
		touchDownTime = SystemClock.uptimeMillis();
		Cell cell = board.cellAt(x, y);
		// A touch shows a closed cell pressed until it is released.
		if (!gameOver && cell != null && !cell.isRevealed()) {
			board.pressedCell = cell;
			board.invalidateCell(cell);
		}
	}

	@Override
	public void onTouchUp(float x, float y) {
		Cell cell = board.cellAt(x, y);
		// A revealed cell is left to the board's double tap.
		if (gameOver || cell == null || cell.isRevealed()) {
			return;
		}
		if (actionsMenu) {
			showCellActionMenu(cell);
			return;
		}
		// With holdTime 300, a 450 ms press is a hold and a 120 ms press is a tap. With holdToFlag
		// true the hold flags and the tap opens; with it false the opposite happens.
		boolean hold = SystemClock.uptimeMillis() - touchDownTime >= holdTime;
		// With hold to flag a hold marks and a tap opens; without it the two swap.
		if (hold == holdToFlag) {
			toggleFlag(cell);
		}
		else {
			openCell(cell);
		}
		// Every hold spins the flag icon a full turn, whichever action was taken.
		// CellAnimationListener gets the cell and the current images.
		if (hold) {
			flagImageView.animate().rotationBy(360F)
					.setListener(new CellAnimationListener(this, cell, MineField.INSTANCE.images));
		}
	}

	@Override
	public void onTouchCancel() {
		// Drops the pressed cell when the gesture is cancelled, so no cell keeps its pressed look.
		board.pressedCell = null;
	}

	@SuppressLint("SetTextI18n")
	public final void updateMineCounter() {
		final MineField gameGrid = MineField.INSTANCE;
		View rootView = getView();
		if (rootView == null) {
			return;
		}

		TextView tmp = rootView.findViewById(R.id.textviewMines);
		if (tmp == null) {
			return;
		}

		// Shows mines left to mark, which can go below zero. With 10 mines and 12 flags the
		// counter reads -2.
		int mineCounter = gameGrid.mineCount - flagCount;
		tmp.setText(Integer.toString(mineCounter));
		String text = getResources()
				.getQuantityString(R.plurals.acc_d_mines_to_mark, mineCounter, mineCounter);
		tmp.setContentDescription(text);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
				  Bundle savedInstanceState) {

		View rootView = inflater.inflate(R.layout.fragment_game, container, false);

		Toolbar toolbar = rootView.findViewById(R.id.toolbar);
		MainActivity activity = (MainActivity) getActivity();
		if (activity != null) {
			activity.getDelegate().setSupportActionBar(toolbar);
		}

		// restart
		ImageButton reStartButton = rootView.findViewById(R.id.buttonRestart);
		// The restart button is the one unlockInput re-enables and endGame gives a different face
		// on a win or loss.
		reStartButton.setOnClickListener(new GameActionClickListener(this));

		board = rootView.findViewById(R.id.board);
		board.setBoardListener(this);

		int orientation = getResources().getConfiguration().orientation;
		board.setOrientation(orientation);

		ImageButton zoomInButton = rootView.findViewById(R.id.buttonZoomIn);
		zoomInButton.setOnClickListener(new ZoomInClickListener(this));
		ImageButton zoomOutButton = rootView.findViewById(R.id.buttonZoomOut);
		zoomOutButton.setOnClickListener(new ZoomOutClickListener(this));

		// Only the graphics set is needed here, for the first theme. The rest of the preferences
		// is read by loadPreferences.
		int GRAPHICS = 0;
		if (activity != null) {
			SharedPreferences prefs = activity.getSharedPreferences(PreferenceManager.getDefaultSharedPreferencesName(activity), Context.MODE_PRIVATE);
			if (ConfigFlags.animationsSupported) {
				prefs.getBoolean("anims", true);
			}
			GRAPHICS = prefs.getInt("graphics", 0);
		}

		flagImageView = rootView.findViewById(R.id.flagImageView);

		applyTheme(rootView, GRAPHICS);

		return rootView;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// The clock stops with the view, which also stores the elapsed time as "t0".
		stopTimer();
	}

	// BEGIN menu handling
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		Context context = getContext();

		int id = item.getItemId();
		// Every branch returns false, including the early exits when no fragment manager or
		// activity is available.
		if (id == R.id.mnu_newgame) {
			showNewGameDialog();
		}
		else if (id == R.id.mnu_preferences) {
			Intent intent = new Intent(getContext(), SettingsActivity.class);
			if (mHost == null) {
				throw new IllegalStateException("Fragment " + this
						+ " not attached to Activity");
			}
			// Request code 742 brings control back to onActivityResult, which reloads the
			// preferences on return from settings.
			mHost.onStartActivityFromFragment(this, intent, 742, null);
		}
		else if (id == R.id.mnu_statistics) {
			FragmentManager fm = getFragmentManager();
			if (fm == null) {
				return false;
			}
			FragmentTransaction ft = fm.beginTransaction();
			// Statistics use their own "dialogstats" tag, so they do not replace an end or
			// new-game dialog.
			Fragment prev = getFragmentManager().findFragmentByTag("dialogstats");
			if (prev != null) {
				ft.remove(prev);
			}
			ft.addToBackStack(null);
			StatisticsDialog dialogFragment = new StatisticsDialog();
			dialogFragment.show(ft, "dialogstats");
		}
		else if (id == R.id.mnu_moreapps) {
			// Passed to the store list as "grpord" together with the app name and store index 0.
			final int[] storeOrder = {
					4,
					2,
					1,
					3
			};
			FragmentActivity act = getActivity();
			if (act == null) {
				return false;
			}
			Bundle args = new Bundle();
			args.putString("appname", "minesweeper");
			args.putInt("store", 0);
			args.putIntArray("grpord", storeOrder);

			AppListDialog listDialog = new AppListDialog();
			listDialog.setArguments(args);
			listDialog.setStyle(DialogFragment.STYLE_NO_TITLE, R.style.AppThemeDialogListApps);
			FragmentManager ctrl = act.getSupportFragmentManager();
			// The dialog's shown flags are set by hand and the dialog is added under tag "store",
			// instead of calling show().
			listDialog.mDismissed = false;
			listDialog.mShownByMe = true;
			FragmentTransaction ftStore = ctrl.beginTransaction();
			ftStore.add(0, listDialog, "store");
			ftStore.commit();
		}
		else if (id == R.id.mnu_hold_to_flag) {
			holdToFlag = !holdToFlag;
			if (context != null) {
				String pfn = PreferenceManager.getDefaultSharedPreferencesName(context);
				SharedPreferences prefs = context.getSharedPreferences(pfn, Context.MODE_PRIVATE);
				// apply() updates the in-memory preferences at once, so loadPreferences below
				// already reads the toggled value. It also re-applies every other setting and can
				// start a new game if the size changed.
				prefs.edit()
						.putBoolean("pref_hold_to_flag", holdToFlag)
						.apply();
				loadPreferences();
			}
		}
		else if (id == R.id.mnu_howtoplay) {
			showHowToPlay();
		}
		else if (id == R.id.mnu_privacy) {
			if (context != null) {
				String[] storeNames = AppStores.storeNames;
				byte store = 0;
				int[] entryIds = {0, 2};

				PrivacyPolicies.PolicyEntry[] entries = new PrivacyPolicies.PolicyEntry[entryIds.length];
				int count = 0;
				StringBuilder companies = new StringBuilder();
				// Builds the owner list from entryIds. With two entries it gives "first and
				// second", and with three "first, second and third": a comma goes before every
				// middle entry and the translated "and" before the last.
				for (int i = 0; i < entryIds.length; i++) {
					int entryId = entryIds[i];
					if (companies.length() > 0 && count < (entryIds.length - 1)) {
						// separator between entries
						companies.append(", ");
					}
					else if (count == (entryIds.length - 1)) {
						// last with 'and'
						companies.append(' ');
						companies.append(context.getString(R.string.privacyPolicy_and));
						companies.append(' ');
					}
					entries[count] = PrivacyPolicies.ENTRIES[entryId];
					companies.append(PrivacyPolicies.ENTRIES[entryId].owner);
					count++;
				}

				// store is 0, so the statement always names the first entry of
				// AppStores.storeNames.
				String storeName = storeNames[store];
				String message = context.getString(R.string.privacyStatement_s, storeName, companies.toString());

				MaterialAlertDialogBuilder dialogBuilder = new MaterialAlertDialogBuilder(context, 0);

				LayoutInflater inflater = LayoutInflater.from(context);
				View popupView = inflater.inflate(R.layout.list_alertdialog, null);
				TextView tv = popupView.findViewById(R.id.tv_msg);
				tv.setText(message);

				String[] policies = new String[entryIds.length];
				count = 0;
				// List titles follow the same order as entries, so PolicyClickListener can match a
				// clicked position to its entry.
				for (int i = 0; i < entryIds.length; i++) {
					int entryId = entryIds[i];
					policies[count] = PrivacyPolicies.ENTRIES[entryId].title;
					count++;
				}
				ArrayAdapter<String> adapter = new ArrayAdapter<String>(context, android.R.layout.simple_list_item_1, policies);
				ListView list = popupView.findViewById(R.id.lv_items);
				list.setAdapter(adapter);
				list.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
				list.setOnItemClickListener(new PolicyClickListener(context, entries));
				dialogBuilder.setView(popupView);
				dialogBuilder.setTitle(R.string.privacyPolicy);
				dialogBuilder.setPositiveButton(android.R.string.ok, null);
				dialogBuilder.show();
			}
		}
		else if (id == R.id.mnu_feedback) {
			Activity activity = getActivity();
			if (activity != null) {
				// Appends API level, device model and the three-letter language code to the
				// message body.
				String sJ = Build.VERSION.SDK_INT + " " + Build.MODEL;
				String iso3lang = Locale.getDefault().getISO3Language();

				String content = "\n\n---\n[Minesweeper 20/1.11 - API:" + sJ
						+ " " + iso3lang + "]";
				String chooserTitle = activity.getString(R.string.feedback);

				Intent emailIntent = new Intent(Intent.ACTION_SENDTO);
				emailIntent.setData(Uri.parse("mailto:"));
				emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{"feedback@developer.example"});
				emailIntent.putExtra(Intent.EXTRA_SUBJECT, "Minesweeper for Android feedback");
				emailIntent.putExtra(Intent.EXTRA_TEXT, content);

				try {
					// Uses an email app if one handles mailto. Otherwise it falls back to a
					// plain-text share chooser carrying the same text, subject and recipient.
					if (emailIntent.resolveActivity(activity.getPackageManager()) != null) {
						activity.startActivity(Intent.createChooser(emailIntent, chooserTitle));
					}
					else {
						ComponentName callingActivity = activity.getComponentName();
						ShareCompat.IntentBuilder shareBuilder = new ShareCompat.IntentBuilder(activity, callingActivity);
						shareBuilder.mIntent.setType("text/plain");
						shareBuilder.mIntent.putExtra(Intent.EXTRA_TEXT, (CharSequence) content);
						shareBuilder.mIntent.putExtra(Intent.EXTRA_SUBJECT, "Minesweeper for Android feedback");
						if (shareBuilder.mToAddresses == null) {
							shareBuilder.mToAddresses = new ArrayList<>();
						}
						shareBuilder.mToAddresses.add("feedback@developer.example");
						shareBuilder.mChooserTitle = chooserTitle;
						shareBuilder.startChooser();
					}
				}
				catch (ActivityNotFoundException anfe) {
					anfe.printStackTrace();
					Toast.makeText(activity, R.string.no_email_client_found, Toast.LENGTH_LONG).show();
				}
			}
		}
		else if (id == R.id.mnu_shareapp) {
			Activity activity = getActivity();
			if (activity != null) {
				String shareSubject = activity.getString(R.string.app_name);

				String shareBody = activity.getString(R.string.storeEmailbody) + "\n" +
						activity.getString(R.string.app_link);
				try {
					Intent emailIntent = new Intent(Intent.ACTION_SENDTO);
					emailIntent.setData(Uri.parse("mailto:"));
					emailIntent.putExtra(Intent.EXTRA_SUBJECT, shareSubject);
					emailIntent.putExtra(Intent.EXTRA_TEXT, shareBody);

					// An invite with no mail app falls back to a text share chooser. The analytics
					// event is logged on both paths, unless an exception skips it.
					if (emailIntent.resolveActivity(activity.getPackageManager()) != null) {
						activity.startActivity(emailIntent);
					}
					else {
						ComponentName callingActivity = activity.getComponentName();
						ShareCompat.IntentBuilder shareBuilder = new ShareCompat.IntentBuilder(activity, callingActivity);
						shareBuilder.mIntent.setType("text/plain");
						shareBuilder.setText(shareBody);
						shareBuilder.setSubject(shareSubject);
						shareBuilder.mChooserTitle = shareBuilder.mContext.getText(R.string.shareapp);
						shareBuilder.startChooser();
					}
					FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(activity);
					mFirebaseAnalytics.logEvent("sending_invite", null);
				}
				catch (Exception e) {
					Toast.makeText(activity, "Unable to send emails", Toast.LENGTH_LONG)
							.show();
				}
			}
		}
		else if (id == R.id.mnu_shareboard) {
			Activity activity = getActivity();
			if (activity == null) {
				return false;
			}

			// Drawing and sharing the board needs a live activity, so a finishing or destroyed one
			// returns early.
			if (activity.isFinishing()) {
				return false;
			}
			if (activity.isDestroyed()) {
				return false;
			}
			try {
				File f = saveBoardImage(activity);
				if (f == null) {
					return false;
				}
				f.deleteOnExit();
				// FileProvider only returns a URI when this authority matches a provider declared
				// for the app and the file lies in a path it shares.
				String authority = "com.ixteto.campominato.fileprovider";
				Uri fileUri = FileProvider.getUriForFile(activity, authority, f);
				String[] emails = new String[0];
				String subject = getString(R.string.app_link);
				String version = getString(R.string.app_name) + " 1.11";
				ComponentName callingActivity = activity.getComponentName();

				ShareCompat.IntentBuilder shareBuilder = new ShareCompat.IntentBuilder(activity, callingActivity);
				if (!Intent.ACTION_SEND.equals(shareBuilder.mIntent.getAction())) {
					shareBuilder.mIntent.setAction(Intent.ACTION_SEND);
				}
				shareBuilder.mIntent.putExtra(Intent.EXTRA_STREAM, fileUri);
				shareBuilder.setText(subject);
				shareBuilder.setSubject(version);
				if (shareBuilder.mToAddresses != null) {
					shareBuilder.mToAddresses = null;
				}
				shareBuilder.mIntent.putExtra(Intent.EXTRA_EMAIL, emails);

				Intent mailIntent = shareBuilder.getIntent();
				mailIntent.setData(fileUri);
				// The read grant lets the receiving app open the cached image through the content
				// URI.
				mailIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

				// The share only starts when some activity can take the intent; otherwise nothing
				// happens and no message is shown.
				if (mailIntent.resolveActivity(activity.getPackageManager()) != null) {
					startActivity(mailIntent);
				}
			}
			catch (Exception e) {
				e.printStackTrace();
				Toast.makeText(activity,
						"Error: " + e.getLocalizedMessage(), Toast.LENGTH_LONG)
						.show();
			}
		}

		return false;
	}

	// END menu managing
	@Override
	public void onPause() {
		// The clock stops and the game is saved in the background every time the fragment pauses.
		stopTimer();

		MainActivity.executor.execute(new SaveGameRunnable(this));
		super.onPause();
	}

	@Override
	public void onResume() {
		super.onResume();

		orientation = getResources().getConfiguration().orientation;

		if (board != null) {
			board.setOrientation(orientation);
		}

		// Sounds are reloaded on every resume, and the zoom is restored once the board has handled
		// its queued messages.
		FragmentActivity activity = requireActivity();
		MainActivity.executor.execute(new LoadSoundsRunnable(this, activity));

		board.post(new RestoreZoomRunnable(this));

		// A finished game's clock stays stopped; the next game starts its own.
		if (timer == null && !gameOver) {
			Context context = getContext();
			long t0 = PreferenceManager.getDefaultSharedPreferences(context)
					.getLong("t0", 0L);

			// Locked together with stopTimer, so the timer is created and cancelled under the same
			// monitor.
			synchronized (this) {
				timer = new Timer();
				startTime = System.currentTimeMillis();
				// With t0 = 90000 the clock reads 01:30 at its first tick, so play resumes from
				// the stored time.
				startTime -= t0;
				// The first tick comes one second after resume, then one every second on the
				// Timer's own thread.
				timer.schedule(new ClockTask(), 1000, 1000);
			}
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode == 742) {
			loadPreferences();
		}
	}

	public final class ClockTask extends TimerTask {

		@SuppressLint("DefaultLocale")
		@Override
		public void run() {
			long d = System.currentTimeMillis();
			// Whole seconds since startTime: 125 s gives "02:05". Minutes are not capped, so 6000
			// s gives "100:00".
			long delta = (d - startTime) / 1000;

			// A tick after the fragment has left its activity would fail on getResources, so such
			// ticks do nothing.
			if (isAdded() && !isDetached()) {
				int minutes = (int) (delta / 60);
				int sec = (int) (delta % 60);

				timeText = String.format("%02d:%02d", minutes, sec);
				minutesText = getResources()
						.getQuantityString(R.plurals.d_minutes_and_s, minutes, minutes, Integer.toString(sec));

				// The text is handed to the handler so the views are changed by TimeUpdateRunnable
				// rather than by the Timer thread.
				handler.post(new TimeUpdateRunnable(GameFragment.this));
			}
		}
	}

	public final File saveBoardImage(Context context) {
		if (board == null) {
			return null;
		}

		// RGB_565 has no alpha, so transparent parts of the board come out as opaque pixels in the
		// image.
		Bitmap bitmap = Bitmap.createBitmap(board.getWidth(),
				board.getHeight(), Bitmap.Config.RGB_565);
		Canvas c = new Canvas(bitmap);
		board.postInvalidate();
		board.draw(c);

		// save bitmap to cache directory
		File file = new File(context.getCacheDir(), "mines.png");
		try {
			file.createNewFile();
			FileOutputStream fos = new FileOutputStream(file.getPath());
			BufferedOutputStream bos = new BufferedOutputStream(fos);
			// PNG is lossless, so the quality value of 90 has no effect on the output.
			bitmap.compress(Bitmap.CompressFormat.PNG, 90, bos);
			bos.close();
		}
		catch (Exception e) {
			// Write failures are logged and give no file, so nothing is shared.
			e.printStackTrace();
			return null;
		}
		return file;
	}

	public final void stopTimer() {
		long d = System.currentTimeMillis();
		long t2 = (d - startTime);

		synchronized (this) {
			if (timer != null) {
				timer.cancel();
				timer.purge();
				timer = null;
			}
		}
		// Runs even when no timer is running, and every call stores the time elapsed since
		// startTime as "t0". onResume later moves startTime back by this value, so the clock
		// resumes where it stopped.
		PreferenceManager.getDefaultSharedPreferences(getContext()).edit()
				.putLong("t0", t2)
				.apply();
	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		inflater.inflate(R.menu.menu, menu);
	}

	@Override
	public void onPrepareOptionsMenu(Menu menu) {
		// The checkbox follows holdToFlag each time the menu is prepared, including after the
		// toggle in onOptionsItemSelected.
		MenuItem item = menu.findItem(R.id.mnu_hold_to_flag);
		if (item != null) {
			item.setChecked(holdToFlag);
		}
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		// Only the click and flag counts go in the bundle; the board lives in MineField.INSTANCE.
		outState.putInt("numclicks", numClicks);
		outState.putInt("flagcount", flagCount);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		if (board != null) {
			// Fits the board to the screen 100 ms later, rather than during view creation.
			handler.postDelayed(board::zoomToFit, 100);
		}
	}

	static {
		ZERO = 0;
	}
}
