/*
 * Supplies the pages of the activity's view pager according to WallpaperConfig flags. The preview
 * page always sits at position 0, and the recommend and latest pages follow it when enabled; the
 * latest page moves to position 1 when recommend is off. getCount, getItemId, getItemPosition,
 * getItem and getPageTitle must agree on this mapping. The pager matches existing fragments by id
 * and asks getItemPosition where each one stands after the flags change.
 */
package com.xw.wallpaper.free;

import android.content.Context;
import android.support.v4.app.FragmentManager;

import com.xw.util.ResourceHelper;
import com.prisanex.setting.WallpaperConfig;

public class PreviewPagerAdapter extends android.support.v4.app.FragmentPagerAdapter
{
    final E3dWallpaperBaseActivity activity;
    Context context;
    
    public PreviewPagerAdapter(E3dWallpaperBaseActivity activity,
            Context context, FragmentManager fm)
    {
        super(fm);
        
        this.activity = activity;
        this.context = context;
    }
    
    // page count
    @Override
    public int getCount()
    {
        // The count is 1 plus one for each enabled page, so 1 to 3: both on gives 3, and only
        // latest on gives 2.
        int count = 1;
        
        if (WallpaperConfig.showRecommendPage)
        {
            count++;
        }
        if (WallpaperConfig.showLatestPage)
        {
            count++;
        }
        
        return count;
    }
    
    // a page's fragment is kept under its kind (1 recommend, 2 latest), so that a UI config
    // answer that turns a page off or on finds each kind's fragment again
    @Override
    public long getItemId(int position)
    {
        // With recommend off, position 1 holds the latest page and gets id 2; with it on,
        // positions 1 and 2 get ids 1 and 2.
        return position == 1 && !WallpaperConfig.showRecommendPage ? 2 : position;
    }
    
    // where a shown page stands after the page flags change; none once its page is off
    @Override
    public int getItemPosition(Object object)
    {
        if (object instanceof PreviewFragment)
        {
            // The preview page never moves from position 0.
            return 0;
        }
        if (object instanceof com.xw.wallpaper.recommend.LatestPageFragment)
        {
            // With both pages on, getCount is 3, so the latest page stands at 2; with only latest
            // on, it stands at 1.
            return WallpaperConfig.showLatestPage ? getCount() - 1 : POSITION_NONE;
        }
        // Any other fragment, whether RecommendFragment or GameIntroFragment, is taken to be the
        // recommend page at position 1.
        return WallpaperConfig.showRecommendPage ? 1 : POSITION_NONE;
    }
    
    // page fragment
    @Override
    public android.support.v4.app.Fragment getItem(int position)
    {
        switch (position)
        {
            case 0:
            {
                // Each call builds a new fragment; FragmentPagerAdapter calls getItem only when no
                // fragment with that item id exists yet.
                return new PreviewFragment(activity,
                        E3dWallpaperBaseActivity.appContext);
            }
            case 1:
            {
                if (WallpaperConfig.showRecommendPage)
                {
                    if (WallpaperConfig.recommendPageType == 1)
                    {
                        return new com.xw.wallpaper.recommend.RecommendFragment(
                                E3dWallpaperBaseActivity.appContext);
                    }
                    else if (WallpaperConfig.recommendPageType == 2)
                    {
                        // The game intro page also receives the activity's view pager.
                        return new com.xw.wallpaper.recommend.GameIntroFragment(
                                E3dWallpaperBaseActivity.appContext,
                                activity.viewPager);
                    }
                    // any other type shows the recommend grid, as type 1 does
                    return new com.xw.wallpaper.recommend.RecommendFragment(
                            E3dWallpaperBaseActivity.appContext);
                }
                else if (WallpaperConfig.showLatestPage)
                {
                    return new com.xw.wallpaper.recommend.LatestPageFragment(
                            E3dWallpaperBaseActivity.appContext);
                }
                // neither page enabled: falls through to the latest page
            }
           
            case 2:
            {
                // Position 2 is only counted when both pages are on, and then it holds the latest
                // page.
                return new com.xw.wallpaper.recommend.LatestPageFragment(
                        E3dWallpaperBaseActivity.appContext);
            }
            default:
            {
                break;
            }
        }
        
        // Positions past 2 get no fragment.
        return null;
    }
    
    // page title
    @Override
    public CharSequence getPageTitle(int position)
    {
        String title = null;
        final ResourceHelper resource =
                ResourceHelper
                        .getInstance(E3dWallpaperBaseActivity.appContext);
        
        switch (position)
        {
            case 0:
            {
                // The preview title is either the activity's app name or the "preview" string,
                // depending on useAppNameAsTitle.
                if (WallpaperConfig.useAppNameAsTitle)
                {
                    title = activity.appName;
                }
                else
                {
                    title =
                            activity.getString(resource.getStringId("preview"));
                }
                
                break;
            }
            case 1:
            {
                if (WallpaperConfig.showRecommendPage)
                {
                    if (WallpaperConfig.recommendPageType == 1)
                    {
                        title =
                                activity.getString(resource
                                        .getStringId("recommend"));
                    }
                    else if (WallpaperConfig.recommendPageType == 2)
                    {
                        title =
                                activity.getString(resource
                                        .getStringId("game_intro"));
                    }
                    else
                    {
                        // A recommend type other than 1 or 2 gets an empty title, while getItem
                        // shows the recommend grid for that page.
                        title = "";
                    }
                    break;
                }
                else if (WallpaperConfig.showLatestPage)
                {
                    title =
                            activity.getString(resource
                                    .getStringId("recommend_new"));
                    break;
                }
                // neither page enabled: falls through to the latest page
            }
           
            case 2:
            {
                title =
                        activity.getString(resource
                                .getStringId("recommend_new"));
                break;
            }
            default:
            {
                break;
            }
        }
        
        // Positions past 2 leave the title null.
        return title;
    }
}
