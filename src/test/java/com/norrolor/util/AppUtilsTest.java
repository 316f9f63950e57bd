package com.norrolor.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.evnonex.app.entity.Appointment;

import org.junit.Test;
import org.threeten.bp.Instant;

/** The shared Gson writes and reads the API's ISO-8601 instants. */
public class AppUtilsTest {

    @Test
    public void instantRoundTripsAsIsoText() {
        Appointment appointment = new Appointment();
        appointment.setApptTime(Instant.parse("2019-05-01T08:30:00Z"));
        String json = appointment.toJson();
        assertTrue(json, json.contains("\"ApptTime\":\"2019-05-01T08:30:00Z\""));
        assertEquals(appointment.getApptTime(), Appointment.fromJson(json).getApptTime());
        assertEquals(Instant.parse("2019-05-01T08:30:15.250Z"),
                Appointment.fromJson("{\"ApptTime\":\"2019-05-01T08:30:15.250Z\"}").getApptTime());
    }
}
