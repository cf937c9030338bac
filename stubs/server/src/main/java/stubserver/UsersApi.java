// Stands in for the maker's backend endpoints of the older version's users, cards and
// in-hospital records: SMS codes, register/login/reset over the store's accounts, the older
// profile (UserBean), lease users, agreements, service cards and in-hospital records.
package stubserver;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static stubserver.Store.num;
import static stubserver.Store.obj;
import static stubserver.Store.same;
import static stubserver.Store.text;

final class UsersApi {

    private static final String MOBILE = "^1\\d{10}$";
    /** The UserBean fields a request may set, by the name it sends them under. */
    private static final String[][] FIELDS = {{"realName", "realName"}, {"nickname", "nickname"},
            {"headimage", "headimage"}, {"myAddress", "myAddress"}, {"Address", "myAddress"},
            {"address", "myAddress"}, {"card", "card"}, {"idCard", "card"}, {"relateName", "relateName"},
            {"relatePhone", "relatePhone"}, {"relatetion", "relatetion"}, {"recordnumber", "recordnumber"},
            {"medicalNo", "recordnumber"}, {"bednumber", "bednumber"}, {"bedNumber", "bednumber"},
            {"medicalArea", "areacode"}, {"responseDoctor", "responseDoctor"}, {"doctorID", "doctorID"},
            {"doctorId", "doctorID"}, {"expectedChildbirthDate", "expectedChildbirthDate"},
            {"expectedBirth", "expectedChildbirthDate"}, {"pregnancyStatus", "pregnancyStatus"},
            {"isInfoSupple", "isInfoSupple"}};

    private final Store store;
    private final OrderApi orders;
    /** The older profile of each account, by account id. */
    private final Map<Long, Map<String, Object>> users = new HashMap<>();
    private final Map<Long, List<Map<String, Object>>> signatures = new HashMap<>();

    UsersApi(Store store, OrderApi orders) {
        this.store = store;
        this.orders = orders;
    }

    // ---- codes, register, login, reset ----

    Object sendSms(Req req) throws ApiError {
        store.newCode(mobile(req));
        return ok("验证码已发送");
    }

    /** Checks the code without using it up; register uses it. */
    Object checkSms(Req req) throws ApiError {
        String mobile = mobile(req);
        if (!req.need("code", "请输入验证码").equals(store.lastSmsCode(mobile))) {
            throw ApiError.bad("验证码错误");
        }
        return ok("验证通过");
    }

    Object register(Req req) throws ApiError {
        String mobile = mobile(req);
        if (store.account(mobile) != null) {
            throw ApiError.bad("该手机号已注册，请直接登录");
        }
        String password = password(req);
        store.useCode(mobile, req.need("code", "请输入验证码"));
        store.createAccount(mobile).password = password;
        return ok("注册成功");
    }

    /** loginType 1: phone and password (MD5, or the account's plain password's MD5); 2: phone and code. */
    Object login(Req req) throws ApiError {
        String mobile = mobile(req);
        Store.Account account = store.account(mobile);
        if ("2".equals(req.str("loginType"))) {
            store.useCode(mobile, req.need("code", "请输入验证码"));
            if (account == null) {
                account = store.createAccount(mobile);
            }
        } else {
            String password = req.need("password", "请输入密码");
            if (account == null) {
                throw ApiError.bad("该手机号未注册");
            }
            if (account.password == null || !(password.equalsIgnoreCase(account.password)
                    || password.equalsIgnoreCase(md5(account.password)))) {
                throw ApiError.bad("账号或密码错误");
            }
        }
        Map<String, Object> user = new HashMap<>(user(account));
        user.put("token", store.issueToken(account));
        return user;
    }

    Object sendSmsReset(Req req) throws ApiError {
        String mobile = mobile(req);
        if (store.account(mobile) == null) {
            throw ApiError.bad("该手机号未注册");
        }
        store.newCode(mobile);
        return ok("验证码已发送");
    }

    Object resetPassword(Req req) throws ApiError {
        Store.Account account = store.account(mobile(req));
        if (account == null) {
            throw ApiError.bad("该手机号未注册");
        }
        String password = password(req);
        store.useCode(account.mobile, req.need("code", "请输入验证码"));
        account.password = password;
        return ok("密码已重置");
    }

    // ---- profile, lease users, files, agreements ----

    Object getUser(Req req) throws ApiError {
        return user(req.user());
    }

    Object updateUser(Req req) throws ApiError {
        update(req, req.user());
        return ok("保存成功");
    }

    /** The lease user's profile (LeaseUserBean) with her bound doctor. */
    Object getLeaseUser(Req req) throws ApiError {
        Map<String, Object> user = user(req.user());
        Map<String, Object> doctor = store.find("doctors", "id", user.get("doctorID"));
        Map<String, Object> hospital = hospitalOf(user);
        return obj("name", user.get("realName"), "idCard", user.get("card"), "address", user.get("myAddress"),
                "hospitalId", hospital == null ? 0 : num(hospital.get("hospitalId")),
                "hospitalName", hospital == null ? null : hospital.get("hospitalName"),
                "expectedChildbirthDate", user.get("expectedChildbirthDate"), "relateName", user.get("relateName"),
                "relatePhone", user.get("relatePhone"), "relatetion", user.get("relatetion"),
                "bindingDoctors", doctor == null ? List.of()
                        : List.of(obj("doctorId", text(doctor.get("id")), "doctorName", doctor.get("realName"))));
    }

    Object updateLeaseUser(Req req) throws ApiError {
        Store.Account account = req.user();
        String hospitalId = req.str("hospitalId");
        if (hospitalId != null) {
            user(account).put("hospital", hospital(hospitalId));
        }
        update(req, account);
        return "保存成功";
    }

    /** A multipart file (avatar or signature); answers its URL. */
    Object uploadFile(Req req) throws ApiError {
        req.user();
        for (Multipart.Part part : req.parts) {
            if (part.filename() != null) {
                return store.storeFile(part.bytes(), part.filename(), part.contentType());
            }
        }
        throw ApiError.bad("请选择文件");
    }

    Object getAgreement(Req req) throws ApiError {
        Map<String, Object> agreement = store.find("oldAgreements", "type", req.need("type", "协议类型为空"));
        if (agreement == null) {
            throw ApiError.failed("未查询到该协议");
        }
        return agreement;
    }

    /** Keeps a signed agreement and marks its orders (orderID, comma-separated) signed; the signature must be an uploaded file. */
    Object saveAgreement(Req req) throws ApiError {
        Store.Account account = req.user();
        if (!store.hasFile(req.str("signImage"))) {
            throw ApiError.bad("请先签名");
        }
        signatures.computeIfAbsent(account.id, id -> new ArrayList<>()).add(obj("orderId", req.str("orderID"),
                "protocolId", req.str("protocolID"), "protocolName", req.str("protocolName"),
                "signImage", req.str("signImage"), "time", Store.now()));
        for (String orderId : String.valueOf(req.str("orderID")).split(",")) {
            orders.sign(account, orderId.trim(), req.str("signImage"));
        }
        return ok("签署成功");
    }

    // ---- service cards ----

    /** The card of a card number or password (CardInfoBean), if no other account holds it. */
    Object getCardInfo(Req req) throws ApiError {
        return cardInfo(card(req.user(), req.need("cardId", "请输入卡券号")));
    }

    /** Activates an out-of-hospital card: the profile's service ends after the card's days. */
    Object enableCard(Req req) throws ApiError {
        Store.Account account = req.user();
        Map<String, Object> card = card(account, req.need("card_id", "请输入卡券号"));
        Map<String, Object> info = cardInfo(card);
        if (num(info.get("is_expired")) == 0) {
            activate(account, card);
            update(req, account);
        }
        return info;
    }

    Object getLastCard(Req req) throws ApiError {
        return lastCard(req.user());
    }

    Object getBoxCardInfo(Req req) throws ApiError {
        return lastCard(req.user());
    }

    /** Completes a smart-box user's details; answers her card. */
    Object enableBoxInfo(Req req) throws ApiError {
        Store.Account account = req.user();
        Object card = lastCard(account);
        update(req, account);
        user(account).put("isInfoSupple", 2);
        return card;
    }

    /** The end of the in-hospital service ("yyyy-MM-dd HH:mm:ss"), or "0" when there is none. */
    Object getInnerDay(Req req) throws ApiError {
        Object end = user(req.user()).get("innerExpirationTime");
        return end == null ? "0" : end;
    }

    // ---- in-hospital records ----

    Object hospitals(Req req) throws ApiError {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> hospital : store.list("hospitals")) {
            list.add(hospital(hospital.get("id")));
        }
        return req.page(list);
    }

    Object doctors(Req req) throws ApiError {
        String hospitalId = req.need("hospitalId", "请选择医院");
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> doctor : store.where("doctors", d -> same(d.get("hospitalId"), hospitalId))) {
            list.add(obj("doctorId", text(doctor.get("id")), "doctorNo", text(doctor.get("id")),
                    "realName", doctor.get("realName")));
        }
        return req.page(list);
    }

    /** The hospital's patient record of a case number (PatientInfoResponse). */
    Object medicalInfo(Req req) throws ApiError {
        String orgNo = req.need("orgNo", "请选择医院");
        String caseCode = req.need("cardNo", "请输入病案号");
        return patient(p -> same(p.get("hospitalId"), orgNo) && caseCode.equals(p.get("caseCode")));
    }

    Object recordByCase(Req req) throws ApiError {
        String caseCode = req.need("caseCode", "请输入病案号").trim();
        return patient(p -> caseCode.equals(p.get("caseCode")));
    }

    /** The profile (UserBean) of the account whose in-hospital record has this number. */
    Object recordUser(Req req) throws ApiError {
        String recordId = req.need("recordId", "病案号为空");
        for (Map<String, Object> user : users.values()) {
            if (recordId.equals(user.get("recordnumber"))) {
                return user;
            }
        }
        throw ApiError.failed("未查询到该病案信息");
    }

    /** Saves the in-hospital details; with an in-hospital cardId it also starts that service. */
    Object saveRecord(Req req) throws ApiError {
        Store.Account account = req.user();
        Map<String, Object> hospital = hospital(req.need("hospitalId", "请选择入住医院"));
        req.need("medicalNo", "请输入病案号");
        Map<String, Object> card = null;
        if (req.str("cardId") != null) {
            card = card(account, req.str("cardId"));
            if (!Boolean.TRUE.equals(card.get("inHospital"))) {
                throw ApiError.bad("该卡券不是院内监护卡");
            }
            if (num(cardInfo(card).get("is_expired")) != 0) {
                throw ApiError.bad("当前卡劵已经过期");
            }
        }
        Map<String, Object> user = user(account);
        update(req, account);
        user.put("innerHospitalId", hospital.get("hospitalId"));
        user.put("innerHospitalName", hospital.get("hospitalName"));
        if (card != null) {
            store.cardUsers.put(num(card.get("id")), account.id);
            user.put("innerExpirationTime", LocalDateTime.now().plusDays(num(card.get("days"))).format(Store.TIME));
        }
        return ok("保存成功");
    }

    Object sendRecardSms(Req req) throws ApiError {
        store.newCode(mobile(req));
        return ok("验证码已发送");
    }

    Object verifyRecardSms(Req req) throws ApiError {
        store.useCode(mobile(req), req.need("code", "请输入验证码"));
        return ok("验证通过");
    }

    // ---- helpers ----

    /** The older envelope of a call without data (NoDataModel): code "0" is success. */
    private static StubServer.Raw ok(String msg) {
        return new StubServer.Raw(Store.GSON.toJson(obj("code", "0", "msg", msg)).getBytes(StandardCharsets.UTF_8),
                "application/json; charset=utf-8");
    }

    private static String mobile(Req req) throws ApiError {
        String mobile = req.need("phone", "请输入手机号");
        if (!mobile.matches(MOBILE)) {
            throw ApiError.bad("手机号格式不正确");
        }
        return mobile;
    }

    private static String password(Req req) throws ApiError {
        String password = req.need("password", "请输入密码");
        if (!password.equals(req.str("rePassword"))) {
            throw ApiError.bad("两次输入的密码不一致");
        }
        return password;
    }

    static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, digest));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The account's older profile, made on first use. */
    private Map<String, Object> user(Store.Account account) {
        return users.computeIfAbsent(account.id, id -> obj("userId", String.valueOf(id), "mobile", account.mobile,
                "realName", account.name(), "isInfoSupple", 1, "isLeaseUser", 0, "isSmartArk", 0, "pregnancyStatus", 0));
    }

    private void update(Req req, Store.Account account) {
        Map<String, Object> user = user(account);
        for (String[] field : FIELDS) {
            String value = req.str(field[0]);
            if (value != null && field[1].equals("expectedChildbirthDate") && value.matches("\\d+")) {
                // HospitalRealNameActivity sends the date in epoch seconds; the screens parse yyyy-MM-dd
                value = Instant.ofEpochSecond(Long.parseLong(value)).atZone(ZoneId.systemDefault()).format(Store.DAY);
            }
            if (value != null) {
                boolean number = field[1].equals("pregnancyStatus") || field[1].equals("isInfoSupple");
                user.put(field[1], number ? (Object) num(value) : value);
            }
        }
    }

    /** A hospital as HospitalBean: hospitalId, hospitalName and address. */
    private Map<String, Object> hospital(Object id) throws ApiError {
        Map<String, Object> hospital = store.find("hospitals", "id", id);
        if (hospital == null) {
            throw ApiError.bad("未查询到该医院");
        }
        return obj("hospitalId", text(hospital.get("id")), "hospitalName", hospital.get("hospitalName"),
                "address", text(hospital.get("province")) + text(hospital.get("city")));
    }

    private Map<String, Object> hospitalOf(Map<String, Object> user) {
        @SuppressWarnings("unchecked")
        Map<String, Object> hospital = (Map<String, Object>) user.get("hospital");
        return hospital;
    }

    private Map<String, Object> card(Store.Account account, String number) throws ApiError {
        Map<String, Object> card = store.find("cards", "cardNumber", number.trim());
        if (card == null) {
            card = store.find("cards", "password", number.trim());
        }
        if (card == null) {
            throw ApiError.bad("卡券不存在，请核对卡券号");
        }
        Long holder = store.cardUsers.get(num(card.get("id")));
        if (holder != null && holder != account.id) {
            throw ApiError.bad("该卡券已被使用");
        }
        return card;
    }

    /** A card as CardInfoBean, with its hospital and the hospital's doctors. */
    private Map<String, Object> cardInfo(Map<String, Object> card) throws ApiError {
        Object hospitalId = card.get("hospitalId");
        List<Map<String, Object>> doctors = new ArrayList<>();
        for (Map<String, Object> doctor : store.where("doctors", d -> same(d.get("hospitalId"), hospitalId))) {
            doctors.add(obj("doctorId", text(doctor.get("id")), "doctorNo", text(doctor.get("id")),
                    "realName", doctor.get("realName"), "check", false));
        }
        boolean expired = LocalDate.parse(text(card.get("expirationDate")), Store.DAY).isBefore(LocalDate.now());
        Map<String, Object> branch = store.find("branches", "hospitalId", hospitalId);
        boolean inHospital = Boolean.TRUE.equals(card.get("inHospital"));
        return obj("id", card.get("id"), "card_id", card.get("cardNumber"), "card_type", inHospital ? 2 : 1,
                "is_expired", expired ? 1 : 0, "valid_days", card.get("days"), "hospital", hospital(hospitalId),
                "doctorList", doctors, "areacode", inHospital && branch != null ? branch.get("branchName") : null);
    }

    private void activate(Store.Account account, Map<String, Object> card) throws ApiError {
        Map<String, Object> user = user(account);
        store.cardUsers.put(num(card.get("id")), account.id);
        user.put("lastCard", card.get("cardNumber"));
        user.put("hospital", hospital(card.get("hospitalId")));
        user.put("activationDate", LocalDateTime.now().plusDays(num(card.get("days"))).format(Store.TIME));
    }

    private Object lastCard(Store.Account account) throws ApiError {
        Object number = user(account).get("lastCard");
        if (number == null) {
            throw ApiError.failed("您还没有激活的卡券");
        }
        return cardInfo(store.find("cards", "cardNumber", number));
    }

    private Object patient(java.util.function.Predicate<Map<String, Object>> test) throws ApiError {
        List<Map<String, Object>> found = store.where("inpatients", test);
        if (found.isEmpty()) {
            throw ApiError.failed("该病案号信息不存在");
        }
        return found.get(0);
    }
}
