/*
 * Updates the fragment's flag indicator when a cell's animation ends. In hold-to-flag mode it
 * shows the bitmap matching the cell's final state, gives haptic feedback and plays a click when
 * sound is enabled. Otherwise it shows the mine image. Start, cancel and repeat events do nothing.
 */
package app.game.tasks;

import android.animation.Animator;
import android.view.HapticFeedbackConstants;
import android.view.SoundEffectConstants;

import androidx.annotation.NonNull;

import app.game.model.Cell;
import app.game.support.TileImages;

import com.ixteto.campominato.R;
import com.ixteto.campominato.game.GameFragment;

public class CellAnimationListener implements Animator.AnimatorListener {
    public final GameFragment fragment;
    public final Cell cell;
    public final TileImages images;

    public CellAnimationListener(@NonNull GameFragment f, @NonNull final Cell c, @NonNull final TileImages images) {
        fragment = f;
        cell = c;
        this.images = images;
    }

    @Override
    public void onAnimationStart(Animator animation) {
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        GameFragment f = fragment;
        if (f.holdToFlag) {
            // Only a flagged or hidden end state changes the image; a marked or visible cell keeps
            // the current bitmap.
            if (cell.isFlagged()) {
                // if final state is "flagged", set flag icon
                f.flagImageView.setImageBitmap(images.getBitmap(3));
            } else if (cell.isHidden()) {
                // if final state is "hidden", set hidden icon
                f.flagImageView.setImageBitmap(images.getBitmap(1));
            }
            f.board.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS);
            if (f.soundPlayer.soundEnabled) {
                f.board.playSoundEffect(SoundEffectConstants.CLICK);
            }

        } else {
            f.flagImageView.setImageResource(R.mipmap.s1_mine);
        }
    }

    @Override
    public void onAnimationCancel(Animator animation) {
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
    }
}
