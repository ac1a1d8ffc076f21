/*
 * Starts StoreServer, queues two reports on the StatsReporter singleton, and sends a click request
 * through RequestRunner.execute. The runner runs every pending start of the request service, so
 * the reports reach the server in the same run. The test then checks the recorded stat fields and
 * that the reporter's pending list is back to its earlier size.
 */
package com.xw.stats;

import static org.junit.Assert.assertEquals;

import com.bririlor.client.thrift.ActionType;
import com.bririlor.client.thrift.AddUserOperationInfoRequest;
import com.bririlor.client.thrift.PageType;
import com.bririlor.client.thrift.ResFlag;
import com.bririlor.client.thrift.TypeFlag;
import com.bririlor.stubs.StoreServer;
import com.xw.datadroid.RequestFactory;
import com.xw.datadroid.RequestRunner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;

/** StatsReporter's reports and the floating logo's click request reach the store server. */
@RunWith(RobolectricTestRunner.class)
public class StatsReporterTest {

    @Test
    public void reportsReachTheServer() throws Exception {
        StoreServer.start();
        try {
            StatsReporter reporter = StatsReporter.getInstance(RuntimeEnvironment.getApplication());
            // Read by reflection. Its size before the reports is the baseline, so requests already
            // held by the singleton do not skew the final check.
            List<?> pending = ReflectionHelpers.getField(reporter, "pendingRequests");
            int pendingBefore = pending.size();
            reporter.reportShareProduct(PageType.MAIN_PAGE.getValue(), 0, ActionType.APPLY_WALLPAPER.getValue());
            reporter.reportDetailed(106L, 3, 4, PageType.RECOMMEND_PAGE.getValue(), 0, 2, 1, ActionType.CLICK.getValue());
            RequestRunner.execute(RequestFactory.createClickRequest());

            List<AddUserOperationInfoRequest> stats = StoreServer.stats();
            assertEquals(2, stats.size());
            // The two reports can arrive in either order, so they are told apart by opStatus.
            AddUserOperationInfoRequest apply = stats.get(0).opStatus == ActionType.APPLY_WALLPAPER.getValue() ? stats.get(0) : stats.get(1);
            AddUserOperationInfoRequest click = apply == stats.get(0) ? stats.get(1) : stats.get(0);
            assertEquals(ResFlag.MYSHARE.getValue(), apply.resFlag);
            assertEquals(TypeFlag.PRODUCT.getValue(), apply.typeFlag);
            assertEquals(PageType.MAIN_PAGE.getValue(), apply.entryL1);
            assertEquals(106L, click.resId);
            assertEquals(2, click.row);
            assertEquals("com.bririlor.lwp.happysunday", click.baseRequest.packageName);
            // The logo click from createClickRequest is counted apart from the stats.
            assertEquals(1, StoreServer.logoClicks());
            // Answered reports are no longer kept.
            assertEquals(pendingBefore, pending.size());
        } finally {
            StoreServer.stop();
        }
    }
}
