/*
 * Sends one HTTP request and parses the whole reply body as a single JSON object. The parameters
 * are URL-encoded once and used either as the query string or as the POST body. Any failure along
 * the way, from connecting to parsing, is logged and returned as null, so callers must check for
 * it or catch the error it causes.
 */
package com.eltatia.lotte.app;

import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.List;

import org.apache.http.NameValuePair;
import org.json.JSONObject;

/**
 * JSON over HTTP to the PHP backend: the parameters go in the query string (GET) or as a form body (POST), and the
 * answer is read as one JSON object; null when the request or the answer fails.
 */
public class Database {

    /**
     * method must be exactly "POST" for a body to be sent; any other value, "GET" included, makes
     * a GET request.
     */
    public JSONObject makeHttpRequest(String url, String method, List<NameValuePair> params) {
        HttpURLConnection conn = null;
        try {
            StringBuilder query = new StringBuilder();
            for (NameValuePair p : params) {
                // Example: [(a,1),(b,null)] becomes a=1&b= ; a null value is sent as an empty one.
                if (query.length() > 0) query.append('&');
                query.append(URLEncoder.encode(p.getName(), "UTF-8")).append('=')
                        .append(URLEncoder.encode(p.getValue() == null ? "" : p.getValue(), "UTF-8"));
            }
            boolean post = "POST".equals(method);
            // Appends with '&' when url already has a query and with '?' otherwise; with no
            // parameters the url is used unchanged.
            String target = post || query.length() == 0 ? url : url + (url.contains("?") ? "&" : "?") + query;
            conn = (HttpURLConnection) new URL(target).openConnection();
            conn.setConnectTimeout(15000);
            conn.setReadTimeout(30000);
            if (post) {
                conn.setRequestMethod("POST");
                conn.setDoOutput(true);
                conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
                OutputStream out = conn.getOutputStream();
                out.write(query.toString().getBytes("UTF-8"));
                out.close();
            }
            // Error statuses still have their body read, so a JSON reply sent with a 4xx or 5xx
            // code is parsed like a normal one.
            InputStream in = conn.getResponseCode() < 400 ? conn.getInputStream() : conn.getErrorStream();
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) != -1; ) body.write(buf, 0, n);
            in.close();
            return new JSONObject(body.toString("UTF-8"));
        } catch (Exception e) {
            Log.e("Database", "request to " + url + " failed", e);
            return null;
        } finally {
            // Runs on both success and failure, releasing the connection once the body has been
            // read.
            if (conn != null) conn.disconnect();
        }
    }
}
