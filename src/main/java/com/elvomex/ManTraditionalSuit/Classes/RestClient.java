/*
 * Appends encoded query parameters to a URL, then fetches it and keeps the body; every addParam
 * call must come before execute.
 */
package com.elvomex.ManTraditionalSuit.Classes;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

public class RestClient {
    private String url;
    private String response;

    public RestClient(String url) {
        this.url = url;
    }

    public void addParam(String name, String value) throws IOException {
        // Puts ? before the first parameter and & after it, so a=1 then b="x y" gives
        // url?a=1&b=x+y.
        url += (url.contains("?") ? "&" : "?") + URLEncoder.encode(name, "UTF-8") + "=" + URLEncoder.encode(value, "UTF-8");
    }

    public void execute(int method) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        // Any status other than 200 stores null; connection failures throw instead.
        response = connection.getResponseCode() == 200 ? new String(connection.getInputStream().readAllBytes(), "UTF-8") : null;
    }

    public String getResponse() {
        return response;
    }
}
