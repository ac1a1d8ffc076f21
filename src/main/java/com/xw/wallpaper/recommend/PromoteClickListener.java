/*
 * Handles a tap on one banner slide. It pauses the fragment's auto-scrolling pager, looks up that
 * slide's promotion and reports a click to StatsReporter. Only for a promotion of type "browse"
 * that has a URL does it open the URL.
 */
package com.xw.wallpaper.recommend;

import android.view.View;

import com.bririlor.client.thrift.ActionType;
import com.bririlor.client.thrift.PageType;
import com.xw.promote.PromoteInfo;
import com.xw.stats.StatsReporter;
import com.xw.util.AppUtils;

class PromoteClickListener implements View.OnClickListener {

    final RecommendFragment fragment;
    private  int position;
   
    
    public PromoteClickListener(RecommendFragment fragment,int position) {
        this.fragment = fragment;
        // The index is stored one-based so the stats report gets a 1-based column, and onClick
        // subtracts one to read the list. Example: slide 2 is stored as 3, reported as 3, and
        // reads promoteList item 2.
        this.position=position+1;
    }


    @Override
    public void onClick(View v) {
        fragment.topPager.stopAutoScroll();
            PromoteInfo promoteInfo= (PromoteInfo) fragment.promoteList.get(position-1);
            if(promoteInfo!=null){
                StatsReporter.getInstance(fragment.context).reportDetailed(promoteInfo.id,
                        0, 0, PageType.PROMOTE_PAGE.getValue(), 0, 1, position,
                        ActionType.CLICK.getValue());
                if(!"download".equalsIgnoreCase(promoteInfo.type)&&"browse".equalsIgnoreCase(promoteInfo.type)){
                    if(promoteInfo.url!=null){
                        AppUtils.openUrl(fragment.context, promoteInfo.url);
                    }
                }
            }
        
    }

    
}
