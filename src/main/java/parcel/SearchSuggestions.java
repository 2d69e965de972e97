package parcel;

import org.json.JSONArray;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;

/**
 * Asks the chosen engine's search-suggestion service (OpenSearch JSON: ["query", ["s1", ...]]).
 */
public final class SearchSuggestions {

    /** The suggestion service of the chosen engine; the query is appended. Home sets it. */
    public static String suggestionUrl;

    /** The suggestions for query, or an empty list when the service can't be reached or answers badly. */
    public static ArrayList findSuggestions(String query) {
        ArrayList<String> suggestions = new ArrayList<>();
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(suggestionUrl + URLEncoder.encode(query, "UTF-8")).openConnection();
            connection.setConnectTimeout(5000);
            connection.setReadTimeout(5000);
            try (InputStream in = connection.getInputStream()) {
                ByteArrayOutputStream body = new ByteArrayOutputStream();
                byte[] buffer = new byte[4096];
                for (int n; (n = in.read(buffer)) > 0; ) {
                    body.write(buffer, 0, n);
                }
                JSONArray list = new JSONArray(body.toString("UTF-8")).getJSONArray(1);
                for (int i = 0; i < list.length(); i++) {
                    suggestions.add(list.getString(i));
                }
            } finally {
                connection.disconnect();
            }
        } catch (Exception e) {
            suggestions.clear();
        }
        return suggestions;
    }
}
