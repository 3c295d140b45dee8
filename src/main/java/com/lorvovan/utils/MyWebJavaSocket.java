/*
 * Keeps a single process-wide WebSocket connection to the server address from Constants.
 * createWebSocket closes any earlier client, adds a bearer token from App to the shared header
 * map, builds a client on the RFC 6455 draft and connects. Incoming text frames are handed to the
 * current Monitor, while open, close and error events are only logged. close must follow
 * createWebSocket, because it uses the client without a null check.
 */
package com.lorvovan.utils;

import android.os.Build;
import android.util.Log;

import com.lorvovan.app.App;
import com.lorvovan.app.Constants;

import java.net.URI;
import java.util.HashMap;
import java.util.Map;

import org.java_websocket.client.WebSocketClient;
import org.java_websocket.drafts.Draft_6455;
import org.java_websocket.handshake.ServerHandshake;

public class MyWebJavaSocket {

    /**
     * Volatile so that the double-checked locking in getInstance publishes a fully built object.
     */
    private static volatile MyWebJavaSocket instance;

    JWebSocketClient client;
    URI uri = URI.create(Constants.SERVER_WEBSOCKET_ADDR);

    /**
     * Shared by every client this instance creates. The device line is set once here, and
     * Authorization is overwritten on each createWebSocket.
     */
    Map<String, String> httpHeaders = new HashMap<>();

    private MyWebJavaSocket() {
        String deviceInfo="Android " + Build.DEVICE + "    " + Build.MODEL;
        httpHeaders.put("X-DeviceInfo",deviceInfo);
    }

    public static MyWebJavaSocket getInstance() {
        if (instance == null) {
            synchronized (MyWebJavaSocket.class) {
                if (instance == null) {
                    instance = new MyWebJavaSocket();
                }
            }
        }
        return instance;
    }

    /**
     * An inner class, not a static one, so its callbacks can reach the enclosing monitor field.
     */
    public class JWebSocketClient extends WebSocketClient {
        public JWebSocketClient(URI serverUri, Map<String, String> httpHeaders) {
            super(serverUri, new Draft_6455(), httpHeaders);
        }

        @Override
        public void onOpen(ServerHandshake handshakedata) {
            Log.e("JWebSocketClient", "onOpen()  "+handshakedata.getHttpStatus()+"   "+handshakedata.getHttpStatusMessage()+"   "+handshakedata.getContent());
        }

        @Override
        public void onMessage(String message) {
            Log.e("JWebSocketClient", "onMessage()  "+message.toString());
            // setMonitor can swap or clear the monitor at any time, and this check guards against
            // a null one.
            if (monitor != null) {
                monitor.onMessageBack(message);
            }
        }

        @Override
        public void onClose(int code, String reason, boolean remote) {
            Log.e("JWebSocketClient", "onClose()  "+reason);
        }

        @Override
        public void onError(Exception ex) {
            Log.e("JWebSocketClient", "onError() "+ex.toString());
        }
    }

    private Monitor monitor;

    public void setMonitor(Monitor monitor) {
        this.monitor = monitor;
    }

    /**
     * connect() returns at once while the handshake runs in the background, so the monitor is
     * assigned before it. A connection still open from an earlier call is closed first.
     */
    public void createWebSocket(Monitor monitor) {
        if (client != null) {
            client.close();
        }
        client = null;
        httpHeaders.put("Authorization", "Bearer " + App.getToken());
        client = new JWebSocketClient(uri, httpHeaders);
        this.monitor = monitor;
        client.connect();
    }

    public void close() {
        client.close();
        client = null;
    }

    public interface Monitor {
        void onMessageBack(String message);

        void onFail();

        void onBindSuccess();
    }
}
