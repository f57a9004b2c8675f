/*
 * Optional activity callbacks, fired when an app is opened or shared.
 */
package app.storelist;

public interface AppActionListener {
    void onAppOpened(AppEntry app, boolean internal);
    void onAppShared(AppEntry app);
}
