/**
 * Stand-in for the messaging service behind the app's chat (the SDK under com.evdedex): its
 * configuration over HTTP on this server, and its messaging WebSocket on a port of its own.
 *
 * HTTP (hosts of the SDK are mapped as bankServerUrl maps the bank's: https://NAME.evdedex.net/p is
 * <bank.server>/NAME/p):
 *   GET  /csds/csdr/account/{brand}/service/baseURI.json   the brand's service domains; the messaging
 *        socket ("asyncMessagingEnt") is 127.0.0.1:<socket port>, the others NAME.evdedex.net
 *   POST /idp/api/account/{brand}/authenticate   {"authCode","redirectUri"}: the code the bank's sign-in
 *        server (/sso) issued to client EvdeDex is redeemed there; answers {"token","consumerId"}
 *   POST /idp/api/account/{brand}/signup         an anonymous consumer
 *   POST /smt/api/account/{brand}/app/{app}/engagement   the engagement offered to the visitor
 *   POST /pusher/api/account/{brand}/device/register      push registration (pnToken kept per consumer)
 *   POST /pusher/api/account/{brand}/device/unregister    forgets the consumer's pnToken ("Token not found" if none)
 *   GET  /pusher/api/account/{brand}/device/unread-messages-count   per conversation, the agent messages the
 *                                                        consumer has not read (bearer token of the consumer)
 *   PUT  /pusher/api/account/{brand}/device/clear-badge-count       counts them all as read
 *   PUT|GET /swift/v1/files/{brand}/{name}?temp_url_sig=..&temp_url_expires=..   the file store
 *   GET  /publisher/auth/index.html              the page the sign-in server redirects the code to
 *
 * WebSocket ws://127.0.0.1:<port>/ws_api/account/{brand}/messaging/consumer (RFC 6455 on a plain
 * ServerSocket; "Authorization: jwt <token>" from the IDP, else the socket is closed with 4401).
 * Requests are {"kind":"req","id","type","body"}, answered {"kind":"resp","reqId","code","type","body"};
 * notifications are {"kind":"notification","type","body"}:
 *   cqm.SubscribeExConversations     then cqm.ExConversationChangeNotification with the consumer's
 *                                    conversations, again whenever one changes
 *   cm.ConsumerRequestConversation   opens a conversation (one dialog, the conversation's id + "-d")
 *   ms.SubscribeMessagingEvents      then ms.MessagingEventNotification with the dialog's events from
 *                                    fromSeq, and every later event
 *   ms.PublishEvent                  a ContentEvent, ChatStateEvent or AcceptStatusEvent of the consumer
 *   cm.UpdateConversationField       ConversationStateField CLOSE, or CSATRate
 *   ms.GenerateURLForUploadFile / ms.GenerateURLForDownloadFile   signed file-store paths
 *   userprofile.GetUserProfile       (body: the user's id) the agent's profile: first name Nova
 * Conversations, events, files and registrations are kept in memory.
 * POST /standin/chat/close-on {"type"}: the next request of that type is not answered; the service
 * goes away instead (close frame 1001, and the socket ends with the consumer's close).
 *
 * The agent's rule: an agent named Nova is assigned when a conversation opens. For every text the
 * consumer sends, Nova marks it READ and shows typing a second later, and answers 300 ms after that:
 *   - the first text after Nova's appointment offer: "Booked: <text>. See you then!";
 *   - the first text after Nova's date offer: "Noted: <text>.";
 *   - text containing "appointment": structured content with a button that opens the appointment
 *     scheduler on the next three days' slots at 10:00, 13:00 and 15:30 (UTC);
 *   - text containing "date": structured content with a button that opens the date picker;
 *   - text containing "link": structured content with a button linking to the app's manage-alerts
 *     screen (/mobile/alerts/manage);
 *   - text containing "document": a one-page PDF put in the file store and shared as the consumer's
 *     files are (hosted/file), captioned "Here is your document.";
 *   - text "bye": "Goodbye!", then Nova closes the conversation;
 *   - any other text: "You wrote: <text> (message <n> of this conversation)", n counting the
 *     consumer's messages;
 * and for a shared file: "Thanks, I received your <TYPE> file (<size> bytes)."
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.ByteArrayOutputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URI;
import java.net.URLEncoder;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicLong;

final class Chat {
    static final String AGENT_ID = "agent-nova";
    static final String AGENT_NAME = "Nova";
    private static final String WS_GUID = "258EAFA5-E914-47DA-95CA-C5AB0DC85B11";

    private final StandInServer server;
    private final ServerSocket socketServer;
    private final ScheduledExecutorService agent;
    private final HttpClient http = HttpClient.newHttpClient();
    private final AtomicLong ids = new AtomicLong(1000);

    /** token to consumer */
    private final Map<String, Consumer> tokens = new HashMap<>();
    /** consumer id to consumer */
    private final Map<String, Consumer> consumers = new HashMap<>();
    private final Map<String, Conversation> conversations = new LinkedHashMap<>();
    private final Map<String, StoredFile> files = new HashMap<>();
    /** The request type that the service goes away on instead of answering it (once); null for none. */
    private String closeOn;

    static final class Consumer {
        final String id;
        final String brandId;
        final String name;
        String pnToken;
        final List<Connection> connections = new CopyOnWriteArrayList<>();

        Consumer(String id, String brandId, String name) {
            this.id = id;
            this.brandId = brandId;
            this.name = name;
        }
    }

    static final class Conversation {
        final String id;
        final String brandId;
        final Consumer consumer;
        String state = "OPEN";
        final long startTs;
        long endTs = -1;
        final Dialog dialog;
        int consumerMessages;
        JsonObject csat;
        /** "appointment" or "date" while Nova waits for the answer to that offer, else null */
        String offer;

        Conversation(String id, String brandId, Consumer consumer, long startTs) {
            this.id = id;
            this.brandId = brandId;
            this.consumer = consumer;
            this.startTs = startTs;
            this.dialog = new Dialog(id + "-d", startTs);
        }
    }

    static final class Dialog {
        final String id;
        String state = "OPEN";
        final long creationTs;
        long endTs = -1;
        final List<JsonObject> events = new ArrayList<>();
        /** Highest agent-event sequence the consumer has read. */
        int consumerReadSeq = -1;

        Dialog(String id, long creationTs) {
            this.id = id;
            this.creationTs = creationTs;
        }
    }

    static final class StoredFile {
        final String signature;
        final long expires;
        byte[] bytes;

        StoredFile(String signature, long expires) {
            this.signature = signature;
            this.expires = expires;
        }
    }

    private Chat(StandInServer server) throws IOException {
        this.server = server;
        this.socketServer = new ServerSocket();
        this.socketServer.bind(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0));
        this.agent = Executors.newSingleThreadScheduledExecutor(r -> {
            Thread t = new Thread(r, "stand-in-chat-agent");
            t.setDaemon(true);
            return t;
        });
        Thread accept = new Thread(this::acceptLoop, "stand-in-chat-socket");
        accept.setDaemon(true);
        accept.start();
    }

    static void register(StandInServer server) {
        Chat chat;
        try {
            chat = new Chat(server);
        } catch (IOException e) {
            throw new IllegalStateException("chat socket", e);
        }
        server.onStop(chat::stop);
        Http.Router r = server.router;
        r.add("GET", "/csds/csdr/account/{brand}/service/baseURI.json", chat::csds);
        r.add("POST", "/idp/api/account/{brand}/authenticate", chat::authenticate);
        r.add("POST", "/idp/api/account/{brand}/signup", chat::signup);
        r.add("POST", "/smt/api/account/{brand}/app/{app}/engagement", chat::engagement);
        r.add("POST", "/pusher/api/account/{brand}/device/register", chat::registerPush);
        r.add("GET", "/pusher/api/account/{brand}/device/unread-messages-count", chat::unreadCount);
        r.add("POST", "/pusher/api/account/{brand}/device/unregister", chat::unregisterPush);
        r.add("PUT", "/pusher/api/account/{brand}/device/clear-badge-count", chat::clearBadge);
        r.add("PUT", "/swift/v1/files/{brand}/{name}", chat::putFile);
        r.add("GET", "/swift/v1/files/{brand}/{name}", chat::getFile);
        r.add("POST", "/standin/chat/close-on", chat::setCloseOn);
        r.add("GET", "/publisher/auth/index.html", request ->
            Http.Response.html(200, "<html><body>Signed in to messaging.</body></html>"));
    }

    private synchronized Http.Response setCloseOn(Http.Request request) {
        closeOn = request.json().get("type").getAsString();
        return Http.Response.json(200, Map.of("type", closeOn));
    }

    private void stop() {
        agent.shutdownNow();
        try {
            socketServer.close();
        } catch (IOException ignored) {
            // already closed
        }
        synchronized (this) {
            for (Consumer consumer : consumers.values()) {
                for (Connection connection : consumer.connections) {
                    connection.close(1001, "server stopped");
                }
            }
        }
    }

    int socketPort() {
        return socketServer.getLocalPort();
    }

    // ------------------------------------------------------------------------------------ HTTP

    private Http.Response csds(Http.Request request) {
        String[][] services = {
            {"asyncMessagingEnt", "127.0.0.1:" + socketPort()},
            {"idp", "idp.evdedex.net"},
            {"smt", "smt.evdedex.net"},
            {"pusher", "pusher.evdedex.net"},
            {"swift", "swift.evdedex.net"},
            {"acCdnDomain", "accdn.evdedex.net"},
            {"leCdnDomain", "lecdn.evdedex.net"},
            {"msgHist", "msghist.evdedex.net"},
            {"loggos", "loggos.evdedex.net"},
            {"tokenizer", "tokenizer.evdedex.net"},
        };
        List<Map<String, String>> uris = new ArrayList<>();
        for (String[] s : services) {
            Map<String, String> entry = new LinkedHashMap<>();
            entry.put("service", s[0]);
            entry.put("account", request.pathParams.get("brand"));
            entry.put("baseURI", s[1]);
            uris.add(entry);
        }
        return Http.Response.json(200, Collections.singletonMap("baseURIs", uris));
    }

    /** Redeems the sign-in server's code for client EvdeDex and names the consumer after the user. */
    private Http.Response authenticate(Http.Request request) throws Exception {
        JsonObject body = request.json();
        String code = body.has("authCode") ? body.get("authCode").getAsString() : "";
        String redirectUri = body.has("redirectUri") ? body.get("redirectUri").getAsString() : "";
        if (code.isEmpty()) {
            return Http.Response.json(401, Collections.singletonMap("message", "authCode is missing"));
        }
        String form = "grant_type=authorization_code&client_id=EvdeDex&code=" + enc(code) + "&redirect_uri=" + enc(redirectUri);
        HttpResponse<String> tokenResponse = http.send(HttpRequest.newBuilder(URI.create(server.url() + "/sso/as/token.oauth2"))
                .header("Content-Type", "application/x-www-form-urlencoded")
                .POST(HttpRequest.BodyPublishers.ofString(form)).build(), HttpResponse.BodyHandlers.ofString());
        if (tokenResponse.statusCode() != 200) {
            return Http.Response.json(401, Collections.singletonMap("message", "The code was not accepted: " + tokenResponse.body()));
        }
        String accessToken = JsonParser.parseString(tokenResponse.body()).getAsJsonObject().get("access_token").getAsString();
        Map<String, List<String>> headers = new HashMap<>();
        headers.put("Authorization", Collections.singletonList("Bearer " + accessToken));
        Bank.User user = server.tokens.requireUser(new Http.Request("GET", "/", null, headers, new byte[0]));
        String brand = request.pathParams.get("brand");
        return Http.Response.json(200, signIn("consumer-" + user.uid, brand, user.greetingName));
    }

    private Http.Response signup(Http.Request request) {
        return Http.Response.json(200, signIn("consumer-" + UUID.randomUUID(), request.pathParams.get("brand"), null));
    }

    private synchronized Map<String, Object> signIn(String consumerId, String brand, String name) {
        Consumer consumer = consumers.computeIfAbsent(consumerId, id -> new Consumer(id, brand, name));
        String token = "chat-" + UUID.randomUUID();
        tokens.put(token, consumer);
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("token", token);
        out.put("consumerId", consumer.id);
        return out;
    }

    private Http.Response engagement(Http.Request request) {
        Map<String, Object> detail = new LinkedHashMap<>();
        detail.put("campaignId", "4200001");
        detail.put("engagementId", "4300001");
        detail.put("contextId", "ctx-" + request.pathParams.get("app"));
        detail.put("connectorId", "connector-1");
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("pageId", "page-" + ids.incrementAndGet());
        body.put("sessionId", "session-" + ids.incrementAndGet());
        body.put("visitorId", "visitor-" + ids.incrementAndGet());
        body.put("engagementDetails", Collections.singletonList(detail));
        return Http.Response.json(200, body);
    }

    private synchronized Http.Response registerPush(Http.Request request) {
        JsonObject body = request.json();
        String lpid = body.has("lpid") && !body.get("lpid").isJsonNull() ? body.get("lpid").getAsString() : null;
        String pnToken = body.has("pnToken") && !body.get("pnToken").isJsonNull() ? body.get("pnToken").getAsString() : null;
        Consumer consumer = lpid == null ? null : consumers.get(lpid);
        if (consumer == null || pnToken == null) {
            return Http.Response.json(400, Collections.singletonMap("message", "Unknown consumer or no pnToken"));
        }
        consumer.pnToken = pnToken;
        return Http.Response.json(200, Collections.singletonMap("pnToken", pnToken));
    }

    private synchronized Http.Response unregisterPush(Http.Request request) {
        JsonObject body = request.json();
        String lpid = body.has("lpid") && !body.get("lpid").isJsonNull() ? body.get("lpid").getAsString() : null;
        Consumer consumer = lpid == null ? null : consumers.get(lpid);
        if (consumer == null || consumer.pnToken == null) {
            return Http.Response.json(404, Collections.singletonMap("message", "Token not found"));
        }
        consumer.pnToken = null;
        return Http.Response.json(200, Collections.singletonMap("result", "unregistered"));
    }

    /** The consumer named by the bearer token of the request, or null. */
    private Consumer bearer(Http.Request request) {
        String authorization = request.header("authorization");
        if (authorization == null || !authorization.toLowerCase(Locale.ROOT).startsWith("bearer ")) {
            return null;
        }
        return tokens.get(authorization.substring(7).trim());
    }

    /** Per conversation of the consumer: the agent's messages after the last one the consumer read. */
    private synchronized Http.Response unreadCount(Http.Request request) {
        Consumer consumer = consumers.get(request.query.get("lpId"));
        if (consumer == null || consumer != bearer(request)) {
            return Http.Response.json(401, Collections.singletonMap("error",
                "{\"statusCode\":401,\"internalCode\":1}"));
        }
        JsonArray counts = new JsonArray();
        for (Conversation conversation : conversations.values()) {
            if (conversation.consumer == consumer) {
                int unread = 0;
                for (JsonObject event : conversation.dialog.events) {
                    if (isAgentContent(event) && event.get("sequence").getAsInt() > conversation.dialog.consumerReadSeq) {
                        unread++;
                    }
                }
                JsonObject count = new JsonObject();
                count.addProperty("conversationId", conversation.id);
                count.addProperty("badge", unread);
                counts.add(count);
            }
        }
        return Http.Response.json(200, counts);
    }

    /** Clearing the badge counts the agent's messages so far as read. */
    private synchronized Http.Response clearBadge(Http.Request request) {
        Consumer consumer = bearer(request);
        if (consumer == null) {
            return Http.Response.empty(401);
        }
        for (Conversation conversation : conversations.values()) {
            if (conversation.consumer == consumer) {
                for (JsonObject event : conversation.dialog.events) {
                    conversation.dialog.consumerReadSeq = Math.max(conversation.dialog.consumerReadSeq, event.get("sequence").getAsInt());
                }
            }
        }
        return Http.Response.json(200, new JsonArray());
    }

    private synchronized Http.Response putFile(Http.Request request) {
        StoredFile file = files.get(filePath(request));
        if (file == null || !file.signature.equals(request.query.get("temp_url_sig")) || file.expires < server.nowMillis() / 1000) {
            return Http.Response.empty(401);
        }
        file.bytes = request.body;
        return Http.Response.empty(201);
    }

    private synchronized Http.Response getFile(Http.Request request) {
        StoredFile file = files.get(filePath(request));
        if (file == null || file.bytes == null) {
            return Http.Response.empty(404);
        }
        if (!file.signature.equals(request.query.get("temp_url_sig"))) {
            return Http.Response.empty(401);
        }
        return new Http.Response(200, "application/octet-stream", file.bytes);
    }

    private static String filePath(Http.Request request) {
        return "/v1/files/" + request.pathParams.get("brand") + "/" + request.pathParams.get("name");
    }

    private static String enc(String value) {
        return URLEncoder.encode(value, StandardCharsets.UTF_8);
    }

    // ------------------------------------------------------------------------------- WebSocket

    /** One consumer's open socket. */
    final class Connection {
        final Socket socket;
        final OutputStream out;
        Consumer consumer;
        String conversationSubscription;
        final List<String> dialogSubscriptions = new CopyOnWriteArrayList<>();

        Connection(Socket socket) throws IOException {
            this.socket = socket;
            this.out = socket.getOutputStream();
        }

        synchronized void send(JsonObject message) {
            writeFrame(0x1, message.toString().getBytes(StandardCharsets.UTF_8));
        }

        synchronized void close(int code, String reason) {
            byte[] text = reason.getBytes(StandardCharsets.UTF_8);
            byte[] payload = new byte[2 + text.length];
            payload[0] = (byte) (code >> 8);
            payload[1] = (byte) code;
            System.arraycopy(text, 0, payload, 2, text.length);
            writeFrame(0x8, payload);
            try {
                socket.close();
            } catch (IOException ignored) {
                // already gone
            }
        }

        private void writeFrame(int opcode, byte[] payload) {
            try {
                ByteArrayOutputStream frame = new ByteArrayOutputStream();
                frame.write(0x80 | opcode);
                if (payload.length < 126) {
                    frame.write(payload.length);
                } else if (payload.length < 65536) {
                    frame.write(126);
                    frame.write(payload.length >> 8);
                    frame.write(payload.length);
                } else {
                    frame.write(127);
                    for (int shift = 56; shift >= 0; shift -= 8) {
                        frame.write((int) ((long) payload.length >> shift));
                    }
                }
                frame.write(payload);
                out.write(frame.toByteArray());
                out.flush();
            } catch (IOException e) {
                dropConnection(this);
            }
        }
    }

    private void acceptLoop() {
        while (!socketServer.isClosed()) {
            try {
                Socket socket = socketServer.accept();
                Thread t = new Thread(() -> serve(socket), "stand-in-chat-connection");
                t.setDaemon(true);
                t.start();
            } catch (IOException e) {
                return;
            }
        }
    }

    private void serve(Socket socket) {
        Connection connection = null;
        try {
            InputStream in = socket.getInputStream();
            Map<String, String> headers = new HashMap<>();
            String requestLine = readLine(in);
            for (String line = readLine(in); !line.isEmpty(); line = readLine(in)) {
                int colon = line.indexOf(':');
                if (colon > 0) {
                    headers.put(line.substring(0, colon).trim().toLowerCase(Locale.ROOT), line.substring(colon + 1).trim());
                }
            }
            String key = headers.get("sec-websocket-key");
            if (key == null || !requestLine.startsWith("GET /ws_api/account/")) {
                socket.getOutputStream().write("HTTP/1.1 400 Bad Request\r\nContent-Length: 0\r\n\r\n".getBytes(StandardCharsets.US_ASCII));
                socket.close();
                return;
            }
            String accept = Base64.getEncoder().encodeToString(
                MessageDigest.getInstance("SHA-1").digest((key + WS_GUID).getBytes(StandardCharsets.US_ASCII)));
            socket.getOutputStream().write(("HTTP/1.1 101 Switching Protocols\r\nUpgrade: websocket\r\nConnection: Upgrade\r\n"
                + "Sec-WebSocket-Accept: " + accept + "\r\n\r\n").getBytes(StandardCharsets.US_ASCII));
            connection = new Connection(socket);
            String authorization = headers.getOrDefault("authorization", "");
            String token = authorization.startsWith("jwt ") ? authorization.substring(4).trim() : "";
            Consumer consumer;
            synchronized (this) {
                consumer = tokens.get(token);
            }
            if (consumer == null) {
                connection.close(4401, "Token invalid");
                return;
            }
            connection.consumer = consumer;
            consumer.connections.add(connection);
            readMessages(in, connection);
        } catch (IOException | NoSuchAlgorithmException e) {
            // the client went away
        } finally {
            if (connection != null) {
                dropConnection(connection);
            }
        }
    }

    private void dropConnection(Connection connection) {
        if (connection.consumer != null) {
            connection.consumer.connections.remove(connection);
        }
        try {
            connection.socket.close();
        } catch (IOException ignored) {
            // already closed
        }
    }

    private static String readLine(InputStream in) throws IOException {
        ByteArrayOutputStream line = new ByteArrayOutputStream();
        int c;
        while ((c = in.read()) != -1) {
            if (c == '\n') {
                break;
            }
            if (c != '\r') {
                line.write(c);
            }
        }
        if (c == -1 && line.size() == 0) {
            throw new EOFException();
        }
        return line.toString(StandardCharsets.UTF_8);
    }

    private void readMessages(InputStream in, Connection connection) throws IOException {
        ByteArrayOutputStream message = new ByteArrayOutputStream();
        while (true) {
            int b0 = in.read();
            int b1 = in.read();
            if (b0 < 0 || b1 < 0) {
                return;
            }
            boolean fin = (b0 & 0x80) != 0;
            int opcode = b0 & 0x0f;
            boolean masked = (b1 & 0x80) != 0;
            long length = b1 & 0x7f;
            if (length == 126) {
                length = (readByte(in) << 8) | readByte(in);
            } else if (length == 127) {
                length = 0;
                for (int i = 0; i < 8; i++) {
                    length = (length << 8) | readByte(in);
                }
            }
            byte[] mask = new byte[4];
            if (masked) {
                readFully(in, mask);
            }
            byte[] payload = new byte[(int) length];
            readFully(in, payload);
            if (masked) {
                for (int i = 0; i < payload.length; i++) {
                    payload[i] ^= mask[i % 4];
                }
            }
            switch (opcode) {
                case 0x0:
                case 0x1:
                    message.write(payload);
                    if (fin) {
                        String text = message.toString(StandardCharsets.UTF_8);
                        message.reset();
                        handle(connection, text);
                    }
                    break;
                case 0x8:
                    connection.close(1000, "");
                    return;
                case 0x9:
                    synchronized (connection) {
                        connection.writeFrame(0xA, payload);
                    }
                    break;
                default:
                    break;
            }
        }
    }

    private static int readByte(InputStream in) throws IOException {
        int b = in.read();
        if (b < 0) {
            throw new EOFException();
        }
        return b;
    }

    private static void readFully(InputStream in, byte[] buffer) throws IOException {
        int off = 0;
        while (off < buffer.length) {
            int n = in.read(buffer, off, buffer.length - off);
            if (n < 0) {
                throw new EOFException();
            }
            off += n;
        }
    }

    // ------------------------------------------------------------------------ socket requests

    private void handle(Connection connection, String text) {
        JsonObject request;
        try {
            request = JsonParser.parseString(text).getAsJsonObject();
        } catch (RuntimeException e) {
            return;
        }
        long id = request.has("id") ? request.get("id").getAsLong() : -1;
        String type = request.has("type") ? request.get("type").getAsString() : "";
        JsonObject body = request.has("body") && request.get("body").isJsonObject() ? request.getAsJsonObject("body") : new JsonObject();
        synchronized (this) {
            if (type.equals(closeOn)) {
                closeOn = null;
                synchronized (connection) {
                    connection.writeFrame(0x8, new byte[] {0x03, (byte) 0xe9});
                }
                return;
            }
            switch (type) {
                case "cqm.SubscribeExConversations":
                    subscribeConversations(connection, id);
                    break;
                case "cm.ConsumerRequestConversation":
                    requestConversation(connection, id, body);
                    break;
                case "ms.SubscribeMessagingEvents":
                    subscribeEvents(connection, id, body);
                    break;
                case "ms.PublishEvent":
                    publish(connection, id, body);
                    break;
                case "cm.UpdateConversationField":
                    updateField(connection, id, body);
                    break;
                case "ms.GenerateURLForUploadFile":
                    uploadUrl(connection, id, body);
                    break;
                case "ms.GenerateURLForDownloadFile":
                    downloadUrl(connection, id, body);
                    break;
                case "userprofile.GetUserProfile":
                    userProfile(connection, id, request.has("body") && request.get("body").isJsonPrimitive() ? request.get("body").getAsString() : "");
                    break;
                default:
                    connection.send(response(id, 400, "StringResponse", new JsonPrimitiveText("Unknown request " + type).json()));
            }
        }
    }

    /** A body that is a bare string, as StringResponse carries. */
    private static final class JsonPrimitiveText {
        final String text;

        JsonPrimitiveText(String text) {
            this.text = text;
        }

        JsonElement json() {
            return new com.google.gson.JsonPrimitive(text);
        }
    }

    private static JsonObject response(long reqId, int code, String type, JsonElement body) {
        JsonObject out = new JsonObject();
        out.addProperty("kind", "resp");
        out.addProperty("reqId", reqId);
        out.addProperty("code", code);
        out.addProperty("type", type);
        out.add("body", body);
        return out;
    }

    private static JsonObject notification(String type, JsonObject body) {
        JsonObject out = new JsonObject();
        out.addProperty("kind", "notification");
        out.addProperty("type", type);
        out.add("body", body);
        return out;
    }

    private void subscribeConversations(Connection connection, long id) {
        connection.conversationSubscription = "sub-" + ids.incrementAndGet();
        JsonObject body = new JsonObject();
        body.addProperty("subscriptionId", connection.conversationSubscription);
        connection.send(response(id, 200, "cqm.SubscribeExConversationsResponse", body));
        JsonArray changes = new JsonArray();
        for (Conversation conversation : conversations.values()) {
            if (conversation.consumer == connection.consumer) {
                changes.add(change(conversation));
            }
        }
        sendConversationChanges(connection, changes);
    }

    private void sendConversationChanges(Connection connection, JsonArray changes) {
        if (connection.conversationSubscription == null) {
            return;
        }
        JsonObject body = new JsonObject();
        body.addProperty("subscriptionId", connection.conversationSubscription);
        body.add("changes", changes);
        connection.send(notification("cqm.ExConversationChangeNotification", body));
    }

    private void conversationChanged(Conversation conversation) {
        JsonArray changes = new JsonArray();
        changes.add(change(conversation));
        for (Connection connection : conversation.consumer.connections) {
            sendConversationChanges(connection, changes);
        }
    }

    private JsonObject change(Conversation conversation) {
        JsonObject dialog = new JsonObject();
        dialog.addProperty("dialogId", conversation.dialog.id);
        dialog.addProperty("state", conversation.dialog.state);
        dialog.addProperty("creationTs", conversation.dialog.creationTs);
        dialog.addProperty("endTs", conversation.dialog.endTs);
        JsonArray participants = new JsonArray();
        participants.add(participant(conversation.consumer.id, "CONSUMER"));
        participants.add(participant(AGENT_ID, "ASSIGNED_AGENT"));
        dialog.add("participantsDetails", participants);
        JsonArray dialogs = new JsonArray();
        dialogs.add(dialog);
        JsonObject details = new JsonObject();
        details.addProperty("brandId", conversation.brandId);
        details.addProperty("state", conversation.state);
        details.addProperty("startTs", conversation.startTs);
        details.addProperty("endTs", conversation.endTs);
        details.add("dialogs", dialogs);
        if (conversation.csat != null) {
            details.add("csat", conversation.csat);
        }
        JsonObject result = new JsonObject();
        result.addProperty("convId", conversation.id);
        result.add("conversationDetails", details);
        JsonObject change = new JsonObject();
        change.addProperty("type", "UPSERT");
        change.add("result", result);
        return change;
    }

    private static JsonObject participant(String id, String role) {
        JsonObject p = new JsonObject();
        p.addProperty("id", id);
        p.addProperty("role", role);
        return p;
    }

    /** The profile of the user with this id: the stand-in knows its agent's. */
    private void userProfile(Connection connection, long id, String userId) {
        if (!AGENT_ID.equals(userId)) {
            connection.send(response(id, 404, "userprofile.GetUserProfileResponse", new JsonPrimitiveText("Unknown user " + userId).json()));
            return;
        }
        JsonObject profile = new JsonObject();
        profile.addProperty("userId", AGENT_ID);
        profile.addProperty("firstName", AGENT_NAME);
        profile.addProperty("lastName", "");
        profile.addProperty("avatarUrl", "");
        profile.addProperty("role", "ASSIGNED_AGENT");
        profile.addProperty("backgndImgUri", "");
        profile.addProperty("description", "");
        profile.add("privateData", com.google.gson.JsonNull.INSTANCE);
        connection.send(response(id, 200, "userprofile.GetUserProfileResponse", profile));
    }

    private Conversation openConversation(Consumer consumer) {
        for (Conversation conversation : conversations.values()) {
            if (conversation.consumer == consumer && "OPEN".equals(conversation.state)) {
                return conversation;
            }
        }
        return null;
    }

    private void requestConversation(Connection connection, long id, JsonObject body) {
        Consumer consumer = connection.consumer;
        Conversation conversation = openConversation(consumer);
        if (conversation == null) {
            String brand = body.has("brandId") ? body.get("brandId").getAsString() : consumer.brandId;
            conversation = new Conversation("conv-" + ids.incrementAndGet(), brand, consumer, server.nowMillis());
            conversations.put(conversation.id, conversation);
        }
        JsonObject reply = new JsonObject();
        reply.addProperty("conversationId", conversation.id);
        connection.send(response(id, 200, "cm.RequestConversationResponse", reply));
        conversationChanged(conversation);
    }

    private Conversation conversationOfDialog(Consumer consumer, String dialogId) {
        for (Conversation conversation : conversations.values()) {
            if (conversation.consumer == consumer && conversation.dialog.id.equals(dialogId)) {
                return conversation;
            }
        }
        return null;
    }

    private void subscribeEvents(Connection connection, long id, JsonObject body) {
        String dialogId = body.has("dialogId") ? body.get("dialogId").getAsString() : "";
        Conversation conversation = conversationOfDialog(connection.consumer, dialogId);
        if (conversation == null) {
            connection.send(response(id, 404, "StringResponse", new JsonPrimitiveText("Unknown dialog " + dialogId).json()));
            return;
        }
        if (!connection.dialogSubscriptions.contains(dialogId)) {
            connection.dialogSubscriptions.add(dialogId);
        }
        JsonObject reply = new JsonObject();
        reply.addProperty("subscriptionId", "events-" + ids.incrementAndGet());
        connection.send(response(id, 200, "GenericSubscribeResponse", reply));
        int fromSeq = body.has("fromSeq") ? body.get("fromSeq").getAsInt() : 0;
        JsonArray changes = new JsonArray();
        for (JsonObject event : conversation.dialog.events) {
            if (event.get("sequence").getAsInt() >= fromSeq) {
                changes.add(event);
            }
        }
        sendEvents(connection, dialogId, changes);
    }

    private static void sendEvents(Connection connection, String dialogId, JsonArray changes) {
        JsonObject body = new JsonObject();
        body.addProperty("dialogId", dialogId);
        body.add("changes", changes);
        connection.send(notification("ms.MessagingEventNotification", body));
    }

    /**
     * Adds an event to the dialog and sends it to every socket subscribed to the dialog. Content and
     * accept-status (READ) events are kept, so that a later subscriber gets them from its fromSeq.
     */
    private JsonObject addEvent(Conversation conversation, String originatorId, String role, JsonObject event, String eventId) {
        Dialog dialog = conversation.dialog;
        JsonObject entry = new JsonObject();
        entry.addProperty("sequence", dialog.events.size());
        entry.addProperty("originatorId", originatorId);
        JsonObject metadata = new JsonObject();
        metadata.addProperty("role", role);
        metadata.addProperty("id", originatorId);
        entry.add("originatorMetadata", metadata);
        entry.addProperty("serverTimestamp", server.nowMillis());
        entry.addProperty("dialogId", dialog.id);
        entry.addProperty("conversationId", conversation.id);
        if (eventId != null) {
            entry.addProperty("eventId", eventId);
        }
        entry.add("event", event);
        if (isContent(event) || "AcceptStatusEvent".equals(event.get("type").getAsString())) {
            dialog.events.add(entry);
        } else {
            entry.addProperty("sequence", -1);
        }
        JsonArray changes = new JsonArray();
        changes.add(entry);
        for (Connection connection : conversation.consumer.connections) {
            if (connection.dialogSubscriptions.contains(dialog.id)) {
                sendEvents(connection, dialog.id, changes);
            }
        }
        return entry;
    }

    private static boolean isContent(JsonObject event) {
        String type = event.get("type").getAsString();
        return "ContentEvent".equals(type) || "RichContentEvent".equals(type);
    }

    private static boolean isAgentContent(JsonObject entry) {
        return AGENT_ID.equals(entry.get("originatorId").getAsString()) && isContent(entry.getAsJsonObject("event"));
    }

    private void publish(Connection connection, long id, JsonObject body) {
        String dialogId = body.has("dialogId") ? body.get("dialogId").getAsString() : "";
        Conversation conversation = conversationOfDialog(connection.consumer, dialogId);
        JsonObject event = body.has("event") && body.get("event").isJsonObject() ? body.getAsJsonObject("event") : null;
        if (conversation == null || event == null) {
            connection.send(response(id, 404, "StringResponse", new JsonPrimitiveText("Unknown dialog " + dialogId).json()));
            return;
        }
        if (!"OPEN".equals(conversation.state) && isContent(event)) {
            connection.send(response(id, 400, "StringResponse", new JsonPrimitiveText("The conversation is closed").json()));
            return;
        }
        String eventId = body.has("eventId") ? body.get("eventId").getAsString() : null;
        String type = event.has("type") ? event.get("type").getAsString() : "";
        if ("AcceptStatusEvent".equals(type)) {
            JsonArray sequences = event.has("sequenceList") ? event.getAsJsonArray("sequenceList") : new JsonArray();
            for (JsonElement sequence : sequences) {
                conversation.dialog.consumerReadSeq = Math.max(conversation.dialog.consumerReadSeq, sequence.getAsInt());
            }
            connection.send(response(id, 200, "ms.PublishEventResponse", new JsonObject()));
            return;
        }
        if ("ChatStateEvent".equals(type)) {
            connection.send(response(id, 200, "ms.PublishEventResponse", new JsonObject()));
            return;
        }
        JsonObject entry = addEvent(conversation, connection.consumer.id, "CONSUMER", event, eventId);
        JsonObject reply = new JsonObject();
        reply.addProperty("sequence", entry.get("sequence").getAsInt());
        connection.send(response(id, 200, "ms.PublishEventResponse", reply));
        conversation.consumerMessages++;
        answer(conversation, entry);
    }

    /** The agent reads the consumer's message, types, and answers by the rule above. */
    private void answer(Conversation conversation, JsonObject consumerEntry) {
        int sequence = consumerEntry.get("sequence").getAsInt();
        JsonObject event = consumerEntry.getAsJsonObject("event");
        String contentType = event.has("contentType") ? event.get("contentType").getAsString() : "text/plain";
        String text = event.has("message") && event.get("message").isJsonPrimitive() ? event.get("message").getAsString() : "";
        int count = conversation.consumerMessages;
        JsonObject accept = new JsonObject();
        accept.addProperty("type", "AcceptStatusEvent");
        accept.addProperty("status", "READ");
        JsonArray sequences = new JsonArray();
        sequences.add(sequence);
        accept.add("sequenceList", sequences);
        JsonObject typing = new JsonObject();
        typing.addProperty("type", "ChatStateEvent");
        typing.addProperty("chatState", "COMPOSING");
        agent.schedule(() -> {
            synchronized (Chat.this) {
                if (!"OPEN".equals(conversation.state)) {
                    return;
                }
                addEvent(conversation, AGENT_ID, "ASSIGNED_AGENT", accept, null);
                addEvent(conversation, AGENT_ID, "ASSIGNED_AGENT", typing, null);
            }
        }, 1000, TimeUnit.MILLISECONDS);
        agent.schedule(() -> {
            synchronized (Chat.this) {
                if (!"OPEN".equals(conversation.state)) {
                    return;
                }
                JsonObject stop = new JsonObject();
                stop.addProperty("type", "ChatStateEvent");
                stop.addProperty("chatState", "ACTIVE");
                addEvent(conversation, AGENT_ID, "ASSIGNED_AGENT", stop, null);
                String lower = text.toLowerCase(Locale.ROOT);
                if ("hosted/file".equals(contentType)) {
                    JsonObject file = event.getAsJsonObject("message");
                    String fileType = file.has("fileType") ? file.get("fileType").getAsString() : "?";
                    StoredFile stored = file.has("relativePath") ? files.get(file.get("relativePath").getAsString()) : null;
                    int size = stored == null || stored.bytes == null ? 0 : stored.bytes.length;
                    agentText(conversation, "Thanks, I received your " + fileType + " file (" + size + " bytes).");
                } else if ("appointment".equals(conversation.offer)) {
                    conversation.offer = null;
                    agentText(conversation, "Booked: " + text + ". See you then!");
                } else if ("date".equals(conversation.offer)) {
                    conversation.offer = null;
                    agentText(conversation, "Noted: " + text + ".");
                } else if (lower.contains("appointment")) {
                    conversation.offer = "appointment";
                    agentRich(conversation, appointmentContent());
                } else if (lower.contains("date")) {
                    conversation.offer = "date";
                    agentRich(conversation, datePickerContent());
                } else if (lower.contains("link")) {
                    agentRich(conversation, linkContent());
                } else if (lower.contains("document")) {
                    agentFile(conversation);
                } else if (lower.trim().equals("bye")) {
                    agentText(conversation, "Goodbye!");
                    close(conversation);
                } else {
                    agentText(conversation, "You wrote: " + text + " (message " + count + " of this conversation)");
                }
            }
        }, 1300, TimeUnit.MILLISECONDS);
    }

    private void agentText(Conversation conversation, String text) {
        JsonObject event = new JsonObject();
        event.addProperty("type", "ContentEvent");
        event.addProperty("contentType", "text/plain");
        event.addProperty("message", text);
        addEvent(conversation, AGENT_ID, "ASSIGNED_AGENT", event, null);
    }

    /** Nova shares a one-page PDF: stored in the file store, then published as a hosted file. */
    private void agentFile(Conversation conversation) {
        String path = "/v1/files/" + conversation.brandId + "/" + UUID.randomUUID() + ".pdf";
        StoredFile stored = new StoredFile(UUID.randomUUID().toString().replace("-", ""), server.nowMillis() / 1000 + 600);
        stored.bytes = ("%PDF-1.4\n1 0 obj <</Type /Catalog /Pages 2 0 R>> endobj\n"
                + "2 0 obj <</Type /Pages /Kids [3 0 R] /Count 1>> endobj\n"
                + "3 0 obj <</Type /Page /Parent 2 0 R /MediaBox [0 0 200 100]>> endobj\n"
                + "trailer <</Root 1 0 R>>\n%%EOF\n").getBytes(java.nio.charset.StandardCharsets.US_ASCII);
        files.put(path, stored);
        JsonObject file = new JsonObject();
        file.addProperty("caption", "Here is your document.");
        file.addProperty("relativePath", path);
        file.addProperty("fileType", "PDF");
        JsonObject event = new JsonObject();
        event.addProperty("type", "ContentEvent");
        event.addProperty("contentType", "hosted/file");
        event.add("message", file);
        addEvent(conversation, AGENT_ID, "ASSIGNED_AGENT", event, null);
    }

    private void agentRich(Conversation conversation, JsonObject content) {
        JsonObject event = new JsonObject();
        event.addProperty("type", "RichContentEvent");
        event.add("content", content);
        addEvent(conversation, AGENT_ID, "ASSIGNED_AGENT", event, null);
    }

    private static JsonObject textElement(String text) {
        JsonObject element = new JsonObject();
        element.addProperty("type", "text");
        element.addProperty("text", text);
        return element;
    }

    private static JsonObject button(String title, JsonObject action) {
        JsonArray actions = new JsonArray();
        actions.add(action);
        JsonObject click = new JsonObject();
        click.add("actions", actions);
        JsonObject button = new JsonObject();
        button.addProperty("type", "button");
        button.addProperty("title", title);
        button.add("click", click);
        return button;
    }

    private static JsonObject vertical(JsonObject... elements) {
        JsonArray list = new JsonArray();
        for (JsonObject element : elements) {
            list.add(element);
        }
        JsonObject content = new JsonObject();
        content.addProperty("type", "vertical");
        content.add("elements", list);
        return content;
    }

    private JsonObject appointmentContent() {
        Calendar day = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        day.setTimeInMillis(server.nowMillis());
        day.set(Calendar.MINUTE, 0);
        day.set(Calendar.SECOND, 0);
        day.set(Calendar.MILLISECOND, 0);
        JsonArray slots = new JsonArray();
        int[][] times = {{10, 0}, {13, 0}, {15, 30}};
        for (int d = 1; d <= 3; d++) {
            day.add(Calendar.DAY_OF_MONTH, 1);
            for (int[] time : times) {
                Calendar start = (Calendar) day.clone();
                start.set(Calendar.HOUR_OF_DAY, time[0]);
                start.set(Calendar.MINUTE, time[1]);
                JsonObject slot = new JsonObject();
                slot.addProperty("type", "slot");
                slot.addProperty("id", "slot-" + d + "-" + time[0] + time[1]);
                slot.addProperty("start", start.getTimeInMillis() / 1000);
                slot.addProperty("end", start.getTimeInMillis() / 1000 + 1800);
                slot.addProperty("title", "Branch appointment");
                slot.addProperty("description", "30 minutes with a banker");
                slots.add(slot);
            }
        }
        JsonObject list = new JsonObject();
        list.addProperty("type", "scheduleSlotList");
        list.addProperty("title", "Choose a time");
        list.addProperty("firstDayOfTheWeek", "mon");
        list.add("slots", slots);
        JsonObject action = new JsonObject();
        action.addProperty("type", "appointmentList");
        action.add("list", list);
        return vertical(textElement("When would you like to meet?"), button("Choose a time", action));
    }

    private JsonObject datePickerContent() {
        long now = server.nowMillis() / 1000;
        JsonObject action = new JsonObject();
        action.addProperty("type", "datePicker");
        action.addProperty("class", "single");
        action.addProperty("title", "Choose a date");
        action.addProperty("minDate", now);
        action.addProperty("maxDate", now + 60L * 24 * 3600);
        action.addProperty("dateFormat", "yyyy-MM-dd");
        return vertical(textElement("Which date works for you?"), button("Choose a date", action));
    }

    private static JsonObject linkContent() {
        JsonObject action = new JsonObject();
        action.addProperty("type", "link");
        action.addProperty("uri", "/mobile/alerts/manage");
        return vertical(textElement("You can manage your alerts here."), button("Manage alerts", action));
    }

    private void updateField(Connection connection, long id, JsonObject body) {
        String conversationId = body.has("conversationId") ? body.get("conversationId").getAsString() : "";
        Conversation conversation = conversations.get(conversationId);
        if (conversation == null || conversation.consumer != connection.consumer) {
            connection.send(response(id, 404, "StringResponse", new JsonPrimitiveText("Unknown conversation").json()));
            return;
        }
        JsonObject field = body.has("conversationField") && body.get("conversationField").isJsonObject()
            ? body.getAsJsonObject("conversationField") : new JsonObject();
        String name = field.has("field") ? field.get("field").getAsString() : "";
        if ("ConversationStateField".equals(name) && field.has("conversationState")
            && "CLOSE".equals(field.get("conversationState").getAsString())) {
            connection.send(response(id, 200, "cm.UpdateConversationFieldResponse", new JsonObject()));
            close(conversation);
        } else if ("CSATRate".equals(name)) {
            conversation.csat = field;
            connection.send(response(id, 200, "cm.UpdateConversationFieldResponse", new JsonObject()));
            conversationChanged(conversation);
        } else {
            connection.send(response(id, 400, "StringResponse", new JsonPrimitiveText("Unsupported field " + name).json()));
        }
    }

    private void close(Conversation conversation) {
        if (!"OPEN".equals(conversation.state)) {
            return;
        }
        conversation.state = "CLOSE";
        conversation.endTs = server.nowMillis();
        conversation.dialog.state = "CLOSE";
        conversation.dialog.endTs = conversation.endTs;
        conversationChanged(conversation);
    }

    private void uploadUrl(Connection connection, long id, JsonObject body) {
        String fileType = body.has("fileType") ? body.get("fileType").getAsString().toLowerCase(Locale.ROOT) : "bin";
        String path = "/v1/files/" + connection.consumer.brandId + "/" + UUID.randomUUID() + "." + fileType;
        StoredFile file = new StoredFile(UUID.randomUUID().toString().replace("-", ""), server.nowMillis() / 1000 + 600);
        files.put(path, file);
        connection.send(response(id, 200, "ms.GenerateURLForUploadFileResponse", signedPath(path, file)));
    }

    private void downloadUrl(Connection connection, long id, JsonObject body) {
        String path = body.has("relativePath") ? body.get("relativePath").getAsString() : "";
        StoredFile file = files.get(path);
        if (file == null || file.bytes == null) {
            connection.send(response(id, 404, "StringResponse", new JsonPrimitiveText("No file at " + path).json()));
            return;
        }
        connection.send(response(id, 200, "ms.GenerateURLForDownloadFileResponse", signedPath(path, file)));
    }

    private static JsonObject signedPath(String path, StoredFile file) {
        JsonObject params = new JsonObject();
        params.addProperty("temp_url_sig", file.signature);
        params.addProperty("temp_url_expires", String.valueOf(file.expires));
        JsonObject out = new JsonObject();
        out.addProperty("relativePath", path);
        out.add("queryParams", params);
        return out;
    }
}
