/*
 * Checks where the splash screen routes at start, against a local TherapistApiServer that is
 * started per test. With no session, the splash starts the login form after a delay of about one
 * second, and the test checks that every form control is visible. When the session comes from
 * chitra's log-in, the splash clears that session and still shows the login form.
 */
package com.evnonex.app.ui.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import com.evnonex.app.AppTestSupport;
import com.evnonex.app.common.SessionManager;
import com.evnonex.app.ui.SplashScreenActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import therapistapi.TherapistApiServer;

@RunWith(RobolectricTestRunner.class)
public class StartRoutingTest {
    private TherapistApiServer server;

    @Before
    public void setUp() {
        server = AppTestSupport.startServer();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void withoutSessionOpensLoginFormAfterOneSecond() {
        SplashScreenActivity splash = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
        // At 900 ms nothing has started yet; 200 ms more, 1100 ms in all, must be enough. So the
        // delay falls between those two bounds.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(900));
        assertNull(shadowOf(splash).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));

        LoginActivity login = AppTestSupport.followStarted(splash, LoginActivity.class);
        assertEquals(View.VISIBLE, login.binding.username.getVisibility());
        assertEquals(View.VISIBLE, login.binding.password.getVisibility());
        assertEquals(View.VISIBLE, login.binding.checkBox.getVisibility());
        assertEquals(View.VISIBLE, login.binding.secondCheckBox.getVisibility());
        assertEquals(View.VISIBLE, login.binding.loginButton.getVisibility());
        assertEquals(View.VISIBLE, login.binding.forgotPassword.getVisibility());
        // Checks only the end of the terms text, so wording earlier in the sentence can change
        // freely.
        assertTrue(login.binding.termsText.getText().toString().endsWith("Privacy Policy"));
    }

    @Test
    public void firstTimeLoginSessionIsClearedAndLoginShows() {
        // chitra is the account that PasswordScreensTest forces to change its password. Its saved
        // session must not skip the login form.
        AppTestSupport.logIn(server, "chitra");
        SplashScreenActivity splash = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        AppTestSupport.followStarted(splash, LoginActivity.class);
        // isLoggedIn being false shows the splash removed the saved session and did not just route
        // around it.
        assertFalse(SessionManager.isLoggedIn(splash));
    }
}
