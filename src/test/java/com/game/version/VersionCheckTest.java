/*
 * Runs the version check against a local HttpServer that counts every request. Paths ending in
 * .json get MAP, /missing paths get a 404 with no body, other paths get BYTES, and a request with
 * a Range header gets that slice of BIG. The first test drives VersionCompare through the page's
 * AndroidCall bridge and uses the request count to tell kept maps from downloads. The other two
 * tests call MassLoader and Loader directly. waitFor polls while running the main looper, so
 * callbacks posted there can fire.
 */
package com.game.version;

import static com.game.quick.AppLauncher.callPage;
import static com.game.quick.AppLauncher.idle;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.webkit.WebView;

import com.game.quick.AppLauncher;
import com.game.quick.MainActivity;
import com.game.version.loader.Loader;
import com.game.version.loader.LoaderInfo;
import com.game.version.loader.MassLoader;
import com.game.version.loader.MassLoaderCallback;
import com.sun.net.httpserver.HttpServer;
import com.zalnetor.yiyou.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.Arrays;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class VersionCheckTest {

    private static final String MAP = "{\"a.png\":\"a_2.png\"}";
    private static final byte[] BYTES = {1, 2, 3, 0, (byte) 255};
    /**
     * All zeros until a test fills it with seeded random bytes; it is only ever served to ranged
     * requests.
     */
    private static final byte[] BIG = new byte[50000];

    private HttpServer server;
    private String base;
    private final AtomicInteger requests = new AtomicInteger();

    @Before
    public void serve() throws Exception {
        // Port 0 lets the system pick a free port, and base is built from the port it chose.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            requests.incrementAndGet();
            String path = exchange.getRequestURI().getPath();
            if (path.startsWith("/missing")) {
                exchange.sendResponseHeaders(404, -1);
                exchange.close();
                return;
            }
            byte[] body = path.endsWith(".json") ? MAP.getBytes(StandardCharsets.UTF_8) : BYTES;
            String range = exchange.getRequestHeaders().getFirst("Range"); // bytes=from-to
            if (range != null) {
                // For "bytes=25000-49999", substring(6) drops "bytes=" and the split gives the
                // start and an inclusive end. copyOfRange therefore ends at 50000, capped at BIG's
                // length.
                String[] fromTo = range.substring(6).split("-");
                body = Arrays.copyOfRange(BIG, Integer.parseInt(fromTo[0]), Math.min(BIG.length, Integer.parseInt(fromTo[1]) + 1));
            }
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    @After
    public void stop() {
        server.stop(0);
    }

    @Test
    public void pageGetsTheMapOfItsVersionAndKeepsIt() throws Exception {
        MainActivity main = AppLauncher.start();
        WebView webView = main.findViewById(R.id.root_web_view);
        View screen = main.getWindow().getDecorView();
        assertTrue(screen.getKeepScreenOn());
        assertTrue((screen.getSystemUiVisibility() & View.SYSTEM_UI_FLAG_FULLSCREEN) != 0);

        // Version 2 has no kept map yet, so one download happens and the page receives the map as
        // a quoted string.
        callPage(webView, "AndroidCall", "initVersionInfo", request(2, "onMap"));
        waitFor(() -> "onMap(\"{\\\"a.png\\\":\\\"a_2.png\\\"}\")".equals(shadowOf(webView).getLastEvaluatedJavascript()));
        assertEquals(1, requests.get());

        // The same version is read from the kept file: no new request, and no wait is needed
        // before checking the script.
        callPage(webView, "AndroidCall", "initVersionInfo", request(2, "onKeptMap"));
        assertTrue(shadowOf(webView).getLastEvaluatedJavascript().startsWith("onKeptMap(\"{"));
        assertEquals(1, requests.get());

        // Version 3 has its own file name, so it needs a second download.
        callPage(webView, "AndroidCall", "initVersionInfo", request(3, "onNewMap"));
        waitFor(() -> shadowOf(webView).getLastEvaluatedJavascript().startsWith("onNewMap("));
        assertEquals(2, requests.get());

        // A request that is not JSON changes nothing: the last script stays onNewMap and no
        // request is made.
        callPage(webView, "AndroidCall", "initVersionInfo", "not json");
        assertTrue(shadowOf(webView).getLastEvaluatedJavascript().startsWith("onNewMap("));
        assertEquals(2, requests.get());
    }

    @Test
    public void massLoaderGivesTextOrBytesAndRefusesAUrlAlreadyLoading() throws Exception {
        Map<String, Object> loaded = new ConcurrentHashMap<>();
        MassLoader.load(MassLoader.JSON, base + "map.json", callback(loaded, "json"));
        LoaderInfo bytes = MassLoader.load(MassLoader.BYTEARRAY, base + "res.bin", callback(loaded, "bytes"));
        // Null while the same URL is still loading, so the "again" callback never runs and only
        // two requests reach the server.
        assertNull(MassLoader.load(MassLoader.JSON, base + "map.json", callback(loaded, "again")));

        waitFor(() -> loaded.size() == 2);
        assertEquals(MAP, loaded.get("json"));
        // For BYTEARRAY, the callback receives the LoaderInfo itself, with the downloaded bytes in
        // buf.
        assertEquals(bytes, loaded.get("bytes"));
        assertArrayEquals(BYTES, bytes.buf);
        assertEquals(2, requests.get());
    }

    @Test
    public void loaderJoinsTheChunksOfARangedDownloadAndDropsAFailedOne() throws Exception {
        new Random(7).nextBytes(BIG);
        Map<String, Object> loaded = new ConcurrentHashMap<>();
        LoaderInfo info = new LoaderInfo();
        info.url = base + "big.bin";
        info.type = MassLoader.BYTEARRAY;
        // With the full size given, the test waits for three requests to the server, not one.
        info.size = BIG.length;
        info.callback = callback(loaded, "big");
        new Loader().load(info);
        waitFor(() -> loaded.size() == 1 && requests.get() == 3);
        // Gives work posted to the main looper 200 ms to finish before the joined bytes are
        // compared.
        idle(Duration.ofMillis(200));
        assertArrayEquals(BIG, info.buf);
        assertEquals(50000, info.bytesLoaded);

        MassLoader.load(MassLoader.JSON, base + "missing.json", callback(loaded, "missing"));
        waitFor(() -> requests.get() == 4);
        Thread.sleep(200);
        idle(Duration.ZERO);
        // A 404 never reaches the callback, yet a second load of the same URL is accepted, so the
        // failed URL is no longer held as loading.
        assertEquals(1, loaded.size());
        assertNotNull(MassLoader.load(MassLoader.JSON, base + "missing.json", callback(loaded, "missing")));
    }

    /**
     * For example, version 2 and "onMap" give
     * {"version":2,"mapUrl":"<base>map.json","callbackName":"onMap"}.
     */
    private String request(int version, String callbackName) {
        return "{\"version\":" + version + ",\"mapUrl\":\"" + base + "map.json\",\"callbackName\":\"" + callbackName + "\"}";
    }

    private static MassLoaderCallback<Object, Integer> callback(final Map<String, Object> loaded, final String name) {
        return new MassLoaderCallback<Object, Integer>() {
            @Override
            public void onLoaded(Object result) {
                loaded.put(name, result);
            }

            @Override
            public void onProgressUpdate(Integer progress) {
            }
        };
    }

    /**
     * Tries up to 100 times with 50 ms sleeps, about five seconds in all, running the main looper
     * after each sleep; fails if the condition still does not hold.
     */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            idle(Duration.ZERO);
        }
        assertTrue(done.getAsBoolean());
    }
}
