// Stand-in for the RxHttp library's RxHttp request builder (over RxJava 3): GET with query parameters,
// JSON answer parsed with Gson.
package rxhttp.wrapper.param;

import com.google.gson.Gson;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

public class RxHttp {
    private static String baseUrl;

    private final String url;
    private final StringBuilder query = new StringBuilder();

    private RxHttp(String url) {
        this.url = url;
    }

    /** Base URL that relative request URLs are resolved against; null leaves them unresolved. */
    public static void setBaseUrl(String url) {
        baseUrl = url;
    }

    public static RxHttp get(String url) {
        return new RxHttp(url);
    }

    /** Adds a query parameter (URL-encoded). */
    public RxHttp add(String key, Object value) {
        try {
            query.append(query.length() == 0 ? "" : "&")
                    .append(URLEncoder.encode(key, "UTF-8")).append('=')
                    .append(URLEncoder.encode(String.valueOf(value), "UTF-8"));
        } catch (java.io.UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
        return this;
    }

    /** Runs the request on the io scheduler when subscribed and emits the parsed body. */
    public <T> Observable<T> asClass(Class<T> type) {
        return Observable.fromCallable(() -> new Gson().fromJson(fetch(), type))
                .subscribeOn(Schedulers.io());
    }

    private String fetch() throws IOException {
        String full = url;
        if (!url.contains("://") && baseUrl != null) {
            full = baseUrl.replaceAll("/+$", "") + "/" + url.replaceAll("^/+", "");
        }
        if (query.length() > 0) {
            full += (full.contains("?") ? "&" : "?") + query;
        }
        HttpURLConnection conn = (HttpURLConnection) new URL(full).openConnection();
        try {
            int status = conn.getResponseCode();
            if (status < 200 || status >= 300) {
                throw new IOException("HTTP " + status + " for " + full);
            }
            try (InputStream in = conn.getInputStream()) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buf = new byte[8192];
                for (int n; (n = in.read(buf)) != -1; ) {
                    out.write(buf, 0, n);
                }
                return new String(out.toByteArray(), StandardCharsets.UTF_8);
            }
        } finally {
            conn.disconnect();
        }
    }
}
