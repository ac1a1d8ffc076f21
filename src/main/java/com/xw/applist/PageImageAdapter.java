/*
 * Supplies image cells for a HorizontalListView from a list of image URL strings. getView inflates
 * a cell once per position, keeps a PageImageHolder for it in holders, and on every call reloads
 * the URL into the cell's image view through the Universal Image Loader. setStartPosition posts
 * the scroll to the list so that it runs after pending layout, and showProgress only reveals the
 * cell's text view when the cell is first built.
 */
package com.xw.applist;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.xw.util.ResourceHelper;
import com.xw.view.HorizontalListView;

import java.util.ArrayList;

public class PageImageAdapter extends BaseAdapter{

	private static final String TAG = "RCPageImageAdapter";
	private static final boolean DEBUG = false;
	
	private Context context = null;
	protected ImageLoader imageLoader = ImageLoader.getInstance();

	private int itemWidth = 100;
	private int itemHeight = 150;
	private int columnCount = 3;
	private int rowCount = 2;
	private int spacingX = 0;
	private int spacingY = 0;
	private boolean showProgress = false;
	
	
	/**
	 * Elements are cast to String and used directly as image URLs.
	 */
	private ArrayList items;
	HorizontalListView listView;
	/**
	 * One PageImageHolder for each built position, with null gaps for positions not built yet.
	 */
	private ArrayList holders;
	ResourceHelper resourceHelper;
	protected DisplayImageOptions displayOptions;
	
	public PageImageAdapter(Context context, HorizontalListView listView, ArrayList items, int spacingX, int spacingY){
		this.context = context;
		this.items = items;
		this.listView = listView;
		this.spacingX = spacingX;
		this.spacingY = spacingY;
		// Starts empty; the size only sets capacity.
		this.holders = new ArrayList(this.items.size());
		resourceHelper = ResourceHelper.getInstance(context);
		// One placeholder serves for loading, failure and an empty URI, cached on disk and in
		// memory; RGB_565 and power-of-2 subsampling cut bitmap memory.
		displayOptions = new DisplayImageOptions.Builder()
        .showImageOnFail(ResourceHelper.getInstance(context).getDrawableId("melvinia_image_default"))
        .showImageForEmptyUri(ResourceHelper.getInstance(context).getDrawableId("melvinia_image_default"))
        .showImageOnLoading(ResourceHelper.getInstance(context).getDrawableId("melvinia_image_default"))
        .cacheOnDisk(true)
        .cacheInMemory(true)
        .imageScaleType(ImageScaleType.IN_SAMPLE_POWER_OF_2)
        .bitmapConfig(android.graphics.Bitmap.Config.RGB_565)
        .build();
	}
	
	private void bindPageText(int position, String imageUrl){
	}
	
	public void setColumnCount(int columnNumber){
		columnCount = columnNumber;
	}
	/**
	 * Applies only to cells inflated after the call.
	 */
	public void setItemSize(int itemWidth, int itemHeight){
		this.itemWidth = itemWidth;
		this.itemHeight = itemHeight;
	}
	
	/**
	 * Cached cells are kept; the next getView for a position loads the new URL into them.
	 */
	public void setItems(ArrayList items){
		this.items = items;
	}
	
	public void setShowProgress(boolean bProgress){
		showProgress = bProgress;
	}
	public void setRowCount(int rowCount){
		this.rowCount = rowCount;
	}
	
	public void replaceItems(ArrayList item){
		this.items = item;
	}

	/** Once the list has laid its items out, scrolls it so the item at position is at its left edge. */
	public void setStartPosition(final int position){
		listView.post(new Runnable() {
			public void run() {
				listView.setSelection(position);
			}
		});
	}

	public int getCount(){
		return (items == null) ? 0 : items.size();
	}
	public Object getItem(int position){
		return (items == null) ? null : (items).get(position);
	}
	public long getItemId(int position) {
		return position;
	}
    
//    Views are created once per position and kept in holders; the image is bound again on every call.
	public View getView(int position, View convertView, ViewGroup parent){
		View folderConvertView = null;
		// A new cell is built only when no holder exists for this position; convertView is never
		// used.
		if(this.holders.size() == 0 || position >= this.holders.size() || this.holders.get(position) == null){
			folderConvertView = View.inflate(this.context, this.resourceHelper.getLayoutId("melvinia_rc_image_item"), null);
			folderConvertView.setLayoutParams(new AbsListView.LayoutParams(
							itemWidth, itemHeight));
			if (items != null) {
				String imageUrl = (String) items.get(position);
				ImageView imageView = (ImageView) folderConvertView.findViewById(this.resourceHelper.getViewId("imageView"));
				TextView textView = (TextView) folderConvertView.findViewById(this.resourceHelper.getViewId("text"));
				
				PageImageHolder itemHolder = new PageImageHolder(this);
				itemHolder.itemView = folderConvertView;
				itemHolder.imageView = imageView;
				// Checked only at build time, so later changes to showProgress leave cached cells
				// as they are.
				if(this.showProgress){
					textView.setVisibility(View.VISIBLE);
				}
				// Nulls pad the list so set(position) works past its end.
				while (holders.size() <= position) {
					holders.add(null);
				}
				holders.set(position, itemHolder);
			}
		} else {
			folderConvertView = ((PageImageHolder) this.holders.get(position)).itemView;
		}
		if (items != null && this.holders != null) {
			String imageUrl = (String) items.get(position);
			
			PageImageHolder itemHolder = (PageImageHolder) this.holders.get(position);
			ImageView imageView = itemHolder.imageView;
			// Runs for new and cached cells alike; displayOptions enables memory and disk caching
			// for repeat loads.
			this.imageLoader.displayImage(imageUrl, imageView, this.displayOptions, null);

			if(showProgress){
				bindPageText(position, imageUrl);
			}
		}
		// Ids start at 1, so position 0 gets id 1.
		folderConvertView.setId(position+1);
		return folderConvertView;
	}
}
