/*
 * Stand-in for the web image search that iconSearchActivity reads (a search results page whose
 * quoted links end in .png or .jpg), which these machines cannot reach. JDK only.
 *
 * Started with a folder of pictures and a port on 127.0.0.1, it answers /search?q=words with a
 * page that links every picture of the folder whose file name contains one of the words, and
 * serves those pictures. Start it with
 *   java stubs/imagesearch/ImageSearchServer.java FOLDER PORT
 * and point the app at it with the preference "searchUrl" = http://127.0.0.1:PORT/search?q=
 */
package imagesearch;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Locale;

public class ImageSearchServer {
    private final File folder;
    private final HttpServer server;

    /** Port 0 takes a free one. */
    public ImageSearchServer(File folder, int port) throws IOException {
        this.folder = folder;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/search", this::search);
        server.createContext("/", this::picture);
        server.start();
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    private void search(HttpExchange exchange) throws IOException {
        String[] words = {};
        String query = exchange.getRequestURI().getRawQuery();
        for (String parameter : query == null ? new String[0] : query.split("&"))
            if (parameter.startsWith("q="))
                words = URLDecoder.decode(parameter.substring(2), StandardCharsets.UTF_8).toLowerCase(Locale.ROOT).trim().split("\\s+");

        StringBuilder page = new StringBuilder("<html><body>\n");
        String[] names = folder.list();
        Arrays.sort(names);
        for (String name : names) {
            String lower = name.toLowerCase(Locale.ROOT);
            if (!lower.endsWith(".png") && !lower.endsWith(".jpg"))
                continue;
            for (String word : words) {
                if (!word.isEmpty() && lower.contains(word)) {
                    page.append("<img src=\"http://127.0.0.1:").append(getPort()).append('/')
                            .append(URLEncoder.encode(name, StandardCharsets.UTF_8).replace("+", "%20")).append("\">\n");
                    break;
                }
            }
        }
        page.append("</body></html>\n");
        send(exchange, 200, "text/html; charset=utf-8", page.toString().getBytes(StandardCharsets.UTF_8));
    }

    private void picture(HttpExchange exchange) throws IOException {
        // Only a plain file name of the folder is served.
        File file = new File(folder, new File(exchange.getRequestURI().getPath()).getName());
        if (!file.isFile()) {
            send(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            return;
        }
        String type = file.getName().toLowerCase(Locale.ROOT).endsWith(".png") ? "image/png" : "image/jpeg";
        send(exchange, 200, type, Files.readAllBytes(file.toPath()));
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    public static void main(String[] args) throws IOException {
        ImageSearchServer server = new ImageSearchServer(new File(args[0]), Integer.parseInt(args[1]));
        System.out.println("searchUrl: http://127.0.0.1:" + server.getPort() + "/search?q=");
    }
}
