/*
 * Static helpers that store one int, String or boolean in the given SharedPreferences, logging the
 * name and value first when AppConfig.debugEnabled is true. Each one uses commit, which writes to
 * disk synchronously and blocks the caller until the write is done, then calls onCommitted.
 */
package com.xw.util;

import android.content.SharedPreferences;
import android.util.Log;


public class SharedPreferenceUtil {

	// Runs after every commit; currently does nothing.
	private static void onCommitted() {}
	
	/**
	 * A null pref throws NullPointerException at pref.edit().
	 */
	public static void putInt(SharedPreferences pref, String name, int value){
		if(AppConfig.debugEnabled) {			
			Log.i("pref", "SharedPreferenceUtil::putInt name " + name + ",value " + value);
		}
		SharedPreferences.Editor editor = pref.edit();
		editor.putInt(name, value);
		editor.commit();
		onCommitted();
	}
	
	public static void putString(SharedPreferences pref, String name, String value){
		if(AppConfig.debugEnabled) {			
			Log.i("pref", "SharedPreferenceUtil::putString name " + name + ",value " + value);
		}
		SharedPreferences.Editor editor = pref.edit();
		editor.putString(name, value);
		editor.commit();
		onCommitted();
	}
	
	public static void putBoolean(SharedPreferences pref, String name, boolean value){
		if(AppConfig.debugEnabled) {			
			Log.i("pref", "SharedPreferenceUtil::putBoolean name " + name + ", value " + value);
		}
		SharedPreferences.Editor editor = pref.edit();
		editor.putBoolean(name, value);
		editor.commit();
		onCommitted();
	}
}
