/*
 * Shared singleton that sets the bound edit field's input type to 2, the number class, so the
 * field accepts plain digits.
 */
package app.settings;

import android.widget.EditText;

import androidx.preference.EditTextPreference;

// Numeric keyboard for the column count field
public final class ColsInputSetup implements EditTextPreference.OnBindEditTextListener {
    public static final ColsInputSetup INSTANCE = new ColsInputSetup();

    @Override
    public final void onBindEditText(EditText editText) {
        editText.setInputType(2);
    }
}
