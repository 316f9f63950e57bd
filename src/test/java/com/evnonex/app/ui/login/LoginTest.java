/*
 * Tests LoginActivity against a TherapistApiServer started for each test, with the login screen
 * built in setUp. logIn fills both fields, ticks the privacy box and clicks the button. The tests
 * then wait for either a started intent or the returning form, and check what SessionManager and
 * the server hold afterwards. The cases covered are success, first login, a server refusal, local
 * validation, the unticked box, the terms link and an answer to an ended token.
 */
package com.evnonex.app.ui.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;

import com.evnonex.app.AppTestSupport;
import com.evnonex.app.common.SessionManager;
import com.evnonex.app.ui.home.HomeActivity;
import com.evnonex.app.ui.profile.ChangePasswordActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import therapistapi.TherapistApiServer;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    private TherapistApiServer server;
    private LoginActivity login;

    @Before
    public void setUp() {
        server = AppTestSupport.startServer();
        // Each test acts on this one screen and inspects the intents it starts.
        login = Robolectric.buildActivity(LoginActivity.class).setup().get();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private void logIn(String username, String password) {
        login.binding.username.setText(username);
        login.binding.password.setText(password);
        // Ticked here because login is refused while the privacy box is unticked, as
        // uncheckedPrivacyBoxShowsItsToast shows.
        login.binding.secondCheckBox.setChecked(true);
        login.binding.loginButton.performClick();
    }

    @Test
    public void logInStoresTheSessionAndOpensHome() {
        logIn("aina", "secret1");
        // peek leaves the intent queued, so getNextStartedActivity below can still read it.
        AppTestSupport.waitFor("home", () -> shadowOf(login).peekNextStartedActivity() != null);

        assertEquals("T1", SessionManager.getTherapist(login).getTherapistId());
        // The token must be one the server counts as active, showing it came from the real answer.
        assertTrue(server.isTokenActive(SessionManager.getToken(login)));
        assertEquals(HomeActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        // The hotlines are stored separately from the login answer, so they get their own wait.
        AppTestSupport.waitFor("hotlines", () -> SessionManager.getAdminContact(login) != null);
    }

    @Test
    public void firstLogInOpensChangePassword() {
        logIn("chitra", "welcome1");
        // This account's login leads to the password change screen rather than Home.
        AppTestSupport.waitFor("next screen", () -> shadowOf(login).peekNextStartedActivity() != null);

        assertEquals(ChangePasswordActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void wrongPasswordShowsTheServersMessageAndStoresNothing() {
        logIn("aina", "wrong");
        // Both are needed: the form returns when the call ends, and the toast carries the server's
        // message.
        AppTestSupport.waitFor("form back", () -> login.binding.scrollView.getVisibility() == View.VISIBLE
                && ShadowToast.getLatestToast() != null);

        assertEquals("The password is incorrect.", ShadowToast.getTextOfLatestToast());
        assertFalse(SessionManager.isLoggedIn(login));
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void emptyFieldShowsItsErrorWithoutACall() {
        logIn("aina", "");

        assertEquals("This field is required", login.binding.password.getError().toString());
        assertEquals(View.VISIBLE, login.binding.scrollView.getVisibility());
        // No Device field on the server's record shows that validation stopped the login before
        // any request.
        assertNull(server.therapist("aina").get("Device"));
    }

    @Test
    public void uncheckedPrivacyBoxShowsItsToast() {
        login.binding.username.setText("aina");
        login.binding.password.setText("secret1");
        // The privacy box is left unticked, unlike in logIn.
        login.binding.loginButton.performClick();

        assertEquals(login.getString(com.evnonex.app.therapist.R.string.agree_pp_message), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void termsLinkOpensItsPage() {
        Spanned text = (Spanned) login.binding.agreementText.getText();
        // Clicks the first clickable span itself, since a click on the TextView would not pick a
        // span.
        text.getSpans(0, text.length(), ClickableSpan.class)[0].onClick(login.binding.agreementText);

        Intent page = shadowOf(login).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, page.getAction());
        assertEquals("http://company.example/terms-of-use/", page.getDataString());
    }

    @Test
    public void endedSessionAnswerClearsTheSessionAndOpensLogin() {
        AppTestSupport.logIn(server, "aina");
        SessionManager.saveToken(login, "ended-token");
        // A real session is stored first, then its token is replaced with one the server does not
        // accept, and requestData makes a call with it.
        login.requestData();
        AppTestSupport.waitFor("login", () -> shadowOf(login).peekNextStartedActivity() != null);

        // The server's answer clears the local session and sends the user back to the login
        // screen.
        assertFalse(SessionManager.isLoggedIn(login));
        assertEquals(LoginActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
    }
}
