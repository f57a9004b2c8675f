/*
 * Public array with the display names of three app stores.
 */
package app.privacy;

public final class AppStores {
    public static final String[] storeNames = new String[]{
            "Google Play Store",
            "Amazon Appstore",
            "Opera Appstore"
    };
}
