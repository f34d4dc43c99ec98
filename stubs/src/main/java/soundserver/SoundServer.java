/*
 * Stand-in for the app's backend server, the one com.dallevex.soundzone.net.SoundRepository talks to
 * (string resource api_base_url). A small HTTP server on the JDK's com.sun.net.httpserver, bound to
 * the loopback address:
 *   /api/...             JSON API, {code, message, data} envelopes (see SoundStore)
 *   /files/sound/ID.wav  the sounds, short tones made here (their URLs reach the app encrypted)
 *   /files/soundzone-update.apk  the upgrade entry's download (an empty placeholder package)
 *   /img/NAME.png        plain one-colour placeholder pictures (covers, avatars, banners)
 *   /pages/NAME.html     plain placeholder web pages (banner link, album share links)
 * Run: main([port]) (default 8360); tests: start(0) / stop() and records().
 */
package soundserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

public final class SoundServer implements HttpHandler {
    public static final int DEFAULT_PORT = 8360;
    private static final Pattern WAV = Pattern.compile("/files/sound/(\\d{1,12})\\.wav");
    private static final Pattern PNG = Pattern.compile("/img/([\\w-]{1,40})\\.png");
    private static final Pattern PAGE = Pattern.compile("/pages/([\\w-]{1,40})\\.html");

    private static HttpServer server;
    private static ExecutorService executor;
    private static SoundStore store;

    public static void main(String[] args) throws Exception {
        int port = start(args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT);
        System.out.println("Sound server stand-in on http://127.0.0.1:" + port + "/ (Ctrl-C stops it)");
        Thread.currentThread().join();
    }

    /** Starts with fresh data on the loopback address; port 0 takes a free port. Returns the port. */
    public static synchronized int start(int port) throws IOException {
        stop();
        store = new SoundStore();
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        executor = Executors.newFixedThreadPool(4, r -> {
            Thread t = new Thread(r, "sound-server");
            t.setDaemon(true);
            return t;
        });
        server.setExecutor(executor);
        server.createContext("/", new SoundServer());
        server.start();
        return server.getAddress().getPort();
    }

    public static synchronized void stop() {
        if (server != null) {
            server.stop(0);
            executor.shutdownNow();
            server = null;
        }
    }

    /** The report, expose, unlock and voice-action calls received so far (also GET /api/records). */
    public static synchronized List<Map<String, String>> records() {
        return store != null ? store.records() : new java.util.ArrayList<Map<String, String>>();
    }

    @Override
    public void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            Matcher m;
            if (path.startsWith("/api/")) {
                Map<String, String> params = parse(ex.getRequestURI().getRawQuery());
                if ("POST".equals(ex.getRequestMethod())) {
                    params.putAll(parse(new String(readAll(ex.getRequestBody()), StandardCharsets.UTF_8)));
                }
                String host = ex.getRequestHeaders().getFirst("Host");
                String base = "http://" + (host != null ? host : "127.0.0.1:" + ex.getLocalAddress().getPort()) + "/";
                send(ex, 200, "application/json; charset=utf-8",
                        store.call(path.substring(5), params, base).getBytes(StandardCharsets.UTF_8));
            } else if ((m = WAV.matcher(path)).matches() && store.duration(Long.parseLong(m.group(1))) > 0) {
                long id = Long.parseLong(m.group(1));
                send(ex, 200, "audio/wav", wav(id, store.duration(id)));
            } else if (path.equals("/files/soundzone-update.apk")) {
                byte[] emptyZip = new byte[22];
                emptyZip[0] = 'P'; emptyZip[1] = 'K'; emptyZip[2] = 5; emptyZip[3] = 6;
                send(ex, 200, "application/vnd.android.package-archive", emptyZip);
            } else if ((m = PNG.matcher(path)).matches()) {
                send(ex, 200, "image/png", png(m.group(1)));
            } else if ((m = PAGE.matcher(path)).matches()) {
                String html = "<html><body><h1>SoundZone</h1><p>" + m.group(1) + "</p></body></html>";
                send(ex, 200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
            } else {
                send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            }
        } finally {
            ex.close();
        }
    }

    public static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    private static Map<String, String> parse(String raw) throws IOException {
        Map<String, String> params = new HashMap<>();
        if (raw != null && !raw.isEmpty()) {
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
                params.put(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        return params;
    }

    public static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    /** A 16-bit mono 8 kHz PCM WAV: a tone whose pitch depends on the id, fading out. */
    static byte[] wav(long id, int durationMs) {
        int rate = 8000;
        int samples = rate * durationMs / 1000;
        byte[] b = new byte[44 + samples * 2];
        header(b, "RIFF", 0);
        int32(b, 4, 36 + samples * 2);
        header(b, "WAVEfmt ", 8);
        int32(b, 16, 16);
        b[20] = 1;                 // PCM
        b[22] = 1;                 // mono
        int32(b, 24, rate);
        int32(b, 28, rate * 2);
        b[32] = 2;                 // block align
        b[34] = 16;                // bits per sample
        header(b, "data", 36);
        int32(b, 40, samples * 2);
        double freq = 330 + (id % 12) * 40;
        for (int i = 0; i < samples; i++) {
            double fade = 1.0 - (double) i / samples;
            int v = (int) (12000 * fade * Math.sin(2 * Math.PI * freq * i / rate));
            b[44 + 2 * i] = (byte) v;
            b[45 + 2 * i] = (byte) (v >> 8);
        }
        return b;
    }

    private static void header(byte[] b, String text, int at) {
        byte[] t = text.getBytes(StandardCharsets.US_ASCII);
        System.arraycopy(t, 0, b, at, t.length);
    }

    private static void int32(byte[] b, int at, int v) {
        for (int i = 0; i < 4; i++) {
            b[at + i] = (byte) (v >> (8 * i));
        }
    }

    private static byte[] png(String name) throws IOException {
        BufferedImage image = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
        int rgb = 0x808080 | (name.hashCode() & 0x3f3f3f);
        for (int y = 0; y < 64; y++) {
            for (int x = 0; x < 64; x++) {
                image.setRGB(x, y, rgb);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }
}
