/*
 * Keeps one process-wide WebSocket to the live room message endpoint and relays its events to a
 * single WsListener. open builds a network.SocketClient whose path ends with the app's jsp code
 * and stores the listener. listen connects with an OkHttp WebSocketListener that forwards open,
 * text, closing, closed and failure events, and send and close act on that same socket. socket is
 * assigned only in open, so open must be called before listen, send or close.
 */
package live.room;

import android.content.Context;


import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

import okio.ByteString;

// 直播间通过长连接发送消息
public class LiveWebSocket {
    public final String tag = LiveWebSocket.class.getName();
    /**
     * open appends the jsp code from AppConfig to this relative path.
     */
    public final String path = "mywebsocket/api/websocketmsg/anchorMsg?jspCode=";
    public network.SocketClient socket;
    public WsListener listener;
    public Context context;

    /**
     * Created lazily by getInstance, which keeps the Context of its first call and ignores the
     * Context of later calls.
     */
    public static LiveWebSocket instance;

    public static LiveWebSocket getInstance(Context context) {
        if (instance == null) {
            instance = new LiveWebSocket(context);
        }
        return instance;
    }

    public LiveWebSocket(Context context) {
        this.context = context;
    }

    // 关闭连接
    public void close() {
        this.socket.close();
    }

    // 创建连接并设置监听
    public void open(WsListener listener) {
        this.socket = new network.SocketClient(this.path + config.AppConfig.getJspCode(this.context));
        // Calling open again replaces both the socket and the listener.
        this.listener = listener;
    }

    // 发送消息
    public boolean send(String text) {
        // Returns whatever SocketClient.send reports, unchanged.
        return socket.send(text);
    }

    // 长连接回调监听
    public void listen() {
        this.socket.connect(new WebSocketListener() {
            @Override
            public void onOpen(WebSocket webSocket, Response response) {
                // The listener field is read when each event arrives, so a later open redirects
                // events from an already connected socket.
                if (LiveWebSocket.this.listener != null) {
                    LiveWebSocket.this.listener.onOpen2();
                }
            }

            @Override
            public void onMessage(WebSocket webSocket, String text) {
                if (LiveWebSocket.this.listener != null) {
                    LiveWebSocket.this.listener.onText(text);
                }
            }

            @Override
            public void onMessage(WebSocket webSocket, ByteString bytes) {
                // Binary frames go only to the base class and never reach the WsListener.
                super.onMessage(webSocket, bytes);
            }

            @Override
            public void onClosing(WebSocket webSocket, int code, String reason) {
                if (LiveWebSocket.this.listener != null) {
                    LiveWebSocket.this.listener.onClosing2();
                }
            }

            @Override
            public void onClosed(WebSocket webSocket, int code, String reason) {
                if (LiveWebSocket.this.listener != null) {
                    LiveWebSocket.this.listener.onClosed2();
                }
            }

            @Override
            public void onFailure(WebSocket webSocket, Throwable t, Response response) {
                if (LiveWebSocket.this.listener != null) {
                    // The error text is the HTTP status message when a response exists, and
                    // otherwise the throwable's message.
                    if (response != null) {
                        LiveWebSocket.this.listener.onFailure2(response.message());
                    } else {
                        LiveWebSocket.this.listener.onFailure2(t.getMessage());
                    }
                }
            }
        });
    }

    public interface WsListener {
        void onOpen2();

        void onText(String text);

        void onClosing2();

        void onClosed2();

        void onFailure2(String error);
    }
}
