/*
 * Robolectric tests of search suggestions. A local HTTP server answers each query, the test
 * focuses and types into the URL field, and it waits on the network executor's completed-task
 * count before reading the suggestion list. A tap on a suggestion must search for it, and a
 * stopped server must leave the list empty.
 */
package adapters;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.raldafen.incognito.Activitys.Home;
import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.time.Duration;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.ThreadPoolExecutor;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.db.AppExecutors;
import parcel.SearchSuggestions;

@RunWith(RobolectricTestRunner.class)
public class SuggestionAdapterTest {
    final Home home = Robolectric.buildActivity(Home.class).setup().get();
    /**
     * The cast lets the test read getCompletedTaskCount and tell when each suggestion lookup has
     * finished.
     */
    final ThreadPoolExecutor pool = (ThreadPoolExecutor) AppExecutors.getInstance().networkExecutor;
    HttpServer server;

    @After
    public void stop() {
        server.stop(0);
    }

    /** Answers query q with ["q", ["q cats", "q cars"]]. */
    void serve() throws Exception {
        // Port 0 lets the system pick a free port, which is read back below to build the
        // suggestion URL.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            // The query arrives as q=ca, so substring(2) leaves ca and the body becomes ["ca",
            // ["ca cats", "ca cars"]].
            String q = exchange.getRequestURI().getQuery().substring(2);
            byte[] body = ("[\"" + q + "\", [\"" + q + " cats\", \"" + q + " cars\"]]").getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        SearchSuggestions.suggestionUrl = "http://127.0.0.1:" + server.getAddress().getPort() + "/s?q=";
    }

    /** Focuses the URL field (which looks up the cleared field) and types, waiting for each lookup in turn. */
    void type(String text) throws Exception {
        long done = pool.getCompletedTaskCount();
        home.binding.urlInput.requestFocus();
        waitFor(done + 1);
        home.binding.urlInput.setText(text);
        waitFor(done + 2);
    }

    void waitFor(long tasks) throws Exception {
        // Runs up to 200 rounds of 25 ms, about five seconds, advancing the main looper so that
        // results posted by the lookup reach the list.
        for (int i = 0; i < 200 && pool.getCompletedTaskCount() < tasks; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(25));
            Thread.sleep(25);
        }
        // One more idle delivers a result posted just as the loop ended.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(25));
    }

    @Test
    public void typingShowsServedSuggestionsAndATapSearchesIt() throws Exception {
        serve();
        type("ca");
        assertEquals(2, home.binding.suggestionList.getChildCount());
        assertEquals("ca cats", ((TextView) home.binding.suggestionList.getChildAt(0)).getText().toString());

        home.binding.suggestionList.getChildAt(0).performClick();
        // The tapped text is URL-encoded into the search URL, with the space becoming %20, and the
        // search panel closes.
        assertEquals("https://www.google.com/search?q=ca%20cats", home.webView.getUrl());
        assertEquals(View.GONE, home.binding.searchPanel.getVisibility());
    }

    @Test
    public void serverDownShowsNoSuggestions() throws Exception {
        serve();
        // Stopping the server before typing makes every lookup fail, which must leave the adapter
        // with no items.
        server.stop(0);
        type("ca");
        assertEquals(0, home.suggestionAdapter.getItemCount());
    }
}
