// Stand-in for the Yovo ad server and its crash server: a plain JDK HTTP server that answers the SDK from
// files, for running and testing the SDK on this machine. Start: java stubs/adserver/AdServer.java PORT DATA_DIR
// (PORT 0 takes a free port). It answers from DATA_DIR/<account>/, the account being the request's
// `account` parameter: GET /application gives application.json; GET /queue/all gives the three queues
// (banner.json, inter.json, rewarded.json, a missing file giving null) and GET /queue/bytype/<banner|inter|
// rewarded> the one; an account with no folder gets {"Error":"unknown account <account>"}. GET /event/<name>
// gives {}; POST /crash takes a crash report; GET /img/<W>x<H>.png gives a generated PNG of that size.
// It prints one line for each request, with the query or the posted report.
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import javax.imageio.ImageIO;

public class AdServer {
    private static final Pattern IMAGE = Pattern.compile("/img/(\\d{1,4})x(\\d{1,4})\\.png");
    private static final String[][] QUEUES = {
            {"banner", "ADT_BANNER"}, {"inter", "ADT_INTER"}, {"rewarded", "ADT_REWARDED"}};

    private final Path data;

    private AdServer(Path data) {
        this.data = data;
    }

    public static void main(String[] args) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", Integer.parseInt(args[0])), 0);
        AdServer ads = new AdServer(Paths.get(args[1]));
        server.createContext("/", ads::handle);
        server.start();
        System.out.println("AdServer listening on " + server.getAddress().getPort());
    }

    private void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        String query = ex.getRequestURI().getRawQuery();
        String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        System.out.println(ex.getRequestMethod() + " " + path + (query == null ? "" : "?" + query)
                + (body.isEmpty() ? "" : " " + body.replace('\n', '|')));
        Matcher image = IMAGE.matcher(path);
        if (image.matches()) {
            send(ex, 200, "image/png", png(Integer.parseInt(image.group(1)), Integer.parseInt(image.group(2))));
        } else if (path.equals("/crash") && ex.getRequestMethod().equals("POST")) {
            send(ex, 200, "text/plain", "ok".getBytes(StandardCharsets.UTF_8));
        } else if (path.startsWith("/event/")) {
            json(ex, "{}");
        } else if (path.equals("/application") || path.startsWith("/queue/")) {
            String account = param(query, "account");
            Path dir = account == null || account.isEmpty() ? null : data.resolve(account);
            if (dir == null || !Files.isDirectory(dir)) {
                json(ex, "{\"Error\":\"unknown account " + account + "\"}");
            } else if (path.equals("/application")) {
                json(ex, read(dir.resolve("application.json"), "{}"));
            } else {
                String queue = queue(dir, path.substring("/queue/".length()));
                if (queue == null) send(ex, 404, "text/plain", new byte[0]);
                else json(ex, "{\"queue\":{" + queue + "}}");
            }
        } else {
            send(ex, 404, "text/plain", new byte[0]);
        }
    }

    //  "all" or "bytype/<type>": the queues asked for, as JSON members
    private String queue(Path dir, String which) throws IOException {
        StringBuilder sb = new StringBuilder();
        for (String[] q : QUEUES) {
            if (!which.equals("all") && !which.equals("bytype/" + q[0])) continue;
            if (sb.length() > 0) sb.append(',');
            sb.append('"').append(q[1]).append("\":").append(read(dir.resolve(q[0] + ".json"), "null"));
        }
        return sb.length() == 0 ? null : sb.toString();
    }

    private static String read(Path file, String missing) throws IOException {
        return Files.isRegularFile(file) ? Files.readString(file).trim() : missing;
    }

    private static String param(String query, String name) {
        if (query == null) return null;
        for (String pair : query.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0 && pair.substring(0, eq).equals(name))
                return URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
        }
        return null;
    }

    private static byte[] png(int w, int h) throws IOException {
        BufferedImage img = new BufferedImage(Math.max(w, 1), Math.max(h, 1), BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(new Color(0x2c, 0xba, 0x1c));
        g.fillRect(0, 0, img.getWidth(), img.getHeight());
        g.setColor(Color.WHITE);
        g.drawRect(0, 0, img.getWidth() - 1, img.getHeight() - 1);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }

    private static void json(HttpExchange ex, String json) throws IOException {
        send(ex, 200, "application/json", json.getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        if (body.length > 0) {
            try (OutputStream out = ex.getResponseBody()) {
                out.write(body);
            }
        }
        ex.close();
    }
}
