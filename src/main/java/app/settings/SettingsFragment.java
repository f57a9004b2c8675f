package app.settings;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;

import androidx.preference.EditTextPreference;
import androidx.preference.Preference;
import androidx.preference.PreferenceFragmentCompat;
import androidx.preference.PreferenceGroup;
import androidx.preference.PreferenceManager;
import androidx.preference.PreferenceScreen;

import com.ixteto.campominato.R;

// Controller for our UI elements management
public class SettingsFragment extends PreferenceFragmentCompat implements SharedPreferences.OnSharedPreferenceChangeListener {

    // Lookup table to relate appearance number to their translation resource
    // Used for setting the translation for the summary content.
    public static final int[] appearanceNames = {R.string.appearance_classic,
                                            R.string.appearance_blue,
                                            R.string.appearance_highcontrast,
                                            R.string.appearance_highcontrast2,
                                            R.string.appearance_orange,
                                            R.string.appearance_halloween};

    // Read the data from settings and show it in the preference screen.
    @Override
    public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
        // The stored ints are read first; 8 x 8 with 10 mines and appearance 0 apply when nothing
        // is saved yet.
        PreferenceManager prefsgr = this.mPreferenceManager;
        SharedPreferences currentvalues = prefsgr.getSharedPreferences();

        int numrows = currentvalues.getInt("cust_nr", 8);
        int numcols = currentvalues.getInt("cust_nc", 8);
        int nummines = currentvalues.getInt("cust_nm", 10);
        int graphics = currentvalues.getInt("graphics", 0);

        // Mirror the stored numbers into the string keys used by the edit fields.
        SharedPreferences.Editor updater = currentvalues.edit();
        // apply() updates the in-memory values at once, so the fields built below already see
        // these strings.
        updater.putString("num_rows_str", Integer.toString(numrows))
                .putString("num_cols_str", Integer.toString(numcols))
                .putString("graphics_str", Integer.toString(graphics))
                .putString("num_mines_str", Integer.toString(nummines))
        .apply();

        if (this.mPreferenceManager == null) {
            throw new RuntimeException("This should be called after super.onCreate.");
        }
        PreferenceScreen screen = this.mPreferenceManager.inflateFromResource(getContext(), R.xml.root_preferences, null);
        Preference root = screen;
        // A non-null rootKey must lead to a PreferenceScreen inside root_preferences; anything
        // else throws IllegalArgumentException.
        if (rootKey != null) {
            Preference temp = screen.findPreference(rootKey);
            if (!(temp instanceof PreferenceScreen)) {
                throw new IllegalArgumentException(
                        "Preference object with key " + rootKey + " is not a PreferenceScreen");
            }
            root = temp;
        }
        final PreferenceScreen prefscr = (PreferenceScreen) root;
        PreferenceManager prefmgr = this.mPreferenceManager;
        boolean changed = false;
        // The screen is swapped only when it differs, so a repeated call does not flag a change.
        if (prefscr != prefmgr.mPreferenceScreen) {
            PreferenceGroup old = prefmgr.mPreferenceScreen;
            if (old != null) {
                old.onDetached();
            }
            prefmgr.mPreferenceScreen = prefscr;
            changed = true;
        }
        if (changed && prefscr != null) {
            mHavePrefs = true;
            // Message 1 is posted only when none is pending, so several quick changes queue a
            // single one.
            if (mInitDone && !mHandler.hasMessages(1)) {
                mHandler.obtainMessage(1).sendToTarget();
            }
        }
        PreferenceManager prefmgr_constcp = this.mPreferenceManager;
        // These are the editable fields in settings.
        EditTextPreference rowpref = null;
        // Each lookup is guarded because mPreferenceScreen can be null; a preference under these
        // keys that is not an EditTextPreference would throw ClassCastException.
        if (prefmgr_constcp.mPreferenceScreen != null) {
            rowpref = (EditTextPreference) prefmgr_constcp.mPreferenceScreen.findPreference("num_rows_str");
        }
        if (rowpref != null) {
            rowpref.setOnBindEditTextListener(RowsInputSetup.INSTANCE);
            rowpref.setSummary(Integer.toString(numrows));
        }
        EditTextPreference colpref = null;
        if (prefmgr_constcp.mPreferenceScreen != null) {
            colpref = (EditTextPreference) prefmgr_constcp.mPreferenceScreen.findPreference("num_cols_str");
        }
        if (colpref != null) {
            colpref.setOnBindEditTextListener(ColsInputSetup.INSTANCE);
            colpref.setSummary(Integer.toString(numcols));
        }
        EditTextPreference minpref = null;
        if (prefmgr_constcp.mPreferenceScreen != null) {
            minpref = (EditTextPreference) prefmgr_constcp.mPreferenceScreen.findPreference("num_mines_str");
        }
        if (minpref != null) {
            minpref.setOnBindEditTextListener(MinesInputSetup.INSTANCE);
            minpref.setSummary(Integer.toString(nummines));
        }

        // Timer pref update
        Preference pprefs = null;
        if (prefmgr_constcp.mPreferenceScreen != null) {
            pprefs = prefmgr_constcp.mPreferenceScreen.findPreference("pref_long_press_time_s");
        }
        if (pprefs != null) {
            // The summary shows the stored label itself, with the same "300 ms" fallback the
            // listener uses.
            pprefs.setSummary(getString(R.string.pref_long_press_time_summary, currentvalues.getString("pref_long_press_time_s", "300 ms")));
        }

        // Graphics style update

        Preference gprefs = null;
        if (prefmgr_constcp.mPreferenceScreen != null) {
            gprefs = prefmgr_constcp.mPreferenceScreen.findPreference("graphics_str");
        }
        if (gprefs != null) {
            // graphics indexes appearanceNames, so it must lie in 0..5; applyPreferenceChange
            // clamps it before storing.
            gprefs.setSummary(gprefs.getContext().getString(appearanceNames[graphics]));
        }
    }
    // When things change modify the preferences
   @Override
   public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
       Log.e("preference", "Pending Preference value is: " + key);
       // Failures are only logged. A null key in the string switch, or parseInt on an empty or
       // non-numeric entry, leaves the typed string stored and the int key unchanged.
       try {
           applyPreferenceChange(sharedPreferences, key);
       } catch (Exception e) {
           e.printStackTrace();
       }
   }

    public final void applyPreferenceChange(SharedPreferences sharedPreferences, String key) {
       String newv = null;
       switch (key) {
           // Filters out the numbers and keep them within parameters
           case "num_mines_str":
               // Clamped to 1..rows*cols-1 using the stored grid size; on 8 x 8 that is 1..63, so
               // "80" becomes 63 and "0" becomes 1.
               int val = Integer.parseInt(sharedPreferences.getString("num_mines_str", Integer.toString(10)));
               val = Math.max(val, 1); // At least one mine needs to be present.
               // Dynamic cap: there must be fewer mines than cells (rows * columns)
               int intcol = sharedPreferences.getInt("cust_nc", 8);
               int introw = sharedPreferences.getInt("cust_nr", 8);
               int maxminecount = (introw * intcol) - 1;
               val = Math.min(val,maxminecount);
               // update the value

               newv = Integer.toString(val);
               // Rewriting num_mines_str inside the listener can re-enter this case; it then
               // parses the already-clamped number and writes the same values, so it settles.
               sharedPreferences.edit().putInt("cust_nm", val)
                       .putString("num_mines_str", newv)
               .apply();
               Preference pref5 = null;
               if (this.mPreferenceManager.mPreferenceScreen != null) {
                   pref5 = this.mPreferenceManager.mPreferenceScreen.findPreference("num_mines_str");
               }
               if (pref5 != null) {
                   pref5.setSummary(newv);
               }
               break;
           case "num_cols_str":
               // Range 4..99: "2" becomes 4 and "150" becomes 99.
               int colval = Integer.parseInt(sharedPreferences.getString("num_cols_str", Integer.toString(8)));
               colval = Math.max(colval, 4);
               colval = Math.min(colval, 99);
               // update the value
               newv = Integer.toString(colval);
               // onCreatePreferences and the mine cap read the int under cust_nc, not this string.
               sharedPreferences.edit().putInt("cust_nc", colval)
                       .putString("num_cols_str", newv)
                       .apply();
               Preference pref2 = null;
               if (this.mPreferenceManager.mPreferenceScreen != null) {
                   pref2 = this.mPreferenceManager.mPreferenceScreen.findPreference("num_cols_str");
               }
               if (pref2 != null) {
                   pref2.setSummary(newv);
               }
               // A smaller grid may now hold fewer cells than the stored mines: clamp them again.
               applyPreferenceChange(sharedPreferences, "num_mines_str");
               break;
           case "num_rows_str":
               // Same 4..99 range as columns, so the smallest grid is 4 x 4, which allows at most
               // 15 mines.
               int rowval = Integer.parseInt(sharedPreferences.getString("num_rows_str", Integer.toString(8)));
               rowval = Math.max(rowval, 4);
               rowval = Math.min(rowval, 99);
               // update the value
               newv = Integer.toString(rowval);
               sharedPreferences.edit().putInt("cust_nr", rowval)
                       .putString("num_rows_str", newv)
                       .apply();
               Preference pref1 = null;
               if (this.mPreferenceManager.mPreferenceScreen != null) {
                   pref1 = this.mPreferenceManager.mPreferenceScreen.findPreference("num_rows_str");
               }
               if (pref1 != null) {
                   pref1.setSummary(newv);
               }
               // A smaller grid may now hold fewer cells than the stored mines: clamp them again.
               applyPreferenceChange(sharedPreferences, "num_mines_str");
               break;
           case "pref_long_press_time_s":
               // Coded value is the long.
               String durv = sharedPreferences.getString("pref_long_press_time_s", "300 ms");
               // Each label becomes milliseconds stored as a long under the separate key
               // pref_hold_time; an unknown label gets 300.
               long duration = 300L;
               switch (durv) {
                   case "1 s": // One second
                       duration = 1000;
                       break;
                   case "750 ms": // Three quarters of a second
                       duration = 750;
                       break;
                   case "500 ms": // half a second
                       duration = 500;
                       break;
                   case "300 ms":
                   default: // 300 ms is default
                       duration = 300;
                       break;
                   case "200 ms": // 1/5 sec is fastest
                       duration = 200;
                       break;
               }
               sharedPreferences.edit().putLong("pref_hold_time", duration)
                       .apply();
               Preference pref6 = null;
               if (this.mPreferenceManager.mPreferenceScreen != null) {
                   pref6 = this.mPreferenceManager.mPreferenceScreen.findPreference("pref_long_press_time_s");
               }
               if (pref6 != null) {
                   pref6.setSummary(getString(R.string.pref_long_press_time_summary, sharedPreferences.getString("pref_long_press_time_s", "300 ms")));
               }
               break;
           case "graphics_str":
               // "9" becomes 5 and "-1" becomes 0, keeping the appearanceNames lookup below in
               // range.
               int grapval = Integer.parseInt(sharedPreferences.getString("graphics_str", Integer.toString(0)));
               grapval = Math.max(grapval, 0); // graphics settings at least 0
               grapval = Math.min(grapval, appearanceNames.length - 1); // and at most the last appearance
               newv = Integer.toString(grapval);
               sharedPreferences.edit().putInt("graphics", grapval)
                       .putString("graphics_str", newv)
                       .apply();
               Preference pref7 = null;
               if (this.mPreferenceManager.mPreferenceScreen != null) {
                   pref7 = this.mPreferenceManager.mPreferenceScreen.findPreference("graphics_str");
               }
               if (pref7 != null) {
                   pref7.setSummary(pref7.getContext().getString(appearanceNames[grapval]));
               }
               break;
           default:
               // Unrelated key: nothing to do.
               return;
       }
}

   @Override
   public void onPause() {
       super.onPause();
       // Removal here and registration in onResume() must stay paired; while unregistered, edits are
       // neither clamped nor copied into the int keys.
       this.mPreferenceManager.getSharedPreferences().unregisterOnSharedPreferenceChangeListener(this);
   }

   @Override
   public void onResume() {
       super.onResume();
       this.mPreferenceManager.getSharedPreferences().registerOnSharedPreferenceChangeListener(this);
   }
}
