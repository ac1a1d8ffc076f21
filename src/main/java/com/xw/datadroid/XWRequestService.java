/*
 * Maps each request type from RequestFactory to the operation that carries it out. The mapping is
 * by constant, so a type added to RequestFactory gets no operation until it has a case here.
 */
package com.xw.datadroid;

import com.foxykeep.datadroid.service.RequestService;
import com.foxykeep.datadroid.service.RequestService.Operation;
import com.xw.datadroid.operation.AppDetailOperation;
import com.xw.datadroid.operation.AppExtraStringOperation;
import com.xw.datadroid.operation.AppInfoListOperation;
import com.xw.datadroid.operation.AppInfoOperation;
import com.xw.datadroid.operation.AppStoreOperation;
import com.xw.datadroid.operation.LatestVersionOperation;
import com.xw.datadroid.operation.LogoClickOperation;
import com.xw.datadroid.operation.MoreAdInfoOperation;
import com.xw.datadroid.operation.PromoteListOperation;
import com.xw.datadroid.operation.PushDetailOperation;
import com.xw.datadroid.operation.PushDigestOperation;
import com.xw.datadroid.operation.RecommendListOperation;
import com.xw.datadroid.operation.RecommendPagedOperation;
import com.xw.datadroid.operation.StatsOperation;
import com.xw.datadroid.operation.UiConfigOperation;

/**
 * The worker service that runs the app's requests, each type by its operation.
 */
public class XWRequestService extends RequestService {

    @Override
    public Operation getOperationForType(int requestType) {
        // Each case returns a fresh operation, so no operation instance is shared between
        // requests.
        switch (requestType) {
            // The drawer's app list runs AppInfoOperation, while AppInfoListOperation serves the
            // latest list further down.
            case RequestFactory.TYPE_APP_LIST:
                return new AppInfoOperation();
            case RequestFactory.TYPE_MORE_AD:
                return new MoreAdInfoOperation();
            case RequestFactory.TYPE_SHARE_URL:
                return new AppExtraStringOperation();
            case RequestFactory.TYPE_RECOMMEND_LIST:
                return new RecommendListOperation();
            case RequestFactory.TYPE_LATEST_LIST:
                return new AppInfoListOperation();
            case RequestFactory.TYPE_LATEST_VERSION:
                return new LatestVersionOperation();
            case RequestFactory.TYPE_APP_STORE:
                return new AppStoreOperation();
            case RequestFactory.TYPE_UI_CONFIG:
                return new UiConfigOperation();
            case RequestFactory.TYPE_PUSH_DIGEST:
                return new PushDigestOperation();
            case RequestFactory.TYPE_PUSH_DETAIL:
                return new PushDetailOperation();
            // Statistics uploads and logo taps are separate types, 300 and 301, each with its own
            // operation.
            case RequestFactory.TYPE_STATS:
                return new StatsOperation();
            case RequestFactory.TYPE_LOGO_CLICK:
                return new LogoClickOperation();
            case RequestFactory.TYPE_APP_DETAIL:
                return new AppDetailOperation();
            case RequestFactory.TYPE_WALLPAPER_LIST:
                return new RecommendPagedOperation();
            case RequestFactory.TYPE_PROMOTE_LIST:
                return new PromoteListOperation();
            // An unknown type gets no operation: null goes back to the RequestService base class.
            default:
                return null;
        }
    }
}
