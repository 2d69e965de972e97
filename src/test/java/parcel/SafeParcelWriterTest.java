package parcel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import org.junit.Test;

public class SafeParcelWriterTest {
    @Test
    public void asksTheServiceAndGivesNothingWhenUnreachable() throws Exception {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        String[] asked = new String[1];
        server.createContext("/s", exchange -> {
            asked[0] = exchange.getRequestURI().getQuery();
            byte[] body = "[\"a b\",[\"a b c\",\"a bd\"]]".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        String base = "http://127.0.0.1:" + server.getAddress().getPort() + "/s?q=";
        try {
            SafeParcelWriter.suggestionUrl = base;
            assertEquals(Arrays.asList("a b c", "a bd"), SafeParcelWriter.findSuggestions("a b"));
            assertEquals("q=a+b", asked[0]);
        } finally {
            server.stop(0);
        }
        assertTrue(SafeParcelWriter.findSuggestions("a b").isEmpty());
    }
}
