/*
 * Shows a centered list dialog for choosing a power saving rate, stored as the "key_power_saving"
 * int in the "preferences_user" preferences. The constructor loads the rate names from a string
 * array, maps the saved index to currentRate, prepares the selected drawable and an editor, and
 * inflates and binds the list. onCreate later sets that view as content and sizes the window.
 * PowerSavingAdapter and PowerSavingItemClickListener read and write the package-private fields
 * directly, and a choice is reported through the DialogCallback.
 */
package com.xw.wallpaper.free;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.xw.util.AppUtils;
import com.xw.util.ResourceHelper;

public class PowerSavingDialog extends Dialog implements View.OnClickListener {

	protected Context context;

	protected View contentView;
	
	/**
	 * Fraction of the screen width passed to AppUtils.getWidthByRatio in adjustWidth.
	 */
	protected double widthRatio = 0.76;

	/**
	 * Applied to setCanceledOnTouchOutside in onCreate.
	 */
	protected boolean cancelable = true;

	private ListView listView;

	private View cancelView;

    /**
     * Name of the chosen rate. The row whose name equals it shows selectedDrawable.
     */
    String currentRate;

    String[] rateNames;
	

	/**
	 * Built during field initialization, before the constructor body runs. It reads rateNames only
	 * when the list asks for rows, which happens after the constructor has loaded them.
	 */
	BaseAdapter adapter = new PowerSavingAdapter(this);

	Drawable selectedDrawable;

	private AdapterView.OnItemClickListener createItemClickListener() {
		return new PowerSavingItemClickListener(this);
	}

	private TextView titleView;

    SharedPreferences.Editor editor;
    
    ResourceHelper settings;
	
    DialogCallback callback; 
    
	private SharedPreferences preferences;

	public PowerSavingDialog(Context context, int theme, DialogCallback callback) {
		super(context, theme);
		this.context = context;
		this.callback = callback;
		
		settings = ResourceHelper.getInstance(context);
		rateNames = context.getResources().getStringArray(settings.getArrayId("saveTime_list_str"));
		preferences = context.getSharedPreferences("preferences_user", Context.MODE_PRIVATE);
		// The saved index must lie within rateNames, or this throws
		// ArrayIndexOutOfBoundsException. A missing value selects the first entry.
		currentRate = rateNames[preferences.getInt("key_power_saving", 0)];
        
		selectedDrawable = context.getResources().getDrawable(settings.getDrawableId("selected"));
		// The bounds let the adapter's setCompoundDrawables call draw this drawable.
		selectedDrawable.setBounds(0, 0, selectedDrawable.getMinimumWidth(), selectedDrawable.getMinimumHeight());
        
		editor = preferences.edit();
		
		contentView = LayoutInflater.from(context).inflate(settings.getLayoutId("setting_rate_list"), null);

		// Runs last because binding needs settings, rateNames and the adapter to be ready.
		bindViews(contentView);
	}

	protected void adjustWidth() {
		WindowManager.LayoutParams p = getWindow().getAttributes(); // 获取对话框当前的参数值
		p.width = AppUtils.getWidthByRatio(context, widthRatio); // 设置宽度
		getWindow().setAttributes(p);
	}

	protected void bindViews(View view) {
		
		titleView = (TextView) view.findViewById(settings.getViewId(("title")));
        listView = (ListView) view.findViewById(settings.getViewId(("rate_list")));
		cancelView = (View) view.findViewById(settings.getViewId(("cancel")));
        
        listView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        listView.setOnItemClickListener(createItemClickListener());
		
		cancelView.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// Only the cancel view is registered with this listener here, and it dismisses without
		// saving anything.
		if (v.equals(cancelView)) {
			dismiss();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().setGravity(Gravity.CENTER);
		// Attaches the view that the constructor already inflated and bound.
		setContentView(contentView);
		setCanceledOnTouchOutside(cancelable);
		adjustWidth();
	}

}
