/*
 * Runs the app the way the launcher would and reports what ends up on screen. It starts a
 * BackendServer for backend.url and resolves the launcher activity from the manifest. It then
 * advances the main looper one second at a time for thirty seconds, granting any permission
 * request and following any activity that finishes after starting another. Finally it prints the
 * last activity's visible texts depth first, lays its decor view out at 1080x1920 and draws it to
 * target/screen.png.
 */
package pcc.cleancleaner.app;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

import static org.robolectric.Shadows.shadowOf;

import java.io.FileOutputStream;

import backendstub.BackendServer;

/**
 * The start command (see README): Robolectric creates App from the manifest and launches the
 * launcher activity, then this prints the texts that the screen shows and writes a PNG of it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

    @Test
    public void start() throws Exception {
        BackendServer backend = new BackendServer();
        System.setProperty("backend.url", backend.url());
        System.out.println("Backend replacement at " + backend.url());
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        // get(0) takes the first launcher match and throws if none resolves.
        ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(launcher, 0).get(0);
        Class<? extends Activity> activityClass =
                Class.forName(info.activityInfo.name).asSubclass(Activity.class);
        // Robolectric has already created the App from the manifest before the test body runs, so
        // this only reports its class.
        System.out.println("App.onCreate ran: " + RuntimeEnvironment.getApplication().getClass().getName());
        System.out.println("Launching " + activityClass.getName());
        Activity activity = Robolectric.buildActivity(activityClass, launcher).setup().get();
        // Thirty rounds of one simulated second each; a round handles at most one permission
        // request and one activity switch.
        for (int i = 0; i < 30; i++) {
            ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
            ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
            // Skipped once the activity is finishing, since it is about to be left.
            if (request != null && !activity.isFinishing()) {
                // The user allows what the screen asks for.
                System.out.println("Allowing " + String.join(", ", request.requestedPermissions));
                shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(request.requestedPermissions);
                // The grant is also fed to the activity's callback, so its code goes on as after a
                // user's approval.
                activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                        new int[]{android.content.pm.PackageManager.PERMISSION_GRANTED});
            }
            Intent next = shadowOf(activity).getNextStartedActivity();
            // Followed only when the current activity finishes; a start made by one that stays
            // open is consumed and ignored.
            if (next != null && activity.isFinishing()) {
                System.out.println(activity.getClass().getSimpleName() + " opened " + next.getComponent().getClassName());
                activity = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName())
                        .asSubclass(Activity.class), next).setup().get();
            }
        }
        System.out.println("Showing " + activity.getClass().getName() + " with these texts:");
        View root = activity.getWindow().getDecorView();
        printTexts(root);
        // Measured and laid out by hand at a phone-sized 1080x1920 so the draw below fills the
        // bitmap.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        Bitmap bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The target folder must already exist, because FileOutputStream does not create folders.
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: target/screen.png");
        backend.stop();
    }

    private static void printTexts(View view) {
        // A view that is not visible hides its whole subtree, so the walk stops here.
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
