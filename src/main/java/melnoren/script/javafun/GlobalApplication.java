/*
 * On creation, stores itself as the static instance and AppContextHolder.context, then initializes
 * AdjustTracker; getInstance returns null before that.
 */
package melnoren.script.javafun;

import android.app.Application;

public class GlobalApplication extends Application {
    private static GlobalApplication instance;

    public static GlobalApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        AppContextHolder.context = this;
        AdjustTracker.initialize();
    }
}
