package app.game.tasks;

/**
 * Marker interface that declares no methods to implement.
 */
public interface GameListener {
}
// ~GameListener
