// Stand-in for the auctions API server, which can't be had here: a small HTTP server on the JDK's
// com.sun.net.httpserver that answers the app's requests from one JSON data file (auctions-api.json in
// stubs/data), computing each answer from that data and the request.
package com.fentazo.auctions.stubs;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/**
 * GET /branding, GET /auctions, GET /auctions/{id}/lots?offset=N&limit=M and GET /lots/{id}. An
 * auction's end time is given in the data relative to the server's start (endsInMillis).
 */
public class AuctionsApiServer {

    private final HttpServer mServer;
    private final JsonObject mData;
    private final long mStartMillis = System.currentTimeMillis();

    private AuctionsApiServer(HttpServer server) throws IOException {
        mServer = server;
        try (InputStreamReader reader = new InputStreamReader(
                AuctionsApiServer.class.getResourceAsStream("/auctions-api.json"), StandardCharsets.UTF_8)) {
            mData = JsonParser.parseReader(reader).getAsJsonObject();
        }
        mServer.createContext("/", this::handle);
        mServer.start();
    }

    /**
     * Starts the server on 127.0.0.1; port 0 takes a free port.
     */
    public static AuctionsApiServer start(int port) throws IOException {
        return new AuctionsApiServer(HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0));
    }

    public String getBaseUrl() {
        return "http://127.0.0.1:" + mServer.getAddress().getPort() + "/";
    }

    public void stop() {
        mServer.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String[] path = exchange.getRequestURI().getPath().replaceAll("^/+|/+$", "").split("/");
        Map<String, String> query = parseQuery(exchange.getRequestURI().getRawQuery());
        JsonElement answer = null;
        if (path.length == 1 && path[0].equals("branding")) {
            answer = mData.get("branding");
        } else if (path.length == 1 && path[0].equals("auctions")) {
            JsonArray auctions = new JsonArray();
            for (JsonElement auction : mData.getAsJsonArray("auctions")) {
                auctions.add(summary(auction.getAsJsonObject()));
            }
            answer = auctions;
        } else if (path.length == 3 && path[0].equals("auctions") && path[2].equals("lots")) {
            JsonObject auction = findAuction(path[1]);
            if (auction != null) {
                answer = lotsPage(auction.getAsJsonArray("lots"), query);
            }
        } else if (path.length == 2 && path[0].equals("lots")) {
            answer = lotDetails(path[1]);
        }

        byte[] body = (answer == null ? "{\"error\":\"not found\"}" : new Gson().toJson(answer))
                .getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(answer == null ? 404 : 200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private JsonObject findAuction(String id) {
        for (JsonElement auction : mData.getAsJsonArray("auctions")) {
            if (id.equals(auction.getAsJsonObject().get("id").getAsString())) {
                return auction.getAsJsonObject();
            }
        }
        return null;
    }

    /**
     * The auction without its lots, its end time counted from the server's start.
     */
    private JsonObject summary(JsonObject auction) {
        JsonObject summary = auction.deepCopy();
        summary.remove("lots");
        JsonElement endsIn = summary.remove("endsInMillis");
        if (endsIn != null) {
            summary.addProperty("endTime", mStartMillis + endsIn.getAsLong());
        }
        return summary;
    }

    private JsonObject lotsPage(JsonArray lots, Map<String, String> query) {
        int offset = Math.max(0, Integer.parseInt(query.getOrDefault("offset", "0")));
        int limit = Math.max(0, Integer.parseInt(query.getOrDefault("limit", String.valueOf(lots.size()))));
        JsonArray page = new JsonArray();
        for (int i = offset; i < Math.min(lots.size(), offset + limit); i++) {
            page.add(lots.get(i));
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("total", lots.size());
        answer.add("lots", page);
        if (query.containsKey("sortBy")) {
            JsonObject filters = new JsonObject();
            filters.addProperty("sortBy", Integer.parseInt(query.get("sortBy")));
            answer.add("filters", filters);
        }
        return answer;
    }

    private JsonObject lotDetails(String lotId) {
        for (JsonElement auction : mData.getAsJsonArray("auctions")) {
            for (JsonElement lot : auction.getAsJsonObject().getAsJsonArray("lots")) {
                if (lotId.equals(lot.getAsJsonObject().get("lotIdentity").getAsString())) {
                    JsonObject details = lot.getAsJsonObject().deepCopy();
                    details.add("auction", summary(auction.getAsJsonObject()));
                    return details;
                }
            }
        }
        return null;
    }

    private static Map<String, String> parseQuery(String rawQuery) {
        Map<String, String> query = new HashMap<String, String>();
        if (rawQuery != null) {
            for (String pair : rawQuery.split("&")) {
                int equals = pair.indexOf('=');
                if (equals > 0) {
                    query.put(pair.substring(0, equals), pair.substring(equals + 1));
                }
            }
        }
        return query;
    }
}
