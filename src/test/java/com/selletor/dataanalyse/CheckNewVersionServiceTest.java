/*
 * Tests the update check end to end: a test may start a local HttpServer at the host, port and
 * path parsed from the update_url resource, then start the service under Robolectric and poll
 * until the worker thread's toast lands on the main looper. tearDown stops any server so the port
 * is free for the next test.
 */
package com.selletor.dataanalyse;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import com.selletor.dataanalyse.service.CheckNewVersionService;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Paths;

/** The version check against a server on the port that the update_url setting names. */
@RunWith(RobolectricTestRunner.class)
public class CheckNewVersionServiceTest {

    private HttpServer server;

    /**
     * Answers each request on the update path with status 200 and the given bytes as the whole
     * body; the length passed to sendResponseHeaders matches body.length.
     */
    private void serve(final byte[] body) throws IOException {
        Uri url = Uri.parse(RuntimeEnvironment.getApplication().getString(R.string.update_url));
        server = HttpServer.create(new InetSocketAddress(url.getHost(), url.getPort()), 0);
        server.createContext(url.getPath(), new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                exchange.sendResponseHeaders(200, body.length);
                OutputStream out = exchange.getResponseBody();
                out.write(body);
                out.close();
            }
        });
        server.start();
    }

    @After
    public void tearDown() {
        if (server != null) {
            server.stop(0);
        }
    }

    /** Starts the service and waits for the toast that its worker thread posts. */
    private String check() throws InterruptedException {
        // startCommand hands the intent to the IntentService, whose onHandleIntent runs on its
        // worker thread, so no result exists yet when this returns.
        Robolectric.buildService(CheckNewVersionService.class).create().startCommand(0, 1);
        // Polls up to 200 times at 50 ms, about ten seconds in all, idling the main looper each
        // pass so the posted toast runs; it stops early once any toast has been shown.
        for (int i = 0; i < 200 && ShadowToast.getTextOfLatestToast() == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void newerVersionIsToastedAndItsUrlOpened() throws Exception {
        // The served file must hold a versionCode above the installed one, versionName 1.1 and the
        // url asserted below.
        serve(Files.readAllBytes(Paths.get("stubs/update/version.json")));
        assertEquals("发现新版本1.1", check());
        Application app = RuntimeEnvironment.getApplication();
        Intent view = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("http://127.0.0.1:8642/dataanalyse.apk", view.getDataString());
    }

    @Test
    public void sameVersionIsLatest() throws Exception {
        // versionCode 1 is not above the installed code, so the service takes the up-to-date
        // branch and opens nothing.
        serve("{\"versionCode\": 1, \"versionName\": \"1.0\", \"url\": \"http://127.0.0.1/a.apk\"}".getBytes("UTF-8"));
        assertEquals("当前已是最新版本", check());
    }

    @Test
    public void noServerFails() throws Exception {
        // No server is started, so the connection fails and the catch block toasts the failure
        // text.
        assertEquals("检测新版本失败", check());
    }
}
