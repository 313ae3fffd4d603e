/*
 * Stand-in for the vendor's cloud HTTP API (the service behind http.ApiService and the log URLs
 * of excutelog.https.LogContants). A small HTTP server on 127.0.0.1 that answers the endpoints the
 * app calls, in the JSON shapes HttpUtils, UnionUtils, DealWithJSONUtil and FragmentAIR parse, and
 * keeps per account what is posted (devices, sort order, remotes, scenes, device status, user
 * data, OpenAPI/customize tokens, action and scene records, meter readings) so that it comes back
 * on the next read. The "authorization" header must carry a token issued by the user pool
 * stand-in (UserPoolStandIn.verify); the widget endpoint beta/v1/action takes the user's OpenAPI
 * or customize token instead. Replies are {"statusCode":100,"message":"success","body":...}; an
 * unknown path is HTTP 404, a missing or bad token HTTP 401, an unreadable body HTTP 400.
 *
 * Start with CloudStandIn.start(port) (0 picks a free port); it returns the base URL to put in the
 * "cloud.api.url" setting that AppClient reads. A scene or device action is recorded with status
 * 100 when the account has that device or remote, 152 (device deleted) otherwise; a hub-side
 * executor can replace that rule with setActionExecutor(). setTargetVersion() puts the firmware
 * version the vendor offers into a device's records.
 */
package com.valvodor.standin.cloud;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.valvodor.standin.signin.UserPoolStandIn;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.BiFunction;

import javax.crypto.spec.SecretKeySpec;

public final class CloudStandIn {
    private static final int PAGE = 100;
    private static final SecureRandom RANDOM = new SecureRandom();
    private static final Map<String, Account> ACCOUNTS = new HashMap<>();
    private static final Map<String, Account> API_TOKENS = new HashMap<>();
    private static HttpServer server;
    private static ExecutorService executor;
    private static BiFunction<String, JsonObject, Integer> actionExecutor;

    private CloudStandIn() {
    }

    private static final class Account {
        final String sub;
        String userName = "";
        final Map<String, JsonObject> devices = new LinkedHashMap<>();
        final Map<String, JsonObject> remotes = new LinkedHashMap<>();
        final Map<String, JsonObject> remotesV2 = new LinkedHashMap<>();
        final Map<String, JsonObject> scenes = new LinkedHashMap<>();
        final Map<String, JsonObject> deviceStatus = new HashMap<>();
        final Map<String, JsonObject> reports = new HashMap<>();
        final List<JsonObject> deviceRecords = new ArrayList<>();
        final List<JsonObject> sceneRuns = new ArrayList<>();
        final List<JsonObject> sceneActions = new ArrayList<>();
        final List<JsonObject> meterData = new ArrayList<>();
        final JsonObject userData = new JsonObject();
        JsonObject sortInfo;
        String openApiToken;
        String customizeToken;
        String keyStore;

        Account(String sub) {
            this.sub = sub;
        }
    }

    private static final class HttpError extends RuntimeException {
        final int status;

        HttpError(int status, String message) {
            super(message);
            this.status = status;
        }
    }

    /** Starts the server on 127.0.0.1 (port 0: any free port) and returns its base URL. */
    public static synchronized String start(int port) throws IOException {
        if (server == null) {
            server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
            server.createContext("/", CloudStandIn::handle);
            executor = Executors.newCachedThreadPool();
            server.setExecutor(executor);
            server.start();
        }
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public static synchronized void stop() {
        if (server != null) {
            server.stop(0);
            executor.shutdownNow();
            server = null;
        }
    }

    /** Forgets every account. */
    public static synchronized void reset() {
        ACCOUNTS.clear();
        API_TOKENS.clear();
    }

    /**
     * Decides the status code of an action sent to a device (device id, action with deviceCmd,
     * cmdType, parameter, deviceType), e.g. by forwarding it to a hub; null restores the default.
     */
    public static synchronized void setActionExecutor(BiFunction<String, JsonObject, Integer> executor) {
        actionExecutor = executor;
    }

    /** A meter reading as a hub uploads it, for the user with that user pool sub id. */
    public static synchronized void addMeterData(String sub, String deviceId, long timeStamp, float temperature, int humidity) {
        JsonObject item = new JsonObject();
        item.addProperty("deviceID", mac(deviceId));
        item.addProperty("timeStamp", timeStamp);
        item.addProperty("temperature", temperature);
        item.addProperty("humidity", humidity);
        ACCOUNTS.computeIfAbsent(sub, Account::new).meterData.add(item);
    }

    private static void handle(HttpExchange exchange) throws IOException {
        int status = 200;
        JsonObject reply;
        try {
            String path = exchange.getRequestURI().getPath().replaceFirst("^/+", "");
            String body = read(exchange.getRequestBody());
            String auth = exchange.getRequestHeaders().getFirst("authorization");
            synchronized (CloudStandIn.class) {
                reply = dispatch(exchange.getRequestMethod(), path, auth, body);
            }
        } catch (HttpError e) {
            status = e.status;
            reply = new JsonObject();
            reply.addProperty("message", e.getMessage());
        } catch (RuntimeException e) {
            status = 400;
            reply = new JsonObject();
            reply.addProperty("message", "Bad request: " + e);
        }
        byte[] out = reply.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, out.length);
        try (OutputStream stream = exchange.getResponseBody()) {
            stream.write(out);
        }
    }

    private static JsonObject dispatch(String method, String path, String auth, String body) {
        if ("POST".equals(method) && "beta/v1/action".equals(path)) {
            Account account = auth == null ? null : API_TOKENS.get(auth.trim());
            if (account == null) {
                throw new HttpError(401, "Unauthorized");
            }
            return runActions(account, object(body), "widget");
        }
        Account account = account(auth);
        String route = method + " " + path;
        if ("PUT".equals(method) && path.startsWith("developStage/sortdevices/v1/remotes/")) {
            JsonObject remote = object(body);
            remote.addProperty("remoteID", path.substring("developStage/sortdevices/v1/remotes/".length()));
            return putRemote(account.remotes, account, remote);
        }
        switch (route) {
            case "POST developStage/openapi/openUser/token": {
                JsonElement operation = object(body).get("operation");
                if (account.openApiToken == null || (operation != null && "reset".equals(operation.getAsString()))) {
                    newOpenApiToken(account);
                }
                return ok(new JsonPrimitive(account.openApiToken));
            }
            case "GET developStage/token/openapi/v1/create":
                if (account.openApiToken == null) {
                    newOpenApiToken(account);
                }
                return ok(tokenBody("openApiToken", account.openApiToken));
            case "POST developStage/token/customize/v1":
                API_TOKENS.remove(account.customizeToken);
                account.customizeToken = token();
                API_TOKENS.put(account.customizeToken, account);
                return ok(tokenBody("customizeToken", account.customizeToken));
            case "GET developStage/user/v1": {
                JsonObject user = account.userData.deepCopy();
                user.addProperty("userID", account.sub);
                user.addProperty("userName", account.userName);
                return ok(user);
            }
            case "POST developStage/user/v1":
                for (Map.Entry<String, JsonElement> field : object(body).entrySet()) {
                    account.userData.add(field.getKey(), field.getValue());
                }
                if (account.openApiToken == null) {
                    newOpenApiToken(account);
                }
                return ok(tokenBody("openApiToken", account.openApiToken));
            case "POST developStage/user/policyCer":
                return ok(new JsonPrimitive(keyStore(account)));
            case "GET developStage/sortdevices/v1/devices":
                return ok(allSorted(account));
            case "DELETE developStage/sortdevices/v1/devices":
                return deleteSorted(account, object(body));
            case "POST developStage/sortdevices/v1/sort":
                account.sortInfo = object(body).getAsJsonObject("sortInfo");
                return ok(new JsonObject());
            case "POST developStage/sortdevices/v1/remotes":
                return putRemote(account.remotes, account, object(body));
            case "POST developStage/remote/v2/postremote":
                // The older remote store (FragmentAIR keeps the air conditioner state there); its
                // records are not the gzip-coded ones of the home list.
                return putRemote(account.remotesV2, account, object(body));
            case "POST developStage/remote/v2/deleteremote": {
                String remoteId = object(body).get("remoteID").getAsString();
                account.remotes.remove(remoteId);
                account.remotesV2.remove(remoteId);
                return ok(new JsonObject());
            }
            case "GET developStage/remote/v2/getremote":
                return ok(items(account.remotesV2.values()));
            case "POST developStage/device/v2/postdevice":
            case "POST developStage/device/v3/postdevice":
                return postDevices(account, parse(body));
            case "POST developStage/device/v2/updatedevice":
            case "POST developStage/device/v3/updatedevice":
                return updateDevices(account, parse(body));
            case "POST developStage/device/v1/delete":
            case "POST developStage/device/v3/delete":
                return deleteDevices(account, parse(body));
            case "GET developStage/device/v1/getdevice":
                return ok(items(account.devices.values()));
            case "POST developStage/device/v1/getdevice":
                return getDevicesByType(account, object(body));
            case "POST developStage/devicestatus/v1/getstatus":
                return getStatus(account, object(body));
            case "POST developStage/devicestatus/v1/poststatus":
                return postStatus(account, object(body));
            case "POST developStage/thirdservice/v1/report": {
                JsonObject report = object(body);
                report.addProperty("updateTime", System.currentTimeMillis());
                account.reports.put(mac(report.get("deviceID").getAsString()), report);
                return ok(new JsonObject());
            }
            case "POST developStage/devicedata/v1/getmeterdata":
                return meterData(account, object(body));
            case "GET developStage/linkage/v1": {
                JsonObject scenes = items(account.scenes.values());
                scenes.addProperty("Count", account.scenes.size());
                return ok(scenes);
            }
            case "POST developStage/linkage/v2":
                return putScene(account, object(body));
            case "POST developStage/linkage/v1/delete":
                account.scenes.remove(object(body).get("itemID").getAsString());
                return ok(new JsonObject());
            case "POST developStage/merger/v2/action":
                return runActions(account, object(body), "app");
            case "POST developStage/merger/v2/queueaction":
                return runQueue(account, object(body));
            case "POST developStage/executeRecord/createDeviceRecord":
                return createDeviceRecord(account, object(body));
            case "POST debug/executeRecord/createDeviceRecord":
                // HttpUtils.postDeviceLog always sends an empty body: nothing to keep.
                return body.trim().isEmpty() ? ok(new JsonObject()) : createDeviceRecord(account, object(body));
            case "POST developStage/executeRecord/getDeviceRecords":
            case "POST debug/executeRecord/getDeviceRecords":
                return deviceRecords(account, object(body));
            case "POST developStage/executeRecord/getSceneRecords":
                return sceneRecordArray(account, object(body));
            case "POST debug/executeRecord/getSceneRecords":
                return sceneRecordLists(account, object(body));
            case "POST developStage/remote/v2/querymodel":
                return queryModel(object(body));
            default:
                throw new HttpError(404, "Not Found: " + route);
        }
    }

    private static Account account(String auth) {
        JsonObject claims = UserPoolStandIn.verify(auth);
        if (claims == null) {
            throw new HttpError(401, "Unauthorized");
        }
        Account account = ACCOUNTS.computeIfAbsent(claims.get("sub").getAsString(), Account::new);
        account.userName = claims.get("username").getAsString();
        return account;
    }

    // ---- devices and the home list

    private static JsonObject allSorted(Account account) {
        JsonObject body = new JsonObject();
        body.add("deviceList", array(account.devices.values()));
        body.add("remoteList", array(account.remotes.values()));
        body.add("sceneList", array(account.scenes.values()));
        // Without a stored order the app treats the user as never having sorted.
        if (account.sortInfo != null) {
            JsonObject userInfo = new JsonObject();
            userInfo.add("sortInfo", account.sortInfo);
            body.add("userInfo", userInfo);
        }
        return body;
    }

    private static JsonObject deleteSorted(Account account, JsonObject request) {
        for (JsonElement mac : list(request, "deviceMacList")) {
            account.devices.remove(mac(mac.getAsString()));
        }
        for (JsonElement id : list(request, "remoteIDList")) {
            String remoteId = id.getAsString().replace(":", "");
            account.remotes.keySet().removeIf(key -> key.replace(":", "").equals(remoteId));
        }
        for (JsonElement id : list(request, "sceneIDList")) {
            account.scenes.remove(id.getAsString());
        }
        return ok(new JsonObject());
    }

    private static JsonObject postDevices(Account account, JsonElement request) {
        JsonArray stored = new JsonArray();
        for (JsonElement element : asArray(request)) {
            JsonObject device = element.getAsJsonObject();
            String mac = mac(device.get("device_mac").getAsString());
            device.addProperty("device_mac", mac);
            device.addProperty("userID", account.sub);
            account.devices.put(mac, device);
            stored.add(device);
        }
        JsonObject body = new JsonObject();
        body.add("Items", stored);
        return ok(body);
    }

    /** Merges the posted fields into each stored device; nested objects merge field by field. */
    private static JsonObject updateDevices(Account account, JsonElement request) {
        for (JsonElement element : asArray(request)) {
            JsonObject change = element.getAsJsonObject();
            String mac = mac(change.get("device_mac").getAsString());
            JsonObject device = account.devices.get(mac);
            if (device == null) {
                return fail(152, "device not found: " + mac);
            }
            if (change.has("device_name")) {
                for (Map.Entry<String, JsonObject> other : account.devices.entrySet()) {
                    if (!other.getKey().equals(mac) && other.getValue().has("device_name")
                            && other.getValue().get("device_name").equals(change.get("device_name"))) {
                        return fail(120, "name existed");
                    }
                }
            }
        }
        for (JsonElement element : asArray(request)) {
            JsonObject change = element.getAsJsonObject();
            String mac = mac(change.get("device_mac").getAsString());
            change.addProperty("device_mac", mac);
            merge(account.devices.get(mac), change);
        }
        return ok(new JsonObject());
    }

    /** The status report (thirdservice/v1/report) an account got for the device at or after the time (ms), or null. */
    public static synchronized String reportSince(String deviceMac, long since) {
        for (Account account : ACCOUNTS.values()) {
            JsonObject report = account.reports.get(mac(deviceMac));
            if (report != null && report.get("updateTime").getAsLong() >= since) {
                return report.toString();
            }
        }
        return null;
    }

    /**
     * The vendor offers a device a firmware version: sets one field of the "targetVersion" block of
     * its record in every account that has it (e.g. "WoFanWifiVersion", as HttpUtils reads them).
     */
    public static synchronized void setTargetVersion(String deviceMac, String field, int version) {
        for (Account account : ACCOUNTS.values()) {
            JsonObject device = account.devices.get(mac(deviceMac));
            if (device != null) {
                JsonObject target = device.has("targetVersion") ? device.getAsJsonObject("targetVersion") : new JsonObject();
                target.addProperty(field, version);
                device.add("targetVersion", target);
            }
        }
    }

    private static JsonObject deleteDevices(Account account, JsonElement request) {
        List<JsonElement> macs = new ArrayList<>();
        if (request.isJsonObject()) {
            macs.add(request.getAsJsonObject().get("device_mac"));
        } else {
            request.getAsJsonArray().forEach(macs::add);
        }
        for (JsonElement mac : macs) {
            account.devices.remove(mac(mac.getAsString()));
        }
        return ok(new JsonObject());
    }

    /** {"required_type":"All"} or a device type such as "WoHand". */
    private static JsonObject getDevicesByType(Account account, JsonObject request) {
        String type = request.has("required_type") ? request.get("required_type").getAsString() : "All";
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject device : account.devices.values()) {
            if ("All".equalsIgnoreCase(type) || type.equalsIgnoreCase(deviceType(device))) {
                found.add(device);
            }
        }
        return ok(items(found));
    }

    private static JsonObject getStatus(Account account, JsonObject request) {
        JsonArray items = new JsonArray();
        for (JsonElement id : list(request, "items")) {
            JsonObject status = account.deviceStatus.get(id.getAsString());
            if (status != null) {
                items.add(status);
            }
        }
        JsonObject body = new JsonObject();
        body.add("items", items);
        return ok(body);
    }

    private static JsonObject postStatus(Account account, JsonObject request) {
        for (JsonElement element : list(request, "items")) {
            JsonObject status = element.getAsJsonObject();
            status.addProperty("updateTime", status.has("timeStamp") ? status.get("timeStamp").getAsLong() : System.currentTimeMillis());
            account.deviceStatus.put(status.get("deviceID").getAsString(), status);
        }
        return ok(new JsonObject());
    }

    private static JsonObject meterData(Account account, JsonObject request) {
        String deviceId = mac(request.get("deviceID").getAsString());
        long start = request.has("startTime") ? request.get("startTime").getAsLong() : 0;
        long end = request.has("endTime") ? request.get("endTime").getAsLong() : Long.MAX_VALUE;
        JsonArray items = new JsonArray();
        for (JsonObject item : account.meterData) {
            long time = item.get("timeStamp").getAsLong();
            if (item.get("deviceID").getAsString().equals(deviceId) && time >= start && time <= end) {
                items.add(item);
            }
        }
        JsonObject body = new JsonObject();
        body.addProperty("deviceID", deviceId);
        body.add("Items", items);
        return ok(body);
    }

    // ---- remotes

    private static JsonObject putRemote(Map<String, JsonObject> store, Account account, JsonObject remote) {
        String remoteId = remote.get("remoteID").getAsString();
        JsonObject old = store.get(remoteId);
        if (old != null) {
            merge(old, remote);
        } else {
            remote.addProperty("userID", account.sub);
            store.put(remoteId, remote);
        }
        return ok(new JsonObject());
    }

    /**
     * IR models by hxdIndex, from the gzip-coded remotes ("H4sI..." Base64) that any account has
     * uploaded with a key map.
     */
    private static JsonObject queryModel(JsonObject request) {
        Set<String> wanted = new HashSet<>();
        for (JsonElement index : list(request, "remoteIndex")) {
            wanted.add(index.getAsString());
        }
        Map<String, JsonObject> models = new LinkedHashMap<>();
        for (Account account : ACCOUNTS.values()) {
            for (JsonObject remote : account.remotes.values()) {
                String index = text(remote, "hxdIndex");
                String code = text(remote, "code");
                String keyMap = text(remote, "keyMap");
                if (wanted.contains(index) && code.startsWith("H4sI") && keyMap.contains(":")) {
                    JsonObject model = new JsonObject();
                    model.addProperty("itemID", index);
                    model.addProperty("code", code);
                    model.addProperty("keyMap", keyMap);
                    model.addProperty("codeType", remote.has("codeType") ? text(remote, "codeType") : "1");
                    models.put(index, model);
                }
            }
        }
        return ok(array(models.values()));
    }

    // ---- scenes and actions

    /** Adds or replaces a scene; another scene of the same name gives 120 (name existed). */
    private static JsonObject putScene(Account account, JsonObject scene) {
        String id = scene.get("itemID").getAsString();
        for (JsonObject other : account.scenes.values()) {
            if (!text(other, "itemID").equals(id) && text(other, "name").equals(text(scene, "name"))) {
                return fail(120, "scene name existed");
            }
        }
        scene.addProperty("updateTime", System.currentTimeMillis() / 1000);
        account.scenes.put(id, scene);
        return ok(new JsonObject());
    }

    /** {"items":[...]}: a group "trigger" item runs a stored scene, any other item is a device action. */
    private static JsonObject runActions(Account account, JsonObject request, String defaultPlatform) {
        JsonArray items = list(request, "items");
        for (JsonElement element : items) {
            JsonObject item = element.getAsJsonObject();
            if ("group".equals(text(item, "deviceType")) && "trigger".equals(text(item, "deviceCmd"))
                    && !account.scenes.containsKey(text(item, "deviceID"))) {
                return fail(190, "scene not found");
            }
        }
        for (JsonElement element : items) {
            JsonObject item = element.getAsJsonObject();
            String platform = item.has("platform") ? text(item, "platform") : defaultPlatform;
            if ("group".equals(text(item, "deviceType")) && "trigger".equals(text(item, "deviceCmd"))) {
                JsonObject scene = account.scenes.get(text(item, "deviceID"));
                runScene(account, scene, list(scene, "actions"), platform);
            } else {
                JsonObject record = actionRecord(account, item, platform, System.currentTimeMillis());
                account.deviceRecords.add(record);
            }
        }
        return ok(new JsonObject());
    }

    /** {"itemID":scene id,"platform":..,"actions":[...]}: runs these actions as that scene. */
    private static JsonObject runQueue(Account account, JsonObject request) {
        JsonObject scene = account.scenes.get(text(request, "itemID"));
        if (scene == null) {
            return fail(190, "scene not found");
        }
        runScene(account, scene, list(request, "actions"), request.has("platform") ? text(request, "platform") : "app");
        return ok(new JsonObject());
    }

    private static void runScene(Account account, JsonObject scene, JsonArray actions, String platform) {
        long now = System.currentTimeMillis();
        JsonObject sceneInfo = new JsonObject();
        sceneInfo.addProperty("sceneID", text(scene, "itemID"));
        sceneInfo.addProperty("sceneType", text(scene, "type"));
        sceneInfo.addProperty("sceneName", text(scene, "name"));
        JsonObject run = new JsonObject();
        run.addProperty("itemID", id());
        run.addProperty("userID", account.sub);
        run.addProperty("platform", platform);
        run.addProperty("timeStamp", now);
        run.addProperty("statusCode", 100);
        run.addProperty("deviceID", text(scene, "itemID"));
        run.addProperty("deviceName", text(scene, "name"));
        run.addProperty("deviceType", "group");
        JsonObject runInfo = sceneInfo.deepCopy();
        runInfo.addProperty("actionCount", actions.size());
        if (scene.has("conditions") && scene.has("conditionRelation")) {
            runInfo.add("conditions", scene.get("conditions"));
            runInfo.add("conditionRelation", scene.get("conditionRelation"));
        }
        run.add("sceneInfo", runInfo);
        account.sceneRuns.add(run);
        for (JsonElement element : actions) {
            JsonObject action = element.getAsJsonObject();
            JsonObject value = action.has("value") ? action.getAsJsonObject("value") : action;
            // Each action runs a millisecond after the one before (the app tells records apart by time).
            JsonObject record = actionRecord(account, value, platform, ++now);
            if (action.has("name")) {
                record.addProperty("deviceName", text(action, "name").split("✚")[0]);
            }
            record.addProperty("parentID", text(run, "itemID"));
            record.add("sceneInfo", sceneInfo.deepCopy());
            account.sceneActions.add(record);
            account.deviceRecords.add(record);
        }
    }

    private static JsonObject actionRecord(Account account, JsonObject action, String platform, long time) {
        String deviceId = text(action, "deviceID");
        JsonObject device = account.devices.get(mac(deviceId));
        JsonObject remote = account.remotes.get(deviceId);
        JsonObject command = new JsonObject();
        command.addProperty("deviceCmd", text(action, "deviceCmd"));
        command.addProperty("cmdType", action.has("cmdType") ? text(action, "cmdType") : "command");
        command.addProperty("parameter", action.has("parameter") ? text(action, "parameter") : "default");
        int status = actionExecutor != null ? actionExecutor.apply(deviceId, action)
                : device != null || remote != null ? 100 : 152;
        JsonObject record = new JsonObject();
        record.addProperty("itemID", id());
        record.addProperty("userID", account.sub);
        record.addProperty("platform", platform);
        record.addProperty("timeStamp", time);
        record.addProperty("statusCode", status);
        record.addProperty("deviceID", deviceId);
        record.addProperty("deviceType", text(action, "deviceType"));
        record.addProperty("deviceName", device != null ? text(device, "device_name") : remote != null ? text(remote, "remoteName") : deviceId);
        record.addProperty("parentDevice", device != null && device.has("device_detail")
                ? text(device.getAsJsonObject("device_detail"), "parent_device") : remote != null ? text(remote, "parentHubMac") : "");
        record.add("command", command);
        return record;
    }

    // ---- records

    private static JsonObject createDeviceRecord(Account account, JsonObject record) {
        record.addProperty("itemID", id());
        record.addProperty("userID", account.sub);
        if (!record.has("platform")) {
            record.addProperty("platform", "app");
        }
        if (!record.has("timeStamp")) {
            record.addProperty("timeStamp", System.currentTimeMillis());
        }
        account.deviceRecords.add(record);
        return ok(new JsonObject());
    }

    /** The newest records of one device older than "endTime", at most a page. */
    private static JsonObject deviceRecords(Account account, JsonObject request) {
        String deviceId = request.has("deviceID") ? text(request, "deviceID") : text(request, "deviceId");
        List<JsonObject> page = new ArrayList<>();
        for (JsonObject record : newestFirst(account.deviceRecords, endTime(request))) {
            if (mac(text(record, "deviceID")).equals(mac(deviceId)) && page.size() < PAGE) {
                page.add(record);
            }
        }
        return records(array(page), page);
    }

    /** Scene runs and their actions as one array (developStage log URL). */
    private static JsonObject sceneRecordArray(Account account, JsonObject request) {
        List<JsonObject> all = new ArrayList<>(account.sceneRuns);
        all.addAll(account.sceneActions);
        List<JsonObject> page = newestFirst(all, endTime(request));
        page = page.subList(0, Math.min(PAGE, page.size()));
        return records(array(page), page);
    }

    /** Whole scene runs with their actions, split in sceneList and sceneActionList (debug URL). */
    private static JsonObject sceneRecordLists(Account account, JsonObject request) {
        List<JsonObject> runs = new ArrayList<>();
        List<JsonObject> actions = new ArrayList<>();
        for (JsonObject run : newestFirst(account.sceneRuns, endTime(request))) {
            int count = run.getAsJsonObject("sceneInfo").get("actionCount").getAsInt();
            if (runs.size() + actions.size() + 1 + count > PAGE) {
                break;
            }
            runs.add(run);
            for (JsonObject action : account.sceneActions) {
                if (text(action, "parentID").equals(text(run, "itemID"))) {
                    actions.add(action);
                }
            }
        }
        JsonObject body = new JsonObject();
        body.add("sceneList", array(runs));
        body.add("sceneActionList", array(actions));
        return records(body, runs);
    }

    private static JsonObject records(JsonElement body, List<JsonObject> page) {
        JsonObject reply = ok(body);
        if (page.isEmpty()) {
            reply.addProperty("message", "no record");
            reply.addProperty("lastTimeStamp", 0);
        } else {
            reply.addProperty("lastTimeStamp", page.get(page.size() - 1).get("timeStamp").getAsLong());
        }
        return reply;
    }

    private static long endTime(JsonObject request) {
        return request.has("endTime") ? request.get("endTime").getAsLong() : Long.MAX_VALUE;
    }

    private static List<JsonObject> newestFirst(List<JsonObject> records, long before) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject record : records) {
            if (record.get("timeStamp").getAsLong() < before) {
                found.add(record);
            }
        }
        found.sort(Comparator.comparingLong((JsonObject record) -> record.get("timeStamp").getAsLong()).reversed());
        return found;
    }

    // ---- tokens

    private static void newOpenApiToken(Account account) {
        API_TOKENS.remove(account.openApiToken);
        account.openApiToken = token();
        API_TOKENS.put(account.openApiToken, account);
    }

    private static JsonObject tokenBody(String name, String token) {
        JsonObject inner = new JsonObject();
        inner.addProperty("token", token);
        JsonObject body = new JsonObject();
        body.add(name, inner);
        return body;
    }

    private static String token() {
        byte[] bytes = new byte[48];
        RANDOM.nextBytes(bytes);
        StringBuilder token = new StringBuilder();
        for (byte b : bytes) {
            token.append(String.format("%02x", b));
        }
        return token.toString();
    }

    /**
     * The user's IoT key store: a PKCS12 store, Base64, holding a per-user AES secret under the
     * alias of the user's sub id, with an empty store password (as WonderIoTService opens it).
     */
    private static String keyStore(Account account) {
        if (account.keyStore == null) {
            try {
                byte[] secret = new byte[32];
                RANDOM.nextBytes(secret);
                char[] password = new char[0];
                KeyStore store = KeyStore.getInstance("PKCS12");
                store.load(null, null);
                store.setEntry(account.sub, new KeyStore.SecretKeyEntry(new SecretKeySpec(secret, "AES")),
                        new KeyStore.PasswordProtection(password));
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                store.store(out, password);
                account.keyStore = Base64.getEncoder().encodeToString(out.toByteArray());
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        }
        return account.keyStore;
    }

    // ---- JSON helpers

    private static JsonObject ok(JsonElement body) {
        JsonObject reply = new JsonObject();
        reply.addProperty("statusCode", 100);
        reply.addProperty("message", "success");
        reply.add("body", body);
        return reply;
    }

    private static JsonObject fail(int statusCode, String message) {
        JsonObject reply = new JsonObject();
        reply.addProperty("statusCode", statusCode);
        reply.addProperty("message", message);
        return reply;
    }

    private static JsonObject items(Iterable<JsonObject> values) {
        JsonObject body = new JsonObject();
        JsonArray items = array(values);
        body.add("Items", items);
        return body;
    }

    private static JsonArray array(Iterable<JsonObject> values) {
        JsonArray array = new JsonArray();
        values.forEach(array::add);
        return array;
    }

    private static JsonArray asArray(JsonElement element) {
        if (element.isJsonArray()) {
            return element.getAsJsonArray();
        }
        JsonArray array = new JsonArray();
        array.add(element);
        return array;
    }

    private static JsonArray list(JsonObject object, String name) {
        JsonElement value = object.get(name);
        return value != null && value.isJsonArray() ? value.getAsJsonArray() : new JsonArray();
    }

    private static String text(JsonObject object, String name) {
        JsonElement value = object.get(name);
        return value == null || value instanceof JsonNull ? "" : value.isJsonPrimitive() ? value.getAsString() : value.toString();
    }

    private static String deviceType(JsonObject device) {
        return device.has("device_detail") ? text(device.getAsJsonObject("device_detail"), "device_type") : "";
    }

    private static void merge(JsonObject target, JsonObject change) {
        for (Map.Entry<String, JsonElement> field : change.entrySet()) {
            JsonElement old = target.get(field.getKey());
            if (old != null && old.isJsonObject() && field.getValue().isJsonObject()) {
                merge(old.getAsJsonObject(), field.getValue().getAsJsonObject());
            } else {
                target.add(field.getKey(), field.getValue());
            }
        }
    }

    /** A MAC as the cloud keys it: upper case, no colons. */
    private static String mac(String mac) {
        return mac.replace(":", "").toUpperCase();
    }

    private static String id() {
        return UUID.randomUUID().toString();
    }

    /** Parses leniently: the app sends e.g. {"required_type":All} and {"device_mac":A1B2...}. */
    private static JsonElement parse(String body) {
        return JsonParser.parseString(body);
    }

    private static JsonObject object(String body) {
        return body.trim().isEmpty() ? new JsonObject() : parse(body).getAsJsonObject();
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) > 0) {
            out.write(buffer, 0, n);
        }
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }
}
