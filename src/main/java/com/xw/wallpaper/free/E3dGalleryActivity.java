package com.xw.wallpaper.free;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.a.a.c.d_2;
import com.a.a.c.f_2;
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

	com.a.a.c.b.k imageLoader;
	d_2 imageOptions;

	int currentIndex = 0, imageCount = 0;
	List pointViews = null;
	private GalleryPagerAdapter pagerAdapter;

	private void updatePoints() {
		pointViews.clear();
		pointsLayout.removeAllViews();
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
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
		if (imageList != null && imageList.size() > 0) {
			imageCount = imageList.size();
			updatePoints();
			viewPager.setupAdapter(pagerAdapter);
			// start far from either end so the pager can wrap around
			viewPager.setStartPosition(500 * imageCount + currentIndex);
			viewPager.setPageListener(new GalleryPageChangeListener(this));

			viewPager.startAutoScroll(1);

			pagerAdapter.refresh();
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
		pointViews = new LinkedList();

		pagerAdapter = new GalleryPagerAdapter(this);

		imageOptions = new f_2().d(ResourceHelper.getInstance(context)
				.getDrawableId("melvinia_image_default"))
				.c(ResourceHelper.getInstance(context)
						.getDrawableId("melvinia_image_default"))
				.b(ResourceHelper.getInstance(context)
						.getDrawableId("melvinia_image_default"))
				.c(true).b(true).a(com.a.a.c.b.c.IN_SAMPLE_POWER_OF_2)
				.a(Bitmap.Config.RGB_565).d();
		setupPager(bundle);
	}

	@Override
	protected void onPause() {
		super.onPause();
	}
}
