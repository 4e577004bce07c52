/*
 * Builds POST calls whose body is the SendCode serialized by Gson, with headers taken from one
 * static map shared by all calls. A hook registered once runs at the start of each build, so it
 * can refresh that map first. The Call is returned without being started, and the caller enqueues
 * or executes it.
 */
package com.bralavo.altsdk.net;

import com.bralavo.altsdk.AltSdk;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * Builds the calls to the server: the SendCode (data, timestamp, sign) posted as JSON, with the
 * headers the RequestBefore hook sets just before each call.
 */
public class AltRequest {
    static OkHttpClient client = new OkHttpClient();
    static Map<String, String> head = new HashMap<>();
    static RequestBefore requestBefore;

    public static void setRequestBefore(RequestBefore before) {
        requestBefore = before;
    }

    /**
     * The map is held as given, not copied, so later changes to it reach every following call.
     */
    public static void setHead(Map<String, String> map) {
        head = map;
    }

    public static Call getCall(String url, SendCode send) {
        if (requestBefore != null)
            requestBefore.before();
        Request.Builder builder = new Request.Builder().url(url)
                .post(RequestBody.create(MediaType.parse("application/json; charset=utf-8"), AltSdk.gson.toJson(send)));
        // Entries with a null value are skipped, so a header can be dropped by setting its value
        // to null; header() replaces any earlier value with the same name.
        for (Map.Entry<String, String> entry : head.entrySet()) {
            if (entry.getValue() != null)
                builder.header(entry.getKey(), entry.getValue());
        }
        return client.newCall(builder.build());
    }

    public interface RequestBefore {
        void before();
    }
}
