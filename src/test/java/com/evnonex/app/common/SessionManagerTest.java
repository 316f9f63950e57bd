/*
 * Checks two effects of SessionManager.clearSession on the Robolectric application context: saved
 * hotlines can still be read afterwards, and the LiveData already handed out for the therapist
 * drops to null. The live-data test idles the main looper after each change, so a value posted to
 * the LiveData is delivered before getValue reads it.
 */
package com.evnonex.app.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.arch.lifecycle.LiveData;
import android.content.Context;
import android.os.Looper;

import com.evnonex.app.entity.Help;
import com.evnonex.app.entity.Therapist;
import com.norrolor.util.AppUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The hotlines outlive a logout; the therapist's live data does not. */
@RunWith(RobolectricTestRunner.class)
public class SessionManagerTest {

    @Test
    public void hotlinesStayAfterTheSessionIsCleared() {
        Context context = RuntimeEnvironment.getApplication();
        // The parsed Help holds three hotline entries; type 1 is read back through getAdminContact
        // and type 2 through getPoliceContact.
        SessionManager.saveHotlines(context, AppUtils.getGson().fromJson("{\"Hotlines\":["
                + "{\"HotlineType\":1,\"Value\":\"+6011\"},{\"HotlineType\":2,\"Value\":\"999\"},"
                + "{\"HotlineType\":3,\"Value\":\"x\"}]}", Help.class));

        // Clearing comes after saving, so the asserts show the hotlines are stored apart from what
        // clearSession removes.
        SessionManager.clearSession(context);

        assertEquals("+6011", SessionManager.getAdminContact(context));
        assertEquals("999", SessionManager.getPoliceContact(context));
    }

    @Test
    public void aLogoutEmptiesTheTherapistLiveData() {
        Context context = RuntimeEnvironment.getApplication();
        // Therapist.fromJson("{}") gives a therapist with no fields set; any non-null therapist
        // shows the live data was filled.
        SessionManager.saveTherapist(context, Therapist.fromJson("{}"));
        // Taken before the logout so the same instance is checked after it; clearSession must push
        // null into this instance, not swap in a new one, for the last assert to pass.
        LiveData<Therapist> therapist = SessionManager.getTherapistLiveData(context);
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(therapist.getValue());

        SessionManager.clearSession(context);
        shadowOf(Looper.getMainLooper()).idle();

        assertNull(therapist.getValue());
    }
}
