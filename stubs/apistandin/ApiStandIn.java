// Stand-in for the app's REST server, which can't be had here: a small HTTP server on 127.0.0.1
// that serves the endpoints of api/*.kt from a data file (stubs/api-data.json) and its own state.
// Not part of the app; runs and tests point the app's base URL at it.
package apistandin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The API stand-in. Run: {@code java -cp <classpath> apistandin.ApiStandIn 8089 stubs/api-data.json}
 * and point the app's base URL at {@code http://127.0.0.1:8089/}. Tests: {@link #start(int, Path)},
 * {@link #port()}, {@link #failNext(String, int, String)}, {@link #requests()}, {@link #stop()}.
 */
public final class ApiStandIn {

    /** A request as received, for tests that check what the app sent. */
    public record RecordedRequest(String method, String path, String query, String body) {
    }

    /** An answer with an error status; its body is the NetworkError shape. */
    static final class ApiError extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final int status;
        final Map<String, Object> body;

        ApiError(int status, String strCode, String title, String message) {
            super(message);
            this.status = status;
            this.body = Json.object("strCode", strCode, "title", title, "message", message);
        }
    }

    /** Raw bytes to serve instead of JSON (uploads, images). */
    record Bytes(String contentType, byte[] content) {
    }

    /** One request with its path values (from the route) and decoded query values. */
    static final class Request {
        final String method;
        final String path;
        final Map<String, String> query;
        final byte[] body;
        final String contentType;
        final String base;
        final Map<String, String> values = new LinkedHashMap<>();

        Request(String method, String path, Map<String, String> query, byte[] body, String contentType, String base) {
            this.method = method;
            this.path = path;
            this.query = query;
            this.body = body;
            this.contentType = contentType;
            this.base = base;
        }

        long id(String name) {
            return Long.parseLong(values.get(name));
        }

        String param(String name) {
            return query.get(name);
        }

        /** The JSON body, or null when empty. */
        Object json() {
            try {
                return Json.parse(new String(body, StandardCharsets.UTF_8));
            } catch (IOException | RuntimeException e) {
                throw new ApiError(400, "invalid_body", "Invalid request", "The request body is not valid JSON.");
            }
        }

        /** The JSON object body with snake_case keys turned into the models' camelCase names. */
        Map<String, Object> jsonObject() {
            Object parsed = json();
            if (parsed == null) return new LinkedHashMap<>();
            Map<String, Object> map = Json.map(parsed);
            if (map == null) throw new ApiError(400, "invalid_body", "Invalid request", "The request body must be an object.");
            return camelKeys(map);
        }

        private static Map<String, Object> camelKeys(Map<String, Object> map) {
            Map<String, Object> out = new LinkedHashMap<>();
            map.forEach((k, v) -> {
                Map<String, Object> nested = Json.map(v);
                out.put(Json.camel(k), nested != null ? camelKeys(nested) : v);
            });
            return out;
        }

        List<Json.Part> parts() {
            return Json.multipart(contentType, body);
        }
    }

    interface Handler {
        Object handle(Request request);
    }

    private record Route(String method, Pattern pattern, List<String> names, Handler handler) {
    }

    private record Failure(String pathPrefix, int status, String jsonBody) {
    }

    private final HttpServer server;
    private final ExecutorService executor;
    private final StandInState state;
    private final List<Route> routes = new ArrayList<>();
    private final List<Failure> failures = new ArrayList<>();
    private final List<RecordedRequest> recorded = new ArrayList<>();

    private ApiStandIn(int port, StandInState state) throws IOException {
        this.state = state;
        addRoutes();
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        executor = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "api-stand-in");
            t.setDaemon(true);
            return t;
        });
        server.setExecutor(executor);
        server.createContext("/", this::exchange);
        server.start();
    }

    /** Starts the stand-in on 127.0.0.1 at [port] (0: any free port) with the data file. */
    public static ApiStandIn start(int port, Path data) throws IOException {
        return new ApiStandIn(port, new StandInState(Files.readString(data, StandardCharsets.UTF_8)));
    }

    public static ApiStandIn start(int port, InputStream data) throws IOException {
        return new ApiStandIn(port, new StandInState(new String(data.readAllBytes(), StandardCharsets.UTF_8)));
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    /** The port actually bound. */
    public int port() {
        return server.getAddress().getPort();
    }

    /** The base URL to give the app, ending in "/". */
    public String baseUrl() {
        return "http://127.0.0.1:" + port() + "/";
    }

    /**
     * Makes the next request whose path is [pathPrefix] or lies under it ("events/1/profile"; a
     * leading "/" is ignored, "" matches any) fail with [status] and [jsonBody] (null: a NetworkError
     * body naming the status). Each call fails one request.
     */
    public synchronized void failNext(String pathPrefix, int status, String jsonBody) {
        failures.add(new Failure(trimSlashes(pathPrefix), status, jsonBody));
    }

    /** The requests received so far, oldest first. */
    public synchronized List<RecordedRequest> requests() {
        return new ArrayList<>(recorded);
    }

    public static void main(String[] args) throws Exception {
        if (args.length < 2) {
            System.err.println("usage: apistandin.ApiStandIn <port> <data.json>");
            System.exit(2);
        }
        ApiStandIn standIn = start(Integer.parseInt(args[0]), Path.of(args[1]));
        System.out.println("API stand-in serving " + args[1] + " at " + standIn.baseUrl());
        new CountDownLatch(1).await();
    }

    // Routes: the endpoints of api/*.kt, plus the files the answers link to.

    private void addRoutes() {
        StandInState s = state;
        // EventApi
        get("events/overview", r -> s.eventsOverview(r));
        get("events/favorites", r -> s.favoriteEvents(r));
        post("events/favorites/{id}/add", r -> s.setFavorite(r, true));
        post("events/favorites/{id}/remove", r -> s.setFavorite(r, false));
        get("events/search", r -> s.events(r));
        get("events", r -> s.events(r));
        get("events/{id}", r -> s.event(r));
        get("events/{id}/explore", r -> s.exploreHeader(r));
        get("events/{id}/featured", r -> s.featuredUpdates(r));
        // EventSettingsApi
        route("PUT", "events/{id}/settings", r -> s.putEventSettings(r));
        route("PATCH", "events/{id}/settings", r -> s.patchEventSettings(r));
        // GpsPassingApi, LivePassingApi
        post("passings", r -> s.postGpsPassing(r));
        get("events/{eventId}/following/passings/last", r -> s.followedLivePassings(r));
        // NotificationApi
        get("events/{eventId}/notifications", r -> s.notifications(r));
        get("events/{eventId}/notifications/unread", r -> s.unreadNotifications(r));
        post("events/{eventId}/notifications/read-all", r -> s.markAllNotificationsRead(r));
        post("events/{eventId}/notifications/{id}/read", r -> s.markNotificationRead(r));
        // ParticipantApi
        get("events/{eventId}/participants", r -> s.searchParticipants(r));
        get("events/{eventId}/participants/{id}", r -> s.participant(r));
        post("events/{eventId}/participants/{id}/start", r -> s.startParticipant(r));
        post("events/{eventId}/participants/{id}/stop", r -> s.stopParticipant(r));
        get("events/{eventId}/participants/{id}/stats", r -> s.participantStats(r));
        get("events/{eventId}/participants/{id}/splits", r -> s.participantSplits(r));
        get("following", r -> s.followingAllEvents(r));
        get("events/{eventId}/following", r -> s.following(r));
        post("events/{eventId}/following/{id}/follow", r -> s.follow(r));
        post("events/{eventId}/following/{id}/unfollow", r -> s.unfollow(r));
        // ProfileApi
        get("profile", r -> s.profile(r));
        post("profile", r -> s.updateProfile(r, true));
        route("PATCH", "profile", r -> s.updateProfile(r, false));
        route("DELETE", "profile", r -> s.deleteProfile(r));
        post("profile/avatar", r -> s.uploadAvatar(r, null));
        get("profile/events", r -> s.profileEvents(r));
        get("events/{id}/profile", r -> s.eventProfile(r));
        post("events/{id}/profile", r -> s.updateEventProfile(r));
        route("PATCH", "events/{id}/profile", r -> s.updateEventProfile(r));
        get("events/{id}/profile/activity", r -> s.eventActivity(r));
        route("PUT", "events/{id}/profile/unlink", r -> s.unlinkEventProfile(r));
        post("events/{id}/profile/avatar", r -> s.uploadAvatar(r, r.id("id")));
        // SportIdApi
        post("account/login", r -> s.login(r));
        post("account/register", r -> s.register(r));
        post("account/password/reset", r -> s.resetPassword(r));
        route("PUT", "account/password", r -> s.updatePassword(r));
        // ProgramApi, RaceApi, RankingApi
        get("events/{eventId}/races", r -> s.races(r));
        get("events/{eventId}/races/{id}", r -> s.race(r));
        get("events/{eventId}/races/{id}/markers", r -> s.raceMarkers(r));
        get("events/{eventId}/races/{raceId}/program", r -> s.program(r));
        get("events/{eventId}/races/{raceId}/rankings", r -> s.rankings(r));
        get("events/{eventId}/races/{raceId}/rankings/{rankingId}/results", r -> s.rankingResults(r));
        // PushTokenApi
        post("push-tokens", r -> s.registerPushToken(r));
        route("DELETE", "push-tokens", r -> s.deletePushToken(r));
        // SelfieApi
        post("events/{eventId}/selfies", r -> s.uploadSelfie(r));
        route("DELETE", "events/{eventId}/selfies/{id}", r -> s.deleteSelfie(r));
        get("events/{eventId}/selfies/overlays", r -> s.selfieOverlays(r));
        // SponsorApi, TimelineApi, WidgetApi, ArticleApi, ContactApi, CountryApi
        get("events/{id}/sponsors", r -> s.sponsors(r));
        get("events/{id}/timeline", r -> s.timeline(r));
        get("events/{id}/widgets", r -> s.widgets(r));
        get("events/{eventId}/widgets/{id}", r -> s.widget(r));
        get("events/{eventId}/articles/{id}", r -> s.article(r));
        get("events/{eventId}/contact", r -> s.contact(r));
        get("countries", r -> s.countries(r));
        // Files that answers link to
        get("uploads/{name}", r -> s.upload(r));
        get("images/{name}", r -> s.image(r));
    }

    private void get(String template, Handler handler) {
        route("GET", template, handler);
    }

    private void post(String template, Handler handler) {
        route("POST", template, handler);
    }

    private void route(String method, String template, Handler handler) {
        List<String> names = new ArrayList<>();
        Matcher m = Pattern.compile("\\{(\\w+)}").matcher(template);
        StringBuilder regex = new StringBuilder();
        int last = 0;
        while (m.find()) {
            regex.append(Pattern.quote(template.substring(last, m.start())));
            names.add(m.group(1));
            // Ids are numbers; file names are any single path segment.
            regex.append(m.group(1).equals("name") ? "([^/]+)" : "(-?\\d+)");
            last = m.end();
        }
        regex.append(Pattern.quote(template.substring(last)));
        routes.add(new Route(method, Pattern.compile(regex.toString()), names, handler));
    }

    // HTTP plumbing

    private void exchange(HttpExchange exchange) throws IOException {
        try (exchange) {
            String method = exchange.getRequestMethod().toUpperCase(Locale.ROOT);
            String path = trimSlashes(exchange.getRequestURI().getPath());
            String rawQuery = exchange.getRequestURI().getRawQuery();
            byte[] body = exchange.getRequestBody().readAllBytes();
            String contentType = exchange.getRequestHeaders().getFirst("Content-Type");
            String host = exchange.getRequestHeaders().getFirst("Host");
            String base = "http://" + (host != null ? host : "127.0.0.1:" + port());
            Request request = new Request(method, path, query(rawQuery), body, contentType, base);

            int status;
            String type = "application/json; charset=utf-8";
            byte[] out;
            Failure failure;
            synchronized (this) {
                boolean multipart = contentType != null && contentType.startsWith("multipart/");
                recorded.add(new RecordedRequest(method, path, rawQuery,
                        multipart ? "(multipart, " + body.length + " bytes)" : new String(body, StandardCharsets.UTF_8)));
                failure = takeFailure(path);
            }
            if (failure != null) {
                status = failure.status();
                out = (failure.jsonBody() != null ? failure.jsonBody()
                        : Json.write(new ApiError(status, "error_" + status, "Error " + status, "Request failed with " + status).body))
                        .getBytes(StandardCharsets.UTF_8);
            } else {
                Object reply;
                try {
                    synchronized (state) {
                        reply = dispatch(request);
                    }
                    status = 200;
                } catch (ApiError e) {
                    reply = e.body;
                    status = e.status;
                } catch (RuntimeException e) {
                    e.printStackTrace();
                    reply = new ApiError(500, "server_error", "Server error", String.valueOf(e)).body;
                    status = 500;
                }
                if (reply instanceof Bytes bytes) {
                    type = bytes.contentType();
                    out = bytes.content();
                } else {
                    out = Json.write(Json.served(reply, base)).getBytes(StandardCharsets.UTF_8);
                }
            }
            exchange.getResponseHeaders().set("Content-Type", type);
            exchange.sendResponseHeaders(status, out.length == 0 ? -1 : out.length);
            if (out.length > 0) {
                try (OutputStream os = exchange.getResponseBody()) {
                    os.write(out);
                }
            }
        }
    }

    private Object dispatch(Request request) {
        boolean pathKnown = false;
        for (Route route : routes) {
            Matcher m = route.pattern().matcher(request.path);
            if (!m.matches()) continue;
            pathKnown = true;
            if (!route.method().equals(request.method)) continue;
            request.values.clear();
            for (int i = 0; i < route.names().size(); i++) request.values.put(route.names().get(i), m.group(i + 1));
            Object reply = route.handler().handle(request);
            // A Unit call reads no body, but an empty JSON object keeps every reply JSON.
            return reply != null ? reply : new LinkedHashMap<>();
        }
        if (pathKnown) {
            throw new ApiError(405, "method_not_allowed", "Method not allowed",
                    request.method + " is not served for /" + request.path);
        }
        throw new ApiError(404, "not_found", "Not found", "No route for " + request.method + " /" + request.path);
    }

    private Failure takeFailure(String path) {
        for (int i = 0; i < failures.size(); i++) {
            String prefix = failures.get(i).pathPrefix();
            if (prefix.isEmpty() || path.equals(prefix) || path.startsWith(prefix + "/")) {
                return failures.remove(i);
            }
        }
        return null;
    }

    private static Map<String, String> query(String rawQuery) {
        Map<String, String> out = new LinkedHashMap<>();
        if (rawQuery == null || rawQuery.isEmpty()) return out;
        for (String pair : rawQuery.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            String value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
            out.put(key, value);
        }
        return out;
    }

    private static String trimSlashes(String path) {
        String p = path == null ? "" : path;
        while (p.startsWith("/")) p = p.substring(1);
        while (p.endsWith("/")) p = p.substring(0, p.length() - 1);
        return p;
    }
}
