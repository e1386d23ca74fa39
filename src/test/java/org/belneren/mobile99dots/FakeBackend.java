package org.belneren.mobile99dots;

import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import android.preference.PreferenceManager;

import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import static org.robolectric.Shadows.shadowOf;

/**
 * The backend of a test, on this machine (127.0.0.1, a free port): answers each request whose path
 * starts with a given prefix with the JSON the test gives, and records every request it gets.
 */
public class FakeBackend implements AutoCloseable {

    /** One request as the server got it. */
    public static class Request {
        public final String method;
        public final String path;
        public final String body;

        Request(String method, String path, String body) {
            this.method = method;
            this.path = path;
            this.body = body;
        }
    }

    private final HttpServer server;
    private final Map<String, String> answers = new ConcurrentHashMap<>();
    public final List<Request> requests = new CopyOnWriteArrayList<>();

    public FakeBackend() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().toString();
            requests.add(new Request(exchange.getRequestMethod(), path, read(exchange.getRequestBody())));
            String answer = null;
            int longest = -1;
            for (Map.Entry<String, String> entry : answers.entrySet()) {
                if (path.startsWith(entry.getKey()) && entry.getKey().length() > longest) {
                    answer = entry.getValue();
                    longest = entry.getKey().length();
                }
            }
            byte[] bytes = (answer == null ? "" : answer).getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().add("Content-Type", "application/json");
            exchange.sendResponseHeaders(answer == null ? 404 : 200, bytes.length == 0 ? -1 : bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
        server.start();
    }

    /** Requests whose path starts with {@code pathPrefix} (e.g. "/api/DeploymentConfigs") get {@code json}. */
    public FakeBackend answer(String pathPrefix, String json) {
        answers.put(pathPrefix, json);
        return this;
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    /**
     * Saves a deployment whose backend is this server, where M99Preferences.getDeploymentConfig reads
     * it; the app's Retrofit clients take their base URL from it when they are first built.
     */
    public void saveAsDeployment(Context context, String deploymentCode, boolean registryEnabled) {
        String json = "{\"baseUrl\":\"" + url() + "\",\"registryEnabled\":" + registryEnabled
                + ",\"countryName\":\"Test country\",\"projectName\":\"Test project\",\"DeploymentCode\":\""
                + deploymentCode + "\"}";
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString("DEPLOYMENT_CONFIG", json).commit();
    }

    /** The login's token as UserManager stores it, so screens behind the login send it. */
    public static void storeToken(Context context, String token) {
        context.getSharedPreferences("Mobile99_PREF", Context.MODE_PRIVATE).edit()
                .putString("KEY_OAUTH_TOKEN", token).commit();
    }

    /**
     * ButterKnife's click debouncer is re-enabled by a main-thread post that an earlier test's looper
     * may have dropped; tests that click @OnClick views call this first.
     */
    public static void enableButterKnifeClicks() throws ReflectiveOperationException {
        java.lang.reflect.Field enabled = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.set(null, true);
    }

    /** The text of the TextView {@code id} inside {@code view}. */
    public static String text(View view, int id) {
        return String.valueOf(((TextView) view.findViewById(id)).getText());
    }

    /** Runs the main looper until {@code done} holds, for at most ten seconds (slower machines). */
    public static void idleUntil(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** The first request whose path starts with {@code pathPrefix}, waiting for it as idleUntil does; null if none came. */
    public Request awaitRequest(String pathPrefix) throws InterruptedException {
        idleUntil(() -> firstRequest(pathPrefix) != null);
        return firstRequest(pathPrefix);
    }

    private Request firstRequest(String pathPrefix) {
        for (Request r : requests) {
            if (r.path.startsWith(pathPrefix)) return r;
        }
        return null;
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toString("UTF-8");
    }

    @Override
    public void close() {
        server.stop(0);
    }
}
