package network;

import config.AppConfig;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

/**
 * A WebSocket to the app's server at the given path (relative to the server's host), on OkHttp.
 * send before connect, or after close, sends nothing and returns false.
 */
public class SocketClient {
    private static OkHttpClient client;
    public final String path;
    public WebSocket socket;

    public SocketClient(String path) {
        this.path = path;
    }

    private static synchronized OkHttpClient client() {
        if (client == null) {
            // One OkHttpClient for every socket, so all sockets share its threads and connection
            // pool.
            client = new OkHttpClient.Builder().build();
        }
        return client;
    }

    /** Opens the socket; the listener hears its events on OkHttp's thread. */
    public void connect(WebSocketListener listener) {
        Request request = new Request.Builder()
                .url("ws://" + AppConfig.getInstance().getHost() + "/" + path)
                .build();
        socket = client().newWebSocket(request, listener);
    }

    public boolean send(String text) {
        // OkHttp's send also returns false once the socket is closing or closed.
        return socket != null && socket.send(text);
    }

    public void close() {
        if (socket != null) {
            // 1000 is the WebSocket normal-closure code. Clearing the field makes send return
            // false afterwards.
            socket.close(1000, "close");
            socket = null;
        }
    }
}
