// Stands in for the maker's backend login and account endpoints: SMS codes, password and code
// login (a first code login registers the number), one-click sign-in (refused), logout,
// unregister, password change and the patient profile (LoginResponse, UserResponse).
package stubserver;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeParseException;
import java.time.temporal.ChronoUnit;
import java.util.Map;

import static stubserver.Store.obj;
import static stubserver.Store.text;

final class AccountApi {

    private static final String MOBILE = "^1\\d{10}$";
    private static final int TOKEN_DAYS = 30;

    private final Store store;

    AccountApi(Store store) {
        this.store = store;
    }

    /** GET verification/{mobile}: makes a code and "sends" it (prints it). */
    Object sendCode(Req req) throws ApiError {
        String mobile = req.need("mobile", "请输入手机号");
        if (!mobile.matches(MOBILE)) {
            throw ApiError.bad("手机号格式不正确");
        }
        store.newCode(mobile);
        return "验证码已发送至" + mobile.substring(0, 3) + "****" + mobile.substring(7);
    }

    /** POST login/login: LoginParam username (the mobile number) and password. */
    Object loginPassword(Req req) throws ApiError {
        String mobile = req.str("username") != null ? req.str("username") : req.str("mobile");
        String password = req.need("password", "请输入密码");
        Store.Account account = mobile == null ? null : store.account(mobile);
        if (account == null) {
            throw ApiError.bad("该手机号未注册，请使用验证码登录");
        }
        if (account.password == null) {
            throw ApiError.bad("该账号未设置密码，请使用验证码登录");
        }
        if (!account.password.equals(password)) {
            throw ApiError.bad("账号或密码错误");
        }
        return login(account, req);
    }

    /** POST captcha/login: LoginParam mobile and code; an unknown number is registered. */
    Object loginCode(Req req) throws ApiError {
        String mobile = req.need("mobile", "请输入手机号");
        if (!mobile.matches(MOBILE)) {
            throw ApiError.bad("手机号格式不正确");
        }
        store.useCode(mobile, req.need("code", "请输入验证码"));
        Store.Account account = store.account(mobile);
        if (account == null) {
            account = store.createAccount(mobile);
            store.message(account, Store.NOTICE, "注册成功", "欢迎使用远程胎心监护，请完善个人信息并激活服务卡。");
        }
        return login(account, req);
    }

    /** POST login/authorization: the one-click sign-in service is not available here. */
    Object oneClickLogin(Req req) throws ApiError {
        throw ApiError.failed("一键登录暂不可用，请使用验证码登录");
    }

    private Map<String, Object> login(Store.Account account, Req req) {
        if (req.str("deviceId") != null) {
            account.profile.put("pushId", req.str("deviceId"));
        }
        if (req.str("version") != null) {
            account.profile.put("version", req.str("version"));
        }
        LocalDateTime now = LocalDateTime.now();
        Object hospitalId = account.service != null ? account.service.get("belongHospitalId") : null;
        Map<String, Object> hospital = store.find("hospitals", "id", hospitalId);
        return obj("id", String.valueOf(account.id), "mobile", account.mobile, "realName", account.name(),
                "token", store.issueToken(account), "createDate", account.profile.get("createTime"),
                "loginDate", now.format(Store.TIME), "expireDate", now.plusDays(TOKEN_DAYS).format(Store.TIME),
                "hospital", hospital == null ? null : hospital.get("code"),
                "roleId", "patient", "status", "1", "loginResult", "登录成功");
    }

    /** POST unregister: LogoutParam code, sent to the account's number; removes the account. */
    Object unregister(Req req) throws ApiError {
        Store.Account account = req.user();
        store.useCode(account.mobile, req.need("code", "请输入验证码"));
        store.removeAccount(account);
        return true;
    }

    /** POST home/logout: ends the request's token. */
    Object logout(Req req) {
        store.dropToken(req.token);
        return true;
    }

    /** POST my/set/update: UpdataPwdParam mobile, code and newPassword. */
    Object changePassword(Req req) throws ApiError {
        Store.Account account = req.user();
        String mobile = req.str("mobile");
        if (mobile != null && !mobile.equals(account.mobile)) {
            throw ApiError.bad("手机号与当前账号不一致");
        }
        String password = req.need("newPassword", "请输入新密码");
        if (password.length() < 6 || password.length() > 20) {
            throw ApiError.bad("密码长度需为6-20位");
        }
        store.useCode(account.mobile, req.need("code", "请输入验证码"));
        account.password = password;
        return true;
    }

    /** POST home/patient_info: PatientInfoParam name and dueDate (the last menstrual period). */
    Object saveNameAndDate(Req req) throws ApiError {
        Store.Account account = req.user();
        String name = req.need("name", "请输入姓名");
        String dueDate = day(req.need("dueDate", "请选择末次月经"), "末次月经");
        account.profile.put("name", name);
        account.profile.put("dueDate", dueDate);
        store.message(account, Store.NOTICE, "孕期提醒", "您已" + profile(account).get("week") + "，请按时产检。");
        return true;
    }

    /** POST home/update: ContactsParam; fields left out are kept. */
    Object saveContacts(Req req) throws ApiError {
        Store.Account account = req.user();
        String contactsMobile = req.str("contactsMobile");
        if (contactsMobile != null && !contactsMobile.matches(MOBILE)) {
            throw ApiError.bad("联系人手机号格式不正确");
        }
        for (String field : new String[] {"contacts", "contactsMobile", "contactsRelation", "name", "avatar"}) {
            if (req.str(field) != null) {
                account.profile.put(field, req.str(field));
            }
        }
        if (req.str("dueDate") != null) {
            account.profile.put("dueDate", day(req.str("dueDate"), "末次月经"));
        }
        if (req.str("birthday") != null) {
            account.profile.put("birthday", day(req.str("birthday"), "出生日期"));
        }
        account.profile.put("updateTime", Store.now());
        return true;
    }

    /** GET home/patient_info: the UserResponse of the account. */
    Object profile(Req req) throws ApiError {
        return profile(req.user());
    }

    Map<String, Object> profile(Store.Account account) {
        Map<String, Object> user = obj("id", account.id, "mobile", account.mobile, "source", 0, "delFlag", false);
        user.putAll(account.profile);
        Map<String, Object> service = account.service;
        Map<String, Object> registration = account.registration;
        Map<String, Object> place = service != null ? service : registration;
        if (place != null) {
            user.put("belongHospitalId", place.get("belongHospitalId"));
            user.put("belongHospitalIdText", store.hospitalName(place.get("belongHospitalId")));
            user.put("hospitalAreaId", place.get("hospitalAreaId"));
            Map<String, Object> branch = store.find("branches", "id", place.get("hospitalAreaId"));
            user.put("hospitalAreaIdText", branch == null ? null : branch.get("branchName"));
            user.put("doctorId", place.get("doctorId"));
        }
        if (service != null) {
            user.put("houseHospitalId", service.get("cardHospitalId"));
            user.put("houseHospitalIdText", store.hospitalName(service.get("cardHospitalId")));
        }
        if (registration != null) {
            user.put("medicalRecordNumber", registration.get("medicalRecordNumber"));
            user.put("inpatientWard", registration.get("inpatientWard"));
            user.put("bedNum", registration.get("bedNum"));
        }
        String lastPeriod = text(account.profile.get("dueDate"));
        if (lastPeriod != null) {
            LocalDate start = LocalDate.parse(lastPeriod, Store.DAY);
            LocalDate birth = start.plusDays(280);
            long pregnant = Math.max(0, ChronoUnit.DAYS.between(start, LocalDate.now()));
            user.put("week", "孕" + pregnant / 7 + "周+" + pregnant % 7 + "天");
            user.put("dueTime", birth.format(Store.DAY));
            user.put("day", Math.max(0, ChronoUnit.DAYS.between(LocalDate.now(), birth)));
            user.put("dueDate", lastPeriod + " 00:00:00");
        }
        return user;
    }

    /** A date given as yyyy-MM-dd (a time after it is dropped), checked. */
    static String day(String value, String what) throws ApiError {
        String date = value.length() > 10 ? value.substring(0, 10) : value;
        try {
            return LocalDate.parse(date, Store.DAY).format(Store.DAY);
        } catch (DateTimeParseException e) {
            throw ApiError.bad(what + "格式不正确");
        }
    }
}
