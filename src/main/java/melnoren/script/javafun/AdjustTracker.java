/*
 * Wraps the Adjust SDK in static helpers. initialize builds a production config from a shared
 * application context and the class token, starts the SDK, and registers lifecycle callbacks that
 * forward each activity's resume and pause to Adjust. Each track method builds an AdjustEvent from
 * the given event key, optionally adds a callback id or revenue, and sends it.
 */
package melnoren.script.javafun;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.util.Log;

import androidx.annotation.NonNull;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustConfig;
import com.adjust.sdk.AdjustEvent;
import com.adjust.sdk.LogLevel;

public class AdjustTracker {
    /**
     * Token handed to AdjustConfig and logged by initialize.
     */
    private static String appToken="YOUR_ADJUST_APP_TOKEN";

    public static void trackCustomEvent(String key, String callBackId){
        Log.i("CustomEvent ", "key:"+key);
        AdjustEvent event = new AdjustEvent(key);
        // The callback id is sent along with the event.
        event.setCallbackId(callBackId);
        Adjust.trackEvent(event);
    }

    public static void trackAdRevenue(String key,int amount,String currency){
        Log.i("Ad_Revenue ", "key:"+key+", num: " + amount + ", cy: " + currency);
        AdjustEvent event = new AdjustEvent(key);
        // The int amount widens to a double; currency is the ISO code, e.g. 3 with "USD".
        event.setRevenue(amount, currency);
        Adjust.trackEvent(event);
    }

    public static void trackEvent(String key){
        AdjustEvent event = new AdjustEvent(key);
        Adjust.trackEvent(event);
    }

    public static void initialize() {
        Log.i("AdjustMrg ","Adjust_AppToken："+appToken);
        // Uses the context held in AppContextHolder, so that must be set before this runs.
        AdjustConfig config = new AdjustConfig(AppContextHolder.context, appToken, AdjustConfig.ENVIRONMENT_PRODUCTION);

        Adjust.onCreate(config);

        // Each call to initialize registers one more callback instance, so a second call would
        // forward every resume and pause twice.
        GlobalApplication.getInstance().registerActivityLifecycleCallbacks(new AdjustLifecycleCallbacks());
        config.setLogLevel(LogLevel.WARN);
    }

    private static final class AdjustLifecycleCallbacks implements Application.ActivityLifecycleCallbacks {

        @Override
        public void onActivityResumed(Activity activity) {
            Log.i("AdjustMrg ","onActivityResumed");
            Adjust.onResume();
        }

        @Override
        public void onActivityPaused(Activity activity) {
            Log.i("AdjustMrg ","onActivityPaused");
            Adjust.onPause();
        }

        @Override
        public void onActivityStopped(@NonNull Activity activity) {}

        @Override
        public void onActivityCreated(@NonNull Activity activity, Bundle savedInstanceState) {}

        @Override
        public void onActivityStarted(@NonNull Activity activity) {}

        @Override
        public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {}

        @Override
        public void onActivityDestroyed(@NonNull Activity activity) {}
    }

}
