// Stands in for the maker's backend storage: the sample data read from stubs/server/data.json
// (hospitals, doctors, cards, articles, ...) and, in memory, what the app sends: accounts, SMS
// codes, tokens, services, records, files, orders, messages, collections and feedback.
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.ToNumberPolicy;

import java.net.URLConnection;
import java.security.SecureRandom;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.UUID;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** All state of the server; callers hold its monitor. */
final class Store {

    static final Gson GSON = new GsonBuilder()
            .setObjectToNumberStrategy(ToNumberPolicy.LONG_OR_DOUBLE).disableHtmlEscaping().create();
    static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("yyyy-MM-dd");
    static final String DEFAULT_NAME = "准妈妈用户";
    /** messageType of a system notice, the message tab that is not readings (MsgFragment shows types 1 and 3). */
    static final int NOTICE = 3;
    private static final long CODE_LIFETIME_MS = 5 * 60 * 1000;

    /** One user account and everything kept for it. */
    static final class Account {
        final long id;
        final String mobile;
        String password;
        final Map<String, Object> profile = new LinkedHashMap<>();
        /** The activated monitoring service, or null. */
        Map<String, Object> service;
        /** The in-hospital registration (BeInHospitalResponse), or null. */
        Map<String, Object> registration;
        final List<Map<String, Object>> records = new ArrayList<>();
        final List<Map<String, Object>> orders = new ArrayList<>();
        final List<Map<String, Object>> messages = new ArrayList<>();
        final List<Map<String, Object>> collects = new ArrayList<>();
        final List<Map<String, Object>> feedbacks = new ArrayList<>();

        Account(long id, String mobile) {
            this.id = id;
            this.mobile = mobile;
        }

        String name() {
            return text(profile.get("name"));
        }
    }

    private record SmsCode(String code, long expiresAt) {
    }

    final String baseUrl;
    private final Map<String, Object> data;
    private final Map<String, Account> accounts = new HashMap<>();
    private final Map<String, Account> tokens = new HashMap<>();
    private final Map<String, SmsCode> codes = new HashMap<>();
    private final Map<String, StubServer.Raw> files = new HashMap<>();
    /** Card id to the id of the account that activated it. */
    final Map<Long, Long> cardUsers = new HashMap<>();
    private final SecureRandom random = new SecureRandom();
    private long nextId = 1;

    @SuppressWarnings("unchecked")
    Store(String dataText, String baseUrl) {
        this.baseUrl = baseUrl;
        this.data = GSON.fromJson(dataText.replace("{base}", baseUrl), Map.class);
        // every file address of the data is served: the start of an MP4 file (an ftyp box) stands in for its bytes
        Matcher named = Pattern.compile("\\{base}files/([^\"]+)").matcher(dataText);
        while (named.find()) {
            byte[] ftyp = {0, 0, 0, 16, 'f', 't', 'y', 'p', 'i', 's', 'o', 'm', 0, 0, 2, 0};
            String type = URLConnection.guessContentTypeFromName(named.group(1));
            files.put(named.group(1), new StubServer.Raw(ftyp, type != null ? type : "application/octet-stream"));
        }
    }

    // ---- sample data ----

    /** A collection of the data file, each item a fresh copy. */
    @SuppressWarnings("unchecked")
    List<Map<String, Object>> list(String name) {
        List<Map<String, Object>> copies = new ArrayList<>();
        for (Object item : (List<Object>) data.getOrDefault(name, List.of())) {
            copies.add(new LinkedHashMap<>((Map<String, Object>) item));
        }
        return copies;
    }

    @SuppressWarnings("unchecked")
    Map<String, Object> section(String name) {
        return (Map<String, Object>) data.getOrDefault(name, Map.of());
    }

    /** The items of a collection that pass a test, as fresh copies. */
    List<Map<String, Object>> where(String collection, Predicate<Map<String, Object>> test) {
        List<Map<String, Object>> items = list(collection);
        items.removeIf(test.negate());
        return items;
    }

    /** The first item of a collection whose field equals value (numbers compared as numbers), or null. */
    Map<String, Object> find(String collection, String field, Object value) {
        return list(collection).stream().filter(item -> same(item.get(field), value)).findFirst().orElse(null);
    }

    String hospitalName(Object hospitalId) {
        Map<String, Object> hospital = find("hospitals", "id", hospitalId);
        return hospital == null ? null : text(hospital.get("hospitalName"));
    }

    // ---- accounts, codes and tokens ----

    Account account(String mobile) {
        return accounts.get(mobile);
    }

    Account createAccount(String mobile) {
        Account account = new Account(nextId(), mobile);
        account.profile.put("name", DEFAULT_NAME);
        account.profile.put("createTime", now());
        accounts.put(mobile, account);
        return account;
    }

    void removeAccount(Account account) {
        accounts.remove(account.mobile);
        tokens.values().removeIf(a -> a == account);
        cardUsers.values().removeIf(id -> id == account.id);
    }

    /** Makes a 6-digit code for a mobile number and prints it, standing in for the SMS gateway. */
    String newCode(String mobile) {
        String code = String.format("%06d", random.nextInt(1_000_000));
        codes.put(mobile, new SmsCode(code, System.currentTimeMillis() + CODE_LIFETIME_MS));
        System.out.println("[stub sms] code " + code + " for " + mobile);
        return code;
    }

    String lastSmsCode(String mobile) {
        SmsCode code = codes.get(mobile);
        return code == null ? null : code.code();
    }

    /** Checks and uses up the code last sent to mobile. */
    void useCode(String mobile, String code) throws ApiError {
        SmsCode sent = codes.get(mobile);
        if (code == null || sent == null || !sent.code().equals(code.trim())) {
            throw ApiError.bad("验证码错误");
        }
        if (sent.expiresAt() < System.currentTimeMillis()) {
            throw ApiError.bad("验证码已过期，请重新获取");
        }
        codes.put(mobile, new SmsCode(sent.code(), 0));
    }

    String issueToken(Account account) {
        String token = UUID.randomUUID().toString();
        tokens.put(token, account);
        return token;
    }

    void dropToken(String token) {
        tokens.remove(token);
    }

    Account accountForToken(String token) {
        return token == null ? null : tokens.get(token);
    }

    // ---- files and messages ----

    /** Keeps uploaded bytes and answers the URL that serves them (the file's extension kept). */
    String storeFile(byte[] bytes, String filename, String contentType) {
        String extension = "";
        if (filename != null && filename.lastIndexOf('.') >= 0) {
            extension = filename.substring(filename.lastIndexOf('.')).replaceAll("[^.A-Za-z0-9]", "");
        }
        String name = UUID.randomUUID().toString().replace("-", "") + extension;
        files.put(name, new StubServer.Raw(bytes, contentType != null ? contentType : "application/octet-stream"));
        return baseUrl + "files/" + name;
    }

    StubServer.Raw file(String name) {
        return files.get(name);
    }

    boolean hasFile(String url) {
        return url != null && url.startsWith(baseUrl + "files/") && files.containsKey(url.substring((baseUrl + "files/").length()));
    }

    /** Adds a message (messageType 1 a reading with its record as contactId, NOTICE a system notice) to an account. */
    void message(Account account, int messageType, String tag, String contents) {
        account.messages.add(0, obj("id", nextId(), "patientId", account.id, "messageType", messageType,
                "tag", tag, "contents", contents, "status", 0, "delFlag", false, "createTime", now()));
    }

    // ---- helpers ----

    long nextId() {
        return nextId++;
    }

    static String now() {
        return LocalDateTime.now().format(TIME);
    }

    /** A map of the given name/value pairs, in order. */
    static Map<String, Object> obj(Object... pairs) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < pairs.length; i += 2) {
            map.put((String) pairs[i], pairs[i + 1]);
        }
        return map;
    }

    /** A value as text; whole numbers without ".0". */
    static String text(Object value) {
        if (value instanceof Double d && d == Math.rint(d)) {
            return String.valueOf(d.longValue());
        }
        return value == null ? null : value.toString();
    }

    /** A value as a number; 0 when absent or not numeric. */
    static long num(Object value) {
        if (value instanceof Number n) {
            return n.longValue();
        }
        try {
            return value == null ? 0 : (long) Double.parseDouble(value.toString().trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static boolean same(Object a, Object b) {
        if (a instanceof Number || b instanceof Number) {
            return a != null && b != null && num(a) == num(b);
        }
        return Objects.equals(a, b);
    }

    static boolean contains(Object haystack, String needle) {
        return needle == null || (haystack != null && haystack.toString().contains(needle));
    }
}
