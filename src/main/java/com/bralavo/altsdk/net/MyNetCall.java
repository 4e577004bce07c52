/*
 * Acts as an OkHttp callback: it reads the body, sends non-2xx statuses to onResponseError, and
 * parses 2xx bodies with Gson into the subclass's type argument before calling onResponse(int, T).
 * Parse failures and I/O failures both end in onFailure(Call). Everything except the global hook
 * runs on OkHttp's background thread.
 */
package com.bralavo.altsdk.net;

import com.bralavo.altsdk.AltSdk;
import com.bralavo.altsdk.tools.Tools;

import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * Parses a successful answer into T, the type argument of the subclass. Any other HTTP status goes
 * to onResponseError, which hands the code to the global hook on the main thread.
 */
public abstract class MyNetCall<T> implements Callback {
    /**
     * One static hook is shared by every call and reacts app-wide to HTTP error codes; it may stay
     * null.
     */
    static MyNetGrobl myNetGrobl;

    public static void setMyNetGrobl(MyNetGrobl grobl) {
        myNetGrobl = grobl;
    }

    public abstract void onResponse(int httpCode, T body);

    public abstract void onFailure(Call call);

    public void onResponseError(final int code, String message) {
        Tools.postToMain(new Runnable() {
            @Override
            public void run() {
                if (myNetGrobl != null)
                    myNetGrobl.groblError(code);
            }
        });
    }

    @Override
    public void onFailure(Call call, IOException e) {
        onFailure(call);
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        // string() consumes the body, so it is read once here and serves both the error path and
        // the parse path.
        String body = response.body().string();
        if (!response.isSuccessful()) {
            onResponseError(response.code(), body);
            return;
        }
        // This needs a subclass that names T concretely, as new MyNetCall<GetData<String>>() {}
        // does; otherwise the ParameterizedType cast fails.
        Type type = ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
        T data;
        try {
            data = AltSdk.gson.fromJson(body, type);
        } catch (RuntimeException e) {
            onFailure(call);
            return;
        }
        onResponse(response.code(), data);
    }

    public interface MyNetGrobl {
        void groblError(int code);
    }
}
