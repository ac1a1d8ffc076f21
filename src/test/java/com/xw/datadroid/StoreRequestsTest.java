/*
 * Each test builds a request with RequestFactory, adds its parameters with put, and hands it to
 * RequestRunner.execute, which runs the worker service until the request finishes and returns the
 * finished bundle, or null if none came. Assertions then read the bundle under the key its readers
 * use, such as recommendList, newList, appList or appExtraData. StoreServer is started before and
 * stopped after every test, so each test sees the same catalog. Two tests stop it early: one puts
 * a custom Thrift server on the same port, and one runs with no server at all.
 */
package com.xw.datadroid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.os.Bundle;

import com.bririlor.client.remote.rpc.thrift.AlertType;
import com.bririlor.client.thrift.AppDetail;
import com.bririlor.client.thrift.ErrorCode;
import com.bririlor.client.thrift.GetRecommendProductDetailInfoResponse;
import com.bririlor.client.thrift.PageType;
import com.bririlor.client.thrift.PromotionService;
import com.bririlor.client.thrift.PromotionServiceProcessor;
import com.bririlor.stubs.StoreServer;
import com.foxykeep.datadroid.requestmanager.Request;
import com.prisanex.setting.UISettings;
import com.xw.datadroid.operation.AppInfoItem;
import com.xw.promote.PromoteInfo;
import com.xw.push.PushDetailInfo;
import com.xw.push.PushDigestInfo;
import com.xw.util.AppConstants;

import org.apache.thrift.server.TServer;
import org.apache.thrift.server.TThreadPoolServer;
import org.apache.thrift.transport.TServerSocket;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Proxy;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.ArrayList;

/** The app's requests run by the worker service against the store server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class StoreRequestsTest {
    /**
     * Base of the image URLs in the catalog answers; the assertions compare against it plus a file
     * name.
     */
    private static final String IMAGES = "http://www.store.example/images/";

    @Before
    public void setUp() throws Exception {
        StoreServer.start();
    }

    @After
    public void tearDown() {
        StoreServer.stop();
    }

    @Test
    public void listPagesFillTheFieldsTheirReadersUse() throws Exception {
        // This request reads its page from the lower-case request_page key, while the wallpaper
        // and promote lists below use upper-case REQUEST_PAGE, so each request must get the
        // spelling it reads.
        Bundle recommend = RequestRunner.execute(RequestFactory.createRecommendListRequest().put("request_page", 2));
        ArrayList<AppInfoItem> items = recommend.getParcelableArrayList("recommendList");
        // ErrCode carries the integer value of the Thrift ErrorCode, so the check compares with
        // getValue() and not with the enum.
        assertEquals(ErrorCode.OK.getValue(), recommend.getInt("ErrCode"));
        assertEquals(2, items.size());
        assertEquals("Koi Pond", items.get(0).name);
        assertEquals(IMAGES + "koipond.jpg", items.get(0).imageUrl);
        assertEquals("3.1", items.get(0).versionName);

        ArrayList<AppInfoItem> latest = RequestRunner.execute(RequestFactory.getLatestAppsRequest().put("request_page", 1))
                .getParcelableArrayList("newList");
        assertEquals(4, latest.size());
        assertEquals("com.bririlor.lwp.rainywindow", latest.get(0).packageName);

        // This asks for up to 12 entries on page 1 and expects 6 back; entry 1 carries a market
        // details link as its download URL.
        ArrayList<AppInfoItem> wallpapers = RequestRunner.execute(RequestFactory.createWallpaperListRequest()
                .put("REQUEST_PAGE", 1).put("REQUEST_NUMBER", 12)).getParcelableArrayList("recommendList");
        assertEquals(6, wallpapers.size());
        assertEquals("market://details?id=com.bririlor.lwp.starrynight", wallpapers.get(1).downloadUrl);

        // PAGE_TYPE takes the PageType's integer value. The banner entries come back under
        // appExtraData, with the promotion's link in url and its kind in type.
        ArrayList<PromoteInfo> banner = RequestRunner.execute(RequestFactory.createPromoteListRequest()
                .put("PAGE_TYPE", PageType.RECOMMEND_PAGE.getValue()).put("REQUEST_PAGE", 1).put("REQUEST_NUMBER", 5))
                .getParcelableArrayList("appExtraData");
        assertEquals(2, banner.size());
        assertEquals(IMAGES + "promo_spring.jpg", banner.get(0).imageUrl);
        assertEquals("http://www.store.example/spring", banner.get(0).url);
        assertEquals("browse", banner.get(0).type);
    }

    @Test
    public void drawerListAndGameIntroDetails() throws Exception {
        // The drawer list takes no parameters; the second entry reports position 1.
        ArrayList<AppInfoItem> apps = RequestRunner.execute(RequestFactory.createAppListRequest()).getParcelableArrayList("appList");
        assertEquals(3, apps.size());
        assertEquals("Starry Night", apps.get(1).name);
        assertEquals(1, apps.get(1).position);

        // For the game intro, the detail item goes under appExtraData and its extra link goes as a
        // separate string under appExtraDatan2.
        Bundle intro = RequestRunner.execute(RequestFactory.createAppInfoRequest());
        AppInfoItem detail = intro.getParcelable("appExtraData");
        assertEquals("com.bririlor.lwp.koipond", detail.packageName);
        assertTrue(detail.details.startsWith("Koi that follow"));
        assertEquals(3, detail.images.size());
        assertEquals("http://www.store.example/koipond", intro.getString("appExtraDatan2"));
    }

    /**
     * Checks that a detail answer without the optional fields still gives the item, with no extra
     * link string.
     */
    @Test
    public void gameIntroDetailWithoutItsOptionalExtraInfo() throws Exception {
        // The stock server is stopped first, so its port is free for the server built below.
        StoreServer.stop();
        final GetRecommendProductDetailInfoResponse answer = new GetRecommendProductDetailInfoResponse();
        answer.errorCode = ErrorCode.OK;
        answer.errorMsg = "OK";
        answer.appDetail = new AppDetail();
        answer.appDetail.appName = "Koi Pond";
        // A dynamic proxy answers every PromotionService call with the same response, so whichever
        // method the request invokes gets an answer holding only the error code, the message and
        // the app name.
        PromotionService service = (PromotionService) Proxy.newProxyInstance(PromotionService.class.getClassLoader(),
                new Class<?>[]{PromotionService.class}, (proxy, method, args) -> answer);
        // The server is bound to loopback on AppConstants.SERVER_PORT, the port the request below
        // has to reach.
        TServer server = new TThreadPoolServer(new TThreadPoolServer.Args(new TServerSocket(new InetSocketAddress(
                InetAddress.getLoopbackAddress(), AppConstants.SERVER_PORT))).processor(new PromotionServiceProcessor(service)));
        // serve() blocks until stop(), so it runs on its own thread. The TServerSocket constructor
        // has already bound the socket, so a request sent before serve() starts waits in the
        // listen backlog.
        new Thread(server::serve).start();
        try {
            Bundle intro = RequestRunner.execute(RequestFactory.createAppInfoRequest());
            assertEquals("Koi Pond", ((AppInfoItem) intro.getParcelable("appExtraData")).name);
            // With no extra info in the answer, appExtraDatan2 is absent rather than an empty
            // string.
            assertNull(intro.getString("appExtraDatan2"));
        } finally {
            // Stopping in finally frees the port even when an assertion fails.
            server.stop();
        }
    }

    @Test
    public void startupData() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        assertEquals("http://www.store.example/myshare/share.jsp?pid=com.bririlor.lwp.happysunday",
                RequestRunner.execute(RequestFactory.createShareUrlRequest()).getString("appExtraData"));
        // The test uses nothing from this result bundle; the more-ad URL is kept in the
        // requestinfo preferences under moreAdUrl and read back from there.
        RequestRunner.execute(RequestFactory.createMoreAdRequest());
        assertEquals("http://www.store.example/more", context.getSharedPreferences("requestinfo", 0).getString("moreAdUrl", null));

        AppInfoItem store = RequestRunner.execute(RequestFactory.createAppStoreRequest()).getParcelable("appStoreDetail");
        assertEquals("com.bririlor.appstore.myshare", store.packageName);
        assertEquals(12, store.versionCode);

        AppInfoItem update = RequestRunner.execute(RequestFactory.createUpdateRequest()).getParcelable("appDetail");
        assertEquals(5, update.versionCode);
        assertEquals("0.5.0", update.versionName);

        // The UISettings flags say which pages the UI shows; the catalog turns on the drawer,
        // recommend and latest pages.
        UISettings ui = RequestRunner.execute(RequestFactory.createConfigRequest()).getParcelable("appUIConfig");
        assertTrue(ui.showDrawerPage && ui.showRecommendPage && ui.showLatestPage);
    }

    @Test
    public void pushDigestsAndDetailCarryWhatTheReadersUse() throws Exception {
        ArrayList<PushDigestInfo> digests = RequestRunner.execute(RequestFactory.createPushDigestRequest())
                .getParcelableArrayList("appExtraData");
        assertEquals(2, digests.size());

        // The detail request takes the first digest's id under PUSH_ID, so the digest list and the
        // detail lookup must agree on ids.
        PushDetailInfo push = RequestRunner.execute(RequestFactory.createPushDetailRequest().put("PUSH_ID", digests.get(0).id))
                .getParcelable("appExtraData");
        assertEquals("Koi Pond 3 is out.", push.content);
        assertEquals(IMAGES + "koipond_icon.png", push.icon);
        // alertMode holds the AlertType's integer value, and alertTimes is checked through its
        // toString.
        assertEquals(AlertType.VIBRATE.getValue(), push.alertMode);
        assertEquals("[09:00, 20:30]", push.alertTimes.toString());
        assertEquals("browse", push.extras.get("action"));
        assertEquals("1", push.updateTag);

        // Id 503 is not in the catalog. The request still finishes, with PARAM_ERROR and no
        // appExtraData key.
        Bundle unknown = RequestRunner.execute(RequestFactory.createPushDetailRequest().put("PUSH_ID", 503L));
        assertEquals(ErrorCode.PARAM_ERROR.getValue(), unknown.getInt("ErrCode"));
        assertFalse(unknown.containsKey("appExtraData"));
    }

    @Test
    public void serverDownGivesTheCallersDefaults() throws Exception {
        // With no server listening, the call still gives a bundle: PARAM_ERROR, the fixed message
        // and no list.
        StoreServer.stop();
        Bundle result = RequestRunner.execute(RequestFactory.createRecommendListRequest().put("request_page", 1));
        assertEquals(ErrorCode.PARAM_ERROR.getValue(), result.getInt("ErrCode"));
        assertEquals("Data Result Is Null", result.getString("errMsg"));
        assertNull(result.getParcelableArrayList("recommendList"));
    }
}
