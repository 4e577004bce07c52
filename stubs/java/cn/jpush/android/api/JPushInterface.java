/*
 * Stand-in of the JPush client (a push service that can't be had here): keeps the connection,
 * stop state and alias of this process and answers an alias request at once with success.
 */
package cn.jpush.android.api;

import android.content.Context;

public class JPushInterface {
    static boolean connected;
    static boolean stopped;
    static String alias;

    public static boolean getConnectionState(Context context) {
        return connected;
    }

    public static void init(Context context) {
        connected = true;
    }

    public static void onKillProcess(Context context) {
        connected = false;
    }

    public static boolean isPushStopped(Context context) {
        return stopped;
    }

    public static void resumePush(Context context) {
        stopped = false;
    }

    public static void setAlias(Context context, String newAlias, TagAliasCallback callback) {
        alias = newAlias;
        if (callback != null)
            callback.gotResult(0, newAlias, null);
    }
}
