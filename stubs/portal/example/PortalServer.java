/*
 * Stand-in for the portal's servers portal.example, service.example and core.portal.example,
 * which can't be had here; for the tests only, not part of the app. It listens on 127.0.0.1
 * (stubs/hosts, given to the test JVM, points the three names there): HTTPS on port 443 for all
 * three, with the certificate the build makes and the test JVM trusts (pom.xml), and plain HTTP
 * on port 80 for portal.example alone, as the app reaches them. It answers:
 * - POST /WebServiceMobile/Tablighat.asmx, SOAP 1.1: CheckForTablighat gives the current ad code,
 *   CheckForNewVersion(appid) the newest versionCode held for that appid, GetNewVersion(appid)
 *   that release's download link; an appid it doesn't know gives "-10".
 * - POST /ads/GetTablighat (form fields appid, scode): the current ad as JSON.
 * Every answer comes from the fields below, which the caller sets. As a JUnit rule it runs
 * for each test.
 */
package example;

import android.util.Xml;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsExchange;
import com.sun.net.httpserver.HttpsServer;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

import org.json.JSONObject;
import org.junit.rules.ExternalResource;
import org.xmlpull.v1.XmlPullParser;

public class PortalServer extends ExternalResource {
    /** The current ad: Title, OwnerID, Tafsir, MetaDataID and Comment. */
    public final Map<String, Object> ad = new LinkedHashMap<String, Object>();
    /** The current ad code; "0" when there is none. */
    public String adCode = "0";
    /** The newest release per appid: its versionCode and its download link. */
    public final Map<String, String[]> releases = new HashMap<String, String[]>();
    /** While set, the SOAP service's answers are a captive portal's HTML page instead. */
    public boolean captive;

    private HttpServer server;
    private HttpsServer secure;

    @Override
    protected void before() throws Exception {
        KeyStore keys = KeyStore.getInstance("PKCS12");
        char[] password = System.getProperty("javax.net.ssl.trustStorePassword").toCharArray();
        try (InputStream in = new FileInputStream(System.getProperty("javax.net.ssl.trustStore"))) {
            keys.load(in, password);
        }
        KeyManagerFactory keyManagers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keyManagers.init(keys, password);
        SSLContext tls = SSLContext.getInstance("TLS");
        tls.init(keyManagers.getKeyManagers(), null, null);
        InetAddress local = InetAddress.getByName("127.0.0.1");
        server = HttpServer.create(new InetSocketAddress(local, 80), 0);
        secure = HttpsServer.create(new InetSocketAddress(local, 443), 0);
        secure.setHttpsConfigurator(new HttpsConfigurator(tls));
        for (HttpServer each : new HttpServer[] { server, secure }) {
            each.createContext("/WebServiceMobile/Tablighat.asmx", this::soap);
            each.createContext("/ads/GetTablighat", exchange -> {
                if (plainToSecureHost(exchange))
                    return;
                answer(exchange, 200, "application/json; charset=utf-8", new JSONObject(ad).toString());
            });
            each.start();
        }
    }

    @Override
    protected void after() {
        server.stop(0);
        secure.stop(0);
    }

    /** Refuses plain HTTP to service.example and core.portal.example, which are served over HTTPS only. */
    private static boolean plainToSecureHost(HttpExchange exchange) throws IOException {
        if (exchange instanceof HttpsExchange || exchange.getRequestHeaders().getFirst("Host").startsWith("portal.example"))
            return false;
        answer(exchange, 403, "text/plain", "HTTPS only");
        return true;
    }

    private void soap(HttpExchange exchange) throws IOException {
        if (plainToSecureHost(exchange))
            return;
        if (captive) {
            answer(exchange, 200, "text/html", "<html><body>Sign in to use this network<br></body></html>");
            return;
        }
        String method = null;
        Map<String, String> args = new HashMap<String, String>();
        try {
            XmlPullParser parser = Xml.newPullParser();
            parser.setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES, true);
            parser.setInput(exchange.getRequestBody(), "UTF-8");
            // Envelope, Body, then the method element with an element for each argument
            for (int event = parser.next(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                if (event != XmlPullParser.START_TAG)
                    continue;
                if (parser.getDepth() == 3)
                    method = parser.getName();
                else if (parser.getDepth() == 4)
                    args.put(parser.getName(), parser.nextText());
            }
        } catch (Exception e) {
            answer(exchange, 400, "text/plain", e.toString());
            return;
        }
        String[] release = releases.get(args.get("appid"));
        String result;
        if ("CheckForTablighat".equals(method))
            result = adCode;
        else if ("CheckForNewVersion".equals(method))
            result = release == null ? "-10" : release[0];
        else if ("GetNewVersion".equals(method))
            result = release == null ? "-10" : release[1];
        else {
            answer(exchange, 400, "text/plain", "unknown method " + method);
            return;
        }
        String text = result.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
        answer(exchange, 200, "text/xml; charset=utf-8", "<?xml version=\"1.0\" encoding=\"utf-8\"?>"
                + "<soap:Envelope xmlns:soap=\"http://schemas.xmlsoap.org/soap/envelope/\"><soap:Body>"
                + "<" + method + "Response xmlns=\"http://tempuri.org/\"><" + method + "Result>" + text
                + "</" + method + "Result></" + method + "Response></soap:Body></soap:Envelope>");
    }

    private static void answer(HttpExchange exchange, int status, String type, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, bytes.length);
        OutputStream out = exchange.getResponseBody();
        out.write(bytes);
        out.close();
    }
}
