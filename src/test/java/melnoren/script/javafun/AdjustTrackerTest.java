/*
 * Robolectric tests that call AdjustTracker and check what reaches the Adjust SDK by reading the
 * SDK's saved package queue from the app's files directory. The test application sets up the SDK
 * before GlobalApplication starts tracking. Each test then polls that queue through queued and
 * asserts on parameters of the newest package.
 */
package melnoren.script.javafun;

import static org.junit.Assert.*;

import android.app.Activity;
import com.adjust.sdk.*;
import java.io.*;
import java.util.*;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class AdjustTrackerTest {
    // Started by robolectric.properties; passes the SDK's checks, keeps packages queued.
    public static class TestApplication extends GlobalApplication {
        @Override
        public void onCreate() {
            Shadows.shadowOf(this).grantPermissions("android.permission.INTERNET");
            // Puts a twelve-character token into AdjustTracker's private static field;
            // resumeQueuesSession expects it back as app_token.
            ReflectionHelpers.setStaticField(AdjustTracker.class, "appToken", "abcdefghijkl");
            // Clears the default Adjust instance before initialization, so a test does not reuse
            // one left from an earlier test.
            Adjust.getDefaultInstance().teardown();
            Adjust.setOfflineMode(true);
            super.onCreate();
        }
    }

    // Waits for n packages in the SDK's saved queue; the last one's parameters.
    static Map<String, String> queued(int n) throws Exception {
        List<ActivityPackage> found = List.of();
        // Polls up to 100 times, 50 ms apart (about five seconds), re-reading the whole file until
        // it holds at least n packages.
        for (int i = 0; i < 100 && found.size() < n; i++, Thread.sleep(50)) {
            // A missing or half-written file throws IOException, which is ignored so the loop
            // simply retries.
            try (ObjectInputStream in = new ObjectInputStream(
                    new FileInputStream(new File(AppContextHolder.context.getFilesDir(), "AdjustIoPackageQueue")))) {
                found = (List<ActivityPackage>) in.readObject();
            } catch (IOException notYetWritten) {
            }
        }
        // Also fails when more than n packages arrived.
        assertEquals(n, found.size());
        return found.get(n - 1).getParameters();
    }

    @Test
    public void resumeQueuesSession() throws Exception {
        // Setup runs the Activity through resume; one package is then expected.
        Robolectric.buildActivity(Activity.class).setup();
        assertEquals("abcdefghijkl", queued(1).get("app_token"));
        assertEquals("production", queued(1).get("environment"));
    }

    @Test
    public void trackEvent() throws Exception {
        AdjustTracker.trackEvent("");
        AdjustTracker.trackEvent("ev1");
        // queued(2) reads the later of two packages, so ev1's must be newest.
        assertEquals("ev1", queued(2).get("event_token"));
    }

    @Test
    public void trackCustomEvent() throws Exception {
        AdjustTracker.trackCustomEvent("ev2", "cb-7");
        assertEquals("cb-7", queued(2).get("event_callback_id"));
    }

    @Test
    public void trackAdRevenue() throws Exception {
        AdjustTracker.trackAdRevenue("ev3", 3, "USD");
        // Amount 3 comes back formatted with five decimals.
        assertEquals("3.00000", queued(2).get("revenue"));
        assertEquals("USD", queued(2).get("currency"));
        // With an empty currency, the third package must carry no revenue field.
        AdjustTracker.trackAdRevenue("ev4", 3, "");
        assertFalse(queued(3).containsKey("revenue"));
    }
}
