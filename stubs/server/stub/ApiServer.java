// Stand-in for the app's API server, which can't be had here: a MockWebServer dispatcher that
// serves GET /categories?page=&order=&category= from stubs/server/categories.json, the rows of the
// category sorted newest first by the field that order names, five rows a page.
package stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import okhttp3.HttpUrl;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * start() hands a new instance, which reads the JSON file once, to a started MockWebServer;
 * dispatch keeps rows whose category string matches exactly, compares the order field as strings,
 * and skips page × 5 rows, so page 0 is first.
 */
public class ApiServer extends Dispatcher {

    private static final int PAGE_SIZE = 5;

    private final JsonArray rows;

    public ApiServer() throws IOException {
        rows = JsonParser.parseString(new String(Files.readAllBytes(
                Paths.get("stubs/server/categories.json")), StandardCharsets.UTF_8)).getAsJsonArray();
    }

    public static MockWebServer start() throws IOException {
        MockWebServer server = new MockWebServer();
        server.setDispatcher(new ApiServer());
        server.start();
        return server;
    }

    @Override
    public MockResponse dispatch(RecordedRequest request) {
        HttpUrl url = request.getRequestUrl();
        if (!url.encodedPath().equals("/categories")) {
            return new MockResponse().setResponseCode(404);
        }
        String order = url.queryParameter("order");
        int page = Integer.parseInt(url.queryParameter("page"));

        List<JsonObject> found = new ArrayList<>();
        for (JsonElement row : rows) {
            if (row.getAsJsonObject().get("category").getAsString().equals(url.queryParameter("category"))) {
                found.add(row.getAsJsonObject());
            }
        }
        found.sort(Comparator.comparing((JsonObject row) -> row.get(order).getAsString()).reversed());

        JsonArray body = new JsonArray();
        found.stream().skip((long) page * PAGE_SIZE).limit(PAGE_SIZE).forEach(body::add);
        return new MockResponse().setHeader("Content-Type", "application/json").setBody(body.toString());
    }
}
