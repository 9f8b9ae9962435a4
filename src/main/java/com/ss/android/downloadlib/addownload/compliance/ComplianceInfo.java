/*
 * Holds compliance data for a download and converts it to and from JSON: switches, texts, status,
 * urls, event time, nested app details with a permission list, and a code/label pair. toJson
 * writes each field under keys built by decode and nests the objects produced by appInfoToJson,
 * authInfoToJson and entriesToJson. fromJson mirrors this through parseAppInfo, parseAuthInfo and
 * parseEntries. Each parse step catches its own exceptions, reports them through ErrorReporter and
 * returns what it had filled in, so callers get an object with defaults in place of missing or
 * broken data.
 */
package com.ss.android.downloadlib.addownload.compliance;

import com.ss.android.download.api.utils.JsonUtils;
import com.ss.android.downloadlib.monitor.ErrorReporter;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 合规信息，可与 JSON 互相转换
 */
public class ComplianceInfo {
    /**
     * 是否开启
     */
    private boolean enabled;

    private int state;

    private int mode;

    /**
     * Defaults to 15, the same fallback fromJson uses for a missing key, so an absent timeout
     * reads back as 15 either way.
     */
    private int timeout = 15;

    private int type;

    private String title;

    private String description;

    private int status;

    private String downloadUrl;

    /**
     * Read back with optLong defaulting to 0 when the key is absent.
     */
    private long eventTime;

    private AuthInfo authInfo;

    private PackageInfo2 appInfo;

    private String appName;

    private String version;

    private String url;

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setAppInfo(PackageInfo2 appInfo) {
        this.appInfo = appInfo;
    }

    public void setState(int state) {
        this.state = state;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public void setTimeout(int timeout) {
        this.timeout = timeout;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public void setEventTime(long eventTime) {
        this.eventTime = eventTime;
    }

    public void setAuthInfo(AuthInfo authInfo) {
        this.authInfo = authInfo;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    @Override
    public String toString() {
        // Returns the JSON text from toJson, so logging an instance shows its serialized form.
        return toJson(this);
    }

    /**
     * putOpt skips null values, so null strings are left out rather than written as JSON null. The
     * app and auth keys are written even for null info, because their helpers return an empty
     * object. On a JSONException the object built so far is still returned as text.
     */
    public static String toJson(ComplianceInfo info) {
        JSONObject object = new JSONObject();
        try {
            // enabled is stored as 1 or 0, and fromJson treats only 1 as true.
            object.putOpt(decode(170, 179, 706), info.enabled ? 1 : 0);
            object.putOpt(decode(179, 194, 5749), info.state);
            object.putOpt(decode(194, 209, 1576), info.mode);
            object.putOpt(decode(209, 229, 9023), info.timeout);
            object.putOpt(decode(229, 242, 5211), info.type);
            object.putOpt(decode(242, 254, 4291), info.title);
            object.putOpt(decode(254, 264, 5358), info.description);
            object.putOpt(decode(264, 268, 9834), info.status);
            object.putOpt(decode(268, 275, 3416), info.downloadUrl);
            object.putOpt(decode(275, 291, 5278), info.eventTime);
            object.putOpt(decode(291, 300, 2396), appInfoToJson(info.appInfo));
            object.putOpt(decode(300, 306, 9660), authInfoToJson(info.authInfo));
            object.putOpt(decode(306, 318, 579), info.appName);
            object.putOpt(decode(318, 327, 8252), info.version);
            object.putOpt(decode(327, 336, 4874), info.url);
        } catch (JSONException e) {
            ErrorReporter.getInstance().reportException(e, decode(336, 359, 4445));
        }
        return object.toString();
    }

    /**
     * Malformed text makes the JSONObject constructor throw before any setter runs, so the result
     * keeps its defaults: timeout 15, the other numbers 0, enabled false, and the strings and
     * nested objects null. Missing keys read as 0 or as the empty string, so a null title written
     * by toJson comes back as "".
     */
    public static ComplianceInfo fromJson(String json) {
        ComplianceInfo info = new ComplianceInfo();
        try {
            JSONObject object = new JSONObject(json);
            // Nested objects are parsed first; their helpers return new instances even when the
            // keys are absent.
            PackageInfo2 appInfo = parseAppInfo(object);
            AuthInfo authInfo = parseAuthInfo(object);
            info.setAppInfo(appInfo);
            info.setAuthInfo(authInfo);
            // Only the value 1 enables; a missing key defaults to 0, and any other number also
            // gives false.
            info.setEnabled(object.optInt(decode(592, 601, 297), 0) == 1);
            info.setState(object.optInt(decode(601, 616, 7861)));
            info.setMode(object.optInt(decode(616, 631, 4765)));
            info.setTimeout(object.optInt(decode(631, 651, 869), 15));
            info.setType(object.optInt(decode(651, 664, 7662)));
            info.setTitle(object.optString(decode(664, 676, 3554)));
            info.setDescription(object.optString(decode(676, 686, 397)));
            info.setStatus(object.optInt(decode(686, 690, 5885)));
            info.setDownloadUrl(object.optString(decode(690, 697, 4873)));
            info.setEventTime(object.optLong(decode(697, 713, 7425), 0));
            info.setAppName(object.optString(decode(713, 725, 215)));
            info.setVersion(object.optString(decode(725, 734, 380)));
            info.setUrl(object.optString(decode(734, 743, 9858)));
        } catch (Exception e) {
            ErrorReporter.getInstance().reportException(e, decode(743, 768, 7051));
        }
        return info;
    }

    /**
     * Returns a non-null PackageInfo2. Without the nested object every field keeps its default,
     * and after an exception the fields set before it are kept.
     */
    private static PackageInfo2 parseAppInfo(JSONObject jsonObject) {
        PackageInfo2 appInfo = new PackageInfo2();
        try {
            JSONObject appInfoJsonObject = jsonObject.optJSONObject(decode(0, 9, 4010));
            if (appInfoJsonObject != null) {
                appInfo.setAppName(appInfoJsonObject.optString(decode(9, 17, 2448)));
                appInfo.setPublisher(appInfoJsonObject.optString(decode(17, 29, 197)));
                appInfo.setCreateTime(JsonUtils.optLong(appInfoJsonObject, decode(29, 40, 5767)));
                appInfo.setSize(JsonUtils.optLong(appInfoJsonObject, decode(40, 44, 3370)));
                appInfo.setVersionName(appInfoJsonObject.optString(decode(44, 58, 3869)));
                appInfo.setIconUrl(appInfoJsonObject.optString(decode(58, 70, 4387)));
                JSONArray jsonArray = appInfoJsonObject.optJSONArray(decode(70, 81, 2701));
                // permissions is set only when the array exists and otherwise stays null;
                // entriesToJson then writes an empty array for it.
                if (jsonArray != null) {
                    List<PackageInfo2.PermissionEntry> entries = new ArrayList<>();
                    parseEntries(jsonArray, entries);
                    appInfo.setPermissions(entries);
                }
                appInfo.setWebsite(appInfoJsonObject.optString(decode(81, 104, 3700)));
                appInfo.setPrivacyUrl(appInfoJsonObject.optString(decode(104, 114,  8985)));
                appInfo.setUpdateInfo(appInfoJsonObject.optString(decode(114, 122, 7615)));
                appInfo.setDeveloper(appInfoJsonObject.optString(decode(122, 134, 3802)));
                appInfo.setPermissionsUrl(appInfoJsonObject.optString(decode(134, 142, 7613)));
            }
        } catch(Exception e) {
            ErrorReporter.getInstance().reportException(e, decode(142, 170, 2448));
        }
        return appInfo;
    }

    /**
     * Returns an empty object for null appInfo rather than null, so toJson still writes the key.
     * The permission list goes in as the array built by entriesToJson.
     */
    private static JSONObject appInfoToJson(PackageInfo2 appInfo) throws JSONException {
        JSONObject appInfoJson = new JSONObject();
        if (appInfo != null) {
            appInfoJson.putOpt(decode(428, 436, 9159), appInfo.appName);
            appInfoJson.putOpt(decode(436, 448, 3423), appInfo.publisher);
            appInfoJson.putOpt(decode(448, 459,  8357), appInfo.createTime);
            appInfoJson.putOpt(decode(459, 463, 7286), appInfo.size);
            appInfoJson.putOpt(decode(463, 477, 5489), appInfo.versionName);
            appInfoJson.putOpt(decode(477, 487, 1288), appInfo.privacyUrl);
            appInfoJson.putOpt(decode(487, 495, 7607), appInfo.updateInfo);
            appInfoJson.putOpt(decode(495, 507, 6534), appInfo.developer);
            JSONArray entries = entriesToJson(appInfo);
            appInfoJson.putOpt(decode(507, 518, 4709), entries);
            appInfoJson.putOpt(decode(518, 541, 7224), appInfo.website);
            appInfoJson.putOpt(decode(541, 549, 6666), appInfo.permissionsUrl);
        }
        return appInfoJson;
    }

    /**
     * A single decoded key names both the nested object and the code field read inside it, so
     * changing it changes both lookups. With no nested object, code stays 0 and label stays null.
     */
    private static AuthInfo parseAuthInfo(JSONObject jsonObject) {
        String key = decode(389, 395, 1090);
        AuthInfo authInfo = new AuthInfo();
        try {
            JSONObject authInfoJsonObject = jsonObject.optJSONObject(key);
            if (authInfoJsonObject != null) {
                authInfo.setCode(authInfoJsonObject.optInt(key));
                authInfo.setLabel(authInfoJsonObject.optString(decode(395, 402, 2005)));
            }
        } catch (Exception e) {
            ErrorReporter.getInstance().reportException(e, decode(402, 428, 4350));
        }
        return authInfo;
    }

    /**
     * Null authInfo gives an empty object; a null label is omitted by putOpt.
     */
    private static JSONObject authInfoToJson(AuthInfo authInfo) throws JSONException {
        JSONObject authInfoJson = new JSONObject();
        if (authInfo != null) {
            authInfoJson.putOpt(decode(549, 555, 7988), authInfo.code);
            authInfoJson.putOpt(decode(555, 562, 1647), authInfo.label);
        }
        return authInfoJson;
    }

    /**
     * Appends one entry per array element that is a JSON object, in array order, and skips other
     * elements; a null argument makes it do nothing. A missing name or description becomes "".
     */
    private static void parseEntries(JSONArray jsonArray, List<PackageInfo2.PermissionEntry> entries) {
        if (jsonArray != null && entries != null) {
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = jsonArray.optJSONObject(i);
                if (jsonObject != null) {
                    PackageInfo2.PermissionEntry entry = new PackageInfo2.PermissionEntry();
                    entry.setName(jsonObject.optString(decode(359, 374, 3218)));
                    entry.setDescription(jsonObject.optString(decode(374, 389, 1746)));
                    entries.add(entry);
                }
            }
        }
    }

    /**
     * Expects non-null appInfo, which appInfoToJson checks before calling. A null or empty
     * permission list gives an empty array, and putOpt leaves null names or descriptions out of
     * each element.
     */
    private static JSONArray entriesToJson(PackageInfo2 appInfo) throws JSONException {
        JSONArray entries = new JSONArray();
        List<PackageInfo2.PermissionEntry> permissionList = appInfo.permissions;
        if (permissionList != null && permissionList.size() > 0) {
            for (PackageInfo2.PermissionEntry entry : permissionList) {
                JSONObject jsonObject = new JSONObject();
                jsonObject.putOpt(decode(562, 577, 11374), entry.name);
                jsonObject.putOpt(decode(577, 592, 2396), entry.description);
                entries.put(jsonObject);
            }
        }
        return entries;
    }

    /**
     * Filled by parseAppInfo through its setters and read field by field by appInfoToJson and
     * entriesToJson, which can reach its private fields because they belong to the enclosing
     * class.
     */
    public static class PackageInfo2 {
        /**
         * app名称
         */
        private String appName;

        /**
         * 发布者
         */
        private String publisher;

        /**
         * 创建时间
         */
        private long createTime;

        /**
         * 文件大小
         */
        private long size;

        /**
         * 版本名称
         */
        private String versionName;

        /**
         * 图标url
         */
        private String iconUrl;

        /**
         * 权限列表
         */
        private List<PermissionEntry> permissions;

        /**
         * 官网url
         */
        private String website;

        /**
         * 隐私政策url
         */
        private String privacyUrl;

        /**
         * 版本信息
         */
        private String updateInfo;

        /**
         * 开发者
         */
        private String developer;

        /**
         * 权限详情url
         */
        private String permissionsUrl;

        public void setAppName(String appName) {
            this.appName = appName;
        }

        public void setPublisher(String publisher) {
            this.publisher = publisher;
        }

        public void setCreateTime(long createTime) {
            this.createTime = createTime;
        }

        public void setSize(long size) {
            this.size = size;
        }

        public void setVersionName(String versionName) {
            this.versionName = versionName;
        }

        public void setIconUrl(String iconUrl) {
            this.iconUrl = iconUrl;
        }

        public void setWebsite(String website) {
            this.website = website;
        }

        /**
         * Keeps the given list itself, not a copy, so later changes to that list appear in the
         * next serialization.
         */
        public void setPermissions(List<PermissionEntry> permissions) {
            this.permissions = permissions;
        }

        public void setPrivacyUrl(String privacyUrl) {
            this.privacyUrl = privacyUrl;
        }

        public void setUpdateInfo(String updateInfo) {
            this.updateInfo = updateInfo;
        }

        public void setDeveloper(String developer) {
            this.developer = developer;
        }

        public void setPermissionsUrl(String permissionsUrl) {
            this.permissionsUrl = permissionsUrl;
        }

        /**
         * One permission name and description pair, written by entriesToJson as a two-key object
         * and read back by parseEntries.
         */
        public static class PermissionEntry {
            /**
             * 权限名称
             */
            private String name;

            /**
             * 权限描述
             */
            private String description;

            public void setName(String name) {
                this.name = name;
            }

            public void setDescription(String description) {
                this.description = description;
            }
        }
    }

    /**
     * An integer code plus a text label, read by parseAuthInfo and written by authInfoToJson; a
     * missing code reads as 0.
     */
    public static class AuthInfo {
        private int code;

        private String label;

        public void setCode(int code) {
            this.code = code;
        }

        public void setLabel(String label) {
            this.label = label;
        }
    }

    private static short[] encodedChars = {

    };
    /**
     * Each call decodes its own range of encodedChars with its own key, so a serialize key and a
     * parse key come from separate calls. The XOR works as in BitmapCache, and a range running
     * past the array's end throws ArrayIndexOutOfBoundsException.
     */
    private static String decode(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int i = 0; i < end - start; i++){
            char encodedChar = (char) encodedChars[i + start];
            char decodedChar = (char) (encodedChar ^ key);
            chars[i] = decodedChar;
        }
        return new String(chars);
    }
}
