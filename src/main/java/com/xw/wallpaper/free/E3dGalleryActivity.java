/*
 * Shows a list of image URLs, passed in intent extras, in an auto-scrolling pager with one
 * indicator dot per image. startGallery packs a start index and the list into the intent. onCreate
 * reads them, finds the pager and dot container, and creates the adapter and image-loading options
 * before calling setupPager. setupPager does nothing for a null or empty list. Otherwise it builds
 * the dots, attaches the adapter and page listener, starts far from position zero and begins
 * auto-scrolling.
 */
package com.xw.wallpaper.free;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.xw.util.ResourceHelper;
import com.xw.view.AutoScrollViewPager;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * Shows a list of images in an auto-scrolling pager with page indicator points.
 */
public class E3dGalleryActivity extends Activity {

	private static final String LOG_TAG = "XWSDK-Gallery";
	private final static boolean DEBUG = false;
	private AutoScrollViewPager viewPager;
	protected ArrayList imageList;
	private LinearLayout pointsLayout;
	protected ResourceHelper resourceHelper = null;

	Context context;

	ImageLoader imageLoader;
	DisplayImageOptions imageOptions;

	int currentIndex = 0, imageCount = 0;
	List pointViews = null;
	private GalleryPagerAdapter pagerAdapter;

	/**
	 * Rebuilds every dot and highlights the one at currentIndex % imageCount; for example, index 7
	 * with 3 images highlights dot 1. imageCount must be nonzero for the modulo, and setupPager
	 * sets it only after checking the list is non-empty.
	 */
	private void updatePoints() {
		pointViews.clear();
		pointsLayout.removeAllViews();
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		// The margins are raw pixel values applied to each dot.
		params.setMargins(8, 15, 8, 15);
		for (int i = 0; i < imageCount; i++) {
			ImageView pointView = new ImageView(context);
			if (i == currentIndex % imageCount) {
				pointView.setBackgroundResource(
						resourceHelper.getDrawableId("cicle_point_sel"));

			} else {
				pointView.setBackgroundResource(
						resourceHelper.getDrawableId("cicle_point_nor"));
			}
			pointView.setLayoutParams(params);

			pointViews.add(pointView);
			pointsLayout.addView(pointView);
		}
	}

	public static void startGallery(Context context, int index,
			ArrayList images) {
		Bundle bundle = new Bundle();
		bundle.putInt("index", index);
		bundle.putStringArrayList("images", images);
		Intent intent = new Intent(context, E3dGalleryActivity.class);
		intent.putExtras(bundle);
		context.startActivity(intent);
	}

	protected void setupPager(Bundle savedInstanceState) {
		// A null or empty list leaves the pager without an adapter and the dot row empty.
		if (imageList != null && imageList.size() > 0) {
			imageCount = imageList.size();
			updatePoints();
			viewPager.setAdapter(pagerAdapter);
			// start far from either end so the pager can wrap around
			viewPager.setCurrentItem(500 * imageCount + currentIndex);
			viewPager.setOnPageChangeListener(new GalleryPageChangeListener(this));

			viewPager.startAutoScroll(1);

			pagerAdapter.notifyDataSetChanged();
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		resourceHelper = ResourceHelper.getInstance(this.getApplicationContext());
		context = this;
		setContentView(resourceHelper.getLayoutId("melvinia_gallery"));

		Bundle bundle = getIntent().getExtras();
		if (bundle != null) {
			currentIndex = bundle.getInt("index");
			imageList = bundle.getStringArrayList("images");
			if (imageList != null) {
			}
		}
		viewPager = (AutoScrollViewPager) findViewById(
				resourceHelper.getViewId("page_top_pager"));
		pointsLayout = (LinearLayout) findViewById(
				resourceHelper.getViewId("points"));
		// Holds the dot views that updatePoints clears and refills.
		pointViews = new LinkedList();

		pagerAdapter = new GalleryPagerAdapter(this);
		imageLoader = ImageLoader.getInstance();

		// The same default drawable is shown while loading, on failure and for an empty URI.
		// Images are cached on disk and in memory and decoded as RGB_565 with power-of-two
		// downsampling.
		imageOptions = new DisplayImageOptions.Builder().showImageOnFail(ResourceHelper.getInstance(context)
				.getDrawableId("melvinia_image_default"))
				.showImageForEmptyUri(ResourceHelper.getInstance(context)
						.getDrawableId("melvinia_image_default"))
				.showImageOnLoading(ResourceHelper.getInstance(context)
						.getDrawableId("melvinia_image_default"))
				.cacheOnDisk(true).cacheInMemory(true).imageScaleType(ImageScaleType.IN_SAMPLE_POWER_OF_2)
				.bitmapConfig(Bitmap.Config.RGB_565).build();
		setupPager(bundle);
	}

	@Override
	protected void onPause() {
		super.onPause();
	}
}
