/*
 * Starts both local servers and passes their URLs to the app through system properties, then finds
 * the launcher activity and builds it under Robolectric. It then follows each activity the current
 * screen starts, for up to eight more screens. Every screen is run for two seconds and its visible
 * texts are printed, and a showing alert's positive button is tapped. Both servers are stopped in
 * the finally block even when a screen fails.
 */
package start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import com.evnonex.app.MyApplication;

import testplatform.TestPlatformServer;
import therapistapi.TherapistApiServer;

/**
 * The start command (not a test; it asserts nothing): starts the stand-in servers, launches the
 * manifest's launcher activity with its Application under Robolectric, as Android would, and prints
 * what the user sees on each screen it reaches. Run: mvn -q test -Dtest=AppStart
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MyApplication.class)
public class AppStart {

    @Test
    public void start() throws Exception {
        TherapistApiServer api = TherapistApiServer.start();
        System.setProperty("therapist.api.url", api.baseUrl());
        TestPlatformServer platform = new TestPlatformServer();
        System.setProperty("lanviza.server.url", platform.start());
        try {
            Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                    .setPackage(RuntimeEnvironment.getApplication().getPackageName());
            List<ResolveInfo> found = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(launch, 0);
            launch.setClassName(found.get(0).activityInfo.packageName, found.get(0).activityInfo.name);
            Activity screen = open(launch);
            for (int step = 0; step < 8 && screen != null; step++) {
                Intent next = shadowOf(screen).getNextStartedActivity();
                screen = next == null ? null : open(next);
            }
        } finally {
            api.stop();
            platform.stop();
        }
    }

    @SuppressWarnings("unchecked")
    private static Activity open(Intent intent) throws Exception {
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        settle();
        System.out.println("== " + type.getName());
        System.out.println("   " + texts(activity.getWindow().getDecorView()));
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            System.out.println("   dialog: " + texts(dialog.getWindow().getDecorView()));
            if (dialog instanceof AlertDialog && ((AlertDialog) dialog).getButton(AlertDialog.BUTTON_POSITIVE) != null) {
                System.out.println("   (taps " + ((AlertDialog) dialog).getButton(AlertDialog.BUTTON_POSITIVE).getText() + ")");
                ((AlertDialog) dialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
                settle();
            }
        }
        return activity;
    }

    /** Lets two seconds of the app's time pass, with its background work. */
    private static void settle() throws InterruptedException {
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
    }

    private static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        if (view.getVisibility() != View.VISIBLE) {
            return out;
        }
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            CharSequence shown = text.getText().length() > 0 ? text.getText() : text.getHint();
            if (shown != null && shown.length() > 0) {
                out.add(shown.toString());
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out;
    }
}
