// Stands in for the maker's backend server (NetClient.BASE_URL) and its SMS gateway: serves the
// paths of com.dallafen.drmtx.net.NetApi that the app's jobs call, in the envelopes that
// com.dl.common.base.BaseDataObserver / BaseListObserver read ({code, msg, result, totalCount}).
package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The server stand-in. {@link #start(int)} binds 127.0.0.1 (port 0 picks a free port) and loads
 * the sample data; {@link #baseUrl()} is what MyApp hands to NetClient.setBaseUrl.
 */
public final class StubServer {

    /** Handles one request; returns a result object, a {@link Page}, a {@link Raw} body, or null. */
    @FunctionalInterface
    interface Handler {
        Object handle(Req req) throws Exception;
    }

    /** One page of a list, answered as a BaseListModel with totalCount. */
    record Page(List<?> items, long total) {
    }

    /** A body sent as it is (files, images), not in an envelope. */
    record Raw(byte[] bytes, String contentType) {
    }

    private record Route(String method, String[] segments, boolean auth, Handler handler) {
    }

    private static final boolean AUTH = true;
    private static final boolean OPEN = false;

    private final HttpServer http;
    private final Store store;
    private final List<Route> routes = new ArrayList<>();

    private StubServer(HttpServer http, Store store) {
        this.http = http;
        this.store = store;
        AccountApi account = new AccountApi(store);
        ServiceApi service = new ServiceApi(store);
        RecordApi record = new RecordApi(store);
        ContentApi content = new ContentApi(store);

        // Login and account (ui/login, ui/my/set, ui/my/PersonalInfo, ui/home, ui/guardianship/Plug)
        route("GET", "/api/app/login/verification/{mobile}", OPEN, account::sendCode);
        route("POST", "/api/app/login/login", OPEN, account::loginPassword);
        route("POST", "/api/app/login/captcha/login", OPEN, account::loginCode);
        route("POST", "/api/app/login/authorization", OPEN, account::oneClickLogin);
        route("POST", "/api/app/login/unregister", AUTH, account::unregister);
        route("POST", "/api/app/base/home/logout", AUTH, account::logout);
        route("POST", "/api/app/base/my/set/update", AUTH, account::changePassword);
        route("GET", "/api/app/base/home/patient_info", AUTH, account::profile);
        route("POST", "/api/app/base/home/patient_info", AUTH, account::saveNameAndDate);
        route("POST", "/api/app/base/home/update", AUTH, account::saveContacts);

        // Hospitals, cards and the monitoring service (ui/home activation and hospital screens)
        route("GET", "/api/app/base/jh/hospital/list", AUTH, service::hospitals);
        route("GET", "/api/app/base/jh/hospital/branch/{hospitalId}", AUTH, service::branches);
        route("GET", "/api/applet/user/branch", AUTH, service::accountBranches);
        route("GET", "/api/app/base/jh/doc/{hospitalId}", AUTH, service::doctors);
        route("GET", "/api/app/base/jh/device/{deviceNumber}", AUTH, service::device);
        route("GET", "/api/app/base/jh/hospital", AUTH, service::hospitalServer);
        route("GET", "/api/app/base/jh/hospital/{deviceNumber}", AUTH, service::hospitalServer);
        route("GET", "/api/app/base/jh/getCoupon/{pwd}", AUTH, service::coupon);
        route("GET", "/api/app/base/jh/{pwd}", AUTH, service::checkCard);
        route("POST", "/api/app/base/jh/yw/active", AUTH, service::activate);
        route("PUT", "/api/app/base/jh/validate/recordnumber", AUTH, service::inpatient);
        route("GET", "/api/app/base/jh/yn/active/verify", AUTH, service::verify);
        route("POST", "/api/app/base/jh/yn/active", AUTH, service::registerInHospital);
        route("GET", "/api/app/base/jh/yn/{pwd}", AUTH, service::activateInHospital);
        route("GET", "/api/app/base/jh/validate/activedate", AUTH, service::remainingDays);
        route("GET", "/api/app/base/home/valid_doc", AUTH, service::validDoc);
        route("POST", "/api/app/base/home/replenish_doc", AUTH, service::replenishDoc);
        route("GET", "/api/app/base/home/compensation", AUTH, service::compensation);
        route("POST", "/api/app/base/jh/orderList", AUTH, service::orders);
        route("POST", "/api/app/base/jh/order", AUTH, service::order);
        route("POST", "/api/applet/user/agreement", AUTH, service::agreement);

        // Monitoring records, files and messages (ui/guardianship)
        route("POST", "/api/app/base/jh/upload/file", AUTH, record::uploadRecordFiles);
        route("POST", "/api/app/base/jh/upload", AUTH, record::saveRecord);
        route("POST", "/api/app/base/jh/page", AUTH, record::records);
        route("GET", "/api/app/base/jh/delete/{id}", AUTH, record::deleteRecord);
        route("POST", "/api/pub/oss/upload", OPEN, record::uploadFile);
        route("GET", "/files/{name}", OPEN, record::download);
        route("POST", "/api/app/base/msg/page", AUTH, record::messages);

        // Content (ui/home, ui/popular, ui/my collections and feedback); a token is optional
        route("GET", "/api/app/base/home/banners", OPEN, content::banners);
        route("GET", "/api/admin/science/prompt/prompts", OPEN, content::tips);
        route("GET", "/api/version/{platform}", OPEN, content::version);
        route("GET", "/api/app/science/category", OPEN, content::categories);
        route("GET", "/api/app/science/populars", OPEN, content::articles);
        route("GET", "/api/app/science/popular/{id}", OPEN, content::article);
        route("GET", "/api/app/base/home/random/{id}", OPEN, content::relatedArticle);
        route("GET", "/api/app/base/common/problem/problems", OPEN, content::questions);
        route("GET", "/api/app/base/common/problem/problem/{id}", OPEN, content::question);
        route("POST", "/api/app/base/my/collection/collect", AUTH, content::collect);
        route("GET", "/api/app/base/my/collection/my/collects", AUTH, content::collections);
        route("POST", "/api/app/base/user/feedBack/add", AUTH, content::addFeedback);
        route("GET", "/api/app/base/user/feedBack/my/feedbacks", AUTH, content::feedbacks);
        route("GET", "/api/app/base/user/feedBack/feedback/{id}", AUTH, content::feedback);
        route("GET", "/img/{name}", OPEN, content::image);

        // Older version: orders and addresses
        OrderApi order = new OrderApi(store);
        route("POST", "/api/app/base/address/add", AUTH, order::addAddress);
        route("POST", "/api/app/base/address/update", AUTH, order::updateAddress);
        route("GET", "/api/app/base/address/list", AUTH, order::addressList);
        route("GET", "/api/app/base/address/default", AUTH, order::defaultAddress);
        route("GET", "/api/app/base/shop/products", OPEN, order::products);
        route("GET", "/api/app/base/shop/cards", OPEN, order::cardKinds);
        route("GET", "/api/app/base/shop/mycards", AUTH, order::myCards);
        route("GET", "/api/app/base/shop/freight", OPEN, order::freight);
        route("POST", "/api/app/base/shop/order/create", AUTH, order::createOrder);
        route("POST", "/api/app/base/shop/order/rent", AUTH, order::rentOrder);
        route("GET", "/api/app/base/shop/order/pay", AUTH, order::payForCheck);
        route("GET", "/api/app/base/shop/order/agreement", AUTH, order::agreement);
        route("GET", "/api/app/base/shop/order/list", AUTH, order::orderList);
        route("GET", "/api/app/base/shop/order/detail", AUTH, order::orderDetail);
        route("POST", "/api/app/base/shop/order/status", AUTH, order::updateStatus);
        route("POST", "/api/app/base/shop/refund/apply", AUTH, order::refund);
        route("POST", "/api/app/base/shop/refund/again", AUTH, order::refundAgain);
        route("POST", "/api/app/base/shop/refund/cancel", AUTH, order::cancelRefund);
        route("POST", "/api/app/base/shop/refund/send", AUTH, order::sendExpress);
        route("POST", "/api/app/base/shop/order/return", AUTH, order::returnBack);
        route("GET", "/api/app/base/shop/express/companies", AUTH, order::companies);
        route("GET", "/api/app/base/shop/express/check", AUTH, order::checkExpress);
        route("GET", "/api/app/base/shop/express/trace", AUTH, order::trace);


        // Older version: products, cards, users and in-hospital records
        UsersApi users = new UsersApi(store, order);
        route("GET", "/api/app/user/sms", OPEN, users::sendSms);
        route("GET", "/api/app/user/sms/check", OPEN, users::checkSms);
        route("POST", "/api/app/user/register", OPEN, users::register);
        route("POST", "/api/app/user/login", OPEN, users::login);
        route("GET", "/api/app/user/sms/reset", OPEN, users::sendSmsReset);
        route("POST", "/api/app/user/reset", OPEN, users::resetPassword);
        route("GET", "/api/app/user/info", AUTH, users::getUser);
        route("POST", "/api/app/user/update", AUTH, users::updateUser);
        route("POST", "/api/app/user/upload", AUTH, users::uploadFile);
        route("GET", "/api/app/user/agreement", OPEN, users::getAgreement);
        route("POST", "/api/app/user/agreement", AUTH, users::saveAgreement);
        route("GET", "/api/app/user/lease", AUTH, users::getLeaseUser);
        route("POST", "/api/app/user/lease", AUTH, users::updateLeaseUser);
        route("GET", "/api/app/card/last", AUTH, users::getLastCard);
        route("GET", "/api/app/card/info", AUTH, users::getCardInfo);
        route("POST", "/api/app/card/enable", AUTH, users::enableCard);
        route("GET", "/api/app/card/box", AUTH, users::getBoxCardInfo);
        route("POST", "/api/app/card/box", AUTH, users::enableBoxInfo);
        route("GET", "/api/app/card/inner", AUTH, users::getInnerDay);
        route("GET", "/api/app/inner/hospitals", AUTH, users::hospitals);
        route("GET", "/api/app/inner/doctors", AUTH, users::doctors);
        route("GET", "/api/app/inner/medical", AUTH, users::medicalInfo);
        route("GET", "/api/app/inner/record", AUTH, users::recordByCase);
        route("GET", "/api/app/inner/record/user", AUTH, users::recordUser);
        route("POST", "/api/app/inner/record", AUTH, users::saveRecord);
        route("GET", "/api/app/inner/sms", AUTH, users::sendRecardSms);
        route("GET", "/api/app/inner/sms/check", AUTH, users::verifyRecardSms);


        // Older version: monitoring, messages and pay records
        OldMonitorApi oldMonitor = new OldMonitorApi(store);
        route("GET", "/api/app/base/monitor/card/volumes", AUTH, oldMonitor::cardVolumes);
        route("GET", "/api/app/base/monitor/delay", AUTH, oldMonitor::delayTime);
        route("GET", "/api/app/base/monitor/tip", OPEN, oldMonitor::tip);
        route("GET", "/api/app/base/monitor/service/time", OPEN, oldMonitor::serviceTime);
        route("GET", "/api/app/base/monitor/upload/check", AUTH, oldMonitor::canUpload);
        route("POST", "/api/app/base/monitor/notarize", AUTH, oldMonitor::notarize);
        route("POST", "/api/app/base/monitor/upload/file", AUTH, oldMonitor::uploadFile);
        route("POST", "/api/app/base/monitor/upload/data", AUTH, oldMonitor::uploadData);
        route("GET", "/api/app/base/monitor/list", AUTH, oldMonitor::list);
        route("GET", "/api/app/base/monitor/detail", AUTH, oldMonitor::detail);
        route("GET", "/api/app/base/monitor/msg/list", AUTH, oldMonitor::messages);
        route("POST", "/api/app/base/monitor/msg/read", AUTH, oldMonitor::readMessage);
        route("POST", "/api/app/base/monitor/msg/read/all", AUTH, oldMonitor::readAll);
        route("GET", "/api/app/base/monitor/pay/records", AUTH, oldMonitor::payRecords);
        route("GET", "/api/app/base/monitor/reply/warn", OPEN, oldMonitor::replyWarn);


        // Older version: science, articles and questions
        ScienceApi science = new ScienceApi(store);
        route("GET", "/api/app/science/classes", OPEN, science::classes);
        route("GET", "/api/app/science/articles", OPEN, science::articles);
        route("GET", "/api/app/science/questions", OPEN, science::questions);
        route("GET", "/api/app/science/article", OPEN, science::article);
        route("GET", "/api/app/science/banners", OPEN, science::banners);
        route("GET", "/api/app/science/monitor/bound", OPEN, science::monitorBound);
        route("POST", "/api/app/science/collection/collect", AUTH, science::collect);
        route("POST", "/api/app/science/collection/cancel", AUTH, science::cancel);
        route("GET", "/api/app/science/collection/collects", AUTH, science::collections);

    }

    private void route(String method, String pattern, boolean auth, Handler handler) {
        routes.add(new Route(method, pattern.substring(1).split("/"), auth, handler));
    }

    /** Starts on 127.0.0.1:port (0 = a free port) with the data file stubs/server/data.json. */
    public static StubServer start(int port) {
        try {
            HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
            String baseUrl = "http://127.0.0.1:" + http.getAddress().getPort() + "/";
            Store store = new Store(Files.readString(Paths.get("stubs/server/data.json"), StandardCharsets.UTF_8), baseUrl);
            StubServer server = new StubServer(http, store);
            http.createContext("/", server::serve);
            http.start();
            return server;
        } catch (IOException e) {
            throw new IllegalStateException("stub server could not start: " + e.getMessage(), e);
        }
    }

    /** "http://127.0.0.1:PORT/", the base URL for NetClient.setBaseUrl. */
    public String baseUrl() {
        return store.baseUrl;
    }

    public void stop() {
        http.stop(0);
    }

    /** The last SMS code made for a mobile number, or null; what the SMS gateway would deliver. */
    public String lastSmsCode(String mobile) {
        synchronized (store) {
            return store.lastSmsCode(mobile);
        }
    }

    public static void main(String[] args) throws InterruptedException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        StubServer server = start(port);
        System.out.println("stub server listening on " + server.baseUrl());
        Thread.currentThread().join();
    }

    // ---- request handling ----

    private void serve(HttpExchange exchange) throws IOException {
        String method = exchange.getRequestMethod();
        String path = exchange.getRequestURI().getPath();
        Object answer;
        try {
            byte[] body = exchange.getRequestBody().readAllBytes();
            synchronized (store) {
                answer = dispatch(exchange, method, path, body);
            }
        } catch (ApiError e) {
            answer = envelope(e.code, e.getMessage(), null, null);
        } catch (Exception e) {
            e.printStackTrace();
            answer = envelope(500, "服务器内部错误", null, null);
        }
        if (answer instanceof Raw raw) {
            System.out.println("[stub] " + method + " " + path + " -> " + raw.bytes().length + " bytes");
            send(exchange, raw.bytes(), raw.contentType());
        } else {
            System.out.println("[stub] " + method + " " + path + " -> " + ((Map<?, ?>) answer).get("code"));
            send(exchange, Store.GSON.toJson(answer).getBytes(StandardCharsets.UTF_8),
                    "application/json; charset=utf-8");
        }
    }

    private Object dispatch(HttpExchange exchange, String method, String path, byte[] body) throws Exception {
        String[] segments = path.replaceAll("^/+|/+$", "").split("/");
        Route best = null;
        int bestLiterals = -1;
        for (Route route : routes) {
            int literals = match(route, method, segments);
            if (literals > bestLiterals) {
                best = route;
                bestLiterals = literals;
            }
        }
        if (best == null) {
            throw new ApiError(404, "接口不存在: " + method + " " + path);
        }
        Map<String, String> pathParams = new HashMap<>();
        for (int i = 0; i < segments.length; i++) {
            String pattern = best.segments()[i];
            if (pattern.startsWith("{")) {
                pathParams.put(pattern.substring(1, pattern.length() - 1), segments[i]);
            }
        }
        Map<String, String> query = parseQuery(exchange.getRequestURI().getRawQuery());
        String contentType = String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type"));
        Req req = new Req(pathParams, query, contentType, body);
        req.token = exchange.getRequestHeaders().getFirst("token");
        req.account = store.accountForToken(req.token);
        if (best.auth() && req.account == null) {
            throw new ApiError(401, "登录已失效，请重新登录");
        }
        Object result = best.handler().handle(req);
        if (result instanceof Raw) {
            return result;
        }
        if (result instanceof Page page) {
            return envelope(200, "success", page.items(), page.total());
        }
        return envelope(200, req.message != null ? req.message : "success", result, null);
    }

    /** The number of literal segments of a matching route, or -1 if it does not match. */
    private static int match(Route route, String method, String[] segments) {
        if (!route.method().equals(method) || route.segments().length != segments.length) {
            return -1;
        }
        int literals = 0;
        for (int i = 0; i < segments.length; i++) {
            String pattern = route.segments()[i];
            if (pattern.startsWith("{")) {
                if (segments[i].isEmpty()) {
                    return -1;
                }
            } else if (pattern.equals(segments[i])) {
                literals++;
            } else {
                return -1;
            }
        }
        return literals;
    }

    private static Map<String, String> parseQuery(String raw) {
        Map<String, String> query = new HashMap<>();
        if (raw == null || raw.isEmpty()) {
            return query;
        }
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String name = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            query.put(URLDecoder.decode(name, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
        return query;
    }

    private static Map<String, Object> envelope(int code, String msg, Object result, Long totalCount) {
        Map<String, Object> envelope = new LinkedHashMap<>();
        envelope.put("code", code);
        envelope.put("msg", msg);
        envelope.put("result", result);
        if (totalCount != null) {
            envelope.put("totalCount", totalCount);
        }
        return envelope;
    }

    private static void send(HttpExchange exchange, byte[] bytes, String contentType) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", contentType);
        exchange.sendResponseHeaders(200, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
