/*
 * Checks the request providers against a JDK HttpServer on a free loopback port. The server
 * records each request's method, raw path and query, body, and User-Agent, X-Extra and
 * Authorization headers as one line in requests, then replies with the status and answer fields,
 * which tests change before calling. The AdsConfig supplies the user agent and timeout and records
 * each onRequestFailed call in failures. When challenge is set, the server answers 401 with a
 * Basic challenge unless the Authorization header equals BASIC.
 */
package provider;

import com.milafen.networking.model.REArticleID;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONException;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;

import ads.AdsConfig;
import api.ApiCall;
import api.Parameters;
import request.RequestConfig;
import request.RequestConfigImpl;
import util.Logger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

/**
 * The rules the API calls rest on, in the providers: how a call becomes a request, and what
 * becomes of each kind of answer.
 */
public class ProviderRulesTest {
    /**
     * The header expected for user u with password p, the credentials that config is built with in
     * setUp.
     */
    private static final String BASIC = "Basic " + Base64.getEncoder().encodeToString("u:p".getBytes(StandardCharsets.UTF_8));

    private HttpServer server;
    private RequestConfig config;
    private final List<String> requests = new ArrayList<>();
    private final List<String> failures = new ArrayList<>();
    private int status = 200;
    /**
     * The default answer, which parses into an REArticleID whose nid is "7".
     */
    private String answer = "{\"nid\":\"7\"}";
    /**
     * When true, any request whose Authorization differs from BASIC gets 401 and a
     * WWW-Authenticate header.
     */
    private boolean challenge;

    private final AdsConfig ads = new AdsConfig() {
        @Override
        public Logger getLogger() {
            return (tag, message, report) -> { };
        }

        @Override
        public String getUserAgent() {
            return "test-agent";
        }

        @Override
        public long getTimeout() {
            return 5;
        }

        @Override
        public void handleResponse(JSONObject response) {
        }

        @Override
        public void onRequestFailed(int code, String body, String message, RequestConfig request, ApiCall[] calls) {
            failures.add(code + " " + message + " " + body + " " + request + " " + calls[0].getName());
        }
    };

    @Before
    public void setUp() throws IOException {
        // Port 0 lets the system choose a free port, which is read back when config is built.
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            String auth = exchange.getRequestHeaders().getFirst("Authorization");
            // Recorded as "METHOD path?query body|agent|extra|auth", where a missing header
            // appears as "null"; for example, "GET /x?a=1&b=x%20y%26z |test-agent|e|null".
            requests.add(exchange.getRequestMethod() + " " + exchange.getRequestURI().getRawPath()
                    + (exchange.getRequestURI().getRawQuery() == null ? "" : "?" + exchange.getRequestURI().getRawQuery())
                    + " " + new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)
                    + "|" + exchange.getRequestHeaders().getFirst("User-Agent")
                    + "|" + exchange.getRequestHeaders().getFirst("X-Extra") + "|" + auth);
            int code = status;
            byte[] body = answer.getBytes(StandardCharsets.UTF_8);
            // The body is still sent with the 401, so a failure report carries it.
            if (challenge && !BASIC.equals(auth)) {
                exchange.getResponseHeaders().set("WWW-Authenticate", "Basic realm=\"news\"");
                code = 401;
            }
            exchange.sendResponseHeaders(code, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        // The inner config holds the base URL and the credentials, and the outer one adds the "/x"
        // path that every request goes to.
        config = new RequestConfigImpl(new RequestConfigImpl("http://127.0.0.1:" + server.getAddress().getPort(), "u", "p", false), "/x");
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    private ApiCall call() {
        // The value "x y&z" contains a space and an ampersand, so the encoding becomes visible:
        // they become %20 and %26 in the query, the path and the form body alike.
        ApiCall call = new ApiCall("x", new Parameters().add("a", "1").add("b", "x y&z"));
        call.getHeaders().add("X-Extra", "e");
        return call;
    }

    private REArticleID get() throws Exception {
        return new QueryGetProvider<REArticleID>(null, REArticleID.class, config, null, null).setConfig(ads).load(call());
    }

    @Test
    public void queryPathAndFormBuilding() throws Exception {
        assertEquals("7", get().getNid());
        new PathGetProvider<REArticleID>(null, REArticleID.class, config, null, null).setConfig(ads).load(call());
        new PostProvider<REArticleID>(null, REArticleID.class, config, null, null).setConfig(ads).load(call());

        // The query provider appends the parameters as a query string, the path provider appends
        // their values as path segments in order, and the post provider sends them as a form body.
        assertEquals("GET /x?a=1&b=x%20y%26z |test-agent|e|null", requests.get(0));
        assertEquals("GET /x/1/x%20y%26z |test-agent|e|null", requests.get(1));
        assertEquals("POST /x a=1&b=x%20y%26z|test-agent|e|null", requests.get(2));
    }

    @Test
    public void notSuccessfulGoesToOnRequestFailed() throws Exception {
        status = 404;
        answer = "{\"error\":\"gone\"}";
        // A 404 yields null, and onRequestFailed receives the code, the reason phrase, the body,
        // the config and the name of the first call.
        assertNull(get());
        assertEquals("404 Not Found {\"error\":\"gone\"} " + config + " x", failures.get(0));
    }

    @Test
    public void bodyThatIsNoJsonObject() throws Exception {
        // A JSON array gives null, whereas a body that is not JSON at all throws JSONException.
        answer = "[{\"nid\":\"7\"}]";
        assertNull(get());
        answer = "<html>no json</html>";
        try {
            get();
            fail();
        } catch (JSONException expected) {
        }
    }

    @Test
    public void basicAuthRetry() throws Exception {
        challenge = true;
        // The first, unauthenticated request got 401, and the retry carried the Basic header.
        assertEquals("7", get().getNid());
        assertEquals(2, requests.size());
        assertEquals("GET /x?a=1&b=x%20y%26z |test-agent|e|" + BASIC, requests.get(1));

        // With the wrong password the header never matches, so both tries get 401, the result is
        // null, and the 401 is reported.
        config = new RequestConfigImpl(new RequestConfigImpl(config.getBaseUrl(), "u", "wrong", false), "/x");
        assertNull(get());
        assertEquals(4, requests.size());
        assertTrue(failures.get(0).startsWith("401 "));
    }

    @Test(expected = IOException.class)
    public void unreachableServer() throws Exception {
        // Nothing listens on the port after stopping, so the connection error reaches the caller
        // as an IOException.
        server.stop(0);
        get();
    }
}
