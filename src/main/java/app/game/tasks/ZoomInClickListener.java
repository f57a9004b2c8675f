/*
 * Zooms the fragment's board in by one 0.2 step per click, e.g. 1.0 becomes 1.2; the new value is
 * passed to setZoom as it is.
 */
package app.game.tasks;

import android.view.View;

import com.ixteto.campominato.game.Board;
import com.ixteto.campominato.game.GameFragment;

public final class ZoomInClickListener implements View.OnClickListener {
    public final GameFragment fragment;

    public ZoomInClickListener(GameFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        final GameFragment fragment = this.fragment;
        final Board board = fragment.board;
        board.setZoom(board.zoom + 0.2D);
    }
}
