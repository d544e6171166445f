/*
 * Wraps one runtime permission request around an activity-result launcher. attach registers the
 * launcher and the callback that tracks the answer, shows deniedMessage on denial and then runs
 * onGranted or onDenied. request either runs onGranted at once when the permission is already
 * held, or tracks the request and launches the system prompt. The calls go in the order attach,
 * request, release, and release clears the callbacks the answer reads.
 */
package permission;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.widget.Toast;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.ContextCompat;

import core.Analytics;

/**
 * Asks for one runtime permission and runs the granted or the denied step with the answer. A
 * denial shows the message that says what the permission is for.
 */
public class PermissionRequester {
    private final Analytics.PermissionHelper helper;
    private final String permission;
    /**
     * String resource id, passed to Toast.makeText for the denial toast.
     */
    private final int deniedMessage;
    private Runnable onGranted;
    private Runnable onDenied;
    private ActivityResultLauncher<String> launcher;

    public PermissionRequester(Activity activity, Analytics.PermissionHelper helper, String permission,
                               Runnable onGranted, Runnable onDenied, int deniedMessage) {
        this.helper = helper;
        this.permission = permission;
        this.onGranted = onGranted;
        this.onDenied = onDenied;
        this.deniedMessage = deniedMessage;
    }

    /** Registers for the answer; must run while the activity is being created. */
    public void attach(ComponentActivity activity) {
        // The callback reads onGranted and onDenied when the answer arrives, not at registration,
        // so after release a late answer still tracks and toasts but runs nothing.
        launcher = activity.registerForActivityResult(new ActivityResultContracts.RequestPermission(), granted -> {
            helper.track(granted ? "permission_granted" : "permission_denied");
            if (!granted) {
                Toast.makeText(activity, deniedMessage, Toast.LENGTH_LONG).show();
            }
            Runnable next = granted ? onGranted : onDenied;
            if (next != null) next.run();
        });
    }

    public void request(Activity activity) {
        // When the permission is already held, onGranted runs without tracking and without a
        // prompt.
        if (ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED) {
            if (onGranted != null) onGranted.run();
            return;
        }
        helper.track("permission_requested");
        // launcher is set only by attach, so attach must have run before this point is reached.
        launcher.launch(permission);
    }

    public void release() {
        // The null check lets release run even if attach never did.
        if (launcher != null) launcher.unregister();
        onGranted = null;
        onDenied = null;
    }
}
