package app.game.tasks;

/**
 * Receives the board's touches, in board coordinates.
 */
public interface GameListener {
    void onTouchDown(float x, float y);

    void onTouchUp(float x, float y);

    void onTouchCancel();
}
// ~GameListener
