/*
 * Tests DownloaderService end to end against a loopback HTTP server. DownloadInfo queues
 * service-start intents, run hands them to a service and polls until they are fetched, and the
 * assertions check filemodel rows, files in public Downloads, the User-Agent headers and the
 * emptied cache folder. Before each test the database singleton and the agents list are reset;
 * afterwards the server stops and the database closes, so each test starts the server first.
 */
package download;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.database.Cursor;
import android.os.Environment;

import com.raldafen.incognito.Data.Data_name;
import com.raldafen.incognito.DownloaderApp.DownloaderService;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DownloaderServiceTest {
    public static HttpServer server;
    /**
     * Static so that the server handler, run and the tests share it; it holds one User-Agent per
     * request in arrival order, or null when the header is absent.
     */
    public static final List<String> agents = new ArrayList<>();
    final Application app = RuntimeEnvironment.getApplication();

    /** Loopback server: /missing answers 404, any other path its own name as the body. */
    public static String startServer() throws Exception {
        // Port 0 lets the system pick a free port; the returned base URL uses the port that was
        // actually bound.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            agents.add(exchange.getRequestHeaders().getFirst("User-Agent"));
            String path = exchange.getRequestURI().getPath();
            byte[] body = ("body of " + path).getBytes();
            // The content length is the body length; for example "/one.txt" gives "body of
            // /one.txt", which is 16 bytes.
            exchange.sendResponseHeaders(path.equals("/missing") ? 404 : 200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    /** Row count of table filemodel, read off Room's checks. */
    public static int rows() {
        // Reads through Room's open helper rather than a DAO; if the instance was cleared,
        // getInstance builds a new one.
        try (Cursor cursor = Data_name.getInstance(RuntimeEnvironment.getApplication()).getOpenHelper()
                .getReadableDatabase().query("SELECT * FROM filemodel")) {
            return cursor.getCount();
        }
    }

    @Before
    public void resetDatabase() {
        // Clearing the singleton makes the next getInstance build a new database rather than reuse
        // the previous test's.
        Data_name.instance = null;
        agents.clear();
    }

    @After
    public void stop() {
        server.stop(0);
        // The instance is closed and then dropped, so a later test never gets a closed one.
        Data_name.getInstance(app).close();
        Data_name.instance = null;
    }

    /** Hands each intent DownloadInfo sent to a created service, then waits until all were fetched and ended. */
    public static DownloaderService run(Application app, int requests) throws Exception {
        DownloaderService service = Robolectric.buildService(DownloaderService.class).create().get();
        Intent intent;
        // Robolectric only records startService calls on the shadow application; each recorded
        // intent is taken off that queue and passed to onStartCommand by hand.
        while ((intent = shadowOf(app).getNextStartedService()) != null) {
            service.onStartCommand(intent, 0, 1);
        }
        // Polls at most 300 × 10 ms, about 3 s, stopping once the server has seen the expected
        // number of requests and service.requests is empty. On timeout it returns anyway and the
        // assertions report the failure.
        for (int i = 0; i < 300 && (agents.size() < requests || !service.requests.isEmpty()); i++) {
            Thread.sleep(10);
        }
        return service;
    }

    @Test
    public void downloadsQueuedFilesIntoDownloadsAndRecordsThem() throws Exception {
        String base = startServer();
        DownloadInfo info = new DownloadInfo(app);
        info.userAgent = "TestAgent";
        info.startDownload(base + "/one.txt", "TestAgent", "text/plain", "one.txt");
        // No user agent or file name is passed here; the assertions below expect the header from
        // info.userAgent and the name two.pdf, the last path segment.
        info.downloadLink(base + "/docs/two.pdf");
        DownloaderService service = run(app, 2);

        assertEquals(2, rows());
        File folder = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
        assertEquals("body of /one.txt", new String(Files.readAllBytes(new File(folder, "one.txt").toPath())));
        assertEquals("body of /docs/two.pdf", new String(Files.readAllBytes(new File(folder, "two.pdf").toPath())));
        assertEquals(List.of("TestAgent", "TestAgent"), agents);
        // An empty cache folder shows the temporary downloads were moved out or removed once
        // finished.
        assertEquals(0, service.downloadCache.folder.list().length);

        // onDestroy is called directly, since a service built by Robolectric is not destroyed on
        // its own.
        service.onDestroy();
        assertTrue(service.downloadTask.cancelled);
    }

    @Test
    public void failedDownloadLeavesNoRowAndNoFile() throws Exception {
        String base = startServer();
        new DownloadInfo(app).startDownload(base + "/missing", null, null, "missing.bin");
        DownloaderService service = run(app, 1);

        // The 404 must leave no database row, no file in Downloads and nothing in the cache, while
        // agents confirms the one request reached the server.
        assertEquals(0, rows());
        assertFalse(new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "missing.bin").exists());
        assertEquals(0, service.downloadCache.folder.list().length);
        assertEquals(1, agents.size());
    }
}
