/*
 * SpeakerStub: a plain stand-in for a camera's speaker (the intercom device on the site), for testing the app's
 * WebSocket speaker (SpeakerService) here. It is not the device. It is a Socket.IO server (io.socket:socket.io-server
 * on engine.io-server, carried by Jetty's servlet server) on 127.0.0.1 only: a client's "message" "record_id=<id>" is
 * answered "ok", or "sorry, another user speaking" while another client holds the speaker (from its "ok" until it
 * disconnects); the record ids and the "audio-data" it receives are kept so that a test can read them.
 */
package stub.speaker;

import io.socket.engineio.server.EngineIoServer;
import io.socket.socketio.server.SocketIoNamespace;
import io.socket.socketio.server.SocketIoServer;
import io.socket.socketio.server.SocketIoSocket;
import jakarta.servlet.http.HttpServlet;
import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletResponse;
import org.eclipse.jetty.ee10.servlet.ServletContextHandler;
import org.eclipse.jetty.ee10.servlet.ServletHolder;
import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.ServerConnector;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.List;

public final class SpeakerStub {

    private final Server server;
    private final EngineIoServer engineIo = new EngineIoServer();
    private final List<String> recordIds = new ArrayList<>();
    private final List<String> audio = new ArrayList<>();
    /** The client that holds the speaker, or null. */
    private SocketIoSocket speaking;

    private SpeakerStub(int port) {
        server = new Server(new InetSocketAddress("127.0.0.1", port));
        ServletContextHandler context = new ServletContextHandler();
        context.setContextPath("/");
        ServletHolder holder = new ServletHolder(new HttpServlet() {
            @Override
            protected void service(HttpServletRequest request, HttpServletResponse response) throws IOException {
                engineIo.handleRequest(request, response);
            }
        });
        holder.setAsyncSupported(true);
        context.addServlet(holder, "/socket.io/*");
        server.setHandler(context);

        SocketIoNamespace speaker = new SocketIoServer(engineIo).namespace("/");
        speaker.on("connection", connected -> {
            SocketIoSocket socket = (SocketIoSocket) connected[0];
            socket.on("message", args -> onMessage(socket, String.valueOf(args[0])));
            socket.on("audio-data", args -> {
                synchronized (this) {
                    audio.add(String.valueOf(args[0]));
                }
            });
            socket.on("disconnect", args -> {
                synchronized (this) {
                    if (speaking == socket) {
                        speaking = null;
                    }
                }
            });
        });
    }

    private void onMessage(SocketIoSocket socket, String message) {
        if (!message.startsWith("record_id=")) {
            return;
        }
        boolean busy;
        synchronized (this) {
            recordIds.add(message.substring("record_id=".length()));
            busy = speaking != null && speaking != socket;
            if (!busy) {
                speaking = socket;
            }
        }
        socket.send("message", busy ? "sorry, another user speaking" : "ok");
    }

    /** Starts the stand-in on [port] of 127.0.0.1 (0 picks a free one). */
    public static SpeakerStub start(int port) throws Exception {
        SpeakerStub stub = new SpeakerStub(port);
        stub.server.start();
        return stub;
    }

    /** The address a client connects to, "http://127.0.0.1:PORT". */
    public String url() {
        return "http://127.0.0.1:" + ((ServerConnector) server.getConnectors()[0]).getLocalPort();
    }

    /** Whether a client holds the speaker. */
    public synchronized boolean busy() {
        return speaking != null;
    }

    /** The record ids received, oldest first. */
    public synchronized List<String> recordIds() {
        return new ArrayList<>(recordIds);
    }

    /** The "audio-data" payloads received (JSON text, {"type":"Buffer","data":[...]}), oldest first. */
    public synchronized List<String> audio() {
        return new ArrayList<>(audio);
    }

    public void stop() throws Exception {
        engineIo.shutdown();
        server.stop();
    }
}
