// Stand-in for the app's config server, which can't be reached from here (README.md): a small HTTP
// server on this machine's loopback address that serves /configs/<package>/dados.json.
package configserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** Answers each package's dados.json with the text given for it, and 404 for anything else. */
public class ConfigServer {
    private final HttpServer server;
    private final Map<String, String> dados = new ConcurrentHashMap<>();

    public ConfigServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/configs/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                // "/configs/<package>/dados.json" splits into "", configs, <package>, dados.json.
                String[] partes = exchange.getRequestURI().getPath().split("/");
                String texto = partes.length == 4 && partes[3].equals("dados.json") ? dados.get(partes[2]) : null;
                byte[] corpo = texto == null ? new byte[0] : texto.getBytes(StandardCharsets.UTF_8);
                exchange.sendResponseHeaders(texto == null ? 404 : 200, corpo.length == 0 ? -1 : corpo.length);
                exchange.getResponseBody().write(corpo);
                exchange.close();
            }
        });
        server.start();
    }

    /** Sets what the package's dados.json answers; null makes it answer 404. */
    public void responde(String pacote, String texto) {
        if (texto == null) {
            dados.remove(pacote);
        } else {
            dados.put(pacote, texto);
        }
    }

    /** The address to put in utilitarios.servidor. */
    public String endereco() {
        return "http://" + server.getAddress().getAddress().getHostAddress() + ":" + server.getAddress().getPort();
    }

    public void para() {
        server.stop(0);
    }
}
