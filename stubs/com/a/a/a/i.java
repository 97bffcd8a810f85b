// Stand-in for Volley's StringRequest.
package com.a.a.a;

import android.os.Handler;
import android.os.Looper;
import com.a.a.d;
import com.a.a.o;
import com.a.a.t;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

public class i implements Runnable {
    private final int method;
    private final String url;
    private final o.b<String> listener;
    private final o.a errorListener;
    private d policy;

    public i(int method, String url, o.b<String> listener, o.a errorListener) {
        this.method = method;
        this.url = url;
        this.listener = listener;
        this.errorListener = errorListener;
    }

    protected Map<String, String> n() {
        return new HashMap<>();
    }

    public void a(d policy) {
        this.policy = policy;
    }

    // Called by the queue on a worker thread.
    @Override
    public void run() {
        Handler main = new Handler(Looper.getMainLooper());
        // The policy must be set through a(d) first, while Volley falls back to a default policy.
        int timeout = policy.timeoutMs;
        for (int tries = 0; ; tries++) {
            try {
                String body = send(timeout);
                main.post(() -> listener.a(body));
                return;
            } catch (Exception e) {
                if (!(e instanceof SocketTimeoutException) || tries >= policy.retries) {
                    main.post(() -> errorListener.a(new t(e)));
                    return;
                }
                timeout += (int) (timeout * policy.backoff);
            }
        }
    }

    private String send(int timeout) throws IOException {
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        c.setConnectTimeout(timeout);
        c.setReadTimeout(timeout);
        // Only method 1 is sent as POST and every other value goes out as GET, unlike Volley,
        // which honours each method.
        if (method == 1) {
            StringBuilder form = new StringBuilder();
            for (Map.Entry<String, String> e : n().entrySet()) {
                form.append(form.length() > 0 ? "&" : "").append(URLEncoder.encode(e.getKey(), "UTF-8"))
                        .append('=').append(URLEncoder.encode(e.getValue(), "UTF-8"));
            }
            c.setRequestMethod("POST");
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
            try (OutputStream out = c.getOutputStream()) {
                out.write(form.toString().getBytes("UTF-8"));
            }
        }
        int code = c.getResponseCode();
        if (code / 100 != 2) {
            throw new IOException("HTTP " + code);
        }
        try (InputStream in = c.getInputStream()) {
            // The body is always decoded as UTF-8, while Volley's StringRequest uses the response
            // charset and defaults to ISO-8859-1.
            return new String(in.readAllBytes(), "UTF-8");
        }
    }
}
