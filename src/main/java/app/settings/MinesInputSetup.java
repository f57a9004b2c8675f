/*
 * Shared singleton that sets the bound edit field's input type to 2, the number class, so only
 * digits can be entered.
 */
package app.settings;

import android.widget.EditText;

import androidx.preference.EditTextPreference;

// Numeric keyboard for the mine count field
public final class MinesInputSetup implements EditTextPreference.OnBindEditTextListener {
    public static final MinesInputSetup INSTANCE = new MinesInputSetup();

    @Override
    public final void onBindEditText(EditText editText) {
        editText.setInputType(2);
    }
}
