package parcel;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Search suggestions for what is typed in the URL bar.
 */
public final class SafeParcelWriter {
    /**
     * The search-suggestion service of the chosen engine; the encoded query is appended. It
     * answers in the OpenSearch form ["query", ["suggestion", ...]].
     */
    public static String suggestionUrl = "https://suggestqueries.google.com/complete/search?client=firefox&q=";

    private SafeParcelWriter() {
    }

    /**
     * The service's suggestions for the query, or an empty list when it can't be reached or
     * answers with something else.
     */
    public static ArrayList<String> findSuggestions(String query) {
        ArrayList<String> suggestions = new ArrayList<>();
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(suggestionUrl + URLEncoder.encode(query, "UTF-8")).openConnection();
            try (InputStream in = connection.getInputStream()) {
                ByteArrayOutputStream body = new ByteArrayOutputStream();
                byte[] buffer = new byte[4096];
                for (int n; (n = in.read(buffer)) != -1; ) {
                    body.write(buffer, 0, n);
                }
                JSONArray found = new JSONArray(body.toString(StandardCharsets.UTF_8.name())).getJSONArray(1);
                for (int i = 0; i < found.length(); i++) {
                    suggestions.add(found.getString(i));
                }
            } finally {
                connection.disconnect();
            }
        } catch (IOException | JSONException e) {
            suggestions.clear();
        }
        return suggestions;
    }
}
