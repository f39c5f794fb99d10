package com.beltetec.reader.detail;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Scanner;

/** Puts state into the book-server stand-in the way a client would: a form POST through the proxy setting. */
final class StandIn {

    private StandIn() {
    }

    /** Posts funid and field pairs to the server and returns its JSON reply. */
    static JsonObject post(String funid, String... fields) throws Exception {
        StringBuilder form = new StringBuilder("funid=").append(funid);
        for (int i = 0; i < fields.length; i += 2) {
            form.append('&').append(fields[i]).append('=').append(URLEncoder.encode(fields[i + 1], "UTF-8"));
        }
        HttpURLConnection http = (HttpURLConnection) new URL("http://reader.example:19062/").openConnection();
        http.setRequestMethod("POST");
        http.setDoOutput(true);
        try (OutputStream out = http.getOutputStream()) {
            out.write(form.toString().getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = http.getResponseCode() < 300 ? http.getInputStream() : http.getErrorStream();
             Scanner all = new Scanner(in, "UTF-8").useDelimiter("\\A")) {
            return new JsonParser().parse(all.next()).getAsJsonObject();
        }
    }

    /** A comment on a book, as another reader writes it; returns its id. */
    static String comment(String bookId, String content) throws Exception {
        post("37", "bookid", bookId, "content", content);
        return post("38", "bookid", bookId).getAsJsonArray("comments").get(0).getAsJsonObject()
                .get("comment_id").getAsString();
    }
}
