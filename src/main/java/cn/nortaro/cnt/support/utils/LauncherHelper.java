/*
 * Process-wide holder of one flag recording whether the home screen is showing. getInstance
 * creates the single instance on first call and returns it afterwards.
 */
package cn.nortaro.cnt.support.utils;

public class LauncherHelper {

    private static LauncherHelper theInstance;
    private boolean onHomeScreen = false;

    private LauncherHelper() {
    }

    public static LauncherHelper getInstance() {
        if (theInstance == null) {
            theInstance = new LauncherHelper();
        }
        return theInstance;
    }


    public boolean isOnHomeScreen() {
        return onHomeScreen;
    }

    public void setOnHomeScreen(boolean onHomeScreen) {
        this.onHomeScreen = onHomeScreen;
    }
}
