/*
 * Stand-in for the app's backend (the server behind com.dallevex.soundzone.net.SoundRepository):
 * its data and API replies. Data comes from the JSON files in resources/soundserver/; collects,
 * unlocks and reports live in memory while the server runs.
 */
package soundserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

final class SoundStore {
    static final int BAD_PARAM = 1001;
    static final int NOT_FOUND = 1002;
    static final int UNKNOWN_API = 1004;
    private static final int DEFAULT_SIZE = 20;
    /** Same scheme as the app's AesCipher.decryptToken. */
    private static final String TOKEN_SECRET = "soundzone-download-token";

    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private final JsonObject config;
    private final JsonObject category;
    private final Map<Long, JsonObject> albums = new LinkedHashMap<>();
    private final Map<Long, JsonObject> sounds = new LinkedHashMap<>();
    private final Map<Long, Long> soundAlbum = new LinkedHashMap<>();
    private final Set<Long> collected = new LinkedHashSet<>();
    private final Set<Long> unlocked = new HashSet<>();
    private final List<Map<String, String>> records = new ArrayList<>();
    private final SecureRandom random = new SecureRandom();

    SoundStore() {
        config = read("config.json").getAsJsonObject();
        category = read("category.json").getAsJsonObject();
        for (JsonElement e : read("albums.json").getAsJsonArray()) {
            JsonObject album = e.getAsJsonObject();
            long albumId = album.get("id").getAsLong();
            albums.put(albumId, album);
            for (JsonElement s : album.getAsJsonArray("sounds")) {
                long soundId = s.getAsJsonObject().get("id").getAsLong();
                sounds.put(soundId, s.getAsJsonObject());
                soundAlbum.put(soundId, albumId);
            }
        }
        for (JsonElement e : read("collects.json").getAsJsonArray()) {
            collected.add(e.getAsLong());
        }
    }

    private static JsonElement read(String name) {
        try (Reader in = new InputStreamReader(SoundStore.class.getResourceAsStream("/soundserver/" + name),
                StandardCharsets.UTF_8)) {
            return new JsonParser().parse(in);
        } catch (Exception e) {
            throw new IllegalStateException("cannot read data file " + name, e);
        }
    }

    /** Duration in ms of a sound, or -1 when there is no such sound. */
    synchronized int duration(long soundId) {
        JsonObject s = sounds.get(soundId);
        return s == null ? -1 : s.get("duration").getAsInt();
    }

    synchronized List<Map<String, String>> records() {
        List<Map<String, String>> copy = new ArrayList<>();
        for (Map<String, String> r : records) {
            copy.add(new LinkedHashMap<>(r));
        }
        return copy;
    }

    /** Answers api/NAME with a {code, message, data} envelope; base is "http://host:port/". */
    synchronized String call(String name, Map<String, String> p, String base) {
        JsonObject reply = new JsonObject();
        try {
            JsonElement data;
            switch (name) {
                case "config": data = config; break;
                case "category": data = category(p, base); break;
                case "album/sounds": data = albumSounds(p, base, false); break;
                case "album/collected": data = albumSounds(p, base, true); break;
                case "search": data = search(p, base); break;
                case "collect/list": data = collectList(p, base); break;
                case "collect/action": data = collectAction(p); break;
                case "report/voice": data = record(name, p, "voiceId", sounds); break;
                case "report/album": data = record(name, p, "albumId", albums); break;
                case "album/unlock":
                    data = record(name, p, "albumId", albums);
                    unlocked.add(number(p, "albumId", -1, 1));
                    break;
                case "report/expose":
                    number(p, "objId", -1, 0);
                    number(p, "objType", -1, 0);
                    data = record(name, p, null, null);
                    break;
                case "records": data = gson.toJsonTree(records()); break;
                default: throw new ApiError(UNKNOWN_API, "unknown api: " + name);
            }
            reply.addProperty("code", 0);
            reply.addProperty("message", "ok");
            if (data != null) {
                reply.add("data", data);
            }
        } catch (ApiError e) {
            reply.addProperty("code", e.code);
            reply.addProperty("message", e.getMessage());
        }
        return gson.toJson(reply).replace("{base}", base);
    }

    private JsonObject category(Map<String, String> p, String base) throws ApiError {
        long tagId = number(p, "tagId", -1, 0);
        boolean known = false;
        for (JsonElement tag : category.getAsJsonArray("tags")) {
            known |= tag.getAsJsonObject().get("id").getAsLong() == tagId;
        }
        if (!known) {
            throw new ApiError(NOT_FOUND, "no tag " + tagId);
        }
        List<JsonElement> all = new ArrayList<>();
        for (JsonObject album : albums.values()) {
            if (tagId == 0 || album.get("categoryId").getAsLong() == tagId) {
                all.add(albumCard(album, base));
            }
        }
        JsonObject reply = page(all, p, "albums");
        reply.add("tags", category.get("tags"));
        reply.add("banners", category.get("banners"));
        return reply;
    }

    private JsonObject albumSounds(Map<String, String> p, String base, boolean onlyCollected) throws ApiError {
        JsonObject album = find(albums, number(p, "albumId", -1, 1), "album");
        List<JsonElement> all = new ArrayList<>();
        for (JsonElement s : album.getAsJsonArray("sounds")) {
            long id = s.getAsJsonObject().get("id").getAsLong();
            if (!onlyCollected || collected.contains(id)) {
                all.add(sound(id, base));
            }
        }
        JsonObject reply = page(all, p, "voices");
        reply.add("album", albumCard(album, base));
        return reply;
    }

    private JsonObject search(Map<String, String> p, String base) throws ApiError {
        String word = p.get("word") == null ? "" : p.get("word").trim().toLowerCase();
        if (word.isEmpty()) {
            throw new ApiError(BAD_PARAM, "bad parameter: word");
        }
        List<JsonElement> all = new ArrayList<>();
        for (Map.Entry<Long, JsonObject> s : sounds.entrySet()) {
            if (s.getValue().get("title").getAsString().toLowerCase().contains(word)) {
                all.add(sound(s.getKey(), base));
            }
        }
        return page(all, p, "voices");
    }

    private JsonObject collectList(Map<String, String> p, String base) throws ApiError {
        List<JsonElement> all = new ArrayList<>();
        for (Long id : collected) {
            all.add(sound(id, base));
        }
        Collections.reverse(all); // latest collect first
        return page(all, p, "voices");
    }

    private JsonElement collectAction(Map<String, String> p) throws ApiError {
        long action = number(p, "action", -1, 0);
        if (action > 1) {
            throw new ApiError(BAD_PARAM, "bad parameter: action");
        }
        String ids = p.get("voiceIds") == null ? "" : p.get("voiceIds").trim();
        if (ids.isEmpty()) {
            throw new ApiError(BAD_PARAM, "bad parameter: voiceIds");
        }
        List<Long> parsed = new ArrayList<>();
        for (String id : ids.split(",")) {
            try {
                parsed.add(find(sounds, Long.parseLong(id.trim()), "voice").get("id").getAsLong());
            } catch (NumberFormatException e) {
                throw new ApiError(BAD_PARAM, "bad parameter: voiceIds");
            }
        }
        for (Long id : parsed) {
            collected.remove(id);
            if (action == 1) {
                collected.add(id);
            }
        }
        return null;
    }

    /** Keeps a report call; idKey, when given, must name an existing entry of known. */
    private JsonElement record(String name, Map<String, String> p, String idKey, Map<Long, JsonObject> known)
            throws ApiError {
        if (idKey != null) {
            find(known, number(p, idKey, -1, 1), idKey);
        }
        Map<String, String> r = new LinkedHashMap<>();
        r.put("call", name);
        r.putAll(p);
        records.add(r);
        return null;
    }

    private JsonObject sound(long id, String base) {
        JsonObject s = sounds.get(id);
        JsonObject album = albums.get(soundAlbum.get(id));
        JsonObject info = new JsonObject();
        info.addProperty("id", id);
        info.add("title", s.get("title"));
        info.addProperty("downloadUrl", encrypt(base + "files/sound/" + id + ".wav", id));
        info.add("duration", s.get("duration"));
        info.addProperty("repin", collected.contains(id) ? 1 : 0);
        info.add("albumId", album.get("id"));
        JsonObject a = new JsonObject();
        a.add("id", album.get("id"));
        a.add("title", album.get("title"));
        a.addProperty("lock", lock(album));
        a.addProperty("shareUrl", shareUrl(album));
        a.addProperty("cover", cover(album));
        info.add("album", a);
        return info;
    }

    private JsonObject albumCard(JsonObject album, String base) {
        JsonObject card = new JsonObject();
        for (String key : Arrays.asList("id", "title", "playCount", "categoryId", "user")) {
            card.add(key, album.get(key));
        }
        card.addProperty("cover", cover(album));
        card.addProperty("lock", lock(album));
        card.addProperty("shareUrl", shareUrl(album));
        JsonArray list = album.getAsJsonArray("sounds");
        if (list.size() > 0) {
            card.add("voice", sound(list.get(0).getAsJsonObject().get("id").getAsLong(), base));
        }
        return card;
    }

    private int lock(JsonObject album) {
        return album.get("lock").getAsInt() == 1 && !unlocked.contains(album.get("id").getAsLong()) ? 1 : 0;
    }

    private static String cover(JsonObject album) {
        return "{base}img/cover-" + album.get("id").getAsLong() + ".png";
    }

    private static String shareUrl(JsonObject album) {
        return "{base}pages/album-" + album.get("id").getAsLong() + ".html";
    }

    /** Cuts one page out of all: page counts from 1, size from the request or 20. */
    private JsonObject page(List<JsonElement> all, Map<String, String> p, String key) throws ApiError {
        long page = number(p, "page", -1, 1);
        long size = number(p, "size", DEFAULT_SIZE, 1);
        JsonArray items = new JsonArray();
        long from = (page - 1) * size;
        for (long i = from; i < all.size() && i < from + size; i++) {
            items.add(all.get((int) i));
        }
        JsonObject reply = new JsonObject();
        reply.addProperty("hasMore", page * size < all.size());
        reply.add(key, items);
        return reply;
    }

    /** A whole number >= min; missing takes def, or is an error when def < 0. */
    private static long number(Map<String, String> p, String name, long def, long min) throws ApiError {
        String value = p.get(name);
        long n;
        try {
            n = value == null ? def : Long.parseLong(value.trim());
        } catch (NumberFormatException e) {
            n = -1;
        }
        if (n < min || n > 1_000_000_000L) {
            throw new ApiError(BAD_PARAM, "bad parameter: " + name);
        }
        return n;
    }

    private static JsonObject find(Map<Long, JsonObject> map, long id, String what) throws ApiError {
        JsonObject o = map.get(id);
        if (o == null) {
            throw new ApiError(NOT_FOUND, "no " + what + " " + id);
        }
        return o;
    }

    /** Base64(iv + AES/CBC/PKCS5Padding(url)), key = first 16 bytes of SHA-256(secret:id). */
    private String encrypt(String url, long id) {
        try {
            byte[] iv = new byte[16];
            random.nextBytes(iv);
            byte[] key = Arrays.copyOf(MessageDigest.getInstance("SHA-256")
                    .digest((TOKEN_SECRET + ":" + id).getBytes(StandardCharsets.UTF_8)), 16);
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, "AES"), new IvParameterSpec(iv));
            byte[] body = cipher.doFinal(url.getBytes(StandardCharsets.UTF_8));
            byte[] token = Arrays.copyOf(iv, 16 + body.length);
            System.arraycopy(body, 0, token, 16, body.length);
            return Base64.getEncoder().encodeToString(token);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    static final class ApiError extends Exception {
        final int code;

        ApiError(int code, String message) {
            super(message);
            this.code = code;
        }
    }
}
