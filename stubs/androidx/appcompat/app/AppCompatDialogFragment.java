// Stand-in for androidx.appcompat.app.AppCompatDialogFragment: a plain DialogFragment.
package androidx.appcompat.app;

import androidx.fragment.app.DialogFragment;

/**
 * Empty here; the library's onCreateDialog returns an AppCompatDialog.
 */
public class AppCompatDialogFragment extends DialogFragment {
}
