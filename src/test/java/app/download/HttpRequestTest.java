/*
 * Tests HttpRequest through an anonymous subclass whose onStatus records every status it is given.
 * The first test checks that an address and port alone are enough to prepare a request with a
 * keep-alive connection; the second starts a request from a single "METHOD URL" line and checks
 * how its query string is parsed.
 */
package app.download;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HttpRequestTest {
    final List<Integer> statuses = new CopyOnWriteArrayList<>();
    final HttpRequest request = new HttpRequest() {
        @Override
        public void onStatus(int status) {
            statuses.add(status);
        }
    };

    @Test
    public void aRequestGivenOnlyByAddressIsPrepared() {
        request.requestParams.put("Ip", "127.0.0.1");
        request.requestParams.put("port", "1");
        // prepareRequest returns 1 for this input and fills requestHeaders with Connection set to
        // keep-alive.
        assertEquals(1, request.prepareRequest());
        assertEquals("keep-alive", request.requestHeaders.get("Connection"));
    }

    @Test
    public void aBareQueryFlagStillStartsTheRequest() {
        // "flag" has no '=' and is stored with an empty value, yet the request still reports
        // status 1; the recorded list is the assertion message, so a failure shows the statuses
        // that did arrive.
        request.configure(1000, 1000, "GET http://127.0.0.1:1/ruta?flag&a=b", null);
        assertTrue(statuses.toString(), statuses.contains(1));
        assertEquals("", request.queryParams.get("flag"));
        assertEquals("b", request.queryParams.get("a"));
    }
}
