/*
 * Applies the zoom saved under "zoom" to the board, or fits the board to the view when no usable
 * value is saved. It does nothing without a context or a board.
 */
package app.game.tasks;

import android.content.Context;

import androidx.preference.PreferenceManager;

import com.ixteto.campominato.game.GameFragment;

public final class RestoreZoomRunnable implements Runnable {
    public final GameFragment fragment;

    public RestoreZoomRunnable(GameFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        final GameFragment fragment = this.fragment;
        final Context context = fragment.getContext();
        if (context != null && fragment.board != null) {
            double zoom = context.getSharedPreferences(PreferenceManager.getDefaultSharedPreferencesName(context), Context.MODE_PRIVATE).getFloat("zoom", -1.0F);
            // A valid zoom lies between 0.2 and 5.0; the default -1 and a saved 7.5 both fall
            // outside and lead to zoomToFit.
            if (zoom < 0.2D || zoom > 5.0D) {
                // No valid saved zoom: fit the board, falling back to 1.0 when fitting hits the minimum
                fragment.board.zoomToFit();
                if (fragment.board.getZoom() == 0.2D) {
                    fragment.board.setZoom(1.0D);
                }
            } else if (fragment.board.getZoom() != zoom) {
                fragment.board.setZoom(zoom);
            }
        }
    }
}
