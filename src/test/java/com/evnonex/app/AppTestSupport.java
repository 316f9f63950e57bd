package com.evnonex.app;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.evnonex.app.common.SessionManager;
import com.evnonex.app.entity.Therapist;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import therapistapi.TherapistApiServer;

/** Shared by the app's tests: the API stand-in, a stored session, waiting for jobs, and the shown views. */
public final class AppTestSupport {
    private AppTestSupport() {
    }

    /** Starts the API stand-in with its seed state and points the app at it. */
    public static TherapistApiServer startServer() {
        TherapistApiServer server = TherapistApiServer.start();
        System.setProperty("therapist.api.url", server.baseUrl());
        SessionManager.clearSession(context());
        return server;
    }

    /** Stores a session for the therapist as a log-in would (therapist and a token the server knows). */
    public static Therapist logIn(TherapistApiServer server, String username) {
        Therapist therapist = Therapist.fromJson(server.therapistView(username).toString());
        SessionManager.saveTherapist(context(), therapist);
        SessionManager.saveToken(context(), server.issueToken(username));
        return therapist;
    }

    public static Context context() {
        return RuntimeEnvironment.getApplication();
    }

    /** Runs the main looper until the condition holds (jobs run on their own threads), or fails. */
    public static void waitFor(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting for " + what);
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** The shown views of the type (e.g. TextView, buttons included) under the view, depth first. */
    public static <T extends View> List<T> shownViews(View view, Class<T> type) {
        List<T> found = new ArrayList<>();
        if (type.isInstance(view) && view.isShown()) {
            found.add(type.cast(view));
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                found.addAll(shownViews(((ViewGroup) view).getChildAt(i), type));
            }
        }
        return found;
    }

    /** Starts the activity that the given one started last, as Android would. */
    public static <T extends Activity> T followStarted(Activity from, Class<T> expected) {
        Intent next = shadowOf(from).getNextStartedActivity();
        if (next == null || !expected.getName().equals(next.getComponent().getClassName())) {
            fail("expected " + expected.getSimpleName() + " to be started, got " + next);
        }
        ActivityController<T> controller = Robolectric.buildActivity(expected, next);
        return controller.setup().get();
    }
}
