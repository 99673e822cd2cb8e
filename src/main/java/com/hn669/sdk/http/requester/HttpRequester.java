/*
 * Performs one HTTP call with HttpURLConnection. For POST it writes the params as a UTF-8 form
 * body, then hands the response stream to the caller, who must read and close it.
 */
package com.hn669.sdk.http.requester;

import com.hn669.sdk.http.params.PostRequestParams;
import com.hn669.sdk.utils.IoUtils;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Map;

/**
 * 请求对象
 * Requester over HttpURLConnection
 */
public class HttpRequester {

    public enum Method {
        GET, POST
    }

    /**
     * 打开请求，返回结果流；HTTP错误状态抛出IOException
     * Opens the request and returns the response stream; an HTTP error status throws IOException.
     */
    public InputStream getInputStream(String url, Method method, PostRequestParams params) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setRequestMethod(method.name());
        // GET sends no body and ignores params; POST needs non-null params.
        if (method == Method.POST) {
            StringBuilder body = new StringBuilder();
            for (Map.Entry<String, String> entry : params.getParams().entrySet()) {
                if (body.length() > 0) {
                    body.append('&');
                }
                // Both keys and values are form-encoded, so "元宝 1" becomes percent-escaped UTF-8
                // with '+' for the space, as the engine test checks.
                body.append(URLEncoder.encode(entry.getKey(), "UTF-8")).append('=')
                        .append(URLEncoder.encode(entry.getValue(), "UTF-8"));
            }
            // Must be set before getOutputStream, or the connection refuses to send a body.
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
            OutputStream out = connection.getOutputStream();
            try {
                out.write(body.toString().getBytes(StandardCharsets.UTF_8));
            } finally {
                IoUtils.closeSilently(out);
            }
        }
        // The response is awaited here; a status of 400 or above makes it throw, which the 404
        // test sees as an exception.
        return connection.getInputStream();
    }
}
