/*
 * Stand-in for the exhibition backend, which cannot be had. It is not part of the app: tests and the
 * README's start command run it in-process on a loopback port, and the app reaches it through the
 * "expo.api.base" system property (the app's HTTP layer then sends every API URL of
 * exhibit/data/API.java to that base, keeping the path, so the stand-in routes by URL path).
 */
package expo.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import static expo.server.ExpoServer.Access.OPEN;

/**
 * The start path and the dictionaries: version check, app configuration (config, switches, visitor
 * form fields), theme colours, launch pictures, customer-service list, countries / provinces /
 * cities, dictionaries (area codes among them).
 */
final class StartRoutes {
    private final Store store;
    private final ExpoServer server;

    private StartRoutes(ExpoServer server) {
        this.server = server;
        this.store = server.store();
    }

    static void install(ExpoServer s) {
        StartRoutes r = new StartRoutes(s);
        // API.UPLOAD_IMAGE_FILE (its own host; the app's host setting sends it here as well)
        s.route("serv/api/image/ImgUpload", OPEN, r::upload);
        s.route("v2/versionInfo/getAppVersion", OPEN, req -> Reply.ok(r.store.single("version").deepCopy()));
        s.route("v2/appConfig/getAppConfig", OPEN, req -> Reply.ok(appConfig(r.store, req.exhibitionId())));
        s.route("v2/configurationItem/visitor/getConfigurationInformation", OPEN,
                req -> Reply.ok(appConfig(r.store, req.exhibitionId())));
        s.route("v2/themeColor/getThemeColor", OPEN, r::theme);
        s.route("v2/account/getLaunchPictureList", OPEN, req -> r.pictures(req, "launch"));
        s.route("v2/launchPicture/getLaunchPictureYdjList", OPEN, req -> r.pictures(req, "preRegistration"));
        s.route("v2/account/allocationCustomerServiceNew", OPEN, req -> Reply.ok(r.store.rows("customerServices")));
        s.route("v2/account/allocationCustomerService", OPEN, req -> Reply.ok(
                r.store.table("customerServices").isEmpty() ? null : r.store.table("customerServices").get(0)));
        s.route("v2/area/getCountryList", OPEN, req -> r.places(req, "countries", null, null));
        s.route("v2/area/getProvinceList", OPEN, req -> r.places(req, "provinces", "countryId", req.str("countryId", "id")));
        s.route("v2/area/getCityList", OPEN, req -> r.places(req, "cities", "provinceId", req.str("provinceId", "id")));
        s.route("v2/dictionary/getDict", OPEN, r::dictionary);
    }

    /**
     * Image upload (UploadImageByBaseStrRequest list: [{baseStr, objectName}]): keeps each file and
     * answers ImageUploadEntity {success, data}, data being the URL the file is served back at
     * (several files: the URLs joined by commas).
     */
    private Reply upload(Req req) {
        JsonArray items = req.bodyArray;
        if (items == null) {
            items = new JsonArray();
            if (req.str("baseStr") != null) {
                items.add(req.params);
            }
        }
        StringBuilder urls = new StringBuilder();
        for (JsonElement e : items) {
            if (!e.isJsonObject()) {
                continue;
            }
            String b64 = Json.str(e.getAsJsonObject(), "baseStr");
            if (b64 == null) {
                continue;
            }
            int comma = b64.indexOf(',');
            if (b64.startsWith("data:") && comma > 0) {
                b64 = b64.substring(comma + 1);
            }
            byte[] bytes;
            try {
                bytes = java.util.Base64.getMimeDecoder().decode(b64);
            } catch (IllegalArgumentException bad) {
                return Reply.fail(Reply.BAD_REQUEST, "baseStr is not Base64");
            }
            String name = Json.str(e.getAsJsonObject(), "objectName");
            name = name == null ? "file" : name.replaceAll("[^A-Za-z0-9._-]", "_");
            String path = "/files/" + store.newId() + "/" + name;
            server.files.put(path, bytes);
            if (urls.length() > 0) {
                urls.append(',');
            }
            urls.append("http://").append(req.host).append(path);
        }
        if (urls.length() == 0) {
            return Reply.fail(Reply.BAD_REQUEST, "No file was sent");
        }
        return Reply.ok(urls.toString());
    }

    /**
     * model.response.AppConfigResponse of the exhibition: {config, configSwitch, formFieldList,
     * formFieldStepTwoList, formFieldProductList, formFieldCompanyList}; an exhibition's own "appConfig" overrides the
     * seed's shared one field by field.
     */
    static JsonObject appConfig(Store store, String exhibitionId) {
        JsonObject c = store.single("appConfig").deepCopy();
        JsonObject ex = store.exhibition(exhibitionId);
        JsonObject own = Json.child(ex, "appConfig");
        if (own != null) {
            Json.merge(c, own);
        }
        c.addProperty("exhibitionId", Json.str(ex, "id"));
        return c;
    }

    private Reply theme(Req req) {
        JsonObject ex = store.exhibition(req.exhibitionId());
        JsonObject own = Json.child(ex, "theme");
        return Reply.ok(own != null ? own.deepCopy() : store.single("theme").deepCopy());
    }

    private Reply pictures(Req req, String kind) {
        String ex = req.exhibitionId();
        JsonArray out = new JsonArray();
        for (JsonObject p : store.inExhibition("launchPictures", ex)) {
            String type = Json.str(p, "type");
            if (type == null || type.equals(kind)) {
                out.add(p.deepCopy());
            }
        }
        return Reply.ok(out);
    }

    /** model.response.LocationData rows {id, name} (plus enName; a country its phoneCode), named in the caller's language. */
    private Reply places(Req req, String table, String parentKey, String parentId) {
        boolean en = "en".equals(req.language());
        JsonArray out = new JsonArray();
        for (JsonObject p : store.table(table)) {
            if (parentKey != null && (parentId == null || !parentId.equals(Json.str(p, parentKey)))) {
                continue;
            }
            JsonObject o = p.deepCopy();
            if (en && Json.str(p, "enName") != null) {
                o.addProperty("name", Json.str(p, "enName"));
            }
            out.add(o);
        }
        return Reply.ok(out);
    }

    /**
     * DictionaryRequest (dictTypeCode in the URL): the seed's "dictionaries" entry of that code;
     * "AREA_CODE" (also "areaCode") is built from the countries' dialling codes.
     */
    private Reply dictionary(Req req) {
        String type = req.str("dictTypeCode", "type");
        if (type == null) {
            return Reply.fail(Reply.BAD_REQUEST, "dictTypeCode is required");
        }
        if (type.equalsIgnoreCase("AREA_CODE") || type.equalsIgnoreCase("areaCode")) {
            JsonArray out = new JsonArray();
            for (JsonObject c : store.table("countries")) {
                String code = Json.str(c, "phoneCode");
                if (code == null) {
                    continue;
                }
                out.add(Json.obj("id", Json.str(c, "id"), "code", code, "prefix", code,
                        "name", Json.str(c, "name"), "enName", Json.str(c, "enName"),
                        "areaName", "en".equals(req.language()) ? Json.str(c, "enName") : Json.str(c, "name")));
            }
            return Reply.ok(out);
        }
        // the app asks for "meeting_type" / "meeting_limit"; the seed names them in capitals
        JsonElement d = store.single("dictionaries").get(type.toUpperCase(java.util.Locale.ROOT));
        return Reply.ok(d == null ? new JsonArray() : d.deepCopy());
    }
}
