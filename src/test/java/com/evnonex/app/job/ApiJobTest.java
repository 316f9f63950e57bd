/*
 * Exercises ApiJob's two static checks: checkResponse, which throws MyException for a Retrofit
 * error Response, and isRetryableError, which decides whether a failure is tried again. The
 * failure helper builds an error Response from a status and body and returns the exception it
 * causes. Cases cover a server error body, bodies that cannot be read as one, a success and two
 * network exceptions.
 */
package com.evnonex.app.job;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.evnonex.app.entity.MyException;

import java.io.IOException;
import java.net.SocketTimeoutException;

import okhttp3.MediaType;
import okhttp3.ResponseBody;
import retrofit2.Response;

import org.junit.Test;

/** How a failed API answer becomes a MyException, and which failures are retried. */
public class ApiJobTest {

    /**
     * Feeds checkResponse an error response with this status and JSON body and returns the
     * MyException thrown; a call that throws nothing fails the test, and Java still needs the
     * return after fail.
     */
    private static MyException failure(int status, String body) {
        try {
            ApiJob.checkResponse(Response.error(status, ResponseBody.create(MediaType.get("application/json"), body)));
        } catch (MyException e) {
            return e;
        }
        fail("no exception for HTTP " + status);
        return null;
    }

    @Test
    public void serverErrorBodyKeepsItsCodeAndMessageAndIsNotRetried() {
        // A body with both ErrorCode and ErrorMessage keeps them as code and message, and such an
        // answer is not retried even with HTTP 401.
        MyException e = failure(401, "{\"ErrorCode\":1003,\"ErrorMessage\":\"Session expired\"}");
        assertEquals(1003, e.getError().getErrorCode());
        assertEquals("Session expired", e.getMessage());
        assertFalse(ApiJob.isRetryableError(e));
    }

    @Test
    public void unreadableOrEmptyErrorBecomesTheRetryableGenericError() {
        // An HTML body and a JSON body lacking ErrorMessage both fall back to the generic error:
        // code Integer.MIN_VALUE, a fixed message, and retryable.
        for (String body : new String[] {"<html>Bad gateway</html>", "{\"ErrorCode\":2004}"}) {
            MyException e = failure(502, body);
            assertEquals(Integer.MIN_VALUE, e.getError().getErrorCode());
            assertEquals("Server Error. Please try again later.", e.getMessage());
            assertTrue(ApiJob.isRetryableError(e));
        }
    }

    @Test
    public void successPassesAndOnlyNetworkTimeoutsAreRetried() throws MyException {
        // A success response must pass without throwing; of the two IOExceptions only
        // SocketTimeoutException is retryable.
        ApiJob.checkResponse(Response.success("{}"));
        assertTrue(ApiJob.isRetryableError(new SocketTimeoutException()));
        assertFalse(ApiJob.isRetryableError(new IOException("reset")));
    }
}
