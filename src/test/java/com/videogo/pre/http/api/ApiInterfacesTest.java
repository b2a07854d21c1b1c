/*
 * Checks that the Retrofit API interfaces build the HTTP requests the server expects and turn its
 * answers into results or errors. Each test points the app's server address at a local Host
 * through a system property and sets that Host's canned answer. It then creates an API proxy from
 * RetrofitFactory and calls one method. The request line, content type and body that the Host
 * recorded are compared with the expected values, together with the parsed response or the error
 * raised. A second Host stands in for a device router, so a call made to a full URL can be told
 * apart from one sent to the base server.
 */
package com.videogo.pre.http.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.sun.net.httpserver.HttpServer;
import com.videogo.exception.VideoGoNetSDKException;
import com.videogo.http.bean.BaseResp;
import com.videogo.http.bean.v3.BaseRespV3;
import com.videogo.http.core.RetrofitFactory;
import com.videogo.pre.http.api.v3.A1SDeviceManagerApi;
import com.videogo.pre.http.api.v3.FileApi;
import com.videogo.pre.http.api.v3.ShareApi;
import com.videogo.pre.http.bean.RouterResponse;
import com.videogo.pre.http.bean.file.FileResp;
import com.videogo.pre.http.bean.share.NewsShareCountResponse;
import com.videogo.pre.http.bean.systemconfig.DomainResp;
import com.videogo.util.LocalInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import retrofit2.HttpException;

@RunWith(RobolectricTestRunner.class)
public class ApiInterfacesTest {

    private Host server;
    private Host router;

    @Before
    public void start() throws Exception {
        server = new Host();
        router = new Host();
        // The property must be set before any Retrofit proxy is created in a test, since it points
        // the base URL at this local server.
        System.setProperty(LocalInfo.SERVER_PROPERTY, server.url());
    }

    @After
    public void stop() {
        server.http.stop(0);
        router.http.stop(0);
        // Clearing the property keeps later tests from sending requests to a server that has been
        // stopped.
        System.clearProperty(LocalInfo.SERVER_PROPERTY);
    }

    @Test
    public void formCallPostsItsFieldsAndParsesTheAnswer() {
        server.answer(200, "{\"resultCode\":\"0\",\"resultDes\":\"done\"}");

        BaseResp resp = RetrofitFactory.getRetrofit().create(CameraApi.class)
                .setCameraVisible("C123", 2, 1).blockingFirst();

        assertEquals("POST /api/camera/visible", server.request);
        assertTrue(server.contentType.startsWith("application/x-www-form-urlencoded"));
        // The form fields follow the method's parameter order and carry the values just as they
        // were passed.
        assertEquals("deviceSerialNo=C123&channelNo=2&visible=1", server.body);
        assertEquals("done", resp.resultDes);
    }

    @Test
    public void pathAndQueryCallFillsTheUrlAndParsesTheAnswer() throws Exception {
        server.answer(200, "{\"meta\":{\"code\":200,\"message\":\"ok\"}}");

        BaseRespV3 resp = RetrofitFactory.getRetrofit().create(A1SDeviceManagerApi.class)
                .modifyReceiver("A1S9", "old name", "49", "1701", "Mia", 1, 0).execute();

        // The space in the path argument shows up as %20 because the Host records the raw path,
        // and the query parameters follow the argument order.
        assertEquals("PUT /v3/specialBizs/A1S/A1S9/alarm/receiver/old%20name"
                + "?areaCode=49&phone=1701&name=Mia&enableSms=1&enablePhone=0", server.request);
        // A PUT that has only path and query parameters sends an empty body.
        assertEquals("", server.body);
        assertEquals("ok", resp.meta.message);
    }

    @Test
    public void multipartCallSendsEachPart() throws Exception {
        server.answer(200, "{\"meta\":{\"code\":200,\"message\":\"stored\"}}");
        MediaType text = MediaType.parse("text/plain");

        FileResp resp = RetrofitFactory.getRetrofit().create(FileApi.class).uploadFile(
                RequestBody.create(text, "file bytes"), RequestBody.create(text, "avatar"),
                RequestBody.create(text, "{\"a\":1}")).execute();

        assertEquals("POST /v3/file/upload", server.request);
        assertTrue(server.contentType.startsWith("multipart/form-data; boundary="));
        assertTrue(server.body.contains("name=\"file\"; filename=\"file\""));
        assertTrue(server.body.contains("file bytes"));
        // Each named part has its headers, then a blank line (CRLF CRLF), then its content, then
        // CRLF; (?s) lets .* span line breaks.
        assertTrue(server.body.matches("(?s).*name=\"bizCode\".*\r\n\r\navatar\r\n.*"));
        assertTrue(server.body.matches("(?s).*name=\"paramJson\".*\r\n\r\n\\{\"a\":1}\r\n.*"));
        assertEquals("stored", resp.meta.message);
    }

    @Test
    public void callerGivenUrlGoesToThatAddress() {
        router.answer(200, "{}");

        RouterResponse resp = RetrofitFactory.getRetrofit().create(RouterApi.class)
                .getStatus(router.url() + "cgi/status?lan=1").blockingFirst();

        assertEquals("GET /cgi/status?lan=1", router.request);
        // A full URL passed to the call replaces the base URL, so the main server records no
        // request at all.
        assertNull(server.request);
        assertNotNull(resp);
    }

    @Test
    public void serverErrorsReachTheCaller() throws Exception {
        // The HTTP status is 200, yet a meta code of 1015 still ends in an exception that carries
        // the code, the message and the parsed response object.
        server.answer(200, "{\"meta\":{\"code\":1015,\"message\":\"no shares\"}}");
        try {
            RetrofitFactory.getRetrofit().create(ShareApi.class).shareCount().execute();
            fail();
        } catch (VideoGoNetSDKException e) {
            assertEquals(1015, e.getErrorCode());
            assertEquals("no shares", e.getMessage());
            assertTrue(e.getObject() instanceof NewsShareCountResponse);
        }

        // Older responses carry resultCode as a string; "101011" comes back as the int error code
        // 101011.
        server.answer(200, "{\"resultCode\":\"101011\",\"resultDes\":\"bad area\"}");
        try {
            RetrofitFactory.getRetrofit().create(SystemConfigApi.class).getServerDomain(7).execute();
            fail();
        } catch (VideoGoNetSDKException e) {
            assertEquals(101011, e.getErrorCode());
            assertTrue(e.getObject() instanceof DomainResp);
        }

        server.answer(500, "{}");
        // The Observable delivers the HTTP 500 as an error event instead of throwing it, so a test
        // observer collects it, waiting at most 10 seconds.
        Throwable error = RetrofitFactory.getRetrofit().create(UserFeedBackApi.class).isNeedReview(1)
                .test().awaitDone(10, TimeUnit.SECONDS).errors().get(0);
        assertTrue(error instanceof HttpException);
        assertEquals(500, ((HttpException) error).code());
    }

    /** A local HTTP server that records the last request and gives the answer set for it. */
    private static final class Host {
        final HttpServer http;
        String request;
        String contentType;
        String body;
        private int status;
        private byte[] answer;

        Host() throws Exception {
            // Port 0 makes the system pick a free port; url() reads back the port that was bound.
            http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
            http.createContext("/", exchange -> {
                // The raw path and query are kept without decoding, so the asserts can see how the
                // client encoded them.
                request = exchange.getRequestMethod() + " " + exchange.getRequestURI().getRawPath()
                        + (exchange.getRequestURI().getRawQuery() == null ? "" : "?" + exchange.getRequestURI().getRawQuery());
                contentType = exchange.getRequestHeaders().getFirst("Content-Type");
                body = read(exchange.getRequestBody());
                exchange.getResponseHeaders().add("Content-Type", "application/json");
                // The answer must be set before a request arrives, because the handler reads its
                // length here.
                exchange.sendResponseHeaders(status, answer.length);
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write(answer);
                }
            });
            http.start();
        }

        String url() {
            return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
        }

        void answer(int status, String json) {
            this.status = status;
            this.answer = json.getBytes(StandardCharsets.UTF_8);
        }

        private static String read(InputStream in) throws IOException {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            // read returns -1 at end of stream, which ends the loop.
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            return out.toString("UTF-8");
        }
    }
}
