// Stands in for the maker's backend monitoring-record endpoints and file storage: uploads of the
// recorded data and audio (multipart), the records kept per account and paged by reading status,
// delete, the generic upload (/api/pub/oss/upload) with downloads of the stored bytes, and the
// account's messages.
package stubserver;

import java.net.URLConnection;
import java.util.Iterator;
import java.util.Map;

import static stubserver.Store.obj;
import static stubserver.Store.same;

final class RecordApi {

    /** Request filter of GuardianshipRecordParam.fetalStatus: 0 all, 1 not yet read, 2 read (2, 3, 4). */
    private static final int ALL = 0;
    private static final int NOT_READ = 1;
    private static final int READ = 2;

    private static final String[] RECORD_FIELDS = {"averageBpm", "dataType", "fetalMovementCount", "audioFile",
        "fetalFile", "audioDuration", "fetalMovementStatus", "complicationsStatus", "complicationsDetails",
        "fetalMovementDetails", "highRiskColor", "recordTime"};

    private final Store store;

    RecordApi(Store store) {
        this.store = store;
    }

    /**
     * POST jh/upload/file: the record's data file (<fName>.json) and audio (<fName>.mp3 or .wav), as
     * the parts MonitorUploadActivity builds; told apart by file name or type, not by part name.
     */
    Object uploadRecordFiles(Req req) throws ApiError {
        String audio = null;
        String fetal = null;
        for (Multipart.Part part : req.parts) {
            if (part.bytes().length == 0) {
                continue;
            }
            String url = store.storeFile(part.bytes(), part.filename(), contentType(part));
            if (isAudio(part)) {
                audio = url;
            } else {
                fetal = url;
            }
        }
        if (fetal == null) {
            throw ApiError.bad("未收到胎心数据文件，请重新上传");
        }
        return obj("audioFile", audio, "fetalFile", fetal);
    }

    private static boolean isAudio(Multipart.Part part) {
        return String.valueOf(part.contentType()).startsWith("audio/")
                || String.valueOf(part.filename()).toLowerCase().matches(".*\\.(mp3|wav)$");
    }

    /** POST jh/upload: GuardianshipUploadParam; the files must have been uploaded before. */
    Object saveRecord(Req req) throws ApiError {
        Store.Account account = req.user();
        Map<String, Object> service = account.service;
        if (service == null) {
            throw new ApiError(ServiceApi.NO_SERVICE, "您还没有可用的服务卡，请先激活服务");
        }
        if (!store.hasFile(req.str("fetalFile"))) {
            throw ApiError.bad("胎心数据文件不存在，请重新上传");
        }
        if (req.str("audioFile") != null && !store.hasFile(req.str("audioFile"))) {
            throw ApiError.bad("音频文件不存在，请重新上传");
        }
        String id = String.valueOf(store.nextId());
        Map<String, Object> record = obj("id", id, "fName", account.mobile + "_" + id, "patientId", account.id);
        for (String field : RECORD_FIELDS) {
            record.put(field, req.str(field));
        }
        if (record.get("recordTime") == null) {
            record.put("recordTime", Store.now());
        }
        long inOut = req.num("hospitalInOut", 0);
        record.put("hospitalInOut", inOut);
        record.put("monitorType", String.valueOf(inOut));
        record.put("fetalStatus", NOT_READ);
        record.put("createTime", Store.now());
        account.records.add(0, record);
        store.message(account, Store.NOTICE, "上传成功", "您" + record.get("recordTime") + "的胎心监护记录已上传，等待医生判读。");
        return true;
    }

    /** POST jh/page: GuardianshipRecordParam fetalStatus, pageNum, pageSize; newest first. */
    Object records(Req req) throws ApiError {
        long filter = req.num("fetalStatus", ALL);
        return req.page(req.user().records.stream().filter(record -> {
            long status = Store.num(record.get("fetalStatus"));
            return filter == ALL || (filter == NOT_READ && status == NOT_READ) || (filter == READ && status >= READ);
        }).toList());
    }

    /** GET jh/delete/{id}. */
    Object deleteRecord(Req req) throws ApiError {
        String id = req.need("id", "记录不存在");
        for (Iterator<Map<String, Object>> it = req.user().records.iterator(); it.hasNext(); ) {
            if (same(it.next().get("id"), id)) {
                it.remove();
                return true;
            }
        }
        throw ApiError.failed("记录不存在");
    }

    /** POST pub/oss/upload: one multipart file (avatar, feedback photo); answers its URL. */
    Object uploadFile(Req req) throws ApiError {
        for (Multipart.Part part : req.parts) {
            if (part.bytes().length > 0) {
                return store.storeFile(part.bytes(), part.filename(), contentType(part));
            }
        }
        throw ApiError.bad("未收到文件");
    }

    /** GET files/{name}: the stored bytes (NetApi.downloadFile with the URL an upload answered or the data file names). */
    Object download(Req req) throws ApiError {
        StubServer.Raw file = store.file(req.need("name", "文件不存在"));
        if (file == null) {
            throw new ApiError(404, "文件不存在");
        }
        return file;
    }

    /** POST msg/page: MessageParam messageType, pageNum, pageSize; newest first. */
    Object messages(Req req) throws ApiError {
        long type = req.num("messageType", -1);
        return req.page(req.user().messages.stream()
                .filter(message -> type < 0 || same(message.get("messageType"), type)).toList());
    }

    private static String contentType(Multipart.Part part) {
        String guessed = part.filename() == null ? null : URLConnection.guessContentTypeFromName(part.filename());
        if (part.contentType() != null && !part.contentType().startsWith("application/octet-stream")) {
            return part.contentType();
        }
        return guessed != null ? guessed : "application/octet-stream";
    }
}
