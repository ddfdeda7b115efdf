// Stand-in backend, courier application area (details, car types, document update, submission, the reviewer's
// decision as a stand-in-only endpoint) and the OSS-style object storage the upload screen puts photos into.
package standin;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import static standin.StandInServer.S;
import static standin.StandInServer.fail;
import static standin.StandInServer.map;
import static standin.StandInServer.msg;
import static standin.StandInServer.route;
import static standin.StandInServer.str;

final class ApplyHandlers {
    static final String[] DOCUMENTS = {"personalPhoto", "carImages", "carNumber", "vehicleLicense", "drivingLicense",
            "drivingLicenseReverse", "insuranceCertificate", "roadCertificate", "identityCard", "identityCardReverse",
            "carOwnerIdentity", "carOwnerIdentityReverse", "payCredentials"};
    /** 提交时必须已上传的证件（与认证页的检查一致） */
    static final String[] REQUIRED = {"personalPhoto", "carImages", "vehicleLicense", "drivingLicense", "drivingLicenseReverse",
            "insuranceCertificate", "identityCard", "identityCardReverse", "payCredentials"};

    static void register() {
        route("GET", "api/v1/apply/details", true, r -> S.apply);
        route("GET", "api/v1/apply/carTypes", true, r -> S.carTypes);
        route("POST", "api/v1/apply/update", true, r -> {
            editable();
            JsonObject b = r.json();
            for (String k : DOCUMENTS) if (str(b, k) != null) S.apply.put(k, str(b, k));
            return msg("资料已保存");
        });
        route("POST", "api/v1/apply/submit", true, r -> {
            editable();
            JsonObject b = r.json();
            String name = str(b, "name"), mobile = str(b, "mobile");
            int carType = b.has("carType") && !b.get("carType").isJsonNull() ? b.get("carType").getAsInt() : 0;
            if (name == null || name.trim().isEmpty()) throw fail(400, "请填写称呼");
            if (carType < 1 || carType > S.carTypes.size()) throw fail(400, "请选择车辆类型");
            for (String k : REQUIRED) if (S.apply.get(k) == null) throw fail(400, "请先上传全部证件");
            S.apply.put("name", name);
            S.apply.put("mobile", mobile == null ? Store.MOBILE : mobile);
            S.apply.put("carType", carType);
            S.apply.put("createTime", Store.time(System.currentTimeMillis()));
            S.apply.put("status", 1);
            return msg("申请已提交");
        });
        // 审核一方（测试用）：status 0 草稿，1 审核中，2 通过，3 驳回（idea 为驳回原因）
        route("POST", "standin/apply", false, r -> {
            int status = r.qi("status", -1);
            if (status < 0 || status > 3) throw fail(400, "status 应为 0-3");
            long now = System.currentTimeMillis();
            S.apply.put("status", status);
            if (status == 3) {
                @SuppressWarnings("unchecked")
                List<Object> h = (List<Object>) S.apply.computeIfAbsent("auditHistories", k -> new ArrayList<>());
                String idea = r.q("idea") == null ? "证件照片不清晰，请重新上传" : r.q("idea");
                h.add(0, map("auditIdea", idea, "createTime", Store.time(now)));
                S.message("认证通知", "认证未通过：" + idea, now);
            } else if (status == 2) {
                S.apply.put("accreditTime", Store.time(now));
                S.message("认证通知", "认证资料已审核通过。", now);
            }
            return S.apply;
        });
    }

    /** 审核中不能修改；通过或驳回后可重新提交（认证页对状态 2、3 都允许保存）。 */
    private static void editable() {
        if (Integer.valueOf(1).equals(S.apply.get("status"))) throw fail(400, "资料审核中，不能修改");
    }

    /** OSS 对象名 bucket/key：虚拟主机式（Host 为 bucket.127.0.0.1）或路径式（/oss/bucket/key 或 /bucket/key）。 */
    private static String objectKey(StandInServer.Req r) {
        String host = String.valueOf(r.header("Host")).replaceFirst(":\\d+$", "");
        String path = r.path.startsWith("oss/") ? r.path.substring(4) : r.path;
        if (host.endsWith(".127.0.0.1")) path = host.substring(0, host.length() - 10) + "/" + path;
        return path.indexOf('/') > 0 && !path.endsWith("/") ? path : null;
    }

    private static StandInServer.Raw tag(StandInServer.Raw raw, byte[] data) {
        raw.headers.put("ETag", "\"" + StandInServer.hex("MD5", data).toUpperCase() + "\"");
        raw.headers.put("x-oss-request-id", UUID.randomUUID().toString().replace("-", "").toUpperCase());
        return raw;
    }

    static Object ossPut(StandInServer.Req r) {
        String key = objectKey(r);
        if (key == null) throw fail(400, "缺少 bucket 或对象名");
        S.objects.put(key, r.body);
        String type = r.header("Content-Type");
        S.objectTypes.put(key, type == null ? "application/octet-stream" : type);
        return tag(new StandInServer.Raw(null, new byte[0]), r.body);
    }

    /** GET 已存的对象；不存在时返回 null。 */
    static Object ossGet(StandInServer.Req r) {
        String key = objectKey(r);
        byte[] data = key == null ? null : S.objects.get(key);
        // A missing object gives null here, and the dispatcher then answers 404 with a JSON error
        // body; real OSS answers a missing key with 404 and an XML NoSuchKey error.
        return data == null ? null : tag(new StandInServer.Raw(S.objectTypes.get(key), data), data);
    }
}
