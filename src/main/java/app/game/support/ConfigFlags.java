/*
 * Holds a single mutable global flag that is set to true when the class loads; any code can change
 * it later.
 */
package app.game.support;

public final class ConfigFlags {
    public static boolean animationsSupported;

    static{
        animationsSupported = true;
    }
}
