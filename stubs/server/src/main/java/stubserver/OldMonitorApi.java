// Stands in for the maker's older monitoring endpoints (ui.monitor, ui.home_monitor, ui.home_information,
// ui.home_personal): upload counts and checks, the service's delay time, the monitoring-hours tip, the
// older record list and detail over the same records as jh/page, uploads, messages and paid orders.
// Some answers are the older envelopes: {msg, ...} beans, NoDataModel and BaseListModel2 with code "0".
package stubserver;

import java.time.LocalDateTime;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static stubserver.Store.num;
import static stubserver.Store.obj;
import static stubserver.Store.same;
import static stubserver.Store.text;

@SuppressWarnings("unchecked")
final class OldMonitorApi {

    private final Store store;
    private final RecordApi records;
    /** Account id to the number of outside-monitoring notices it confirmed. */
    private final Map<Long, Integer> notarized = new HashMap<>();

    OldMonitorApi(Store store) {
        this.store = store;
        this.records = new RecordApi(store);
    }

    private Map<String, Object> settings() {
        return store.section("oldMonitor");
    }

    /** The account's service while it runs, or null. */
    private static Map<String, Object> activeService(Store.Account account) {
        Map<String, Object> service = account.service;
        if (service == null || LocalDateTime.parse(text(service.get("expireTime")), Store.TIME).isBefore(LocalDateTime.now())) {
            return null;
        }
        return service;
    }

    /** Service type "1" is in hospital, which records keep as hospitalInOut 1. */
    private static long inOut(Map<String, Object> service) {
        return "1".equals(service.get("type")) ? 1 : 0;
    }

    /** Uploads left today for the service's kind of monitoring. */
    private long surplus(Store.Account account, Map<String, Object> service) {
        String today = LocalDateTime.now().format(Store.DAY);
        long used = account.records.stream().filter(r -> same(r.get("hospitalInOut"), inOut(service))
                && String.valueOf(r.get("createTime")).startsWith(today)).count();
        return Math.max(0, num(settings().get("dailyUploads")) - used);
    }

    /** GET monitor/card/volumes: what the account may still upload today. */
    Object cardVolumes(Req req) throws ApiError {
        Store.Account account = req.user();
        Map<String, Object> service = activeService(account);
        boolean named = account.name() != null && !Store.DEFAULT_NAME.equals(account.name());
        Map<String, Object> answer = obj("isComplemented", named ? "1" : "0", "count", "0",
                "outer_hospital_notarize_count", String.valueOf(notarized.getOrDefault(account.id, 0)));
        if (service != null) {
            String hospital = store.hospitalName(service.get("belongHospitalId"));
            String left = String.valueOf(surplus(account, service));
            answer.put("count", "1");
            if (inOut(service) == 1) {
                answer.put("inner_hospital_name", hospital);
                answer.put("inner_hospital_surplus", left);
            } else {
                answer.put("outer_hospital_name", hospital);
                answer.put("outer_hospital_surplus", left);
                answer.put("outer_hospital_message", settings().get("outerMessage"));
                answer.put("outer_hospital_configuration", text(settings().get("outerConfiguration")));
            }
        }
        return answer;
    }

    /** GET monitor/delay: the raw {msg, delayedtime}; the time is when the running service ends. */
    Object delayTime(Req req) throws ApiError {
        Map<String, Object> service = activeService(req.user());
        return json(obj("msg", "success", "delayedtime", service == null ? "" : service.get("expireTime")));
    }

    /** GET monitor/tip: the monitoring hours of the account's hospital (or the first one). */
    Object tip(Req req) {
        Object hospitalId = req.account == null || req.account.service == null ? null : req.account.service.get("belongHospitalId");
        List<Map<String, Object>> all = store.list("serviceSettings");
        Map<String, Object> hours = all.stream().filter(s -> same(s.get("hospitalId"), hospitalId)).findFirst()
                .orElse(all.isEmpty() ? obj("startTime", "08:00", "endTime", "20:00") : all.get(0));
        String start = text(hours.get("startTime"));
        String end = text(hours.get("endTime"));
        return obj("starttime", start, "endtime", end,
                "contents", text(settings().get("tip")).replace("{start}", start).replace("{end}", end));
    }

    /** GET monitor/service/time: the server's clock. */
    Object serviceTime(Req req) {
        return Store.now();
    }

    /** GET monitor/upload/check: may the account record now; answers the start time in epoch seconds (MonitorActivity). */
    Object canUpload(Req req) throws ApiError {
        Store.Account account = req.user();
        Map<String, Object> service = activeService(account);
        if (service == null) {
            throw new ApiError(ServiceApi.NO_SERVICE, "您还没有可用的服务卡，请先激活服务");
        }
        if (surplus(account, service) == 0) {
            throw ApiError.failed("您当日上传次数不足，请次日录制上传！");
        }
        return String.valueOf(System.currentTimeMillis() / 1000);
    }

    /** POST monitor/notarize: the account confirmed the outside-monitoring notice. */
    Object notarize(Req req) throws ApiError {
        notarized.merge(req.user().id, 1, Integer::sum);
        return "已确认";
    }

    /** POST monitor/upload/file: the record's data and audio files, as jh/upload/file. */
    Object uploadFile(Req req) throws ApiError {
        return records.uploadRecordFiles(req);
    }

    /** POST monitor/upload/data: the older record form; kept with the account's other records. NoDataModel. */
    Object uploadData(Req req) throws ApiError {
        Store.Account account = req.user();
        Map<String, Object> service = activeService(account);
        if (service == null) {
            return json(obj("code", String.valueOf(ServiceApi.NO_SERVICE), "msg", "您还没有可用的服务卡，请先激活服务"));
        }
        if (!store.hasFile(req.str("fetalFile")) || !store.hasFile(req.str("audioFile"))) {
            return json(obj("code", "400", "msg", "文件不存在，请重新上传"));
        }
        if (surplus(account, service) == 0) {
            return json(obj("code", "500", "msg", "您当日上传次数不足，请次日录制上传！"));
        }
        String id = String.valueOf(store.nextId());
        long inOut = "0".equals(req.str("custodyForm")) ? 1 : 0;
        account.records.add(0, obj("id", id, "fName", account.mobile + "_" + id, "patientId", account.id,
                "averageBpm", req.str("heartRate"), "fetalMovementCount", req.str("fetalMovement"),
                "audioFile", req.str("audioFile"), "fetalFile", req.str("fetalFile"), "audioDuration", req.str("audioLong"),
                "complicationsDetails", req.str("reason2"), "fetalMovementDetails", req.str("reason1"),
                "highRiskColor", req.str("cvm"), "dataType", req.str("custodytype"),
                "recordTime", req.str("syncTime") != null ? req.str("syncTime") : Store.now(),
                "hospitalInOut", inOut, "monitorType", String.valueOf(inOut), "fetalStatus", 1, "createTime", Store.now()));
        store.message(account, Store.NOTICE, "上传成功", "您的胎心监护记录已上传，等待医生判读。");
        return json(obj("code", "0", "msg", "success"));
    }

    /** GET monitor/list: statu "1" read (fetalStatus 2 or more), "0" waiting; raw {msg, data, total}. */
    Object list(Req req) throws ApiError {
        String statu = req.str("statu");
        List<Map<String, Object>> rows = req.user().records.stream()
                .filter(r -> statu == null || ("1".equals(statu) == num(r.get("fetalStatus")) >= 2))
                .map(OldMonitorApi::row).toList();
        StubServer.Page page = req.page(rows);
        return json(obj("msg", "success", "data", page.items(), "total", String.valueOf(page.total())));
    }

    /** A record as the older list reads it; audiolong "m:ss" (TimeUtil.timeToS), kept seconds converted. */
    private static Map<String, Object> row(Map<String, Object> r) {
        String duration = text(r.get("audioDuration"));
        if (duration == null || duration.matches("\\d+")) {
            duration = num(duration) / 60 + ":" + String.format("%02d", num(duration) % 60);
        }
        return obj("monitorid", r.get("id"), "createDate", r.get("recordTime"), "heartRate", r.get("averageBpm"),
                "audiolong", duration, "fetalmovement", r.get("fetalMovementCount"),
                "advice", r.getOrDefault("medicalAdvice", ""), "contents", r.getOrDefault("medicalTip", ""),
                "bdate", r.get("updateTime"));
    }

    /** GET monitor/detail?vid: raw {msg, audio_file, fetal_file}. */
    Object detail(Req req) throws ApiError {
        String vid = req.str("vid");
        return json(req.user().records.stream().filter(r -> same(r.get("id"), vid)).findFirst()
                .map(r -> obj("msg", "success", "audio_file", r.get("audioFile"), "fetal_file", r.get("fetalFile")))
                .orElse(obj("msg", "记录不存在")));
    }

    /** GET monitor/msg/list: type "1" service (readings and doctor messages), "2" system (notices); page, size. */
    Object messages(Req req) throws ApiError {
        String type = req.str("type");
        long page = Math.max(1, req.num("page", 1));
        long size = req.num("size", 10) > 0 ? req.num("size", 10) : 10;
        List<Map<String, Object>> all = req.user().messages.stream()
                .filter(m -> type == null || "1".equals(type) == (num(m.get("messageType")) != Store.NOTICE))
                .map(m -> obj("id", text(m.get("id")), "messagetype", num(m.get("messageType")) == 2 ? "1" : "2",
                        "statu", text(m.get("status")), "gmtCreate", m.get("createTime"), "contents", m.get("contents"),
                        "advice", "", "returnresult", "0"))
                .toList();
        int from = (int) Math.min(all.size(), (page - 1) * size);
        return new StubServer.Page(all.subList(from, (int) Math.min(all.size(), from + size)), all.size());
    }

    /** POST monitor/msg/read?msgId. */
    Object readMessage(Req req) throws ApiError {
        String id = req.need("msgId", "消息不存在");
        Map<String, Object> message = req.user().messages.stream().filter(m -> same(m.get("id"), id)).findFirst()
                .orElseThrow(() -> ApiError.failed("消息不存在"));
        message.put("status", 1);
        return "已读";
    }

    /** POST monitor/msg/read/all?type. */
    Object readAll(Req req) throws ApiError {
        String type = req.str("type");
        req.user().messages.stream().filter(m -> type == null || "1".equals(type) == (num(m.get("messageType")) != Store.NOTICE))
                .forEach(m -> m.put("status", 1));
        return "全部已读";
    }

    /** GET monitor/pay/records: the account's orders; page, size; BaseListModel2 with code "0". */
    Object payRecords(Req req) throws ApiError {
        List<Map<String, Object>> all = req.user().orders.stream().map(o -> obj("subject",
                ((List<Map<String, Object>>) o.getOrDefault("custodyDetail", List.of())).stream().findFirst()
                        .map(d -> d.get("feeItem")).orElse("远程胎心监护服务"),
                "orderNumber", o.get("orderNo"), "createTime", o.get("rentTime"),
                "money", Double.parseDouble(String.valueOf(o.getOrDefault("custodyExpenses", "0"))))).toList();
        long page = Math.max(1, req.num("page", 1));
        long size = req.num("size", 10) > 0 ? req.num("size", 10) : 10;
        int from = (int) Math.min(all.size(), (page - 1) * size);
        return json(obj("code", "0", "msg", "success",
                "data", obj("list", all.subList(from, (int) Math.min(all.size(), from + size)), "totalCount", all.size())));
    }

    /** GET monitor/reply/warn: the notice under doctors' replies. */
    Object replyWarn(Req req) {
        return settings().get("replyWarn");
    }

    private static StubServer.Raw json(Object body) {
        return new StubServer.Raw(Store.GSON.toJson(body).getBytes(java.nio.charset.StandardCharsets.UTF_8),
                "application/json; charset=utf-8");
    }
}
