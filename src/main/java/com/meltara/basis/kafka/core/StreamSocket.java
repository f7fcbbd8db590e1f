/*
 * Runs one length-framed request/response over a new TCP socket. readResponse connects, lets the
 * subclass write its request through send inside onConnected, then reads one reply frame. Outcomes
 * come back both as the return value and as callbacks: onError for any exception, and
 * onDisconnected when the peer closes before a length arrives. The socket stays open after
 * readResponse returns, until close is called.
 */
package com.meltara.basis.kafka.core;

import com.meltara.basis.http.Http;
import com.meltara.basis.util.LogUtil;

import java.io.DataInputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;

/**
 * One request/response exchange with a Kafka broker over TCP. readResponse connects, lets
 * onConnected send the request, and reads one size-prefixed response frame (int32 length, then
 * the body, returned without the length). A placeholder host goes through Http.mapHost.
 */
public abstract class StreamSocket {

    private static final int CONNECT_TIMEOUT = 5000;
    private static final int READ_TIMEOUT = 10000;
    /**
     * Upper bound on the declared body length, checked before the buffer is allocated; a length
     * prefix of 100,000,000 is rejected as a bad frame instead of allocating 100 MB.
     */
    private static final int MAX_FRAME = 64 * 1024 * 1024;

    private final String host;
    private final int port;
    private Socket socket;
    private OutputStream outputStream;

    public StreamSocket(String host, int port) {
        this.host = host;
        this.port = port;
    }

    protected abstract void onError();

    protected abstract void onDisconnected();

    protected abstract void onConnected();

    protected abstract void onClosed();

    /**
     * 发送数据（在 onConnected 中调用）
     */
    protected void send(byte[] data) throws IOException {
        if (outputStream == null) {
            throw new IOException("not connected");
        }
        if (data == null) {
            throw new IOException("no data");
        }
        outputStream.write(data);
        outputStream.flush();
    }

    /**
     * 连接、发送并读取一个响应包，失败时为 null
     */
    public byte[] readResponse() {
        try {
            String target = Http.mapHost(host);
            if (target == null) {
                throw new IOException("no broker address for " + host);
            }
            socket = new Socket();
            socket.connect(new InetSocketAddress(target, port), CONNECT_TIMEOUT);
            // With this timeout, a silent broker makes readInt or readFully throw after 10 s,
            // which lands in the outer catch and fires onError.
            socket.setSoTimeout(READ_TIMEOUT);
            // Must be set before onConnected, because send throws "not connected" while
            // outputStream is null.
            outputStream = socket.getOutputStream();
            onConnected();
            DataInputStream in = new DataInputStream(socket.getInputStream());
            int size;
            try {
                size = in.readInt();
            } catch (EOFException e) {
                // Only a close before any of the four length bytes counts as a disconnect; an EOF
                // in the middle of the body comes from readFully and is handled as an error.
                onDisconnected();
                return null;
            }
            if (size < 0 || size > MAX_FRAME) {
                throw new IOException("bad frame size " + size);
            }
            byte[] body = new byte[size];
            in.readFully(body);
            return body;
        } catch (Exception e) {
            LogUtil.d("StreamSocket", host + ":" + port + " " + e);
            onError();
            return null;
        }
    }

    public void close() {
        if (socket != null) {
            try {
                socket.close();
            } catch (IOException e) {
            }
            socket = null;
            outputStream = null;
            onClosed();
        }
    }
}
