/*
 * Runs GET and POST requests with HttpURLConnection on a fixed pool of ten background threads and
 * reports the response body or the error through a Callback. Every public method ends in
 * executeRequest: postForm URL-encodes a map into a form body, postJson sends the given string as
 * JSON, and get sends no body. Callbacks run on the pool thread, so callers must switch threads
 * before touching the UI.
 */
package com.ellazo.lib.fhr.util;

import android.util.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class HttpUtils {
    private static final String TAG = "HttpUtils";
    /**
     * A connect attempt may wait up to 60 s, and a read may wait up to 15 s for data.
     */
    private static final int CONNECT_TIMEOUT = 60 * 1000;
    private static final int READ_TIMEOUT = 15 * 1000;
    /**
     * A static pool shared by every request; at most ten requests run at once and the rest wait in
     * the queue.
     */
    private static final ExecutorService httpUrlTask = Executors.newFixedThreadPool(10);

    /**
     * 网络请求回调
     */
    public interface Callback {
        void onSuccess(String response);

        void onFailure(Exception e);
    }

    /**
     * 发送 GET 请求
     */
    public static void get(String urlStr, Callback callback) {
        get(urlStr, null, callback);
    }

    public static void get(String urlStr, Map<String, String> headers, Callback callback) {
        executeRequest(urlStr, "GET", null, null, headers, callback);
    }


    /**
     * 发送 POST 请求
     */
    public static void postForm(String urlStr, Map<String, String> params, Callback callback) {
        postForm(urlStr, params, null, callback);
    }

    public static void postForm(String urlStr, Map<String, String> params, Map<String, String> headers, Callback callback) {
        // 1. 处理表单参数
        String postData = "";
        // With null or empty params the body is an empty string, which is still sent as a POST
        // body of length 0.
        if (params != null && !params.isEmpty()) {
            StringBuilder sb = new StringBuilder();
            boolean first = true;
            // Pairs follow the map's iteration order, and URLEncoder turns spaces into '+', so
            // {"q":"a b"} becomes q=a+b.
            for (Map.Entry<String, String> entry : params.entrySet()) {
                if (!first) sb.append('&');
                try {
                    sb.append(URLEncoder.encode(entry.getKey(), StandardCharsets.UTF_8.name()))
                            .append('=')
                            .append(URLEncoder.encode(entry.getValue(), StandardCharsets.UTF_8.name()));
                    first = false;
                } catch (Exception e) {
                    // Any encoding failure, including one caused by a null key or value, is thrown
                    // on the caller's thread and never reaches the callback.
                    throw new RuntimeException(e);
                }
            }
            postData = sb.toString();
        }

        // 2. POST 固定为表单格式
        executeRequest(
                urlStr,
                "POST",
                postData,
                "application/x-www-form-urlencoded; charset=UTF-8",
                headers,
                callback
        );
    }

    /**
     * 以 JSON 发送 POST 请求
     */
    public static void postJson(String urlStr, String jsonPara, Callback callback) {
        postJson(urlStr, jsonPara, null, callback);
    }

    public static void postJson(String urlStr, String jsonPara, Map<String, String> headers, Callback callback) {
        // POST 固定为 JSON 格式
        executeRequest(
                urlStr,
                "POST",
                jsonPara,
                "application/json; charset=UTF-8",
                headers,
                callback
        );
    }

    /**
     * 核心请求逻辑
     */
    private static void executeRequest(String urlStr, String method, String postData, String contentType, Map<String, String> headers, Callback callback) {
        // Everything inside runs on a pool thread, and the caller returns at once.
        httpUrlTask.execute(() -> {
            HttpURLConnection connection = null;
            try {
                URL url = new URL(urlStr);
                connection = (HttpURLConnection) url.openConnection();

                connection.setRequestMethod(method);
                connection.setConnectTimeout(CONNECT_TIMEOUT);
                connection.setReadTimeout(READ_TIMEOUT);
                connection.setDoInput(true);

                if (contentType != null) {
                    connection.setRequestProperty("Content-Type", contentType);
                }

                // 设置请求头
                if (headers != null) {
                    // Headers are set after Content-Type, so a Content-Type entry in headers
                    // replaces the one set above.
                    for (Map.Entry<String, String> entry : headers.entrySet()) {
                        connection.setRequestProperty(entry.getKey(), entry.getValue());
                    }
                }

                // 发送 POST 数据
                if ("POST".equals(method) && postData != null) {
                    connection.setDoOutput(true);
                    byte[] data = postData.getBytes(StandardCharsets.UTF_8);
                    connection.setFixedLengthStreamingMode(data.length);
                    OutputStream os = connection.getOutputStream();
                    os.write(data);
                    os.flush();
                    os.close();
                }

                // 读取响应
                int responseCode = connection.getResponseCode();

                // Only 2xx codes count as success. Any other code reads the error body and throws,
                // so it reaches onFailure with the code and body in the message. An exception
                // thrown from onSuccess also lands in the catch and triggers onFailure.
                if (responseCode >= 200 && responseCode < 300) {
                    String responseData = readStream(connection.getInputStream());
                    callback.onSuccess(responseData);
                } else {
                    String errorData = readStream(connection.getErrorStream());
                    throw new IOException("HTTP Error: " + responseCode + ", body: " + errorData);
                }

            } catch (Exception e) {
                Log.e(TAG, "HTTP request failed", e);
                callback.onFailure(e);
            } finally {
                // Runs for every outcome, success or failure.
                if (connection != null) {
                    connection.disconnect();
                }
            }
        });
    }

    /**
     * 将输入流转换为字符串
     */
    private static String readStream(InputStream inputStream) throws IOException {
        // getErrorStream can return null, and that case yields an empty string.
        if (inputStream == null) return "";
        StringBuilder result = new StringBuilder();
        BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream, StandardCharsets.UTF_8));
        String line;
        // readLine strips line breaks and the lines are joined directly, so "a\nb" becomes "ab".
        while ((line = reader.readLine()) != null) {
            result.append(line);
        }
        reader.close();
        return result.toString();
    }
}
