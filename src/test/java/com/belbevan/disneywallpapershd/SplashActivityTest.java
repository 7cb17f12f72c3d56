package com.belbevan.disneywallpapershd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.ProgressBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    @Test
    public void closedAdStartsMainScreen() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();

        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void withoutNetworkBarFillsBackIsIgnoredAndMainScreenStartsAfterThreeSeconds() throws Exception {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // With a null active network, the stub reports a failed ad load instead of a loaded one.
        shadowOf(cm).setActiveNetworkInfo(null);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        ProgressBar bar = splash.findViewById(R.id.pb);
        assertEquals(View.GONE, bar.getVisibility());
        assertEquals(View.GONE, splash.findViewById(R.id.relativelayout).getVisibility());

        splash.onBackPressed();
        assertFalse(splash.isFinishing());

        Intent next = null;
        // Polls in real time, up to 10 seconds in 100 ms steps, without advancing the main looper;
        // if nothing starts, next stays null and the later call on it throws.
        for (int waited = 0; next == null && waited < 10000; waited += 100) {
            Thread.sleep(100);
            next = shadowOf(splash).getNextStartedActivity();
        }
        // Idling runs whatever was posted to the main thread while waiting, before the bar's
        // progress is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(bar.getProgress() > 0);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }
}
