/*
 * Copies the fragment's prepared time strings into the time view: timeText as the visible text and
 * minutesText as the content description read by screen readers. It does nothing when the view is
 * gone or the fragment is not attached.
 */
package app.game.tasks;

import android.view.View;
import android.widget.TextView;

import com.ixteto.campominato.R;
import com.ixteto.campominato.game.GameFragment;

public final class TimeUpdateRunnable implements Runnable {
    public final GameFragment fragment;

    public TimeUpdateRunnable(GameFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        final GameFragment fragment = this.fragment;
        final View view = fragment.getView();
        if (view != null && !fragment.isDetached() && fragment.isAdded()) {
            TextView text = (TextView) view.findViewById(R.id.textviewTime);
            // A layout without textviewTime is skipped.
            if (text != null) {
                text.setText(fragment.timeText);
                text.setContentDescription(fragment.minutesText);
            }
        }
    }
}
