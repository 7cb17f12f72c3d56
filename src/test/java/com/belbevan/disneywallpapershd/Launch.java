/*
 * Resolves the package's launch intent to its activity and pictures that screen right after
 * create, before start or any posted callback has run. It then drives that screen through the rest
 * of its lifecycle and pumps the main looper until it starts another activity, which is fully set
 * up and pictured in turn. build turns any intent's component class name into a Robolectric
 * controller by reflection, so one helper serves both screens. save gives the unattached decor
 * view the display's size before drawing it into a bitmap. Native graphics mode is what lets
 * Canvas drawing yield real pixels.
 */
package com.belbevan.disneywallpapershd;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

/**
 * Starts the app as the launcher does and saves what each screen shows under target/screens.
 * Run it with mvn -B test -Dtest=Launch; it asserts nothing.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launch {

    @Test
    public void launch() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        ActivityController<? extends Activity> splash = build(intent).create();
        save(splash.get(), "splash");
        splash.start().postCreate(null).resume().visible();
        Intent next;
        // Each pass moves the paused main looper's clock on by 100 ms so delayed posts come due,
        // and also sleeps, so work on other threads gets real time; there is no cap on passes.
        while ((next = shadowOf(splash.get()).getNextStartedActivity()) == null) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(100);
        }
        save(build(next).setup().get(), "main");
    }

    private static ActivityController<? extends Activity> build(Intent intent) throws Exception {
        String name = intent.getComponent().getClassName();
        System.out.println("started " + name);
        // asSubclass throws ClassCastException if the named class is not an Activity, before any
        // controller is made.
        return Robolectric.buildActivity(Class.forName(name).asSubclass(Activity.class), intent);
    }

    private static void save(Activity activity, String name) throws Exception {
        View decor = activity.getWindow().getDecorView();
        DisplayMetrics display = activity.getResources().getDisplayMetrics();
        // Measuring and laying out at exactly the display size is needed because a window that is
        // not yet visible may have no size, and drawing it would then paint nothing.
        decor.measure(View.MeasureSpec.makeMeasureSpec(display.widthPixels, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(display.heightPixels, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, display.widthPixels, display.heightPixels);
        Bitmap bitmap = Bitmap.createBitmap(display.widthPixels, display.heightPixels, Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        File file = new File("target/screens", name + ".png");
        // mkdirs creates target/screens on first use; the path is relative to the working
        // directory, which Maven sets to the module root.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // The quality value is ignored for PNG, which is lossless.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("wrote " + file);
    }
}
