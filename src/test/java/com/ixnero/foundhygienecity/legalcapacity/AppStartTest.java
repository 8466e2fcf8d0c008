/*
 * Starts the app from its launcher intent, lets the splash screen finish, and starts the screen it
 * asked for, checking that this is login without a stored token and Main with one.
 */
package com.ixnero.foundhygienecity.legalcapacity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import org.robolectric.RuntimeEnvironment;

import com.ixnero.foundhygienecity.legalcapacity.modules.account.LoginActivity;
import com.ixnero.foundhygienecity.legalcapacity.modules.main.MainActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/** The start (README): the launcher intent under Robolectric, with the services on the stand-in server. */
public class AppStartTest extends AppTestSupport {

    private static Activity launch() {
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.ixnero.foundhygienecity.legalcapacity");
        Activity splash = start(activityClass(launcher), launcher);
        // Advances the main looper by two seconds so the splash can finish and start the next
        // screen.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertTrue(splash.isFinishing());
        Intent next = nextStarted(splash);
        // The next intent is started by hand, since Robolectric does not run the activities an
        // activity starts.
        Activity shown = start(activityClass(next), next);
        System.out.println("SCREEN: " + screen(shown));
        return shown;
    }

    @SuppressWarnings("unchecked")
    private static Class<Activity> activityClass(Intent intent) {
        try {
            // Maps the intent's component name back to a class; a missing class fails the test as
            // an AssertionError.
            return (Class<Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void launcherOpensLoginWithoutTokenAndMainWithOne() {
        assertEquals(LoginActivity.class, launch().getClass());
        login();
        assertEquals(MainActivity.class, launch().getClass());
    }
}
