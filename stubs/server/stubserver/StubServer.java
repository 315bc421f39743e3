// Stand-in for the bus, line suggestion and Baidu map search servers: answers the app's requests from suzhou.json.
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class StubServer {
    /** The servers' way of sending an empty text value; the app turns it into "". */
    private static final Object TEXT = Map.of("@attributes", Map.of("Type", "TEXT"));
    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    private static String url;

    /** The shapes of suzhou.json: stops, and line entries (one per direction) listing stop NoteGuids and buses. */
    static final class Stop { String NoteGuid, Name, Canton, Road, Sect, Direct; double lat, lng; }

    static final class Bus { int at; String card, inTime; }

    static final class Line { String Guid, LName, LDirection, LFStdFTime, LFStdETime, type; List<String> stops; List<Bus> buses; }

    static final class Data { List<Stop> stops; List<Line> lines; }

    private final Data data;
    private final Map<String, Stop> stops = new HashMap<>();

    private StubServer() {
        try (InputStreamReader in = new InputStreamReader(
                StubServer.class.getResourceAsStream("/stubserver/suzhou.json"), StandardCharsets.UTF_8)) {
            data = GSON.fromJson(in, Data.class);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        data.stops.forEach(s -> stops.put(s.NoteGuid, s));
    }

    /** Starts the server once on a free port and points the app's three base URLs at it. */
    public static synchronized String start() {
        if (url == null) {
            url = "http://127.0.0.1:" + serve(0).getAddress().getPort();
            for (String name : List.of("bus.api.url", "suggest.api.url", "baidu.api.url")) {
                System.setProperty(name, url);
            }
        }
        return url;
    }

    public static void main(String[] args) {
        System.out.println("http://127.0.0.1:" + serve(args.length > 0 ? Integer.parseInt(args[0]) : 8080).getAddress().getPort());
    }

    private static HttpServer serve(int port) {
        StubServer stub = new StubServer();
        try {
            HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
            server.createContext("/", stub::handle);
            server.start();
            return server;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private void handle(HttpExchange exchange) throws IOException {
        Map<String, String> params = params(exchange.getRequestURI().getRawQuery());
        if ("POST".equals(exchange.getRequestMethod())) {
            params.putAll(params(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)));
        }
        Object answer = answer(exchange.getRequestURI().getPath(), params);
        byte[] body = (answer == null ? "Not Found" : GSON.toJson(answer)).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", answer == null ? "text/plain" : "application/json; charset=utf-8");
        exchange.sendResponseHeaders(answer == null ? 404 : 200, body.length);
        exchange.getResponseBody().write(body);
        exchange.close();
    }

    private static Map<String, String> params(String query) {
        Map<String, String> params = new HashMap<>();
        if (query != null && !query.isEmpty()) {
            for (String pair : query.split("&")) {
                int eq = pair.indexOf('=');
                params.put(URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8),
                        eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return params;
    }

    private Object answer(String path, Map<String, String> p) {
        String name = p.getOrDefault("name", ""), q = p.getOrDefault("q", "");
        Set<String> seen = new HashSet<>();
        return switch (path) {
            case "/api18/bus/searchLine" -> Map.of("data", Map.of("list",
                    data.lines.stream().filter(l -> l.LName.contains(name)).map(StubServer::line).toList()));
            case "/api18/bus/getLineInfo" -> Map.of("data",
                    data.lines.stream().filter(l -> l.Guid.equals(p.get("Guid"))).findFirst().map(this::lineInfo).orElse(Map.of()));
            case "/api18/bus/searchStation" -> Map.of("data", Map.of("list",
                    data.stops.stream().filter(s -> s.Name.contains(name)).map(StubServer::stop).toList()));
            case "/api18/bus/getStationInfo" -> Map.of("data", Map.of("list", stationInfo(p.getOrDefault("NoteGuid", ""))));
            case "/api18/bus/getVicinity" -> Map.of("data", Map.of("station",
                    vicinity(Double.parseDouble(p.get("lat")), Double.parseDouble(p.get("lng")))));
            case "/bus_api_new.php" -> Map.of("data", prompts(p.getOrDefault("k", ""), q, Integer.parseInt(p.getOrDefault("num", "50"))));
            case "/baidu/transit" -> Map.of("routes", transit(point(p.get("from")), point(p.get("to"))));
            // Suggestions come only from the stop names in suzhou.json, each name listed once.
            // Baidu's suggestion service also offers streets, districts and other kinds of places.
            case "/baidu/suggestion" -> Map.of("suggestions", data.stops.stream().filter(s -> s.Name.contains(q) && seen.add(s.Name))
                    .map(s -> json("key", s.Name, "lat", s.lat, "lng", s.lng)).toList());
            default -> null;
        };
    }

    private static Object text(String value) {
        return value == null || value.isEmpty() ? TEXT : value;
    }

    /** A JSON object with the given names and values, in that order. */
    private static Map<String, Object> json(Object... namesAndValues) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < namesAndValues.length; i += 2) {
            m.put((String) namesAndValues[i], namesAndValues[i + 1]);
        }
        return m;
    }

    private static Map<String, Object> line(Line l) {
        return json("Guid", l.Guid, "LName", l.LName, "LDirection", l.LDirection, "LFStdFTime", l.LFStdFTime, "LFStdETime", l.LFStdETime);
    }

    private static Map<String, Object> stop(Stop s) {
        return json("Name", s.Name, "NoteGuid", s.NoteGuid, "Canton", text(s.Canton), "Road", text(s.Road),
                "Sect", text(s.Sect), "Direct", text(s.Direct));
    }

    /** The first bus at the stop with this index, or null. */
    private static Bus busAt(Line l, int index) {
        return l.buses.stream().filter(b -> b.at == index).findFirst().orElse(null);
    }

    private Map<String, Object> lineInfo(Line l) {
        List<Map<String, Object>> standInfo = new ArrayList<>();
        for (int i = 0; i < l.stops.size(); i++) {
            Stop s = stops.get(l.stops.get(i));
            Bus bus = busAt(l, i);
            standInfo.add(json("SGuid", l.Guid + "-" + (i + 1), "SName", s.Name, "SCode", s.NoteGuid,
                    "BusInfo", bus == null ? TEXT : bus.card, "InTime", bus == null ? TEXT : bus.inTime, "OutTime", TEXT));
        }
        Map<String, Object> m = line(l);
        m.put("StandInfo", standInfo);
        return m;
    }

    /** One row per line entry through the stop, with the nearest bus at or before it. */
    private List<Map<String, Object>> stationInfo(String noteGuid) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Line l : data.lines) {
            int index = l.stops.indexOf(noteGuid);
            if (index < 0) {
                continue;
            }
            Bus nearest = l.buses.stream().filter(b -> b.at <= index).max(Comparator.comparingInt(b -> b.at)).orElse(null);
            rows.add(json("SName", stops.get(noteGuid).Name, "InTime", nearest == null ? TEXT : nearest.inTime,
                    "Guid", l.Guid, "LName", l.LName, "LDirection", l.LDirection,
                    "DBusCard", nearest == null ? TEXT : nearest.card, "Distince", nearest == null ? -1 : index - nearest.at + 1));
        }
        return rows;
    }

    private List<Map<String, Object>> vicinity(double lat, double lng) {
        return data.stops.stream().filter(s -> distance(lat, lng, s) <= 1000)
                .sorted(Comparator.comparingDouble(s -> distance(lat, lng, s)))
                .map(s -> json("NoteGuid", s.NoteGuid, "Name", s.Name, "Road", text(s.Road),
                        "Distance", Math.round(distance(lat, lng, s))))
                .toList();
    }

    private List<?> prompts(String k, String q, int num) {
        if (k.equals("pp")) {
            return data.lines.stream().map(l -> l.LName).filter(n -> n.contains(q)).distinct().toList();
        } else if (k.equals("find_zhans")) {
            return data.stops.stream().filter(s -> s.Name.contains(q)).limit(num)
                    .map(s -> json("zhan", s.Name, "x", String.valueOf(s.lng), "y", String.valueOf(s.lat), "tp", 1, "id", s.NoteGuid))
                    .toList();
        }
        return List.of();
    }

    /** For each line entry: walk to its stop nearest the start, ride to its stop nearest the end, walk on. */
    private List<Map<String, Object>> transit(double[] from, double[] to) {
        List<Map<String, Object>> routes = new ArrayList<>();
        for (Line l : data.lines) {
            int i = nearest(l, from), j = nearest(l, to);
            Stop a = stops.get(l.stops.get(i)), b = stops.get(l.stops.get(j));
            double walkIn = distance(from[0], from[1], a), walkOut = distance(to[0], to[1], b);
            // Each route rides a single line entry with no transfer, and both walks are
            // straight-line distances of at most 1500 m. Baidu's transit planner can combine
            // several lines and follows the street network.
            if (i >= j || walkIn > 1500 || walkOut > 1500) {
                continue;
            }
            double ride = 0;
            for (int k = i; k < j; k++) {
                Stop s = stops.get(l.stops.get(k + 1));
                ride += distance(s.lat, s.lng, stops.get(l.stops.get(k)));
            }
            boolean subway = "subway".equals(l.type);
            // Durations come from fixed speeds of 1.2 m/s walking, 10 m/s by subway and 5 m/s by
            // bus, with no waiting time added. For example, a 600 m walk counts as 500 s.
            List<Map<String, Object>> steps = List.of(
                    step("WAKLING", "", "步行" + Math.round(walkIn) + "米到达" + a.Name, from, new double[]{a.lat, a.lng}, walkIn, walkIn / 1.2),
                    step(subway ? "SUBWAY" : "BUSLINE", l.LName, "乘坐" + l.LName + "，经过" + (j - i) + "站，到达" + b.Name,
                            new double[]{a.lat, a.lng}, new double[]{b.lat, b.lng}, ride, ride / (subway ? 10 : 5)),
                    step("WAKLING", "", "步行" + Math.round(walkOut) + "米到达终点", new double[]{b.lat, b.lng}, to, walkOut, walkOut / 1.2));
            routes.add(json("distance", steps.stream().mapToLong(s -> (Long) s.get("distance")).sum(),
                    "duration", steps.stream().mapToLong(s -> (Long) s.get("duration")).sum(), "steps", steps));
        }
        routes.sort(Comparator.comparingLong(r -> (Long) r.get("duration")));
        return routes.subList(0, Math.min(5, routes.size()));
    }

    private static Map<String, Object> step(String type, String title, String instructions, double[] from, double[] to,
                                            double metres, double seconds) {
        return json("type", type, "title", title, "instructions", instructions, "from", from, "to", to,
                "distance", Math.round(metres), "duration", Math.round(seconds));
    }

    private int nearest(Line l, double[] point) {
        int best = 0;
        for (int k = 1; k < l.stops.size(); k++) {
            if (distance(point[0], point[1], stops.get(l.stops.get(k))) < distance(point[0], point[1], stops.get(l.stops.get(best)))) {
                best = k;
            }
        }
        return best;
    }

    private static double[] point(String latLng) {
        String[] parts = latLng.split(",");
        return new double[]{Double.parseDouble(parts[0].trim()), Double.parseDouble(parts[1].trim())};
    }

    /** Haversine distance in metres. */
    static double distance(double lat, double lng, Stop s) {
        double dLat = Math.toRadians(s.lat - lat), dLng = Math.toRadians(s.lng - lng);
        double h = Math.pow(Math.sin(dLat / 2), 2)
                + Math.cos(Math.toRadians(lat)) * Math.cos(Math.toRadians(s.lat)) * Math.pow(Math.sin(dLng / 2), 2);
        return 2 * 6371000 * Math.asin(Math.sqrt(h));
    }
}
