/*
 * Checks which status RequestResult.setFromException assigns to each kind of failure: a
 * CommException by its HTTP return code, a NetworkErrorException, and a DmgException.
 */
package app.status;

import android.accounts.NetworkErrorException;
import android.content.Context;

import com.talbero.klar_reporting.CommException;
import com.talbero.klar_reporting.DmgException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.error.ErrorType;
import options.StringResourceUtils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The status a failure gets, which decides what a screen shows for it.
 */
@RunWith(RobolectricTestRunner.class)
public class RequestResultTest {
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Builds a fresh result for each exception with the other arguments fixed, and requires
     * hasError() to be true before it reads status.
     */
    private int statusOf(Exception e) throws InterruptedException {
        RequestResult<Void> result = new RequestResult<>();
        result.setFromException(1, "failed", 100, e);
        assertTrue(result.hasError());
        return result.status;
    }

    private int statusOfHttp(int code) throws InterruptedException {
        CommException.ServerResponse response = new CommException.ServerResponse();
        response.returnCode = code;
        // The code travels in the ServerResponse of a CommException of type HTTP_CODE_NOT_OK.
        return statusOf(new CommException(context, "test", "HTTP " + code, ErrorType.HTTP_CODE_NOT_OK, response));
    }

    @Test
    public void failuresGetTheirStatus() throws Exception {
        // Each code checked here gets a different status. Even a 200 carried in a CommException
        // counts as an error, with status 9.
        assertEquals(10, statusOfHttp(302));
        assertEquals(5, statusOfHttp(403));
        assertEquals(6, statusOfHttp(401));
        assertEquals(7, statusOfHttp(404));
        assertEquals(11, statusOfHttp(418));
        assertEquals(8, statusOfHttp(500));
        assertEquals(12, statusOfHttp(503));
        assertEquals(9, statusOfHttp(200));
        assertEquals(13, statusOf(new NetworkErrorException("down")));
        // A DmgException built around an IllegalStateException with ErrorType.FATAL must get
        // status 4.
        assertEquals(4, statusOf(DmgException.create(context, new IllegalStateException(), ErrorType.FATAL, StringResourceUtils.defaultTitleResId())));
    }
}
