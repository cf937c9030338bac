// Stands in for the maker's backend service endpoints ("jh"): hospitals, branches, doctors and
// devices from the data file; service-card checks and activation (out of hospital "yw", in
// hospital "yn"), the remembered service (remaining days, valid_doc, hospital server settings),
// doctor binding, compensation rules, and the orders and consent forms that activation creates.
package stubserver;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.List;
import java.util.Map;

import static stubserver.Store.contains;
import static stubserver.Store.num;
import static stubserver.Store.obj;
import static stubserver.Store.same;
import static stubserver.Store.text;

@SuppressWarnings("unchecked")
final class ServiceApi {

    // Codes the activation screens route to their result page (BeInHospitalActivationResultActivity).
    static final int WRONG_CARD = 10032;
    static final int CARD_USED = 10033;
    static final int CARD_EXPIRED = 10034;
    static final int CARD_ELSEWHERE = 10040;
    // Codes GuardianshipPresenter routes to onNoPermission; 10046 and 10047 open NoPermissionActivity.
    static final int UNKNOWN_DEVICE = 10044;
    static final int DEVICE_ELSEWHERE = 10045;
    static final int NO_SERVICE = 10046;
    static final int SERVICE_ENDED = 10047;

    private final Store store;

    ServiceApi(Store store) {
        this.store = store;
    }

    // ---- hospitals, branches, doctors, devices ----

    /** GET jh/hospital/list: QueryMap searchKey (and pageNum/pageSize when sent). */
    Object hospitals(Req req) throws ApiError {
        return req.page(store.where("hospitals", hospital -> contains(hospital.get("hospitalName"), req.str("searchKey"))));
    }

    /** GET jh/hospital/branch/{hospitalId}. */
    Object branches(Req req) throws ApiError {
        return req.page(branchesOf(req.need("hospitalId", "请选择医院")));
    }

    /** GET applet/user/branch: the branches of the account's hospital, or all without one. */
    Object accountBranches(Req req) throws ApiError {
        Object hospitalId = hospitalOf(req.user());
        return req.page(hospitalId == null ? store.list("branches") : branchesOf(hospitalId));
    }

    private List<Map<String, Object>> branchesOf(Object hospitalId) {
        return store.where("branches", branch -> same(branch.get("hospitalId"), hospitalId));
    }

    /** GET jh/doc/{hospitalId}?searchKey: doctors of a hospital or of a branch, by name. */
    Object doctors(Req req) throws ApiError {
        String id = req.need("hospitalId", "请选择医院");
        return req.page(store.where("doctors", doctor -> (same(doctor.get("hospitalId"), id)
                || same(doctor.get("branchId"), id)) && contains(doctor.get("realName"), req.str("searchKey"))));
    }

    /** GET jh/device/{deviceNumber}. */
    Object device(Req req) throws ApiError {
        Map<String, Object> device = store.find("devices", "deviceNumber", req.need("deviceNumber", "设备编号为空"));
        if (device == null) {
            throw ApiError.failed("未查询到该设备");
        }
        device.put("hospital", store.hospitalName(device.get("hospitalId")));
        device.put("delFlag", false);
        return device;
    }

    /** GET jh/hospital and jh/hospital/{deviceNumber}: the monitoring settings of the account's service. */
    Object hospitalServer(Req req) throws ApiError {
        Map<String, Object> service = req.user().service;
        if (service == null) {
            throw new ApiError(NO_SERVICE, "您还没有可用的服务卡，请先激活服务");
        }
        if (expired(service)) {
            throw new ApiError(SERVICE_ENDED, "您的服务已于" + service.get("expireTime") + "到期，请重新激活");
        }
        String deviceNumber = req.str("deviceNumber");
        if (deviceNumber != null) {
            Map<String, Object> device = store.find("devices", "deviceNumber", deviceNumber);
            if (device == null) {
                throw new ApiError(UNKNOWN_DEVICE, "未查询到设备" + deviceNumber + "，请确认设备");
            }
            if (!same(device.get("hospitalId"), service.get("belongHospitalId"))) {
                throw new ApiError(DEVICE_ELSEWHERE, "该设备不属于您服务所在的医院");
            }
        }
        Map<String, Object> settings = store.find("serviceSettings", "hospitalId", service.get("belongHospitalId"));
        if (settings == null) {
            throw ApiError.failed("医院尚未配置监护服务");
        }
        return obj("type", service.get("type"), "config", true, "minTime", settings.get("minTime"),
                "maxTime", settings.get("maxTime"), "startTime", settings.get("startTime"),
                "endTime", settings.get("endTime"));
    }

    // ---- cards and activation ----

    /** GET jh/getCoupon/{pwd}: the out-of-hospital card of a password (CouponResponse). */
    Object coupon(Req req) throws ApiError {
        Map<String, Object> card = usableCard(req, false);
        return obj("id", card.get("id"), "cardNumber", card.get("cardNumber"), "cardType", card.get("cardType"),
                "password", card.get("password"), "expirationDate", card.get("expirationDate"),
                "hospitalId", card.get("hospitalId"), "hospital", store.hospitalName(card.get("hospitalId")),
                "delFlag", false);
    }

    /** GET jh/{pwd}: checks an out-of-hospital card before activation. */
    Object checkCard(Req req) throws ApiError {
        Map<String, Object> card = usableCard(req, false);
        return card.get("cardType") + "可用，有效期" + text(card.get("days")) + "天";
    }

    /** POST jh/yw/active: ActiveParam pwd, dueDate, doctorId, belongHospitalId, hospitalAreaId. */
    Object activate(Req req) throws ApiError {
        Store.Account account = req.user();
        Map<String, Object> card = usableCard(req, false);
        Object hospitalId = card.get("hospitalId");
        if (req.str("belongHospitalId") != null && !same(req.str("belongHospitalId"), hospitalId)) {
            throw new ApiError(CARD_ELSEWHERE, "该卡券不属于所选医院");
        }
        Long areaId = member("branches", req.str("hospitalAreaId"), hospitalId, "所选院区不属于该医院");
        Long doctorId = member("doctors", req.str("doctorId"), hospitalId, "所选医生不属于该医院");
        if (req.str("dueDate") != null) {
            account.profile.put("dueDate", AccountApi.day(req.str("dueDate"), "末次月经"));
        }
        Map<String, Object> service = startService(account, card, "0", hospitalId, areaId, doctorId);
        Map<String, Object> order = order(account, service.get("orderId"));
        return obj("id", service.get("id"), "orderNo", order.get("orderNo"), "expireTime", service.get("expireTime"));
    }

    /** PUT jh/validate/recordnumber: PatientNoParam hospitalId, medicalRecordNumber; null when unknown. */
    Object inpatient(Req req) throws ApiError {
        Map<String, Object> patient = findInpatient(req.need("hospitalId", "请选择医院"),
                req.need("medicalRecordNumber", "请输入住院号"));
        if (patient == null) {
            req.message = "未查询到该住院号的住院信息";
            return null;
        }
        patient.remove("hospitalId");
        patient.put("phone", patient.get("mphone"));
        return patient;
    }

    /** GET jh/yn/active/verify: whether the account's details are complete (name and date). */
    Object verify(Req req) throws ApiError {
        Store.Account account = req.user();
        return !Store.DEFAULT_NAME.equals(account.name()) && account.profile.get("dueDate") != null;
    }

    /** POST jh/yn/active: BeInHospitalParam; registers the account's hospital stay. */
    Object registerInHospital(Req req) throws ApiError {
        Store.Account account = req.user();
        String hospitalId = req.need("belongHospitalId", "请选择医院");
        if (store.find("hospitals", "id", hospitalId) == null) {
            throw ApiError.bad("医院不存在");
        }
        String recordNumber = req.need("medicalRecordNumber", "请输入住院号");
        Map<String, Object> patient = findInpatient(hospitalId, recordNumber);
        if (patient == null) {
            throw ApiError.bad("未查询到该住院号的住院信息");
        }
        Long areaId = member("branches", req.str("hospitalAreaId"), hospitalId, "所选院区不属于该医院");
        Long doctorId = member("doctors", req.str("doctorId"), hospitalId, "所选医生不属于该医院");
        String name = or(req.str("name"), text(patient.get("patientName")));
        if (req.str("dueDate") != null) {
            account.profile.put("dueDate", AccountApi.day(req.str("dueDate"), "末次月经"));
        }
        if (Store.DEFAULT_NAME.equals(account.name())) {
            account.profile.put("name", name);
        }
        account.registration = obj("id", store.nextId(), "name", name,
                "mobile", or(req.str("mobile"), or(text(patient.get("mphone")), account.mobile)),
                "medicalRecordNumber", recordNumber,
                "inpatientWard", or(req.str("inpatientWard"), text(patient.get("wardName"))),
                "bedNum", or(req.str("bedNum"), text(patient.get("bedNo"))),
                "belongHospitalId", num(hospitalId),
                "hospitalAreaId", areaId, "doctorId", doctorId,
                "patientId", account.id, "dueDate", account.profile.get("dueDate"), "hospitalInOut", 1,
                "status", 0, "isActivateCoupon", false, "isUpdateDoctor", false, "delFlag", false,
                "createTime", Store.now());
        return account.registration;
    }

    /** GET jh/yn/{pwd}: activates an in-hospital card for the registered (or the card's) hospital. */
    Object activateInHospital(Req req) throws ApiError {
        Store.Account account = req.user();
        Map<String, Object> card = usableCard(req, true);
        Map<String, Object> registration = account.registration;
        Object hospitalId = card.get("hospitalId");
        if (registration != null && !same(registration.get("belongHospitalId"), hospitalId)) {
            throw new ApiError(CARD_ELSEWHERE, "该卡券不属于您登记住院的医院");
        }
        Object areaId = registration == null ? null : registration.get("hospitalAreaId");
        Object doctorId = registration == null ? null : registration.get("doctorId");
        Map<String, Object> service = startService(account, card, "1", hospitalId, areaId, doctorId);
        if (registration != null) {
            registration.put("isActivateCoupon", true);
            registration.put("status", 1);
            registration.put("orderNo", order(account, service.get("orderId")).get("orderNo"));
        }
        return "激活成功，服务有效期至" + service.get("expireTime");
    }

    private Map<String, Object> usableCard(Req req, boolean inHospital) throws ApiError {
        Map<String, Object> card = store.find("cards", "password", req.need("pwd", "请输入卡券密码"));
        if (card == null) {
            throw new ApiError(WRONG_CARD, "卡券密码错误，请核对后重新输入");
        }
        Long user = store.cardUsers.get(num(card.get("id")));
        if (user != null) {
            throw new ApiError(CARD_USED, user == req.user().id ? "您已激活过该卡券" : "该卡券已被使用");
        }
        if (LocalDate.parse(text(card.get("expirationDate")), Store.DAY).isBefore(LocalDate.now())) {
            throw new ApiError(CARD_EXPIRED, "该卡券已于" + card.get("expirationDate") + "过期");
        }
        if (Boolean.TRUE.equals(card.get("inHospital")) != inHospital) {
            throw new ApiError(CARD_ELSEWHERE, inHospital ? "该卡券不是院内监护卡" : "该卡券为院内监护卡，请在住院监护中激活");
        }
        return card;
    }

    /** Starts (or extends) the account's service with a card and records the order. */
    private Map<String, Object> startService(Store.Account account, Map<String, Object> card, String type,
            Object hospitalId, Object areaId, Object doctorId) {
        LocalDateTime now = LocalDateTime.now();
        LocalDateTime from = now;
        if (account.service != null && !expired(account.service)) {
            from = LocalDateTime.parse(text(account.service.get("expireTime")), Store.TIME);
        }
        String expire = from.plusDays(num(card.get("days"))).format(Store.TIME);
        store.cardUsers.put(num(card.get("id")), account.id);
        long orderId = store.nextId();
        Map<String, Object> doctor = store.find("doctors", "id", doctorId);
        account.orders.add(0, obj("id", orderId,
                "orderNo", "JH" + now.format(DateTimeFormatter.ofPattern("yyyyMMddHHmmss")) + orderId,
                "doctor", doctor == null ? null : doctor.get("realName"), "doctorId", doctorId,
                "patient", account.name(), "patientPhone", account.mobile,
                "custodyExpenses", card.get("fee"), "otherExpenses", "0.00",
                "belongHospital", store.hospitalName(hospitalId), "belongHospitalId", hospitalId,
                "rentTime", now.format(Store.TIME), "expireTime", expire, "isUpdateDoctor", false,
                "maturityFee", card.get("maturityFee"), "hospitalInOut", "1".equals(type) ? 1 : 0,
                "custodyDetail", List.of(obj("feeItem", "远程胎心监护服务",
                        "chargeStandard", card.get("cardType") + " " + text(card.get("days")) + "天",
                        "usageStatus", "使用中", "amountGenerated", card.get("fee"))),
                "otherDetail", List.of(), "couponList", List.of(text(card.get("cardNumber")))));
        account.service = obj("id", store.nextId(), "type", type, "belongHospitalId", hospitalId,
                "hospitalAreaId", areaId, "doctorId", doctorId, "cardId", card.get("id"),
                "cardHospitalId", card.get("hospitalId"), "startTime", now.format(Store.TIME),
                "expireTime", expire, "orderId", orderId);
        store.message(account, Store.NOTICE, "激活成功", "您已成功激活" + card.get("cardType") + "，服务有效期至" + expire);
        return account.service;
    }

    /** GET jh/validate/activedate: the days left of the account's service. */
    Object remainingDays(Req req) throws ApiError {
        Map<String, Object> service = req.user().service;
        if (service == null) {
            req.message = "暂无服务";
            return null;
        }
        LocalDateTime expire = LocalDateTime.parse(text(service.get("expireTime")), Store.TIME);
        long hours = ChronoUnit.HOURS.between(LocalDateTime.now(), expire);
        return hours <= 0 ? "已到期" : (hours + 23) / 24 + "天";
    }

    /** GET home/valid_doc: the service still waiting for a doctor (id, belongHospitalId), or null. */
    Object validDoc(Req req) throws ApiError {
        Map<String, Object> service = req.user().service;
        if (service == null || service.get("doctorId") != null || expired(service)) {
            return null;
        }
        return obj("id", service.get("id"), "belongHospitalId", service.get("belongHospitalId"));
    }

    /** POST home/replenish_doc: ReplenishParam id (the service) and doctorId. */
    Object replenishDoc(Req req) throws ApiError {
        Store.Account account = req.user();
        Map<String, Object> service = account.service;
        if (service == null || !same(service.get("id"), req.need("id", "服务不存在"))) {
            throw ApiError.failed("服务不存在");
        }
        Long doctorId = member("doctors", req.str("doctorId"), service.get("belongHospitalId"), "所选医生不属于该医院");
        if (doctorId == null) {
            throw ApiError.bad("请选择医生");
        }
        service.put("doctorId", doctorId);
        Map<String, Object> order = order(account, service.get("orderId"));
        order.put("doctorId", doctorId);
        order.put("doctor", store.find("doctors", "id", doctorId).get("realName"));
        order.put("isUpdateDoctor", true);
        return true;
    }

    /** GET home/compensation: the device compensation rules of the account's hospital (else the first). */
    Object compensation(Req req) throws ApiError {
        Object hospitalId = hospitalOf(req.user());
        List<Map<String, Object>> all = store.list("compensations");
        Map<String, Object> rules = hospitalId == null ? null : store.find("compensations", "hospitalId", hospitalId);
        if (rules == null && all.isEmpty()) {
            throw ApiError.failed("暂无补偿说明");
        }
        rules = rules != null ? rules : all.get(0);
        rules.put("hospital", store.hospitalName(rules.get("hospitalId")));
        return rules;
    }

    // ---- orders and consent forms ----

    /** POST jh/orderList: OrderParam pageNum, pageSize, searchValue (order number or hospital). */
    Object orders(Req req) throws ApiError {
        String search = req.str("searchValue");
        return req.page(req.user().orders.stream().map(ServiceApi::withStatus)
                .filter(order -> contains(order.get("orderNo"), search) || contains(order.get("belongHospital"), search))
                .toList());
    }

    /** POST jh/order: OrderParam orderId. */
    Object order(Req req) throws ApiError {
        String id = req.str("orderId") != null && !"0".equals(req.str("orderId")) ? req.str("orderId") : req.str("id");
        Map<String, Object> order = order(req.user(), id);
        if (order == null) {
            throw ApiError.failed("订单不存在");
        }
        return withStatus(order);
    }

    /** POST applet/user/agreement: AgreementParam id (the order); null when there is none. */
    Object agreement(Req req) throws ApiError {
        Store.Account account = req.user();
        Map<String, Object> order = order(account, req.str("id"));
        if (order == null) {
            req.message = "暂无知情同意书";
            return null;
        }
        Map<String, Object> template = store.section("agreement");
        String content = text(template.get("content")).replace("{patient}", account.name())
                .replace("{mobile}", account.mobile).replace("{date}", text(order.get("rentTime")))
                .replace("{hospital}", text(order.get("belongHospital"))).replace("{orderNo}", text(order.get("orderNo")));
        return obj("title", template.get("title"), "content", content, "signPatient", "1",
                "signTime", order.get("rentTime"), "signDoctor", "0");
    }

    private static Map<String, Object> withStatus(Map<String, Object> order) {
        boolean ended = LocalDateTime.parse(text(order.get("expireTime")), Store.TIME).isBefore(LocalDateTime.now());
        order.put("status", ended ? "2" : "1");
        for (Object detail : (List<?>) order.get("custodyDetail")) {
            ((Map<String, Object>) detail).put("usageStatus", ended ? "已结束" : "使用中");
        }
        return order;
    }

    // ---- helpers ----

    private static Map<String, Object> order(Store.Account account, Object id) {
        return account.orders.stream().filter(order -> same(order.get("id"), id)).findFirst().orElse(null);
    }

    private static boolean expired(Map<String, Object> service) {
        return LocalDateTime.parse(text(service.get("expireTime")), Store.TIME).isBefore(LocalDateTime.now());
    }

    private Object hospitalOf(Store.Account account) {
        Map<String, Object> place = account.service != null ? account.service : account.registration;
        return place == null ? null : place.get("belongHospitalId");
    }

    private Map<String, Object> findInpatient(Object hospitalId, String recordNumber) {
        List<Map<String, Object>> found = store.where("inpatients",
                patient -> same(patient.get("hospitalId"), hospitalId) && recordNumber.equals(patient.get("caseCode")));
        return found.isEmpty() ? null : found.get(0);
    }

    /** The id of a branch or doctor of the hospital; null (or 0) stays null; another id is refused with msg. */
    private Long member(String collection, String id, Object hospitalId, String msg) throws ApiError {
        if (id == null || "0".equals(id)) {
            return null;
        }
        Map<String, Object> item = store.find(collection, "id", id);
        if (item == null || !same(item.get("hospitalId"), hospitalId)) {
            throw ApiError.bad(msg);
        }
        return num(id);
    }

    private static String or(String value, String fallback) {
        return value != null ? value : fallback;
    }
}
