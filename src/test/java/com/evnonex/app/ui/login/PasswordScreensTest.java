/*
 * Drives the change-password and forgot-password screens against a local TherapistApiServer that
 * is started fresh before each test and stopped after it. Each test types into fields by view id,
 * clicks a view found by its exact label, and then polls with waitFor until the screen or the
 * server shows the outcome. Outcomes are read from the latest toast, from the next started
 * activity, and from the password stored in the server's therapist record. Reading the stored
 * password proves that each change actually reached the server.
 */
package com.evnonex.app.ui.login;

import static com.evnonex.app.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.evnonex.app.AppTestSupport;
import com.evnonex.app.therapist.R;
import com.evnonex.app.ui.home.HomeActivity;
import com.evnonex.app.ui.profile.ChangePasswordActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import therapistapi.TherapistApiServer;

/** Change password (forced after a first log-in) and forgot password by SMS code. */
@RunWith(RobolectricTestRunner.class)
public class PasswordScreensTest {
    /**
     * A new server per test, so a password changed in one test is back to its starting value in
     * the next.
     */
    private TherapistApiServer server;

    @Before
    public void setUp() {
        server = AppTestSupport.startServer();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Sets the text directly on the view found by id; the test never checks which widget type it
     * is, only that it is a TextView.
     */
    private static void type(Activity screen, int id, String text) {
        ((TextView) screen.findViewById(id)).setText(text);
    }

    /** Lets a frame run (bindings apply on the next frame), clicks the view showing the label, lets it act. */
    private static void clickText(Activity screen, String label) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        TextView view = findText(screen.getWindow().getDecorView(), label);
        assertTrue("no view shows " + label, view != null);
        view.performClick();
        // Idles again after the click so that work the click handler posts to the main looper runs
        // before the caller checks anything.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    private static TextView findText(View view, String label) {
        for (TextView shown : AppTestSupport.shownViews(view, TextView.class)) {
            // contentEquals compares against any CharSequence, which covers styled text, and it
            // needs the whole text to match: "Submit" would not match "Submit now". The first
            // match in shownViews order wins.
            if (label.contentEquals(shown.getText())) {
                return shown;
            }
        }
        return null;
    }

    @Test
    public void firstLoginMustChangeThePasswordThenGoesHome() {
        AppTestSupport.logIn(server, "chitra");
        ChangePasswordActivity screen = Robolectric.buildActivity(ChangePasswordActivity.class).setup().get();
        // The forced change cannot be left with back: after onBackPressed the screen is still not
        // finishing.
        screen.onBackPressed();
        assertFalse(screen.isFinishing());

        type(screen, R.id.current_password, "welcome1");
        type(screen, R.id.new_password, "fresh123");
        type(screen, R.id.retype_new_password, "fresh123");
        clickText(screen, "Submit");

        // peek does not consume the intent, so getNextStartedActivity on the next line still
        // returns it.
        waitFor("home to open", () -> shadowOf(screen).peekNextStartedActivity() != null);
        assertEquals(HomeActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        assertEquals("Your password has been changed.", ShadowToast.getTextOfLatestToast());
        assertEquals("fresh123", server.therapist("chitra").get("Password").getAsString());
    }

    @Test
    public void forgotPasswordSetsANewPasswordWithTheSmsCode() {
        ForgotPasswordActivity screen = Robolectric.buildActivity(ForgotPasswordActivity.class).setup().get();
        // The number is typed without a country prefix; the server records the code under "+60"
        // plus the number, as the lookup below shows.
        type(screen, R.id.input_phone, "123456702");
        clickText(screen, "Send code");

        waitFor("the code to be sent", () -> server.lastTac("+60123456702") != null);
        // After a send, the button is found by its countdown label "60 s" instead of its original
        // text, and it must be disabled.
        TextView sendButton = findText(screen.getWindow().getDecorView(), "60 s");
        assertTrue("the countdown shows on the button", sendButton != null && !sendButton.isEnabled());

        // The real code is read back from the server and typed in, as a user would copy it from
        // the SMS.
        type(screen, R.id.sms_verification, server.lastTac("+60123456702"));
        type(screen, R.id.new_password, "reset123");
        type(screen, R.id.retype_new_password, "reset123");
        clickText(screen, "Done");

        waitFor("the screen to close", screen::isFinishing);
        assertEquals("Your password has been updated.", ShadowToast.getTextOfLatestToast());
        // No one logs in here; the number 123456702 maps to bella, whose stored password changes.
        assertEquals("reset123", server.therapist("bella").get("Password").getAsString());
    }

    @Test
    public void ownNumberAndWrongCodeAreRefused() {
        // Logged in as aina, typing 123456701 is refused before any request is sent: the field
        // shows the same-number error, and the server holds no code for it.
        AppTestSupport.logIn(server, "aina");
        ForgotPasswordActivity screen = Robolectric.buildActivity(ForgotPasswordActivity.class).setup().get();
        type(screen, R.id.input_phone, "123456701");
        clickText(screen, "Send code");
        assertEquals(screen.getString(R.string.error_phone_number_same_old_number),
                ((TextView) screen.findViewById(R.id.input_phone)).getError().toString());
        assertNull(server.lastTac("+60123456701"));

        type(screen, R.id.input_phone, "123456702");
        clickText(screen, "Send code");
        waitFor("the code to be sent", () -> server.lastTac("+60123456702") != null);
        // Picks a code that cannot be the real one: if the server sent "000000" it types "111111",
        // otherwise it types "000000".
        type(screen, R.id.sms_verification, "000000".equals(server.lastTac("+60123456702")) ? "111111" : "000000");
        type(screen, R.id.new_password, "reset123");
        type(screen, R.id.retype_new_password, "reset123");
        clickText(screen, "Done");

        waitFor("the server's refusal", () -> "The verification code is incorrect.".equals(ShadowToast.getTextOfLatestToast()));
        // After the refusal the form container is shown again, the screen stays open, and bella
        // keeps "secret2".
        waitFor("the form back", () -> screen.findViewById(R.id.listContainer).getVisibility() == View.VISIBLE);
        assertFalse(screen.isFinishing());
        assertEquals("secret2", server.therapist("bella").get("Password").getAsString());
    }
}
