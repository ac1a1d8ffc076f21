/*
 * Answers PromotionService calls from a JSON catalog, which the constructor reads once from a
 * UTF-8 file and which is never changed afterwards. Each method reads a catalog section such as
 * "products", "apps", "promotions", "push", "ads", "ui", "intro" or "popup". It maps those entries
 * to the thrift response types, with image paths prefixed by the catalog's "imageBase", and marks
 * each response through ok() or fail(). List answers are cut into pages by page number (from 1)
 * and page size, where a size of 0 or less returns the whole list. The only mutable state is the
 * list of received stats reports and the logo click count; both are written and read under this
 * object's lock, and stats() hands out a copy.
 */
package com.bririlor.stubs;

import com.bririlor.client.remote.rpc.thrift.AlertType;
import com.bririlor.client.remote.rpc.thrift.AppEntry;
import com.bririlor.client.thrift.*;
import com.bririlor.sdk.store.thrift.model.BaseRequest;
import com.bririlor.sdk.store.thrift.model.ImageInfo;
import com.bririlor.sdk.store.thrift.model.PopupPromoteInfo;
import com.bririlor.sdk.store.thrift.model.PromoteItem;
import com.bririlor.sdk.store.thrift.model.PushDigestItem;
import com.bririlor.sdk.store.thrift.model.PushType;
import com.bririlor.sdk.store.thrift.model.RecommendAppInfo;
import com.bririlor.sdk.store.thrift.model.RecommendItem;
import com.bririlor.sdk.store.thrift.model.UiConfigInfo;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Stand-in store server's answers, computed from the catalog file: list pages from page and page
 * size, lookups by package, product id or push id, version checks against the asker's version.
 * Errors (unknown package or push, missing request) come back as PARAM_ERROR with a message.
 */
class StoreHandler implements PromotionService {
    private final JSONObject catalog;
    private final List<AddUserOperationInfoRequest> stats = new ArrayList<AddUserOperationInfoRequest>();
    private int logoClicks;

    StoreHandler(File catalogFile) throws Exception {
        catalog = new JSONObject(new String(Files.readAllBytes(catalogFile.toPath()), "UTF-8"));
    }

    synchronized List<AddUserOperationInfoRequest> stats() {
        return new ArrayList<AddUserOperationInfoRequest>(stats);
    }

    synchronized int logoClicks() {
        return logoClicks;
    }

    private List<JSONObject> list(String key) {
        List<JSONObject> items = new ArrayList<JSONObject>();
        JSONArray array = catalog.optJSONArray(key);
        for (int i = 0; array != null && i < array.length(); i++) {
            items.add(array.optJSONObject(i));
        }
        return items;
    }

    /** Page page (from 1) of size items; a size of 0 or less means all. */
    private static <T> List<T> page(List<T> items, int page, int size) {
        if (size <= 0) {
            return items;
        }
        int from = Math.max(page - 1, 0) * size;
        return new ArrayList<T>(items.subList(Math.min(from, items.size()), Math.min(from + size, items.size())));
    }

    private String image(JSONObject o, String key) {
        return catalog.optString("imageBase") + o.optString(key);
    }

    private static <T extends StoreResponse> T fail(T response, String message) {
        response.errorCode = ErrorCode.PARAM_ERROR;
        response.errorMsg = message;
        return response;
    }

    private static <T extends StoreResponse> T ok(T response) {
        response.errorCode = ErrorCode.OK;
        response.errorMsg = "OK";
        return response;
    }

    private static String packageOf(BaseRequest base) {
        return base == null ? null : base.packageName;
    }

    private AppEntry entry(JSONObject o) {
        AppEntry app = new AppEntry();
        app.id = o.optLong("id");
        app.name = o.optString("name");
        app.packageName = o.optString("package");
        app.iconUrl = image(o, "icon");
        app.downloadUrl = o.optString("link");
        app.versionCode = o.optInt("versionCode");
        app.versionName = o.optString("versionName");
        return app;
    }

    private AppItem appItem(JSONObject o) {
        AppItem item = new AppItem();
        item.resId = o.optLong("id");
        item.resFlag = ResFlag.MYSHARE.getValue();
        item.typeFlag = TypeFlag.PRODUCT.getValue();
        item.name = o.optString("name");
        item.packageName = o.optString("package");
        item.versionCode = o.optInt("versionCode");
        item.versionName = o.optString("versionName");
        item.iconUrl = image(o, "icon");
        item.imageUrl = o.optString("image");
        item.previewUrl = image(o, "image");
        item.downloadUrl = o.optString("link");
        item.appSize = o.optLong("size");
        item.description = o.optString("description");
        item.extraData = "";
        item.isPreview = o.optBoolean("preview");
        return item;
    }

    /** The products, only the recommended ones if recommended is set, newest (highest id) first otherwise. */
    private List<JSONObject> products(boolean recommended) {
        List<JSONObject> products = new ArrayList<JSONObject>();
        for (JSONObject o : list("products")) {
            if (!recommended || o.optBoolean("recommend")) {
                products.add(recommended ? products.size() : 0, o);
            }
        }
        return products;
    }

    private AppListData listData(List<JSONObject> products) {
        AppListData data = new AppListData();
        data.tagBaseUrl = catalog.optString("tagBase");
        data.wallpaperBaseUrl = catalog.optString("imageBase");
        data.zipUrlPrefix = catalog.optString("zipPrefix");
        data.shareUrlPrefix = catalog.optString("sharePrefix");
        data.apps = new ArrayList<AppItem>();
        for (JSONObject o : products) {
            data.apps.add(appItem(o));
        }
        return data;
    }

    private PromoteItem promoteItem(JSONObject o) {
        PromoteItem item = new PromoteItem();
        item.id = o.optLong("id");
        item.title = o.optString("title");
        item.iconUrl = image(o, "image");
        item.description = o.optString("description");
        item.linkUrl = o.optString("link");
        item.type = o.optString("type");
        return item;
    }

    private AdInfo ad(String slot) {
        JSONObject o = catalog.optJSONObject("ads").optJSONObject(slot);
        AdInfo ad = new AdInfo();
        ad.imageUrl = image(o, "image");
        ad.linkUrl = o.optString("link");
        return ad;
    }

    /** The product or app (drawer list, store app) with this package, or null. */
    private JSONObject byPackage(String packageName) {
        List<JSONObject> all = list("products");
        all.addAll(list("apps"));
        all.add(catalog.optJSONObject("store"));
        for (JSONObject o : all) {
            if (o.optString("package").equals(packageName)) {
                return o;
            }
        }
        return null;
    }

    private ProductLatestVersionResponse latest(JSONObject product, int versionCode, String what) {
        if (product == null) {
            return fail(new ProductLatestVersionResponse(), "unknown product " + what);
        }
        ProductLatestVersionResponse response = ok(new ProductLatestVersionResponse());
        if (product.optInt("versionCode") > versionCode) {
            response.product = entry(product);
        }
        return response;
    }

    @Override
    public synchronized AddUserOperationInfoResponse addUserOperationInfo(AddUserOperationInfoRequest request) {
        if (request == null) {
            return fail(new AddUserOperationInfoResponse(), "no report");
        }
        stats.add(request);
        return ok(new AddUserOperationInfoResponse());
    }

    @Override
    public synchronized LogoXiangClickRecordResponse logoXiangClickRecord(LogoXiangClickRecordRequest request) {
        logoClicks++;
        return ok(new LogoXiangClickRecordResponse());
    }

    @Override
    public GetPromoteListInfoResponse getPromoteListInfo(GetPromoteListInfoRequest request) {
        if (request == null || request.pageType == null) {
            return fail(new GetPromoteListInfoResponse(), "no page type");
        }
        List<PromoteItem> items = new ArrayList<PromoteItem>();
        for (JSONObject o : list("promotions")) {
            if (request.pageType.name().equals(o.optString("page"))) {
                items.add(promoteItem(o));
            }
        }
        GetPromoteListInfoResponse response = ok(new GetPromoteListInfoResponse());
        response.items = page(items, request.page, request.pageSize);
        return response;
    }

    @Override
    public GetPromotionInfoResponse getPromotionInfo(String appkey, String packageName, short languageId, String publishedChannel) {
        GetPromotionInfoResponse response = ok(new GetPromotionInfoResponse());
        response.items = new ArrayList<PromoteItem>();
        for (JSONObject o : list("promotions")) {
            response.items.add(promoteItem(o));
        }
        return response;
    }

    @Override
    public GetRecommendPopupAppStoreInfoResponse getRecommendPopupAppStoreInfo(GetRecommendPopupAppStoreInfoRequest request) {
        GetRecommendPopupAppStoreInfoResponse response = ok(new GetRecommendPopupAppStoreInfoResponse());
        response.app = entry(catalog.optJSONObject("store"));
        return response;
    }

    @Override
    public GetInProductShareUrlResponse getInProductShareUrl(String appkey, String packageName, short languageId, String publishedChannel) {
        if (byPackage(packageName) == null) {
            return fail(new GetInProductShareUrlResponse(), "unknown package " + packageName);
        }
        GetInProductShareUrlResponse response = ok(new GetInProductShareUrlResponse());
        response.appExtraData = catalog.optString("shareUrl") + packageName;
        return response;
    }

    @Override
    public GetLatestProductListResponse getLatestProductList(GetLatestProductListRequest request) {
        if (request == null) {
            return fail(new GetLatestProductListResponse(), "no request");
        }
        GetLatestProductListResponse response = ok(new GetLatestProductListResponse());
        response.data = listData(page(products(false), request.page, request.pageSize));
        return response;
    }

    @Override
    public ProductLatestVersionResponse getProductLatestVersionById(GetProductLatestVersionByIdRequest request) {
        JSONObject product = null;
        for (JSONObject o : list("products")) {
            if (request != null && o.optLong("id") == request.productId) {
                product = o;
            }
        }
        return latest(product, request == null ? 0 : request.versionCode, request == null ? "" : "" + request.productId);
    }

    @Override
    public ProductLatestVersionResponse getProductLatestVersionByPackage(GetProductLatestVersionByPackageRequest request) {
        String packageName = request == null ? null : packageOf(request.baseRequest);
        return latest(byPackage(packageName), request == null ? 0 : request.versionCode, packageName);
    }

    @Override
    public GetRecommendProductListInfoResponse getRecommendProductListInfo(GetRecommendProductListInfoRequest request) {
        if (request == null) {
            return fail(new GetRecommendProductListInfoResponse(), "no request");
        }
        GetRecommendProductListInfoResponse response = ok(new GetRecommendProductListInfoResponse());
        response.items = new ArrayList<RecommendItem>();
        for (JSONObject o : page(products(true), request.page, request.pageSize)) {
            RecommendItem item = new RecommendItem();
            item.iconUrl = image(o, "icon");
            item.appName = o.optString("name");
            item.appInfo = new RecommendAppInfo();
            item.appInfo.packageName = o.optString("package");
            item.appInfo.downloadUrl = o.optString("link");
            item.appInfo.appSize = o.optLong("size");
            item.appInfo.version = o.optString("versionName");
            item.appInfo.description = o.optString("description");
            item.appInfo.tagImageUrl = catalog.optString("tagBase") + o.optString("image");
            item.appInfo.extraData = "";
            item.imageInfo = new ImageInfo();
            item.imageInfo.imageUrl = image(o, "image");
            response.items.add(item);
        }
        return response;
    }

    @Override
    public GetUIConfigInfoResponse getUIConfigInfo(GetUIConfigInfoRequest request) {
        JSONObject ui = catalog.optJSONObject("ui");
        GetUIConfigInfoResponse response = ok(new GetUIConfigInfoResponse());
        response.uiConfig = new UiConfigInfo();
        response.uiConfig.showDrawerPage = ui.optBoolean("showDrawerPage");
        response.uiConfig.showRecommendPage = ui.optBoolean("showRecommendPage");
        response.uiConfig.showLatestPage = ui.optBoolean("showLatestPage");
        return response;
    }

    @Override
    public GetUIConfigInfoResponse getUIConfigInfoV2(GetUIConfigInfoRequest request) {
        return getUIConfigInfo(request);
    }

    @Override
    public GetPushDetailInfoResponse getPushDetailInfo(GetPushDetailInfoRequest request) {
        for (JSONObject o : list("push")) {
            if (request != null && o.optLong("id") == request.pushId && o.optString("tag").equals(request.pushTag)) {
                GetPushDetailInfoResponse response = ok(new GetPushDetailInfoResponse());
                response.detail = new PushDetail();
                response.detail.id = o.optLong("id");
                response.detail.title = o.optString("title");
                response.detail.content = o.optString("content");
                response.detail.imageUrl = image(o, "icon");
                response.detail.updateTag = o.optString("updateTag");
                response.detail.valid = o.optString("valid");
                response.action = new PushAction();
                response.action.type = AlertType.findByValue(o.optInt("alert"));
                response.action.alertTimes = new ArrayList<String>();
                for (int i = 0; i < o.optJSONArray("times").length(); i++) {
                    response.action.alertTimes.add(o.optJSONArray("times").optString(i));
                }
                response.action.extras = new HashMap<String, String>();
                for (Iterator<String> keys = o.optJSONObject("extras").keys(); keys.hasNext(); ) {
                    String key = keys.next();
                    response.action.extras.put(key, o.optJSONObject("extras").optString(key));
                }
                return response;
            }
        }
        return fail(new GetPushDetailInfoResponse(), "unknown push " + (request == null ? "" : request.pushId));
    }

    @Override
    public GetPushDigestInfoResponse getPushDigestInfo(GetPushDigestInfoRequest request) {
        GetPushDigestInfoResponse response = ok(new GetPushDigestInfoResponse());
        response.items = new ArrayList<PushDigestItem>();
        for (JSONObject o : list("push")) {
            if (request != null && o.optString("tag").equals(request.pushTag)) {
                PushDigestItem item = new PushDigestItem();
                item.id = o.optLong("id");
                item.type = PushType.findByValue(o.optInt("type"));
                item.title = o.optString("title");
                response.items.add(item);
            }
        }
        return response;
    }

    @Override
    public GetRecommendListInfoResponse getRecommendListInfo(GetRecommendListInfoRequest request) {
        if (request == null) {
            return fail(new GetRecommendListInfoResponse(), "no request");
        }
        GetRecommendListInfoResponse response = ok(new GetRecommendListInfoResponse());
        response.data = listData(page(products(true), request.requestPage, request.npp));
        return response;
    }

    @Override
    public GetRecommendListInfoResponse getRecommendList(String appkey, String packageName, short languageId, String publishedChannel) {
        GetRecommendListInfoResponse response = ok(new GetRecommendListInfoResponse());
        response.data = listData(products(true));
        return response;
    }

    @Override
    public GetRecommendProductDetailInfoResponse getRecommendProductDetailInfo(GetRecommendProductDetailInfoRequest request) {
        JSONObject intro = catalog.optJSONObject("intro");
        JSONObject product = byPackage(intro.optString("package"));
        GetRecommendProductDetailInfoResponse response = ok(new GetRecommendProductDetailInfoResponse());
        response.appDetail = new AppDetail();
        response.appDetail.iconUrl = image(product, "icon");
        response.appDetail.appName = product.optString("name");
        response.appDetail.summary = intro.optString("summary");
        response.appDetail.recommendation = intro.optString("recommendation");
        response.appDetail.baseInfo = new AppBaseInfo();
        response.appDetail.baseInfo.packageName = product.optString("package");
        response.appDetail.baseInfo.description = product.optString("description");
        response.appDetail.baseInfo.downloadUrl = product.optString("link");
        response.appDetail.baseInfo.appSize = product.optLong("size");
        response.appDetail.baseInfo.version = product.optString("versionName");
        response.appDetail.extendInfo = new AppExtendInfo();
        response.appDetail.extendInfo.updateNote = intro.optString("updateNote");
        response.appDetail.extendInfo.updateTime = intro.optString("updateTime");
        response.appDetail.extendInfo.downloadCount = intro.optLong("downloads");
        response.appDetail.extendInfo.imageUrl = image(product, "image");
        response.appDetail.extendInfo.screenshots = new ArrayList<String>();
        for (int i = 0; i < intro.optJSONArray("screenshots").length(); i++) {
            response.appDetail.extendInfo.screenshots.add(catalog.optString("imageBase") + intro.optJSONArray("screenshots").optString(i));
        }
        response.extraInfo = new DetailExtraInfo();
        response.extraInfo.primaryText = image(intro, "sprite");
        response.extraInfo.secondaryText = intro.optString("spriteLink");
        return response;
    }

    @Override
    public GetPreviewAdsInfoResponse getPreviewAdsInfo(String appkey, String packageName, short languageId, String publishedChannel) {
        GetPreviewAdsInfoResponse response = ok(new GetPreviewAdsInfoResponse());
        response.topAd = ad("top");
        response.bottomAd = ad("bottom");
        return response;
    }

    @Override
    public GetMorePromotionAdsInfoResponse getMorePromotionAdsInfo(String appkey, String packageName, short languageId, String publishedChannel) {
        GetMorePromotionAdsInfoResponse response = ok(new GetMorePromotionAdsInfoResponse());
        response.ads = new ArrayList<AdInfo>();
        for (Iterator<String> slots = catalog.optJSONObject("ads").keys(); slots.hasNext(); ) {
            response.ads.add(ad(slots.next()));
        }
        return response;
    }

    @Override
    public GetPopupPromoteInfoResponse getPopupPromoteInfo(String appkey, String packageName, short languageId, String publishedChannel) {
        JSONObject o = catalog.optJSONObject("popup");
        GetPopupPromoteInfoResponse response = ok(new GetPopupPromoteInfoResponse());
        response.promoteInfo = new PopupPromoteInfo();
        response.promoteInfo.packageName = o.optString("package");
        response.promoteInfo.clickUrl = o.optString("clickUrl");
        response.promoteInfo.mustClick = o.optBoolean("mustClick");
        response.promoteInfo.imgUrl = image(o, "image");
        response.promoteInfo.text = o.optString("text");
        return response;
    }

    @Override
    public GetHQAppListResponse getHQAppList(String appkey, String packageName, short languageId, String publishedChannel) {
        GetHQAppListResponse response = ok(new GetHQAppListResponse());
        response.apps = new ArrayList<AppEntry>();
        for (JSONObject o : list("apps")) {
            if (!o.optString("package").equals(packageName)) {
                response.apps.add(entry(o));
            }
        }
        return response;
    }

    @Override
    public GetRecommendAdsInfoResponse getRecommendAdsInfo(String appkey, String packageName, short languageId, String publishedChannel) {
        GetRecommendAdsInfoResponse response = ok(new GetRecommendAdsInfoResponse());
        response.moreAdInfo = ad("more");
        return response;
    }
}
