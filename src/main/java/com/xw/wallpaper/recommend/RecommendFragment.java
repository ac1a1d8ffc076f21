/*
 * Shows the recommend screen: a grid of wallpaper items with an endlessly looping, auto-scrolling
 * banner of promotions and dot indicators above it. onCreateView wires the views and issues two
 * requests, one for the first page of recommendations and one for banner promotions.
 * handleRequestResult routes each result by request type, either to onRecommendLoaded, which
 * appends items and binds the grid adapter, or to initPromoteBanner, which builds the dots and
 * starts the pager. The helper listeners in this package read and write its package-visible fields
 * directly, and recommendList and adapterLock guard state shared with the background load task.
 */
package com.xw.wallpaper.recommend;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.PointF;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.foxykeep.datadroid.requestmanager.Request;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.bririlor.client.thrift.PageType;
import com.xw.applist.AppImageAdapter;
import com.xw.datadroid.RequestFactory;
import com.xw.datadroid.operation.AppInfoItem;
import com.xw.util.AppUtils;
import com.xw.util.ResourceHelper;
import com.xw.view.AutoScrollViewPager;
import com.xw.wallpaper.free.E3dWallpaperBaseActivity;
import com.prisanex.setting.WallpaperConfig;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class RecommendFragment extends RequestFragment {
   
    private static final boolean DEBUG=false;
    private static final String TAG = "XWSDK-RecommendFragment";
    GridView gridView;
    private ImageView adsImageView;
    /**
     * Promotions backing the banner, read by folded index from the pager adapter and click
     * listener; it stays null until a promote result arrives.
     */
    protected ArrayList promoteList;
    ImageLoader imageLoader;
    AutoScrollViewPager topPager;
    PullToRefreshScrollView refreshLayout;
    ScrollView scrollView;
    private LinearLayout pointsContainer ;
    private PromotePagerAdapter pagerAdapter ;
    DisplayImageOptions imageOptions;
    AppImageAdapter adapter=null;

    /**
     * Monitor held around the null check and construction of the grid adapter, since both
     * onRecommendLoaded and RecommendLoadTask may create it.
     */
    Object adapterLock=new Object();
    /**
     * Grid items accumulated across pages; RecommendLoadTask appends to it off the main thread
     * under this list's own monitor.
     */
    ArrayList recommendList=new ArrayList();

    /**
     * Filled with the window's metrics before use; RecommendLoadTask reads widthPixels from it for
     * column width and requested image width.
     */
    DisplayMetrics displayMetrics = new DisplayMetrics();
    /**
     * Next recommendation page to request; onCreateView sends 1 and moves it to 2, and each
     * successful bind in RecommendLoadTask advances it again.
     */
    int page=1;

    /**
     * Dot ImageViews, one per promotion, indexed by the folded banner position.
     */
    List points=null;
    int currentPosition=0;//记录当前轮播图的位置
    int promoteCount=0;//wallpaper promote条数
    private int autoScrollInterval=2000;//推荐壁纸广告轮播间隔时间

    /**
     * Touch points recorded by TouchDispatchListener to judge whether a banner drag is more
     * sideways than vertical.
     */
    PointF touchStart=new PointF();
    PointF touchLast=new PointF();
    PointF touchCurrent=new PointF();


    
    
    public RecommendFragment() {
        super();
    }
     
    public RecommendFragment(Context context) {
        super(context);
        this.context=context;
       
    } 
    
    private  View.OnTouchListener createTouchListener(){
        return new TouchDispatchListener(this);
        
    }
   
    /**
     * Rebuilds the indicator row from scratch so a repeated promote result does not stack dots.
     * The first dot starts selected, matching the pager's start page, which is a multiple of size.
     */
    private void createPagePoints(int size){
        points.clear();
        pointsContainer.removeAllViews();
        LinearLayout.LayoutParams vl=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // setMargins takes raw pixels, so these gaps are not scaled for screen density.
        vl.setMargins(8, 15, 8, 15);
        for (int i = 0; i <size; i++) {
            
            ImageView iv = new ImageView(context);
            if (i == 0%size) {
                iv.setBackgroundResource(resourceHelper.getDrawableId("cicle_point_sel"));
            } else {
                iv.setBackgroundResource(resourceHelper.getDrawableId("cicle_point_nor"));
            }
            iv.setLayoutParams(vl);
            points.add(iv);
            pointsContainer.addView(iv);
        }
    }
    
    /**
     * A null bundle or a missing or empty list leaves the banner without an adapter or
     * auto-scroll.
     */
    private void initPromoteBanner(Bundle bundle){
        
        if(bundle!=null){
            promoteList=bundle.getParcelableArrayList("appExtraData");
            if(promoteList!=null&&promoteList.size()>0){
                promoteCount=promoteList.size();
                createPagePoints(promoteCount);
                topPager.setAdapter(pagerAdapter);
                // With 3 promotions the pager starts at 1500, which folds to index 0 and leaves
                // 1500 pages of leftward travel.
                topPager.setCurrentItem(0+promoteCount*500);//实现向左滑动功能，起始页>=promotecount*500
                topPager.setInterval(autoScrollInterval);//间隔时间间隔
                topPager.setOnPageChangeListener(new PromotePageListener(this) );
                topPager.startAutoScroll(1);
                // The touch listener pauses auto-scroll while a finger is down and restarts it on
                // move, release or cancel.
                topPager.setOnTouchListener(createTouchListener());
                pagerAdapter.notifyDataSetChanged();
            }
        }
    }
    
    /**
     * Appends the delivered page to recommendList, then binds the grid adapter, creating it on the
     * first load.
     */
    private void onRecommendLoaded( Bundle bundle ) {
        synchronized (recommendList) {
            
            if (recommendList != null) {
               
                ArrayList list = bundle.getParcelableArrayList("recommendList");
                
                // A result without a list leaves both the items and the grid untouched.
                if(list==null){
                    return;
                }
                for (AppInfoItem item : (ArrayList<AppInfoItem>) list)
                    recommendList.add(item);
            } else {
                recommendList = bundle.getParcelableArrayList("recommendList");
            }
        }
        // Binding needs the fragment attached to its activity, because getResources and the window
        // metrics come from it.
        if ( recommendList != null && isAdded() ) {
            if ( isDetached() ) {
                
                return;
            }

            ((Activity) context).getWindowManager()
                    .getDefaultDisplay().getMetrics(displayMetrics);

            int width = displayMetrics.widthPixels;
            AppUtils.pxToDip(context, width);
            float padding=getResources().getDimension(ResourceHelper.getInstance(context).getDimenId("melvinia_grid_padding"));
            float space=getResources().getDimension(ResourceHelper.getInstance(context).getDimenId("melvinia_grid_space"));
            // Two columns share the width left after three paddings; 1080 px wide with 24 px
            // padding gives (1080-72)/2 = 504 px.
            int columnWidth=(int) ((width-(padding*3))/2);
            AppUtils.pxToDip(context, columnWidth);
            int hSpace=(int)space;
            int vSpace=(int)space;
            synchronized (adapterLock) {
                // Created once; later loads reuse the same adapter and only notify it.
                if (adapter == null){
                    adapter = new AppImageAdapter(
                            context,
                            PageType.RECOMMEND_PAGE.getValue(),
                            E3dWallpaperBaseActivity.downloadHelper, gridView, recommendList,
                            hSpace, vSpace);
                }
            }
            // Item height is 1.5 times the column width, so a 504 px column gives 756 px.
            adapter.setItemSize(columnWidth, (int) (columnWidth*(1.5)));
            adapter.setColumnCount(0);
            if (WallpaperConfig.showRecommendDownloadProgress){
                adapter.setShowProgress(true);
            }

            gridView.setAdapter(adapter);
            adapter.notifyDataSetChanged();
        }

    }

    /**
     * Refreshes the grid only when showRecommendDownloadProgress is set. adapterLock keeps this
     * from racing the adapter's creation.
     */
    @Override
    public void onResume() {
        super.onResume();
        if(WallpaperConfig.showRecommendDownloadProgress){
            synchronized (adapterLock) {
              if(adapter!=null){
                adapter.notifyDataSetChanged();
              }
            }
        }
        
   
    }

    @Override
    public void onPause() {
        super.onPause();
    }  
    
    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        ResourceHelper resourceHelper=ResourceHelper.getInstance(context);
        View frame_layout = inflater.inflate(
                resourceHelper.getLayoutId("melvinia_recommend"), container, false);
        gridView=(GridView)frame_layout.findViewById(ResourceHelper.getInstance(context).getViewId("gridViewRecommend"));
        adsImageView=(ImageView)frame_layout.findViewById(ResourceHelper.getInstance(context).getViewId("imageViewAds"));
        refreshLayout=(PullToRefreshScrollView)frame_layout.findViewById(resourceHelper.getViewId("scrollView"));

        // The pull-to-refresh wrapper is looked up defensively; without it no refresh listener is
        // set and scrollView stays null.
        if(refreshLayout!=null){
            refreshLayout.setOnRefreshListener(new RecommendRefreshListener(this));
            scrollView=(ScrollView)refreshLayout.getRefreshableView();
        }
        
        topPager=(AutoScrollViewPager)frame_layout.findViewById(resourceHelper.getViewId("page_top_pager"));
        pointsContainer=(LinearLayout)frame_layout.findViewById(resourceHelper.getViewId("points"));
        // The dot list and pager adapter are made here, before the requests go out, because
        // initPromoteBanner uses them when the promote result arrives.
        points=new LinkedList<ImageView>();
        pagerAdapter=new PromotePagerAdapter(this);
        // Loading, failure and empty-URL states all show the same default drawable. RGB_565 and
        // power-of-two downsampling keep decoded bitmaps smaller.
        imageOptions = new DisplayImageOptions.Builder().showImageOnFail(ResourceHelper.getInstance(context).getDrawableId("melvinia_image_default")).showImageForEmptyUri(ResourceHelper.getInstance(context).getDrawableId("melvinia_image_default"))
                .showImageOnLoading(ResourceHelper.getInstance(context).getDrawableId("melvinia_image_default")).cacheOnDisk(true).cacheInMemory(true)
                .imageScaleType(ImageScaleType.IN_SAMPLE_POWER_OF_2).bitmapConfig(Bitmap.Config.RGB_565).build();

        gridView.setOnItemClickListener(new RecommendItemClickListener(this));//设置gridview点击事件回调
        Request request=RequestFactory.createRecommendListRequest();
        request.put("request_page", page);
        // The counter moves to 2 so the next load, made by RecommendLoadTask, asks for the
        // following page.
        page++;
        executeRequest(request);
        // The banner's promotions (request 500).
        executeRequest(RequestFactory.createPromoteListRequest().put("PAGE_TYPE", PageType.RECOMMEND_PAGE.getValue())
                .put("REQUEST_PAGE", 1).put("REQUEST_NUMBER", 10));
        return frame_layout;
    }

    @Override
    protected void onRequestFinished(Request request, Bundle resultData,
            int resultCode) {
    }

    @Override
    protected void handleRequestResult(Request request, Bundle bundle) {
        
        // Results are dispatched by request type; any other type is ignored.
        switch (request.getRequestType()) {
        case RequestFactory.TYPE_RECOMMEND_LIST:
          
                onRecommendLoaded(bundle);
                break;
        case RequestFactory.TYPE_PROMOTE_LIST:
                initPromoteBanner(bundle);
                break;
        default:
                break;
        }
        
        
    }

}
