package server;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Stand-in for the bank's servers (the API gateway api.bank.example with its *-bff services, the
 * sign-in server sso.bank.example, and the other bank hosts), for runs and tests of the app on
 * 127.0.0.1. With the system property bank.server set to this server's URL, the app's
 * MainApplication points every NetworkConfig host here:
 *   https://api.bank.example/p       -> http://127.0.0.1:PORT/p
 *   https://NAME.bank.example/p      -> http://127.0.0.1:PORT/NAME/p   (sso, online, www, ...)
 * It does the real work: users, accounts, balances and transactions live in memory, read from
 * stubs/server/seed.json (or the file named by the system property bank.server.seed) and changed
 * as the app changes them; passwords are checked, and tokens are issued, refreshed, revoked and
 * checked for expiry.
 *
 * Feature areas are one class each (Auth, Dashboard, AccountDetails, Profile, ...) with a static
 * register(StandInServer) that adds routes to the router; add a new area to AREAS below.
 */
public final class StandInServer {

    /** Registers one feature area's routes. */
    interface Area {
        void register(StandInServer server);
    }

    private static final Area[] AREAS = {
        Auth::register,
        Dashboard::register,
        AccountDetails::register,
        Profile::register,
        Deposit::register,
        Locations::register,
        AccountOpen::register,
        DirectDeposit::register,
        Chat::register,
        Preconditions::register,
        Alerts::register,
        Enrollments::register,
        Documents::register,
        Cards::register,
        BalanceTransfer::register,
        Goals::register,
        MoveMoney::register,
        Zelle::register,
        Legacy::register,
        Content::register,
        Widget::register,
        Marketing::register,
    };

    final Bank bank;
    final Tokens tokens;
    final Http.Router router = new Http.Router();
    private final HttpServer http;
    private final ExecutorService executor;
    private final AtomicLong clockOffset = new AtomicLong();
    /** What areas with servers of their own (the chat's WebSocket) close when this server stops. */
    private final java.util.List<Runnable> onStop = new java.util.concurrent.CopyOnWriteArrayList<>();

    private StandInServer(int port, String seedJson) throws IOException {
        this.bank = Bank.fromJson(seedJson);
        this.tokens = new Tokens(this);
        for (Area area : AREAS) {
            area.register(this);
        }
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", router);
        executor = Executors.newFixedThreadPool(8, r -> {
            Thread t = new Thread(r, "stand-in-server");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(executor);
        http.start();
    }

    /** Starts a server on 127.0.0.1 with the default seed; port 0 takes a free port. */
    public static StandInServer start(int port) {
        return start(port, defaultSeed());
    }

    /** Starts a server on 127.0.0.1 with the given seed (the JSON of a seed file). */
    public static StandInServer start(int port, String seedJson) {
        try {
            return new StandInServer(port, seedJson);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** The value for the bank.server system property, e.g. http://127.0.0.1:8080. */
    public String url() {
        return "http://127.0.0.1:" + port();
    }

    /** The sign-in server's issuer (the "iss" of its tokens). */
    String issuer() {
        return url() + "/sso";
    }

    public void stop() {
        http.stop(0);
        executor.shutdownNow();
        onStop.forEach(Runnable::run);
    }

    /** Runs the given action when the server stops. */
    void onStop(Runnable action) {
        onStop.add(action);
    }

    /** Moves the server's clock forward, so tokens, codes and sessions expire without waiting. */
    public void advanceClock(long seconds) {
        clockOffset.addAndGet(seconds * 1000L);
    }

    long nowMillis() {
        return System.currentTimeMillis() + clockOffset.get();
    }

    /** The requests served so far, as "METHOD /path?query -> status". */
    public List<String> requests() {
        return router.log();
    }

    /**
     * The seed: the file named by the system property bank.server.seed, else stubs/server/seed.json
     * under the working directory, else seed.json on the class path.
     */
    static String defaultSeed() {
        try {
            String named = System.getProperty("bank.server.seed");
            if (named != null) {
                return Files.readString(Paths.get(named), StandardCharsets.UTF_8);
            }
            Path local = Paths.get("stubs", "server", "seed.json");
            if (Files.isRegularFile(local)) {
                return Files.readString(local, StandardCharsets.UTF_8);
            }
            try (InputStream in = StandInServer.class.getResourceAsStream("/seed.json")) {
                if (in != null) {
                    return new String(in.readAllBytes(), StandardCharsets.UTF_8);
                }
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        throw new IllegalStateException("No seed: set bank.server.seed or run from the project root (stubs/server/seed.json).");
    }

    /** Starts the server (port from the first argument, default 0) and prints its URL. */
    public static void main(String[] args) throws InterruptedException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 0;
        StandInServer server = start(port);
        System.out.println("bank.server=" + server.url());
        System.out.flush();
        Thread.currentThread().join();
    }
}
