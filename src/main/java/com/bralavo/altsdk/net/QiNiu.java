/*
 * Uploads one local file to Qiniu storage from a background thread in two steps. run checks that
 * the path exists, then asks the server at Config.getQiNiu() for an upload token using a signed
 * SendCode request. The network callback passes the token to upload, which builds an UploadManager
 * and puts the file. uploadFile is set in run and read later in upload. Every failure path ends in
 * onError.error(), and a finished upload is reported only through the completion handler.
 */
package com.bralavo.altsdk.net;

import android.util.Log;

import com.bralavo.altsdk.tools.Tools;
import com.bralavo.altsdk.until.Config;
import com.bralavo.altsdk.until.ToastUtil;
import com.qiniu.android.common.Zone;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.Configuration;
import com.qiniu.android.storage.UpCancellationSignal;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UpProgressHandler;
import com.qiniu.android.storage.UploadManager;
import com.qiniu.android.storage.UploadOptions;

import java.io.File;

import okhttp3.Call;

import org.json.JSONObject;

public class QiNiu extends Thread {
    String url;
    String token;
    UploadOptions uploadOptions;
    File uploadFile;
    /**
     * Storage key handed to put; nothing in this class assigns it.
     */
    String newname;
    UpCompletionHandler upCompletionHandler;
    onError onError;

    public QiNiu(String url, UploadOptions uploadOptions, UpCompletionHandler upCompletionHandler, onError onError) {
        this.url = url;
        this.uploadOptions = uploadOptions;
        this.upCompletionHandler = upCompletionHandler;
        this.onError = onError;
    }

    @Override
    public void run() {
        // The thread was built without a Runnable, so Thread.run does nothing here.
        super.run();
        try {
            uploadFile = new File(url);
            if (!uploadFile.exists()) {
                if (Config.isDebug)
                    Log.v("fileerror", "文件不存在");
                // A missing file stops the work before any network call, so no token is requested.
                onError.error();
                return;
            }
            // The token request carries an empty data map, which setSign still signs together with
            // the timestamp.
            SendCode send = new SendCode();
            send.setSign(send.data);
            // enqueue returns at once and the callbacks run later, so the surrounding catch only
            // sees errors raised while building and queuing the request, not those thrown inside
            // the callbacks.
            AltRequest.getCall(Config.getQiNiu(), send)
                    .enqueue(new MyNetCall<GetData<QNBean>>() {

                        @Override
                        public void onResponse(int code, GetData<QNBean> body) {
                            // The upload starts only once a token arrives; it is read from the
                            // data field of the response. An answer without one is an error.
                            if (null != body.getData())
                                upload(body.getData().getToken());
                            else
                                onError.error();
                        }

                        @Override
                        public void onResponseError(int code, String message) {
                            super.onResponseError(code, message);
                            onError.error();
                        }

                        @Override
                        public void onFailure(Call call) {
                            // The toast is posted to the main thread, but error() is called
                            // directly on whichever thread delivers this callback.
                            Tools.postToMain(new Runnable() {
                                @Override
                                public void run() {
                                    ToastUtil.show("出现错误");
                                }
                            });
                            onError.error();
                        }
                    });
        } catch (Exception e) {
            Log.v("up", "" + e.getMessage());
            onError.error();
        }
    }

    /**
     * Runs from the token response callback, not on this upload thread. put is asynchronous and
     * reports its result through upCompletionHandler.
     */
    private void upload(String mytoken) {
        // With these sizes a 1,048,576-byte file is above the 524,288-byte threshold and is sent
        // in four 262,144-byte chunks. A 300 KB file goes in one request.
        int chunkSize = 256 * 1024;  //分块上传时，每一片的大小
        int putThreshhold = 512 * 1024;  // 启用分片上传阀值
        int connectTimeout = 10;   // 连接超时（秒）
        int responseTimeout = 60;  // 响应超时（秒）
        Zone zone = null;  // 上传区域选择，下面是自动选区
        zone = Zone.httpAutoZone;
        Configuration config = new Configuration.Builder()
                .chunkSize(chunkSize)
                .putThreshhold(putThreshhold)
                .connectTimeout(connectTimeout)
                .responseTimeout(responseTimeout)
                .zone(zone)
                .build();
        UploadManager muploadManager=new UploadManager(config);
        // The defaults are stored back into the fields, so a later upload on this instance reuses
        // them. The progress handler only logs in debug builds, and the cancellation signal always
        // answers false.
        if (uploadOptions==null)
            uploadOptions=new UploadOptions(null,null,false
                    ,new UpProgressHandler() {
                @Override
                public void progress(String key, double percent) {
                    if (Config.isDebug)
                         Log.v("jindu",percent+"");
                }
                }, new UpCancellationSignal() {//什么时候取消
            @Override
            public boolean isCancelled() {
                return false;
            }
        });
        // An empty handler lets put run when the caller supplied none; the upload result is then
        // dropped.
        if (upCompletionHandler==null)
            upCompletionHandler=new UpCompletionHandler() {
                @Override
                public void complete(String key, ResponseInfo info, JSONObject response) {
                }
            };
        muploadManager.put(uploadFile, newname,
                mytoken, upCompletionHandler, uploadOptions);
    }

    /**
     * Called from each failure path in run: a missing file, an error response, a response without
     * data, a network failure, or an exception while queuing.
     */
    public interface onError {
        void error();
    }

    /**
     * Shape of the data field in the token response; upload reads only token from it.
     */
    public class QNBean {
        String token;
        String upload_url;

        public QNBean(String token, String upload_url) {
            this.token = token;
            this.upload_url = upload_url;
        }

        public String getUpload_url() {
            return upload_url;
        }

        public void setUpload_url(String upload_url) {
            this.upload_url = upload_url;
        }

        public String getToken() {
            return token;
        }

        public void setToken(String token) {
            this.token = token;
        }
    }
}
