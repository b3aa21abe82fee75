// Stand-in for the app's REST server, which can't be had here: the loaded data and the state that
// changes while the API stand-in runs, and the answer of each endpoint computed from them.
// Not part of the app.
package apistandin;

import apistandin.ApiStandIn.ApiError;
import apistandin.ApiStandIn.Request;
import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.time.Instant;
import java.time.LocalDate;
import java.time.OffsetDateTime;
import java.time.ZoneOffset;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import javax.imageio.ImageIO;

/**
 * Data file layout (see stubs/api-data.json): lists and per-event maps of records in the JSON
 * shape of the app's models. Keys starting with "_" are the stand-in's own (links between records,
 * filter attributes, pin codes, passings) and are never served. Strings "now", "now+2d", "now-10m"
 * become ISO-8601 date-times at load; "{base}" in a string becomes this server's address.
 */
final class StandInState {

    private static final Set<String> EVENT_SETTING_KEYS =
            Set.of("role", "startNumber", "newsletter", "generalUpdates", "trackingUpdates", "useGps");
    private static final Map<String, String> ALIASES = Map.of(
            "liveTracking", "trackingUpdates",
            "liveTrackingUpdates", "trackingUpdates",
            "private", "isPrivate",
            "privateAccount", "isPrivate",
            "dateOfBirth", "birthDate",
            "country", "nationality");
    private static final Set<String> SECRET_KEYS =
            Set.of("password", "currentPassword", "newPassword", "passwordConfirmation");
    private static final Pattern DAY_FIRST_DATE = Pattern.compile("(\\d{2})-(\\d{2})-(\\d{4})");

    private final Map<String, Object> data;
    private final List<Map<String, Object>> events;
    private final List<Map<String, Object>> races;
    private final List<Map<String, Object>> participants;
    private final Set<Long> favorites = new LinkedHashSet<>();
    private final Map<Long, List<Map<String, Object>>> timelineUpdates = new LinkedHashMap<>();
    private final Map<Long, List<Map<String, Object>>> activity = new LinkedHashMap<>();
    private final Set<Long> readNotifications = new HashSet<>();
    private final Map<Long, Set<Long>> following = new LinkedHashMap<>();
    private final Map<Long, Map<String, Object>> eventProfiles = new LinkedHashMap<>();
    private final Map<String, ApiStandIn.Bytes> uploads = new LinkedHashMap<>();
    private final List<Map<String, Object>> pushTokens = new ArrayList<>();
    private Map<String, Object> profile;
    /** Accounts by lower-case e-mail: password and profile; "accounts" of the data file, then registered ones. */
    private final Map<String, Map<String, Object>> accounts = new LinkedHashMap<>();
    private long nextId = 5000;

    StandInState(String json) throws IOException {
        data = Json.map(Json.resolveTimes(Json.parse(json), OffsetDateTime.now(ZoneOffset.UTC)));
        if (data == null) throw new IOException("The stand-in data must be a JSON object");
        events = Json.maps(data.get("events"));
        races = Json.maps(data.get("races"));
        participants = Json.maps(data.get("participants"));
        for (Map<String, Object> event : events) {
            if (Json.truthy(event.get("favorite"))) favorites.add(id(event));
        }
        perEvent("timelines").forEach((eventId, timeline) ->
                timelineUpdates.put(eventId, Json.maps(Json.map(timeline).get("updates"))));
        perEvent("activity").forEach((eventId, list) -> activity.put(eventId, Json.maps(list)));
        perEvent("notifications").forEach((eventId, list) -> {
            for (Map<String, Object> n : Json.maps(list)) {
                if (Json.truthy(n.get("_read"))) readNotifications.add(id(n));
            }
        });
        perEvent("following").forEach((eventId, ids) -> {
            Set<Long> set = new LinkedHashSet<>();
            for (Object pid : Json.list(ids)) set.add(Json.number(pid));
            following.put(eventId, set);
        });
        perEvent("eventProfiles").forEach((eventId, ep) -> eventProfiles.put(eventId, Json.map(ep)));
        profile = Json.map(data.get("profile"));
        for (Map<String, Object> account : Json.maps(data.get("accounts"))) {
            String email = (String) account.get("email");
            Map<String, Object> owned = profile != null && email.equalsIgnoreCase((String) profile.get("email"))
                    ? profile : Json.object("id", nextId++, "email", email, "firstName", null, "lastName", null);
            accounts.put(email.toLowerCase(Locale.ROOT), Json.object("password", account.get("password"), "profile", owned));
        }
    }

    private Map<Long, Object> perEvent(String key) {
        Map<Long, Object> out = new LinkedHashMap<>();
        Map<String, Object> byEvent = Json.map(data.get(key));
        if (byEvent != null) byEvent.forEach((k, v) -> out.put(Long.parseLong(k), v));
        return out;
    }

    private Object forEvent(String key, long eventId) {
        Map<String, Object> byEvent = Json.map(data.get(key));
        return byEvent == null ? null : byEvent.get(Long.toString(eventId));
    }

    private static long id(Map<String, Object> record) {
        Long id = Json.number(record.get("id"));
        return id == null ? -1 : id;
    }

    private static ApiError notFound(String what, Object id) {
        return new ApiError(404, what + "_not_found", "Not found", "No " + what + " with id " + id + ".");
    }

    // Paging

    private int pageSize(Request r, String kind) {
        Long asked = Json.number(r.param("itemsPerPage"));
        if (asked != null && asked > 0) return asked.intValue();
        Map<String, Object> sizes = Json.map(data.get("pageSizes"));
        Long size = sizes == null ? null : Json.number(sizes.getOrDefault(kind, sizes.get("default")));
        return size != null && size > 0 ? size.intValue() : 20;
    }

    /** One page of [items] under [itemsKey], with pagination links back to this server. */
    private Map<String, Object> page(Request r, List<?> items, String kind, String itemsKey, int defaultPage) {
        int size = pageSize(r, kind);
        Long asked = Json.number(r.param("page"));
        int page = asked != null && asked > 0 ? asked.intValue() : defaultPage;
        int from = Math.min(items.size(), (page - 1) * size);
        int to = Math.min(items.size(), from + size);
        Map<String, Object> out = new LinkedHashMap<>();
        out.put(itemsKey, new ArrayList<>(items.subList(from, to)));
        out.put("pagination", Json.object(
                "total", (long) items.size(),
                "links", Json.object(
                        "next", to < items.size() ? pageUrl(r, page + 1) : null,
                        "prev", page > 1 ? pageUrl(r, page - 1) : null)));
        return out;
    }

    private static String pageUrl(Request r, int page) {
        StringBuilder url = new StringBuilder(r.base).append('/').append(r.path).append('?');
        Map<String, String> params = new LinkedHashMap<>(r.query);
        params.remove("page");
        params.forEach((k, v) -> url.append(enc(k)).append('=').append(enc(v)).append('&'));
        return url.append("page=").append(page).toString();
    }

    private static String enc(String s) {
        // URLEncoder uses form encoding and turns a space into "+", while a literal plus comes out
        // as "%2B"; replacing "+" with "%20" therefore affects only spaces.
        return URLEncoder.encode(s, StandardCharsets.UTF_8).replace("+", "%20");
    }

    // Events

    private Map<String, Object> findEvent(long eventId) {
        for (Map<String, Object> e : events) if (id(e) == eventId) return e;
        throw notFound("event", eventId);
    }

    private Map<String, Object> eventOut(Map<String, Object> event) {
        Map<String, Object> out = Json.copy(event);
        out.put("favorite", favorites.contains(id(event)));
        return out;
    }

    private List<Object> eventsOut(List<Map<String, Object>> list) {
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> e : list) out.add(eventOut(e));
        return out;
    }

    Object eventsOverview(Request r) {
        LocalDate today = LocalDate.now(ZoneOffset.UTC);
        List<Object> sports = new ArrayList<>();
        List<Map<String, Object>> todayList = new ArrayList<>();
        List<Map<String, Object>> upcoming = new ArrayList<>();
        List<Map<String, Object>> finished = new ArrayList<>();
        for (Map<String, Object> e : events) {
            Map<String, Object> attributes = Json.map(e.get("_filters"));
            for (Object sport : Json.list(attributes == null ? null : attributes.get("sports"))) {
                if (!sports.contains(sport)) sports.add(sport);
            }
            Instant start = Json.instant(e.get("_date"));
            if (start == null) continue;
            Instant end = Objects.requireNonNullElse(Json.instant(e.get("_endDate")), start);
            LocalDate first = start.atZone(ZoneOffset.UTC).toLocalDate();
            LocalDate last = end.atZone(ZoneOffset.UTC).toLocalDate();
            if (first.isAfter(today)) upcoming.add(e);
            else if (last.isBefore(today)) finished.add(e);
            else todayList.add(e);
        }
        Comparator<Map<String, Object>> byDate = Comparator.comparing(e -> Json.instant(e.get("_date")));
        upcoming.sort(byDate);
        finished.sort(byDate.reversed());
        return Json.object("sports", sports, "today", eventsOut(todayList),
                "upcoming", eventsOut(upcoming), "finished", eventsOut(finished));
    }

    /** GET events and events/search: q, filters (a JSON object), page, itemsPerPage. */
    Object events(Request r) {
        Map<String, Object> filters = null;
        String filtersText = r.param("filters");
        if (filtersText != null && !filtersText.isBlank()) {
            try {
                filters = Json.map(Json.parse(filtersText));
            } catch (IOException | RuntimeException e) {
                filters = null;
            }
            if (filters == null) {
                throw new ApiError(400, "invalid_filters", "Invalid filters", "filters must be a JSON object.");
            }
        }
        String q = Json.lower(r.param("q"));
        List<Map<String, Object>> found = new ArrayList<>();
        for (Map<String, Object> e : events) {
            if (q != null && !q.isEmpty() && !nameContains(e, q)) continue;
            if (filters != null && !matchesFilters(e, filters)) continue;
            found.add(e);
        }
        return page(r, eventsOut(found), "events", "items", 1);
    }

    private static boolean nameContains(Map<String, Object> event, String lowerQuery) {
        String name = Json.lower(event.get("name"));
        return name != null && name.contains(lowerQuery);
    }

    /**
     * Each non-empty filter must match: query on the name, dateRange on "_date", a {min, max}
     * range on a number, any other value (or list of values) on the same key of "_filters".
     * A key that no event has is not a filter of this data and is ignored.
     */
    private boolean matchesFilters(Map<String, Object> event, Map<String, Object> filters) {
        for (Map.Entry<String, Object> f : filters.entrySet()) {
            String key = f.getKey();
            Object value = f.getValue();
            if (value == null || Boolean.FALSE.equals(value) || (value instanceof List && ((List<?>) value).isEmpty())
                    || (value instanceof String && ((String) value).isBlank())) {
                continue;
            }
            if (key.equals("query") || key.equals("q")) {
                if (!nameContains(event, Json.lower(value))) return false;
                continue;
            }
            Map<String, Object> range = Json.map(value);
            if (key.equals("dateRange") && range != null) {
                Instant date = Json.instant(event.get("_date"));
                Instant start = Json.instant(range.get("start"));
                Instant end = Json.instant(range.get("end"));
                if (date == null || (start != null && date.isBefore(start)) || (end != null && date.isAfter(end))) {
                    return false;
                }
                continue;
            }
            if (events.stream().noneMatch(e -> attributes(e).containsKey(key))) continue;
            Object attribute = attributes(event).get(key);
            if (attribute == null) return false;
            if (range != null) {
                Double min = decimal(range.getOrDefault("min", range.get("from")));
                Double max = decimal(range.getOrDefault("max", range.get("to")));
                boolean any = false;
                for (Object a : attribute instanceof List ? (List<?>) attribute : List.of(attribute)) {
                    Double d = decimal(a);
                    if (d != null && (min == null || d >= min) && (max == null || d <= max)) any = true;
                }
                if (!any) return false;
                continue;
            }
            Set<String> wanted = lowerSet(value);
            if (lowerSet(attribute).stream().noneMatch(wanted::contains)) return false;
        }
        return true;
    }

    private static Map<String, Object> attributes(Map<String, Object> event) {
        Map<String, Object> a = Json.map(event.get("_filters"));
        return a == null ? Map.of() : a;
    }

    private static Set<String> lowerSet(Object value) {
        Set<String> out = new HashSet<>();
        for (Object v : value instanceof List ? (List<?>) value : List.of(value)) {
            if (v != null) out.add(Json.lower(v));
        }
        return out;
    }

    private static Double decimal(Object value) {
        if (value instanceof Number) return ((Number) value).doubleValue();
        try {
            return value == null ? null : Double.parseDouble(value.toString());
        } catch (NumberFormatException e) {
            return null;
        }
    }

    Object favoriteEvents(Request r) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> e : events) if (favorites.contains(id(e))) list.add(e);
        return page(r, eventsOut(list), "events", "items", 1);
    }

    Object setFavorite(Request r, boolean favorite) {
        Map<String, Object> event = findEvent(r.id("id"));
        if (favorite) favorites.add(id(event));
        else favorites.remove(id(event));
        return eventOut(event);
    }

    Object event(Request r) {
        return eventOut(findEvent(r.id("id")));
    }

    Object exploreHeader(Request r) {
        findEvent(r.id("id"));
        Map<String, Object> header = Json.map(forEvent("explore", r.id("id")));
        return header != null ? header : Json.object("action", null, "link", null);
    }

    Object featuredUpdates(Request r) {
        long eventId = r.id("id");
        findEvent(eventId);
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> u : timelineUpdates.getOrDefault(eventId, List.of())) {
            if ("Featured".equals(u.get("type"))) out.add(resolve(u));
        }
        return out;
    }

    // Timeline, widgets, sponsors, articles, contact, countries

    Object timeline(Request r) {
        long eventId = r.id("id");
        findEvent(eventId);
        Map<String, Object> timeline = Json.map(forEvent("timelines", eventId));
        List<Object> updates = new ArrayList<>();
        for (Map<String, Object> u : timelineUpdates.getOrDefault(eventId, List.of())) updates.add(resolve(u));
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("headerComponents", timeline == null ? List.of() : Json.list(timeline.get("headerComponents")));
        out.put("shortcuts", Json.list(forEvent("widgets", eventId)));
        out.putAll(page(r, updates, "timeline", "updates", 1));
        return out;
    }

    Object widgets(Request r) {
        findEvent(r.id("id"));
        return Json.list(forEvent("widgets", r.id("id")));
    }

    Object widget(Request r) {
        findEvent(r.id("eventId"));
        for (Map<String, Object> w : Json.maps(forEvent("widgets", r.id("eventId")))) {
            if (id(w) == r.id("id")) return w;
        }
        throw notFound("widget", r.id("id"));
    }

    Object sponsors(Request r) {
        findEvent(r.id("id"));
        return Json.list(forEvent("sponsors", r.id("id")));
    }

    Object article(Request r) {
        findEvent(r.id("eventId"));
        for (Map<String, Object> a : Json.maps(data.get("articles"))) {
            if (id(a) == r.id("id") && Objects.equals(Json.number(a.get("_eventId")), r.id("eventId"))) return a;
        }
        throw notFound("article", r.id("id"));
    }

    Object contact(Request r) {
        findEvent(r.id("eventId"));
        Map<String, Object> contact = Json.map(forEvent("contact", r.id("eventId")));
        if (contact == null) throw notFound("contact", r.id("eventId"));
        return contact;
    }

    Object countries(Request r) {
        String continent = Json.lower(r.param("continent"));
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> c : Json.maps(data.get("countries"))) {
            if (continent == null || continent.isEmpty() || continent.equals(Json.lower(c.get("continent")))) out.add(c);
        }
        return out;
    }

    // Notifications

    Object notifications(Request r) {
        long eventId = r.id("eventId");
        findEvent(eventId);
        List<Map<String, Object>> list = new ArrayList<>(Json.maps(forEvent("notifications", eventId)));
        list.sort(Comparator.comparing((Map<String, Object> n) -> Json.instant(n.get("createdAt"))).reversed());
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> n : list) out.add(resolve(n));
        return page(r, out, "notifications", "items", 1);
    }

    Object unreadNotifications(Request r) {
        findEvent(r.id("eventId"));
        boolean unread = false;
        for (Map<String, Object> n : Json.maps(forEvent("notifications", r.id("eventId")))) {
            if (!readNotifications.contains(id(n))) unread = true;
        }
        return Json.object("unread", unread);
    }

    Object markAllNotificationsRead(Request r) {
        findEvent(r.id("eventId"));
        for (Map<String, Object> n : Json.maps(forEvent("notifications", r.id("eventId")))) readNotifications.add(id(n));
        return null;
    }

    Object markNotificationRead(Request r) {
        findEvent(r.id("eventId"));
        for (Map<String, Object> n : Json.maps(forEvent("notifications", r.id("eventId")))) {
            if (id(n) == r.id("id")) {
                readNotifications.add(id(n));
                return null;
            }
        }
        throw notFound("notification", r.id("id"));
    }

    /** Copy of a timeline update or notification with "_participantId" made into "participant". */
    private Map<String, Object> resolve(Map<String, Object> item) {
        Map<String, Object> out = Json.copy(item);
        Long participantId = Json.number(item.get("_participantId"));
        if (participantId != null) out.put("participant", participantOut(findParticipant(participantId)));
        return out;
    }

    // Races, program, markers, rankings

    private List<Map<String, Object>> racesOf(long eventId) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> race : races) {
            if (Objects.equals(Json.number(race.get("_eventId")), eventId)) out.add(race);
        }
        return out;
    }

    private Map<String, Object> findRace(long eventId, long raceId) {
        findEvent(eventId);
        for (Map<String, Object> race : racesOf(eventId)) if (id(race) == raceId) return race;
        throw notFound("race", raceId);
    }

    private Map<String, Object> raceById(long raceId) {
        for (Map<String, Object> race : races) if (id(race) == raceId) return race;
        return null;
    }

    /** The race as served: the route only when asked for ("include=route"), stats computed. */
    private Map<String, Object> raceOut(Map<String, Object> race, boolean withRoute) {
        Map<String, Object> out = Json.copy(race);
        if (!withRoute) out.remove("route");
        if (!out.containsKey("stats")) out.put("stats", raceStats(id(race)));
        return out;
    }

    private static boolean includes(Request r, String what) {
        String include = r.param("include");
        return include != null && List.of(include.split(",")).contains(what);
    }

    private Map<String, Object> raceStats(long raceId) {
        long count = 0;
        long started = 0;
        long finished = 0;
        long dropouts = 0;
        List<Long> results = new ArrayList<>();
        for (Map<String, Object> p : participants) {
            if (!Objects.equals(Json.number(p.get("raceId")), raceId)) continue;
            count++;
            Map<String, Object> info = Json.map(p.get("raceInfo"));
            Object state = info == null ? null : info.get("raceState");
            if ((info != null && info.get("startTime") != null) || "DURING".equals(state) || "AFTER".equals(state)) started++;
            Long result = seconds(p.get("result"));
            if (result != null) {
                finished++;
                results.add(result);
            }
            if (Json.truthy(p.get("_dnf"))) dropouts++;
        }
        return Json.object(
                "participants", count, "started", started, "finished", finished, "dropouts", dropouts,
                "fastestTime", results.isEmpty() ? null : clock(results.stream().min(Long::compare).get()),
                "averageTime", results.isEmpty() ? null
                        : clock(Math.round(results.stream().mapToLong(Long::longValue).average().orElse(0))));
    }

    Object races(Request r) {
        long eventId = r.id("eventId");
        findEvent(eventId);
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> race : racesOf(eventId)) out.add(raceOut(race, includes(r, "route")));
        return out;
    }

    Object race(Request r) {
        return raceOut(findRace(r.id("eventId"), r.id("id")), includes(r, "route"));
    }

    Object raceMarkers(Request r) {
        findRace(r.id("eventId"), r.id("id"));
        return byRace("pois", r.id("id"));
    }

    Object program(Request r) {
        findRace(r.id("eventId"), r.id("raceId"));
        List<Map<String, Object>> items = byRace("program", r.id("raceId"));
        items.sort(Comparator.comparing(i -> Objects.requireNonNullElse(Json.instant(i.get("time")), Instant.MAX)));
        return items;
    }

    private List<Map<String, Object>> byRace(String key, long raceId) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> item : Json.maps(data.get(key))) {
            if (Objects.equals(Json.number(item.get("_raceId")), raceId)) out.add(item);
        }
        return out;
    }

    Object rankings(Request r) {
        findRace(r.id("eventId"), r.id("raceId"));
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> ranking : Json.maps(data.get("rankings"))) {
            if (Objects.equals(Json.number(ranking.get("raceId")), r.id("raceId"))) out.add(ranking);
        }
        return out;
    }

    /**
     * The race's participants that match the ranking's own "_filter" and the query parameters
     * (each a participant attribute, e.g. gender=F against "_gender"), ranked: finishers by result,
     * then the others by how far they got. "query" searches names and start numbers after ranking.
     * Without a page asked for, the page holding the profile's own participant (once placed) comes
     * first.
     */
    Object rankingResults(Request r) {
        long eventId = r.id("eventId");
        Map<String, Object> race = findRace(eventId, r.id("raceId"));
        Map<String, Object> ranking = null;
        for (Map<String, Object> candidate : Json.maps(data.get("rankings"))) {
            if (id(candidate) == r.id("rankingId") && Objects.equals(Json.number(candidate.get("raceId")), id(race))) {
                ranking = candidate;
            }
        }
        if (ranking == null) throw notFound("ranking", r.id("rankingId"));

        Map<String, String> criteria = new LinkedHashMap<>();
        Map<String, Object> own = Json.map(ranking.get("_filter"));
        if (own != null) own.forEach((k, v) -> criteria.put(k, Json.text(v)));
        r.query.forEach((k, v) -> {
            if (!Set.of("query", "page", "itemsPerPage").contains(k) && v != null && !v.isEmpty()) criteria.put(k, v);
        });

        List<Map<String, Object>> field = new ArrayList<>();
        if (Json.truthy(ranking.get("isActive"))) {
            for (Map<String, Object> p : participants) {
                if (Objects.equals(Json.number(p.get("raceId")), id(race)) && matchesCriteria(p, criteria)) field.add(p);
            }
        }
        field.sort(Comparator
                .comparing((Map<String, Object> p) -> Objects.requireNonNullElse(seconds(p.get("result")), Long.MAX_VALUE))
                .thenComparing(p -> -progress(p))
                .thenComparing(p -> Objects.requireNonNullElse(lastPassingTime(p), Instant.MAX))
                .thenComparing(p -> Objects.requireNonNullElse(Json.number(p.get("startNumber")), Long.MAX_VALUE)));

        String query = Json.lower(r.param("query"));
        Long ownParticipantId = linkedParticipantId(eventId);
        List<Object> ranked = new ArrayList<>();
        Map<String, Object> ownOut = null;
        int ownIndex = -1;
        for (int i = 0; i < field.size(); i++) {
            Map<String, Object> p = field.get(i);
            if (query != null && !query.isEmpty() && !participantMatches(p, query)) continue;
            Map<String, Object> out = participantOut(p);
            boolean placed = seconds(p.get("result")) != null || lastPassingTime(p) != null;
            out.put("rank", placed ? (long) (i + 1) : null);
            if (Objects.equals(ownParticipantId, id(p))) {
                ownOut = out;
                if (placed) ownIndex = ranked.size();
            }
            ranked.add(out);
        }
        int startPage = ownIndex < 0 ? 1 : ownIndex / pageSize(r, "rankings") + 1;
        Map<String, Object> out = page(r, ranked, "rankings", "data", startPage);
        out.put("meta", Json.object("title", ranking.get("name"), "participant", ownOut));
        return out;
    }

    private static boolean matchesCriteria(Map<String, Object> participant, Map<String, String> criteria) {
        for (Map.Entry<String, String> c : criteria.entrySet()) {
            String key = Json.camel(c.getKey());
            Object value = participant.containsKey("_" + key) ? participant.get("_" + key) : participant.get(key);
            if (value == null || !Json.lower(value).equals(Json.lower(c.getValue()))) return false;
        }
        return true;
    }

    // Participants

    private Map<String, Object> findParticipant(long participantId) {
        for (Map<String, Object> p : participants) if (id(p) == participantId) return p;
        throw notFound("participant", participantId);
    }

    private Map<String, Object> findParticipant(long eventId, long participantId) {
        findEvent(eventId);
        Map<String, Object> p = findParticipant(participantId);
        if (!Objects.equals(Json.number(p.get("eventId")), eventId)) throw notFound("participant", participantId);
        return p;
    }

    /** The participant as served: its race and event filled in, and the linked profile if ours. */
    private Map<String, Object> participantOut(Map<String, Object> p) {
        Map<String, Object> out = Json.copy(p);
        Map<String, Object> race = raceById(Json.number(p.get("raceId")));
        if (race != null) out.put("race", raceOut(race, false));
        long eventId = Json.number(p.get("eventId"));
        Map<String, Object> event = null;
        for (Map<String, Object> e : events) if (id(e) == eventId) event = e;
        out.put("event", Json.object("id", eventId, "name", event == null ? null : event.get("name")));
        if (profile != null && Objects.equals(linkedParticipantId(eventId), id(p))) out.put("profile", profileSummary());
        return out;
    }

    private static boolean participantMatches(Map<String, Object> p, String lowerQuery) {
        String name = (Objects.toString(p.get("firstName"), "") + " " + Objects.toString(p.get("lastName"), ""))
                .toLowerCase(Locale.ROOT);
        String number = Json.lower(p.get("startNumber"));
        return name.contains(lowerQuery) || lowerQuery.equals(number);
    }

    Object searchParticipants(Request r) {
        long eventId = r.id("eventId");
        findEvent(eventId);
        String query = Json.lower(r.param("query"));
        Long raceId = Json.number(r.param("race_id"));
        List<Object> found = new ArrayList<>();
        for (Map<String, Object> p : participants) {
            if (!Objects.equals(Json.number(p.get("eventId")), eventId)) continue;
            if (raceId != null && !Objects.equals(Json.number(p.get("raceId")), raceId)) continue;
            if (query != null && !query.isEmpty() && !participantMatches(p, query)) continue;
            found.add(participantOut(p));
        }
        return page(r, found, "participants", "items", 1);
    }

    Object participant(Request r) {
        return participantOut(findParticipant(r.id("eventId"), r.id("id")));
    }

    /** Start passing: 409 when the participant has started already, unless "reset" is true. */
    Object startParticipant(Request r) {
        Map<String, Object> p = findParticipant(r.id("eventId"), r.id("id"));
        Map<String, Object> body = r.jsonObject();
        Map<String, Object> info = raceInfo(p);
        if (info.get("startTime") != null && !Json.truthy(body.get("reset"))) {
            throw new ApiError(409, "already_started", "Already started",
                    "This participant has started already. Restart to start again.");
        }
        String time = passingTime(body);
        info.put("raceState", "DURING");
        info.put("startTime", time);
        info.put("finishTime", null);
        p.remove("result");
        List<Map<String, Object>> passings = new ArrayList<>();
        addLoopPassing(p, passings, "START", time);
        p.put("_passings", passings);
        return null;
    }

    Object stopParticipant(Request r) {
        Map<String, Object> p = findParticipant(r.id("eventId"), r.id("id"));
        Map<String, Object> info = raceInfo(p);
        if (info.get("startTime") == null) {
            throw new ApiError(409, "not_started", "Not started", "This participant has not started.");
        }
        String time = passingTime(r.jsonObject());
        info.put("raceState", "AFTER");
        info.put("finishTime", time);
        List<Map<String, Object>> passings = Json.maps(p.get("_passings"));
        addLoopPassing(p, passings, "FINISH", time);
        p.put("_passings", passings);
        return null;
    }

    private static Map<String, Object> raceInfo(Map<String, Object> p) {
        Map<String, Object> info = Json.map(p.get("raceInfo"));
        if (info == null) {
            info = Json.object("raceState", "BEFORE");
            p.put("raceInfo", info);
        }
        return info;
    }

    private static String passingTime(Map<String, Object> body) {
        Instant t = Json.instant(body.get("passingTime"));
        return t != null ? Json.format(t.atOffset(ZoneOffset.UTC)) : Json.nowText();
    }

    private void addLoopPassing(Map<String, Object> p, List<Map<String, Object>> passings, String loopType, String time) {
        Map<String, Object> race = raceById(Json.number(p.get("raceId")));
        for (Map<String, Object> loop : Json.maps(race == null ? null : race.get("timingLoops"))) {
            if (loopType.equals(loop.get("type"))) {
                passings.add(Json.object("timingLoopId", id(loop), "time", time));
                return;
            }
        }
    }

    Object postGpsPassing(Request r) {
        Map<String, Object> body = r.jsonObject();
        Long participantId = Json.number(body.get("participantId"));
        if (participantId == null || body.get("latitude") == null || body.get("longitude") == null) {
            throw new ApiError(422, "invalid_passing", "Invalid passing", "participantId, latitude and longitude are required.");
        }
        Map<String, Object> p = findParticipant(participantId);
        Instant t = Json.instant(body.get("time"));
        List<Map<String, Object>> passings = Json.maps(p.get("_passings"));
        passings.add(Json.object("timingLoopId", null, "latitude", body.get("latitude"),
                "longitude", body.get("longitude"), "time", t != null ? Json.format(t.atOffset(ZoneOffset.UTC)) : Json.nowText()));
        p.put("_passings", passings);
        return null;
    }

    /** Each passing with its position: its own (GPS) or its timing loop's. */
    private List<Map<String, Object>> passings(Map<String, Object> p) {
        Map<String, Object> race = raceById(Json.number(p.get("raceId")));
        List<Map<String, Object>> loops = Json.maps(race == null ? null : race.get("timingLoops"));
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> passing : Json.maps(p.get("_passings"))) {
            Map<String, Object> full = Json.copy(passing);
            Long loopId = Json.number(passing.get("timingLoopId"));
            for (Map<String, Object> loop : loops) {
                if (Objects.equals(loopId, id(loop))) {
                    full.putIfAbsent("latitude", loop.get("latitude"));
                    full.putIfAbsent("longitude", loop.get("longitude"));
                    full.put("_loop", loop);
                }
            }
            if (full.get("latitude") != null && Json.instant(full.get("time")) != null) out.add(full);
        }
        out.sort(Comparator.comparing(x -> Json.instant(x.get("time"))));
        return out;
    }

    private Instant lastPassingTime(Map<String, Object> p) {
        List<Map<String, Object>> list = passings(p);
        return list.isEmpty() ? null : Json.instant(list.get(list.size() - 1).get("time"));
    }

    /** Metres covered: the furthest timing loop passed. */
    private double progress(Map<String, Object> p) {
        double best = 0;
        for (Map<String, Object> passing : passings(p)) {
            Map<String, Object> loop = Json.map(passing.get("_loop"));
            Double d = loop == null ? null : decimal(loop.get("_distance"));
            if (d != null) best = Math.max(best, d);
        }
        return best;
    }

    Object followedLivePassings(Request r) {
        long eventId = r.id("eventId");
        findEvent(eventId);
        List<Object> out = new ArrayList<>();
        for (Long participantId : following.getOrDefault(eventId, Set.of())) {
            List<Map<String, Object>> list = passings(findParticipant(participantId));
            if (list.isEmpty()) continue;
            Map<String, Object> last = list.get(list.size() - 1);
            out.add(Json.object("participantId", participantId, "timingLoopId", last.get("timingLoopId"),
                    "latitude", last.get("latitude"), "longitude", last.get("longitude"), "time", last.get("time")));
        }
        return out;
    }

    /** Split times at each timing loop passed (not the start), grouped by the loop's "_sport". */
    Object participantSplits(Request r) {
        Map<String, Object> p = findParticipant(r.id("eventId"), r.id("id"));
        List<Object> out = new ArrayList<>();
        for (Map.Entry<String, List<Map<String, Object>>> sport : splits(p).entrySet()) {
            List<Object> splits = new ArrayList<>();
            for (Map<String, Object> s : sport.getValue()) {
                Long elapsed = Json.number(s.get("_elapsed"));
                Double distance = decimal(s.get("distance"));
                splits.add(Json.object("name", s.get("name"), "distance", s.get("distance"),
                        "time", elapsed == null ? null : clock(elapsed),
                        "pace", elapsed == null ? null : pace(elapsed, distance)));
            }
            out.add(Json.object("sport", sport.getKey(), "splits", splits));
        }
        return out;
    }

    /** Per sport: distance covered in that sport, its time and pace; "_stats" in the data wins. */
    Object participantStats(Request r) {
        Map<String, Object> p = findParticipant(r.id("eventId"), r.id("id"));
        if (p.get("_stats") != null) return p.get("_stats");
        List<Object> out = new ArrayList<>();
        double distanceBefore = 0;
        long timeBefore = 0;
        for (Map.Entry<String, List<Map<String, Object>>> sport : splits(p).entrySet()) {
            Double distance = null;
            Long time = null;
            double sportEnd = distanceBefore;
            for (Map<String, Object> s : sport.getValue()) {
                Double d = decimal(s.get("distance"));
                Long elapsed = Json.number(s.get("_elapsed"));
                if (d != null) sportEnd = Math.max(sportEnd, d);
                if (elapsed != null && d != null) {
                    distance = d - distanceBefore;
                    time = elapsed - timeBefore;
                }
            }
            out.add(Json.object("sport", sport.getKey(), "distance", distance,
                    "time", time == null ? null : clock(time), "pace", time == null ? null : pace(time, distance)));
            if (time != null) timeBefore += time;
            distanceBefore = sportEnd;
        }
        return out;
    }

    private Map<String, List<Map<String, Object>>> splits(Map<String, Object> p) {
        Map<String, Object> race = raceById(Json.number(p.get("raceId")));
        Map<String, List<Map<String, Object>>> bySport = new LinkedHashMap<>();
        if (race == null) return bySport;
        Instant start = Json.instant(raceInfo(p).get("startTime"));
        if (start == null && "GUNTIME".equals(race.getOrDefault("startType", "GUNTIME"))) start = Json.instant(race.get("startTime"));
        List<Map<String, Object>> passed = passings(p);
        for (Map<String, Object> loop : Json.maps(race.get("timingLoops"))) {
            if ("START".equals(loop.get("type"))) continue;
            String sport = Objects.toString(loop.getOrDefault("_sport", race.get("sport")));
            Long elapsed = null;
            for (Map<String, Object> passing : passed) {
                if (Objects.equals(Json.number(passing.get("timingLoopId")), id(loop)) && start != null) {
                    elapsed = Duration.between(start, Json.instant(passing.get("time"))).getSeconds();
                }
            }
            bySport.computeIfAbsent(sport, k -> new ArrayList<>())
                    .add(Json.object("name", loop.get("name"), "distance", loop.get("_distance"), "_elapsed", elapsed));
        }
        if (bySport.isEmpty()) bySport.put(Objects.toString(race.get("sport")), new ArrayList<>());
        return bySport;
    }

    /** "h:mm:ss" or "mm:ss" to seconds; null for anything else. */
    private static Long seconds(Object value) {
        if (!(value instanceof String)) return null;
        String[] parts = ((String) value).split(":");
        long total = 0;
        try {
            for (String part : parts) total = total * 60 + Long.parseLong(part.trim());
        } catch (NumberFormatException e) {
            return null;
        }
        return parts.length >= 2 ? total : null;
    }

    private static String clock(long seconds) {
        return String.format(Locale.ROOT, "%d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60);
    }

    /** Minutes per kilometre, e.g. "5:12 /km". */
    private static String pace(long seconds, Double metres) {
        if (metres == null || metres <= 0) return null;
        long perKm = Math.round(seconds / (metres / 1000.0));
        return String.format(Locale.ROOT, "%d:%02d /km", perKm / 60, perKm % 60);
    }

    // Following

    private Map<String, Object> followingResponse(Map<Long, Set<Long>> byEvent) {
        List<Object> list = new ArrayList<>();
        List<Object> eventsOut = new ArrayList<>();
        byEvent.forEach((eventId, ids) -> {
            for (Long participantId : ids) list.add(participantOut(findParticipant(participantId)));
            if (!ids.isEmpty()) {
                eventsOut.add(Json.object("id", eventId, "name", findEvent(eventId).get("name")));
            }
        });
        return Json.object("participants", list, "events", eventsOut);
    }

    Object followingAllEvents(Request r) {
        return followingResponse(following);
    }

    Object following(Request r) {
        long eventId = r.id("eventId");
        findEvent(eventId);
        return followingResponse(Map.of(eventId, following.getOrDefault(eventId, Set.of())));
    }

    /**
     * Follows a participant. A participant with a "_pin" (a private one) is followed only with
     * that pin in the body ("pin", "pin_code" or "code"): 403 without one, 422 for a wrong one.
     */
    Object follow(Request r) {
        long eventId = r.id("eventId");
        Map<String, Object> p = findParticipant(eventId, r.id("id"));
        Map<String, Object> body = r.jsonObject();
        Object pin = p.get("_pin");
        if (pin != null) {
            Object given = body.getOrDefault("pin", body.getOrDefault("pinCode", body.get("code")));
            if (given == null) {
                throw new ApiError(403, "pin_required", "Pin code required", "This participant can only be followed with a pin code.");
            }
            if (!Json.text(given).trim().equals(Json.text(pin))) {
                throw new ApiError(422, "invalid_pin", "Wrong pin code", "The pin code is not correct.");
            }
        }
        following.computeIfAbsent(eventId, k -> new LinkedHashSet<>()).add(id(p));
        return participantOut(p);
    }

    Object unfollow(Request r) {
        long eventId = r.id("eventId");
        Map<String, Object> p = findParticipant(eventId, r.id("id"));
        following.getOrDefault(eventId, new HashSet<>()).remove(id(p));
        return participantOut(p);
    }

    // Profile

    private Map<String, Object> requireProfile() {
        if (profile == null) {
            throw new ApiError(401, "unauthenticated", "Not signed in", "There is no profile for this session.");
        }
        return profile;
    }

    private Map<String, Object> profileSummary() {
        Map<String, Object> out = Json.copy(requireProfile());
        out.remove("eventSettings");
        out.remove("participant");
        return out;
    }

    Object profile(Request r) {
        return Json.copy(requireProfile());
    }

    /** POST creates the profile when there is none; PATCH needs one. The body merges into it. */
    Object updateProfile(Request r, boolean mayCreate) {
        Map<String, Object> body = profileBody(r.jsonObject(), false);
        if (profile == null) {
            if (!mayCreate) requireProfile();
            profile = Json.object("id", nextId++, "email", null, "firstName", null, "lastName", null);
        }
        Json.merge(profile, body);
        return Json.copy(profile);
    }

    Object deleteProfile(Request r) {
        accounts.values().removeIf(a -> a.get("profile") == requireProfile());
        profile = null;
        eventProfiles.clear();
        return null;
    }

    Object profileEvents(Request r) {
        requireProfile();
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> e : events) if (eventProfiles.containsKey(id(e))) list.add(e);
        return eventsOut(list);
    }

    // Account (SportIdApi)

    /** Signs in to the profile of the account with that e-mail and password. */
    Object login(Request r) {
        Map<String, Object> body = r.jsonObject();
        Map<String, Object> account = accounts.get(String.valueOf(body.get("email")).toLowerCase(Locale.ROOT));
        if (account == null || !Objects.equals(account.get("password"), body.get("password"))) {
            throw new ApiError(401, "invalid_credentials", "Wrong e-mail or password", "The e-mail address or password is not correct.");
        }
        profile = Json.map(account.get("profile"));
        return Json.copy(profile);
    }

    /** Creates an account with a new profile from the form's fields and signs in to it. */
    Object register(Request r) {
        Map<String, Object> body = r.jsonObject();
        String email = (String) body.get("email");
        String password = (String) body.get("password");
        if (email == null || email.isBlank() || password == null || password.isBlank()) {
            throw new ApiError(422, "invalid_account", "Invalid account", "email and password are required.");
        }
        if (accounts.containsKey(email.toLowerCase(Locale.ROOT))) {
            throw new ApiError(409, "email_taken", "E-mail already registered", "There is already an account for " + email + ".");
        }
        profile = Json.object("id", nextId++, "email", email, "firstName", null, "lastName", null);
        Json.merge(profile, profileBody(body, false));
        accounts.put(email.toLowerCase(Locale.ROOT), Json.object("password", password, "profile", profile));
        return Json.copy(profile);
    }

    /** A reset link goes out only to the e-mail of an account. */
    Object resetPassword(Request r) {
        String email = String.valueOf(r.jsonObject().get("email")).toLowerCase(Locale.ROOT);
        if (!accounts.containsKey(email)) throw notFound("account", email);
        return null;
    }

    /** Changes the signed-in account's password when the current one matches. */
    Object updatePassword(Request r) {
        Map<String, Object> body = r.jsonObject();
        Map<String, Object> account = accounts.values().stream()
                .filter(a -> a.get("profile") == requireProfile()).findFirst()
                .orElseThrow(() -> new ApiError(401, "unauthenticated", "Not signed in", "This profile has no account."));
        if (!Objects.equals(account.get("password"), body.get("currentPassword"))) {
            throw new ApiError(422, "invalid_password", "Wrong password", "The current password is not correct.");
        }
        String next = (String) body.get("newPassword");
        if (next == null || next.isBlank()) throw new ApiError(422, "invalid_password", "Invalid password", "newPassword is required.");
        account.put("password", next);
        return null;
    }

    /** The profile in an event's context: its event overrides, event settings and participant. */
    private Map<String, Object> eventProfileOut(long eventId) {
        Map<String, Object> out = Json.copy(requireProfile());
        Map<String, Object> ep = eventProfiles.get(eventId);
        if (ep != null) Json.merge(out, ep);
        Map<String, Object> settings = defaultSettings();
        Map<String, Object> given = Json.map(out.get("eventSettings"));
        if (given != null) settings.putAll(given);
        out.put("eventSettings", settings);
        Long participantId = linkedParticipantId(eventId);
        out.put("participant", participantId == null ? null : participantOut(findParticipant(participantId)));
        out.put("isLinked", participantId != null);
        return out;
    }

    private Long linkedParticipantId(long eventId) {
        Map<String, Object> ep = eventProfiles.get(eventId);
        return ep == null || profile == null ? null : Json.number(ep.get("_participantId"));
    }

    private static Map<String, Object> defaultSettings() {
        return Json.object("role", null, "startNumber", null, "newsletter", false, "generalUpdates", false,
                "trackingUpdates", false, "useGps", false, "id", null);
    }

    Object eventProfile(Request r) {
        findEvent(r.id("id"));
        return eventProfileOut(r.id("id"));
    }

    Object updateEventProfile(Request r) {
        long eventId = r.id("id");
        findEvent(eventId);
        requireProfile();
        Map<String, Object> body = profileBody(r.jsonObject(), true);
        Map<String, Object> settings = Json.map(body.remove("eventSettings"));
        if (settings != null) applySettings(eventId, settings, false);
        Json.merge(eventProfiles.computeIfAbsent(eventId, k -> new LinkedHashMap<>()), body);
        return eventProfileOut(eventId);
    }

    Object unlinkEventProfile(Request r) {
        long eventId = r.id("id");
        findEvent(eventId);
        requireProfile();
        Map<String, Object> ep = eventProfiles.computeIfAbsent(eventId, k -> new LinkedHashMap<>());
        ep.remove("_participantId");
        Map<String, Object> settings = Json.map(ep.get("eventSettings"));
        if (settings != null) settings.put("startNumber", null);
        return eventProfileOut(eventId);
    }

    Object eventActivity(Request r) {
        long eventId = r.id("id");
        findEvent(eventId);
        requireProfile();
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> u : activity.getOrDefault(eventId, List.of())) out.add(resolve(u));
        return out;
    }

    Object putEventSettings(Request r) {
        return settingsOut(r, true);
    }

    Object patchEventSettings(Request r) {
        return settingsOut(r, false);
    }

    private Object settingsOut(Request r, boolean replace) {
        long eventId = r.id("id");
        findEvent(eventId);
        requireProfile();
        Map<String, Object> body = profileBody(r.jsonObject(), true);
        Map<String, Object> nested = Json.map(body.remove("eventSettings"));
        if (nested != null) body.putAll(nested);
        applySettings(eventId, body, replace);
        return eventProfileOut(eventId).get("eventSettings");
    }

    /**
     * Stores an event's settings. A start number links the profile to the event's participant
     * with that number: 422 when there is none, 409 when another account has claimed it; an empty
     * one unlinks. Nothing changes when it fails.
     */
    private void applySettings(long eventId, Map<String, Object> settings, boolean replace) {
        Long participantId = null;
        boolean startNumberGiven = settings.containsKey("startNumber");
        String startNumber = Json.text(settings.get("startNumber"));
        if (startNumberGiven && startNumber != null && !startNumber.isBlank()) {
            Map<String, Object> match = null;
            for (Map<String, Object> p : participants) {
                if (Objects.equals(Json.number(p.get("eventId")), eventId)
                        && startNumber.trim().equalsIgnoreCase(Json.text(p.get("startNumber")))) {
                    match = p;
                }
            }
            if (match == null) {
                throw new ApiError(422, "start_number_invalid", "Unknown start number",
                        "There is no participant with start number " + startNumber.trim() + " in this event.");
            }
            Map<String, Object> owner = Json.map(match.get("profile"));
            if (owner != null && !Objects.equals(Json.number(owner.get("id")), Json.number(profile.get("id")))) {
                throw new ApiError(409, "start_number_claimed", "Start number already claimed",
                        "Start number " + startNumber.trim() + " is linked to another account.");
            }
            participantId = id(match);
            settings.put("startNumber", match.get("startNumber"));
        }
        Map<String, Object> ep = eventProfiles.computeIfAbsent(eventId, k -> new LinkedHashMap<>());
        Map<String, Object> current = Json.map(ep.get("eventSettings"));
        Map<String, Object> next = replace || current == null ? defaultSettings() : current;
        if (replace && current != null) next.put("id", current.get("id"));
        for (Map.Entry<String, Object> s : settings.entrySet()) {
            if (!s.getKey().equals("id")) next.put(s.getKey(), Json.copy(s.getValue()));
        }
        if (next.get("id") == null) next.put("id", nextId++);
        ep.put("eventSettings", next);
        if (startNumberGiven) {
            if (participantId != null) ep.put("_participantId", participantId);
            else ep.remove("_participantId");
        }
    }

    /**
     * A request body in the models' names: aliases renamed, secrets dropped, enum values upper
     * case, a day-first birth date made ISO; in an event's context the setting keys go under
     * eventSettings.
     */
    private Map<String, Object> profileBody(Map<String, Object> body, boolean eventContext) {
        Map<String, Object> out = new LinkedHashMap<>();
        body.forEach((k, v) -> {
            String key = ALIASES.getOrDefault(k, k);
            if (SECRET_KEYS.contains(key)) return;
            Map<String, Object> nested = Json.map(v);
            if (nested != null) v = profileBody(nested, false);
            if ((key.equals("gender") || key.equals("role")) && v instanceof String) v = ((String) v).toUpperCase(Locale.ROOT);
            if (key.equals("birthDate") && v instanceof String) {
                Matcher m = DAY_FIRST_DATE.matcher((String) v);
                if (m.matches()) v = m.group(3) + "-" + m.group(2) + "-" + m.group(1);
            }
            if (eventContext && EVENT_SETTING_KEYS.contains(key)) {
                @SuppressWarnings("unchecked")
                Map<String, Object> settings = (Map<String, Object>) out.computeIfAbsent("eventSettings", x -> new LinkedHashMap<>());
                settings.put(key, v);
            } else if (key.equals("eventSettings") && nested != null && out.get("eventSettings") instanceof Map) {
                Json.merge(Json.map(out.get("eventSettings")), Json.map(v));
            } else {
                out.put(key, v);
            }
        });
        return out;
    }

    /** Avatar upload (part "avatar"): stored and served; the profile's imageUrl points at it. */
    Object uploadAvatar(Request r, Long eventId) {
        if (eventId != null) findEvent(eventId);
        requireProfile();
        Json.Part file = filePart(r);
        String url = store("avatar-" + (nextId++), file);
        if (eventId == null) {
            profile.put("imageUrl", url);
            return Json.copy(profile);
        }
        eventProfiles.computeIfAbsent(eventId, k -> new LinkedHashMap<>()).put("imageUrl", url);
        return eventProfileOut(eventId);
    }

    private static Json.Part filePart(Request r) {
        for (Json.Part part : r.parts()) {
            if (part.filename() != null || (part.contentType() != null && part.contentType().startsWith("image/"))) return part;
        }
        throw new ApiError(422, "file_missing", "No image", "The request holds no image part.");
    }

    /** Keeps the upload and gives its URL (as "{base}/uploads/<stem>.jpg" or ".png"). */
    private String store(String stem, Json.Part file) {
        String type = file.contentType() != null ? file.contentType() : "image/jpeg";
        String name = stem + (type.contains("png") ? ".png" : ".jpg");
        uploads.put(name, new ApiStandIn.Bytes(type, file.content()));
        return Json.BASE + "/uploads/" + name;
    }

    Object upload(Request r) {
        ApiStandIn.Bytes bytes = uploads.get(r.values.get("name"));
        if (bytes == null) throw notFound("upload", r.values.get("name"));
        return bytes;
    }

    // Selfies

    /**
     * A selfie upload: the image part is stored; the selfie goes on top of the event's timeline and
     * of the profile's activity. The other parts (overlay, participant) are kept with it.
     */
    Object uploadSelfie(Request r) {
        long eventId = r.id("eventId");
        findEvent(eventId);
        Json.Part image = filePart(r);
        long selfieId = nextId++;
        Map<String, Object> update = Json.object("type", "Selfie", "id", selfieId, "imageUrl", store("selfie-" + selfieId, image));
        Map<String, Object> fields = new LinkedHashMap<>();
        for (Json.Part part : r.parts()) if (part != image && part.name() != null) fields.put(part.name(), part.text());
        update.put("_fields", fields);
        timelineUpdates.computeIfAbsent(eventId, k -> new ArrayList<>()).add(0, update);
        if (profile != null) activity.computeIfAbsent(eventId, k -> new ArrayList<>()).add(0, update);
        return update;
    }

    Object deleteSelfie(Request r) {
        long eventId = r.id("eventId");
        findEvent(eventId);
        long selfieId = r.id("id");
        boolean removed = timelineUpdates.getOrDefault(eventId, new ArrayList<>())
                .removeIf(u -> "Selfie".equals(u.get("type")) && id(u) == selfieId);
        removed |= activity.getOrDefault(eventId, new ArrayList<>())
                .removeIf(u -> "Selfie".equals(u.get("type")) && id(u) == selfieId);
        if (!removed) throw notFound("selfie", selfieId);
        return null;
    }

    Object selfieOverlays(Request r) {
        findEvent(r.id("eventId"));
        return Json.list(forEvent("selfieOverlays", r.id("eventId")));
    }

    // Push tokens (the reply is enveloped: {"data": value})

    Object registerPushToken(Request r) {
        Map<String, Object> body = r.jsonObject();
        if (body.get("token") == null) throw new ApiError(422, "token_missing", "No token", "token is required.");
        pushTokens.removeIf(t -> Objects.equals(t.get("token"), body.get("token")));
        pushTokens.add(body);
        return Json.object("data", Json.object("token", body.get("token")));
    }

    Object deletePushToken(Request r) {
        String token = r.param("token");
        if (!pushTokens.removeIf(t -> Objects.equals(t.get("token"), token))) throw notFound("push_token", token);
        return null;
    }

    // Images named in the data ("{base}/images/<name>"): a plain PNG in the colour the data gives

    Object image(Request r) {
        String name = r.values.get("name");
        Map<String, Object> colors = Json.map(data.get("images"));
        Object given = colors == null ? null : colors.get(name);
        Color color;
        try {
            // Color.decode throws NumberFormatException on text it cannot read, which falls back
            // to gray; a name with no colour given gets one from the low 24 bits of its hash code,
            // so the same name always gives the same colour.
            color = given != null ? Color.decode(Json.text(given)) : new Color(name.hashCode() & 0xFFFFFF);
        } catch (NumberFormatException e) {
            color = Color.GRAY;
        }
        boolean wide = name.contains("header");
        BufferedImage img = new BufferedImage(wide ? 320 : 128, wide ? 180 : 128, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < img.getWidth(); x++) {
            for (int y = 0; y < img.getHeight(); y++) img.setRGB(x, y, color.getRGB());
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(img, "png", out);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return new ApiStandIn.Bytes("image/png", out.toByteArray());
    }
}
