/*
 * Tests the QiNiu upload helper end to end against the backend provided by BackendTest. A success
 * must report a key that the backend recorded. Every failure path must call only the error
 * callback and leave the backend's upload list empty. The callbacks run off the test thread, so
 * results go into atomics, and waitFor polls them.
 */
package com.bralavo.altsdk.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.qiniu.android.http.ResponseInfo;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

import okhttp3.OkHttpClient;

import org.junit.Test;

import loan.kmmob.com.loan2.BackendTest;

/** The ID photo upload: a token from the server, then the real Qiniu SDK against the stand-in. */
public class QiNiuTest extends BackendTest {

    @Test
    public void uploadsAFileAndReportsItsKey() throws Exception {
        File photo = File.createTempFile("photo", ".jpg");
        Files.write(photo.toPath(), "a photo".getBytes());
        AtomicReference<ResponseInfo> info = new AtomicReference<>();
        AtomicReference<String> key = new AtomicReference<>();
        AtomicBoolean error = new AtomicBoolean();
        // Arguments are the file path, a null second argument, a completion callback receiving
        // key, ResponseInfo and JSON response, and an error callback; start() begins the work.
        new QiNiu(photo.getPath(), null, (k, i, response) -> {
            key.set(response.optString("key"));
            info.set(i);
        }, () -> error.set(true)).start();
        // The callback sets info after key, so once info is non-null, key is set too.
        waitFor(() -> info.get() != null);
        assertTrue(info.get().toString(), info.get().isOK());
        assertFalse(key.get().isEmpty());
        // The backend's state must list the returned key, which shows the file arrived and not
        // only that a success code came back.
        assertTrue(state().getAsJsonArray("uploads").toString().contains(key.get()));
        assertFalse(error.get());
    }

    static void endsInOnError(String path) {
        AtomicBoolean error = new AtomicBoolean();
        AtomicBoolean done = new AtomicBoolean();
        new QiNiu(path, null, (k, i, response) -> done.set(true), () -> error.set(true)).start();
        waitFor(error::get);
        // The upload list must still be empty, so the failure left no file on the backend.
        assertEquals(0, state().getAsJsonArray("uploads").size());
        assertFalse(done.get());
    }

    @Test
    public void aMissingFileOrAFailedTokenRequestEndsInOnError() throws Exception {
        // First failure: a path that does not exist.
        endsInOnError("/no/such/photo.jpg");
        File photo = File.createTempFile("photo", ".jpg");
        Files.write(photo.toPath(), "a photo".getBytes());
        // Second failure: swapping the shared static client makes every request throw IOException.
        // The finally block restores the client so later tests use the real one.
        OkHttpClient client = AltRequest.client;
        AltRequest.client = client.newBuilder().addInterceptor(chain -> {
            throw new IOException("offline");
        }).build();
        try {
            endsInOnError(photo.getPath());
        } finally {
            AltRequest.client = client;
        }
        // Third failure: the backend's admin config is set to maintenance code 501 before the same
        // upload runs again.
        admin("/admin/config", "{\"maintenance\":501}");
        endsInOnError(photo.getPath());
    }
}
