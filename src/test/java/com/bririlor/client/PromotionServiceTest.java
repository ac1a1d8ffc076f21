/*
 * Exercises the generated Thrift promotion client against a local stub store server, and checks
 * how Thrift binary deserialization handles mismatched fields. The first test starts the stub,
 * opens a socket to the configured host and port, and asserts the canned answers to two calls. The
 * second test needs no network.
 */
package com.bririlor.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.bririlor.client.remote.rpc.thrift.AppEntry;
import com.bririlor.client.thrift.ErrorCode;
import com.bririlor.client.thrift.GetHQAppListResponse;
import com.bririlor.client.thrift.GetRecommendListInfoRequest;
import com.bririlor.client.thrift.GetRecommendListInfoResponse;
import com.bririlor.client.thrift.PromotionServiceClient;
import com.bririlor.sdk.store.thrift.model.ImageInfo;
import com.bririlor.sdk.store.thrift.model.PushDigestItem;
import com.bririlor.sdk.store.thrift.model.PushType;
import com.bririlor.stubs.StoreServer;
import com.xw.util.AppConstants;

import org.apache.thrift.TDeserializer;
import org.apache.thrift.TSerializer;
import org.apache.thrift.protocol.TBinaryProtocol;
import org.apache.thrift.transport.TSocket;
import org.junit.Test;

/** PromotionService calls from PromotionServiceClient through PromotionServiceProcessor and back. */
public class PromotionServiceTest {

    @Test
    public void requestAndFourArgumentCallsGoThroughTheProcessor() throws Exception {
        // The stub must be running before the socket opens; the finally block closes the socket
        // and stops the stub even when an assertion fails.
        StoreServer.start();
        TSocket socket = new TSocket(AppConstants.SITE_DOMAIN, AppConstants.SERVER_PORT);
        try {
            socket.open();
            PromotionServiceClient client = new PromotionServiceClient(new TBinaryProtocol(socket));
            // The assertions below depend on the stub's canned reply to exactly these arguments.
            GetRecommendListInfoResponse page = client.getRecommendListInfo(new GetRecommendListInfoRequest(null,
                    "com.bririlor.lwp.happysunday", (short) 1, "default", "en_US", 540, 1, 4));
            assertEquals(ErrorCode.OK, page.errorCode);
            assertEquals("Deep Blue", page.data.apps.get(0).name);
            assertEquals(4, page.data.apps.size());

            // This separate call expects two entries, and the first is checked by package name and
            // version code.
            GetHQAppListResponse apps = client.getHQAppList(null, "com.bririlor.lwp.deepblue", (short) 1, "default");
            assertEquals(2, apps.apps.size());
            AppEntry first = apps.apps.get(0);
            assertEquals("com.bririlor.lwp.starrynight", first.packageName);
            assertEquals(7, first.versionCode);
        } finally {
            socket.close();
            StoreServer.stop();
        }
    }

    @Test
    public void readingSkipsUnknownAndWrongTypedFields() throws Exception {
        PushDigestItem digest = new PushDigestItem();
        digest.id = 7;
        digest.type = PushType.NOTIFICATION;
        digest.title = "title";
        // Field 1 is an i64 here but a string in ImageInfo; fields 2 and 3 are unknown there.
        ImageInfo image = new ImageInfo();
        // Reading must not throw, and the skipped fields leave imageUrl null.
        new TDeserializer().deserialize(image, new TSerializer().serialize(digest));
        assertNull(image.imageUrl);

        PushDigestItem back = new PushDigestItem();
        // A round trip into the same type must restore every set field, so equals holds.
        new TDeserializer().deserialize(back, new TSerializer().serialize(digest));
        assertEquals(digest, back);
    }
}
