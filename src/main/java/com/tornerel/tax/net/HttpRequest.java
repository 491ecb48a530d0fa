package com.tornerel.tax.net;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs one HTTP request of its RequestSpec on the SDK's request threads and hands the connection back to it.
 */
public class HttpRequest {
    public static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();

    public interface RequestSpec {
        enum HttpMethod {
            GET, POST
        }

        HttpMethod getMethod();

        String getUrl();

        byte[] getBody();

        Map<String, String> getHeaders();

        int getTimeout();

        void onResponse(HttpURLConnection conn, boolean finalResult);
    }

    public RequestSpec spec;

    public void setSpec(RequestSpec spec) {
        this.spec = spec;
    }

    public void execute() {
        final RequestSpec requestSpec = spec;
        if (requestSpec == null) {
            return;
        }
        EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                HttpURLConnection conn = null;
                try {
                    conn = (HttpURLConnection) new URL(requestSpec.getUrl()).openConnection();
                    conn.setRequestMethod(requestSpec.getMethod().name());
                    conn.setConnectTimeout(requestSpec.getTimeout());
                    conn.setReadTimeout(requestSpec.getTimeout());
                    Map<String, String> headers = requestSpec.getHeaders();
                    if (headers != null) {
                        for (Map.Entry<String, String> header : headers.entrySet()) {
                            conn.setRequestProperty(header.getKey(), header.getValue());
                        }
                    }
                    byte[] body = requestSpec.getBody();
                    if (requestSpec.getMethod() == RequestSpec.HttpMethod.POST && body != null) {
                        conn.setDoOutput(true);
                        OutputStream out = conn.getOutputStream();
                        out.write(body);
                        out.flush();
                        out.close();
                    }
                    conn.getResponseCode();
                } catch (Exception | Error e) {
                    e.printStackTrace();
                    if (conn != null) {
                        conn.disconnect();
                    }
                    conn = null;
                }
                try {
                    requestSpec.onResponse(conn, true);
                } finally {
                    if (conn != null) {
                        conn.disconnect();
                    }
                }
            }
        });
    }

    public static byte[] readBody(HttpURLConnection conn) throws Exception {
        InputStream in = conn.getInputStream();
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            return out.toByteArray();
        } finally {
            in.close();
        }
    }
}
