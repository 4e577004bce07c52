/*
 * Keeps the message list in a singleton and refreshes it from the server. getMessage signs an
 * empty request, refills the public messages list in place on code 0, and reports "getmessage"
 * with the code on every response. getMessageDetail builds a plain OkHttp GET to the detail
 * address with the id appended and starts it from its own thread. It closes the response without
 * reading it and stores nothing in message.
 */
package loan.kmmob.com.loan2.dao;

import com.bralavo.altsdk.net.AltRequest;
import com.bralavo.altsdk.net.BackRest;
import com.bralavo.altsdk.net.GetData;
import com.bralavo.altsdk.net.MyNetCall;
import com.bralavo.altsdk.net.SendCode;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import loan.kmmob.com.loan2.bean.Message;
import loan.kmmob.com.loan2.bean.MessageDetail;
import loan.kmmob.com.loan2.until.Config;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class MessageDao {
    static MessageDao messageDao;
    /**
     * Public and refilled in place, so the list returned by getMessages stays the live one.
     */
    public List<Message> messages = new ArrayList<>();
    /**
     * Read only through getMessageDetail; null until something assigns it.
     */
    public MessageDetail message;

    public List<Message> getMessages() {
        return messages;
    }

    public MessageDetail getMessageDetail() {
        return message;
    }

    public static synchronized MessageDao getInstance() {
        if (null == messageDao) {
            messageDao = new MessageDao();
        }
        return messageDao;
    }

    public void getMessage(final Object context) {
        SendCode send = new SendCode();
        send.setSign(send.data);
        AltRequest.getCall(Config.MessageList, send).enqueue(new MyNetCall<GetData<ArrayList<Message>>>() {
            @Override
            public void onResponse(int code, GetData<ArrayList<Message>> body) {
                // Only a code of 0 replaces the list; any other code keeps the last one.
                if (0 == body.getCode()) {
                    messages.clear();
                    messages.addAll(body.getData());
                }
                BackRest.doInView(context, "getmessage",body.getCode());
            }

            @Override
            public void onFailure(Call call) {
                BackRest.doFail(context, call);
            }
        });
    }

    public void getMessageDetail(int id) {
        final OkHttpClient client = new OkHttpClient();
        // The id is appended as text straight after the base address, so id 12 gives the base
        // followed by "12".
        final String url = Config.MessageDetailWeb + id;
        final Request request = new Request.Builder()
                .url(url)
                .build();
        // The thread only schedules the call; enqueue runs it on OkHttp's dispatcher, so the
        // thread ends right after.
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {

                client.newCall(request).enqueue(new Callback() {

                    @Override
                    public void onFailure(Call call, IOException e) {

                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        // Closing releases the connection; the body is never read.
                        response.close();
                    }
                });
            }
        });
        thread.start();

    }

}
