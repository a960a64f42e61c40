/*
 * Robolectric test that launches the activity the manifest names as launcher, draws its window
 * into a bitmap, and writes a PNG under target/. The base class has already started SchoolServer
 * and pointed the app at it.
 */
package com.welnoto.ischool;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * The start: Robolectric is the host. The server stand-in runs, the application comes from the
 * manifest, the launcher activity opens, and a picture of its screen is left in target/.
 * Run with: mvn test -Dtest=AppStart
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppStart extends AppTestBase {

    @Test
    public void start() throws Exception {
        // getLaunchIntentForPackage returns null when no launcher activity is declared;
        // launch.getComponent() then throws and the test errors.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        // asSubclass throws ClassCastException if the named component is not an Activity.
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        // setup() takes the activity through create, start, resume and visible, so the window is
        // attached and laid out before capture.
        Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
        // An always-true condition makes waitFor idle the main looper exactly once, running posted
        // work before the screen is drawn.
        waitFor(() -> true);
        View screen = activity.getWindow().getDecorView();
        // createBitmap throws on a zero width or height, so this depends on the decor view having
        // been laid out by setup().
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        // A relative path, resolved against the working directory of the test run.
        // try-with-resources closes the file even if compress throws.
        try (FileOutputStream out = new FileOutputStream("target/start-" + launcher.getSimpleName() + ".png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Started " + launcher.getName() + " against " + server.root()
                + "; screen saved in target/start-" + launcher.getSimpleName() + ".png");
    }
}
