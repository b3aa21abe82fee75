// Stand-in for the app's REST server, which can't be had here: JSON and multipart helpers of the
// API stand-in (see ApiStandIn). Not part of the app.
package apistandin;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.time.LocalDate;
import java.time.OffsetDateTime;
import java.time.ZoneOffset;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * JSON trees (LinkedHashMap, ArrayList, String, Long, Double, Boolean, null) read and written with
 * Moshi, plus the few conversions the stand-in needs.
 */
final class Json {

    /**
     * Moshi's adapter for Object reads JSON objects as maps, arrays as lists and every number as
     * Double; parse passes the result through normalize so that whole numbers come out as Long.
     */
    private static final JsonAdapter<Object> ADAPTER = new Moshi.Builder().build().adapter(Object.class);

    /** "now", "now+2d", "now-1h30m": resolved once, when the data is loaded. */
    private static final Pattern RELATIVE_TIME = Pattern.compile("now((?:[+-]\\d+[smhd])*)");
    private static final Pattern RELATIVE_STEP = Pattern.compile("([+-])(\\d+)([smhd])");

    /** Placeholder in data strings for this server's own address, e.g. "{base}/images/x.png". */
    static final String BASE = "{base}";

    private Json() {
    }

    /** Parses JSON text; whole numbers become Long, objects LinkedHashMap, arrays ArrayList. */
    static Object parse(String text) throws IOException {
        if (text == null || text.isBlank()) return null;
        return normalize(ADAPTER.fromJson(text));
    }

    static String write(Object tree) {
        // Moshi leaves out object entries whose value is null unless serializeNulls is set; with
        // it, a key such as "prev" with a null value is still written.
        return ADAPTER.serializeNulls().toJson(tree);
    }

    @SuppressWarnings("unchecked")
    private static Object normalize(Object value) {
        if (value instanceof Map) {
            Map<String, Object> copy = new LinkedHashMap<>();
            ((Map<String, Object>) value).forEach((k, v) -> copy.put(k, normalize(v)));
            return copy;
        }
        if (value instanceof List) {
            List<Object> copy = new ArrayList<>();
            for (Object item : (List<Object>) value) copy.add(normalize(item));
            return copy;
        }
        if (value instanceof Double) {
            double d = (Double) value;
            // Only whole values below 1e15 in size become Long, so 42.0 gives 42L while 2.5 stays
            // a Double.
            if (d == Math.rint(d) && Math.abs(d) < 1e15) return (long) d;
        }
        return value;
    }

    /** Replaces every relative time string ("now-10m") in the tree by an ISO-8601 date-time. */
    @SuppressWarnings("unchecked")
    static Object resolveTimes(Object value, OffsetDateTime now) {
        if (value instanceof Map) {
            Map<String, Object> map = (Map<String, Object>) value;
            map.replaceAll((k, v) -> resolveTimes(v, now));
            return map;
        }
        if (value instanceof List) {
            List<Object> list = (List<Object>) value;
            list.replaceAll(v -> resolveTimes(v, now));
            return list;
        }
        if (value instanceof String) {
            Matcher m = RELATIVE_TIME.matcher((String) value);
            if (m.matches()) {
                OffsetDateTime t = now;
                Matcher step = RELATIVE_STEP.matcher(m.group(1));
                while (step.find()) {
                    long amount = Long.parseLong(step.group(2)) * (step.group(1).equals("-") ? -1 : 1);
                    switch (step.group(3)) {
                        case "s" -> t = t.plusSeconds(amount);
                        case "m" -> t = t.plusMinutes(amount);
                        case "h" -> t = t.plusHours(amount);
                        default -> t = t.plusDays(amount);
                    }
                }
                return format(t);
            }
        }
        return value;
    }

    static String format(OffsetDateTime time) {
        return time.truncatedTo(ChronoUnit.SECONDS).format(DateTimeFormatter.ISO_OFFSET_DATE_TIME);
    }

    static String nowText() {
        return format(OffsetDateTime.now(ZoneOffset.UTC));
    }

    /**
     * A point in time from an ISO date-time (with offset and optional zone id), an ISO date (start
     * of that day, UTC) or epoch milliseconds; null when the value is none of these.
     */
    static Instant instant(Object value) {
        if (value instanceof Number) return Instant.ofEpochMilli(((Number) value).longValue());
        if (!(value instanceof String)) return null;
        String text = (String) value;
        try {
            return ZonedDateTime.parse(text).toInstant();
        } catch (RuntimeException ignored) {
            // not a date-time with offset
        }
        try {
            return LocalDate.parse(text).atStartOfDay(ZoneOffset.UTC).toInstant();
        } catch (RuntimeException ignored) {
            return null;
        }
    }

    /** Copy of the tree as it is served: keys starting with "_" dropped, {base} filled in. */
    @SuppressWarnings("unchecked")
    static Object served(Object value, String base) {
        if (value instanceof Map) {
            Map<String, Object> copy = new LinkedHashMap<>();
            ((Map<String, Object>) value).forEach((k, v) -> {
                if (!k.startsWith("_")) copy.put(k, served(v, base));
            });
            return copy;
        }
        if (value instanceof List) {
            List<Object> copy = new ArrayList<>();
            for (Object item : (List<Object>) value) copy.add(served(item, base));
            return copy;
        }
        if (value instanceof String && ((String) value).startsWith(BASE)) {
            return base + ((String) value).substring(BASE.length());
        }
        return value;
    }

    /** Deep copy of a tree (maps and lists copied, leaves shared). */
    @SuppressWarnings("unchecked")
    static <T> T copy(T value) {
        if (value instanceof Map) {
            Map<String, Object> copy = new LinkedHashMap<>();
            ((Map<String, Object>) value).forEach((k, v) -> copy.put(k, copy(v)));
            return (T) copy;
        }
        if (value instanceof List) {
            List<Object> copy = new ArrayList<>();
            for (Object item : (List<Object>) value) copy.add(copy(item));
            return (T) copy;
        }
        return value;
    }

    /** Merges [patch] into [target]: nested objects merge, any other value replaces. */
    @SuppressWarnings("unchecked")
    static void merge(Map<String, Object> target, Map<String, Object> patch) {
        patch.forEach((k, v) -> {
            Object old = target.get(k);
            if (v instanceof Map && old instanceof Map) {
                merge((Map<String, Object>) old, (Map<String, Object>) v);
            } else {
                target.put(k, copy(v));
            }
        });
    }

    /** "event_settings" -> "eventSettings"; keys that are camelCase already stay. */
    static String camel(String key) {
        StringBuilder out = new StringBuilder();
        boolean upper = false;
        for (char c : key.toCharArray()) {
            if (c == '_' || c == '-') {
                upper = out.length() > 0;
            } else {
                out.append(upper ? Character.toUpperCase(c) : c);
                upper = false;
            }
        }
        return out.toString();
    }

    @SuppressWarnings("unchecked")
    static Map<String, Object> map(Object value) {
        return value instanceof Map ? (Map<String, Object>) value : null;
    }

    @SuppressWarnings("unchecked")
    static List<Object> list(Object value) {
        return value instanceof List ? (List<Object>) value : new ArrayList<>();
    }

    /** The maps of a list value, skipping anything else. */
    static List<Map<String, Object>> maps(Object value) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Object item : list(value)) {
            Map<String, Object> m = map(item);
            if (m != null) out.add(m);
        }
        return out;
    }

    static Long number(Object value) {
        if (value instanceof Number) return ((Number) value).longValue();
        if (value instanceof String) {
            try {
                return Long.parseLong(((String) value).trim());
            } catch (NumberFormatException e) {
                return null;
            }
        }
        return null;
    }

    static String text(Object value) {
        if (value == null) return null;
        // Double.toString would give "7.0" for a whole value; it is written as "7" instead, the
        // same as a Long prints.
        if (value instanceof Double && (Double) value == Math.rint((Double) value)) {
            return Long.toString(((Double) value).longValue());
        }
        return value.toString();
    }

    static boolean truthy(Object value) {
        return Boolean.TRUE.equals(value) || "true".equalsIgnoreCase(text(value));
    }

    static String lower(Object value) {
        String t = text(value);
        return t == null ? null : t.trim().toLowerCase(Locale.ROOT);
    }

    static Map<String, Object> object(Object... keysAndValues) {
        Map<String, Object> out = new LinkedHashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) out.put((String) keysAndValues[i], keysAndValues[i + 1]);
        return out;
    }

    /** One part of a multipart/form-data body. */
    record Part(String name, String filename, String contentType, byte[] content) {
        String text() {
            return new String(content, StandardCharsets.UTF_8);
        }
    }

    /** Splits a multipart body at its boundary (from the Content-Type header). */
    static List<Part> multipart(String contentType, byte[] body) {
        List<Part> parts = new ArrayList<>();
        Matcher b = Pattern.compile("boundary=\"?([^\";]+)\"?").matcher(contentType == null ? "" : contentType);
        if (!b.find()) return parts;
        byte[] delimiter = ("--" + b.group(1)).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delimiter, 0);
        while (pos >= 0) {
            int start = pos + delimiter.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') break;
            int headersStart = start + 2; // CRLF after the delimiter
            int headersEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), headersStart);
            int next = indexOf(body, delimiter, headersStart);
            if (headersEnd < 0 || next < 0) break;
            String headers = new String(body, headersStart, headersEnd - headersStart, StandardCharsets.UTF_8);
            int contentEnd = next - 2; // CRLF before the next delimiter
            byte[] content = java.util.Arrays.copyOfRange(body, headersEnd + 4, Math.max(headersEnd + 4, contentEnd));
            String name = null;
            String filename = null;
            String type = null;
            for (String line : headers.split("\r\n")) {
                String lower = line.toLowerCase(Locale.ROOT);
                if (lower.startsWith("content-disposition:")) {
                    name = attribute(line, "name");
                    filename = attribute(line, "filename");
                } else if (lower.startsWith("content-type:")) {
                    type = line.substring(line.indexOf(':') + 1).trim();
                }
            }
            parts.add(new Part(name, filename, type, content));
            pos = next;
        }
        return parts;
    }

    private static String attribute(String header, String key) {
        Matcher m = Pattern.compile("(?:^|[;\\s])" + key + "=\"([^\"]*)\"").matcher(header);
        return m.find() ? m.group(1) : null;
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = Math.max(0, from); i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) continue outer;
            }
            return i;
        }
        return -1;
    }
}
