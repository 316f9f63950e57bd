package com.evnonex.app.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.evnonex.app.entity.Help;
import com.evnonex.app.entity.Therapist;
import com.norrolor.util.AppUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A session is stored and cleared; the hotlines outlive a logout. */
@RunWith(RobolectricTestRunner.class)
public class SessionManagerTest {

    @Test
    public void sessionIsStoredAndClearedButHotlinesStay() {
        Context context = RuntimeEnvironment.getApplication();
        SessionManager.saveTherapist(context,
                Therapist.fromJson("{\"TherapistId\":\"t1\",\"AccessToken\":\"tok\",\"FullName\":\"Ann\"}"));
        assertFalse(SessionManager.isLoggedIn(context));
        SessionManager.saveToken(context, "tok");
        assertTrue(SessionManager.isLoggedIn(context));
        SessionManager.saveHotlines(context, AppUtils.getGson().fromJson("{\"Hotlines\":["
                + "{\"HotlineType\":1,\"Value\":\"+6011\"},{\"HotlineType\":2,\"Value\":\"999\"},"
                + "{\"HotlineType\":3,\"Value\":\"x\"}]}", Help.class));

        SessionManager.clearSession(context);

        assertFalse(SessionManager.isLoggedIn(context));
        assertNull(SessionManager.getTherapist(context));
        assertEquals("", SessionManager.getToken(context));
        assertEquals("+6011", SessionManager.getAdminContact(context));
        assertEquals("999", SessionManager.getPoliceContact(context));
    }
}
