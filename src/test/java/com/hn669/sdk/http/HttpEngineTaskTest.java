/*
 * Runs real HTTP requests through HttpEngine against an in-process server on 127.0.0.1. An echo
 * endpoint covers success, a closed port and an unknown path cover failures, and one task is
 * cancelled before it runs. Handler callbacks land in a blocking queue that run polls in order.
 */
package com.hn669.sdk.http;

import com.hn669.sdk.http.handler.ResponseHanderInterface;
import com.hn669.sdk.http.params.PostRequestParams;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;

/**
 * Tasks queued on HttpEngine against a local server on 127.0.0.1.
 */
@RunWith(RobolectricTestRunner.class)
public class HttpEngineTaskTest {

    /**
     * Callbacks arrive on engine threads, so a thread-safe queue carries them to the test thread.
     */
    private final BlockingQueue<String> events = new LinkedBlockingQueue<>();
    private HttpServer server;
    private String url;

    private final ResponseHanderInterface handler = new ResponseHanderInterface() {
        public void onSendRequest(int taskId) {
            events.add(taskId + " send");
        }

        public void onResponseSuccess(int taskId, String response) {
            events.add(taskId + " success " + response);
        }

        public void onException(int taskId, IOException e) {
            events.add(taskId + " exception");
        }

        public void onCancel(int taskId) {
            events.add(taskId + " cancel");
        }
    };

    @Before
    public void setUp() throws IOException {
        // Port 0 lets the OS pick a free port; a backlog of 0 means the default.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // Answers with the method and the request body.
        server.createContext("/echo", exchange -> {
            // GET has an empty body, so its reply is "GET " with a trailing space.
            byte[] body = (exchange.getRequestMethod() + " " + new String(exchange.getRequestBody().readAllBytes(),
                    StandardCharsets.UTF_8)).getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        url = "http://127.0.0.1:" + server.getAddress().getPort() + "/echo";
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    /**
     * Each expected event must arrive within 10 seconds, prefixed with the task's id; a timeout
     * yields null and fails the assertEquals.
     */
    private void run(HttpEngineTask task, String... expected) throws InterruptedException {
        HttpEngine.getInstance().execute(task);
        for (String event : expected) {
            assertEquals(task.getCurrentTaskId() + " " + event, events.poll(10, TimeUnit.SECONDS));
        }
    }

    @Test
    public void getAndPostReturnTheBody() throws Exception {
        run(HttpEngineTask.createHttpGetEngineTask(url, handler), "send", "success GET ");
        PostRequestParams params = new PostRequestParams();
        params.put("name", "元宝 1");
        params.put("count", "2");
        // The space turns into '+' and the Chinese text into percent-escaped UTF-8; the params
        // stay in put order.
        run(HttpEngineTask.createHttpPostEngineTask(url, params, handler), "send",
                "success POST name=%E5%85%83%E5%AE%9D+1&count=2");
    }

    @Test
    public void failuresAndCancelReachTheHandler() throws Exception {
        int closedPort;
        // Binding and then closing a socket yields a port nothing listens on, so the connection is
        // refused.
        try (ServerSocket socket = new ServerSocket(0, 1, java.net.InetAddress.getByName("127.0.0.1"))) {
            closedPort = socket.getLocalPort();
        }
        run(HttpEngineTask.createHttpGetEngineTask("http://127.0.0.1:" + closedPort + "/", handler),
                "send", "exception");
        // An unregistered path gets 404 from the server, which HttpURLConnection's getInputStream
        // throws as an IOException.
        run(HttpEngineTask.createHttpGetEngineTask(url.replace("/echo", "/missing"), handler), "send", "exception");

        HttpEngineTask task = HttpEngineTask.createHttpGetEngineTask(url, handler);
        task.cancel();
        // A task cancelled before it runs still reports send, then cancel instead of a response.
        run(task, "send", "cancel");
        // Nothing more may follow the cancel within 200 ms.
        assertEquals(null, events.poll(200, TimeUnit.MILLISECONDS));
    }
}
