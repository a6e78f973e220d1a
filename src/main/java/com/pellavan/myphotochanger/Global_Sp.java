/*
 * Wraps the app's private preferences file, named after the package, for three values: the
 * selected photo paths, an integer flag and the wallpaper repaint interval in milliseconds. Each
 * setter commits synchronously, so a value written before starting another screen or the wallpaper
 * is readable there at once.
 */
package com.pellavan.myphotochanger;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;

import java.util.Set;

public class Global_Sp {
	@SuppressLint("NewApi")
	public static Set<String> getpicture(Context context) {
		SharedPreferences prefs = context.getSharedPreferences(
				context.getPackageName(),Context.MODE_PRIVATE);
		// Returns null, not an empty set, when nothing was saved; callers passing it to addAll
		// therefore throw.
		return prefs.getStringSet(SAVE_IMG_STRING,null);
	}
	private static String NILESH="selectflag";
	private static String SAVE_IMG_STRING="saveimgstring";
	private static String TIME="time";
	public static int gettime(Context context) {
		SharedPreferences prefs = context.getSharedPreferences(
				context.getPackageName(),Context.MODE_PRIVATE);
		// Defaults to 1000 ms when no interval has been stored.
		return prefs.getInt(TIME,1000);
	}
	@SuppressLint("NewApi")
	public static void setpicture(Context context, Set<String> set) {
		SharedPreferences prefs = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = prefs.edit();
		editor.putStringSet(SAVE_IMG_STRING,set).commit();
	}
	public static void setnilesh(Context context,int flag) {
		SharedPreferences prefs = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = prefs.edit();
		editor.putInt(NILESH,flag).commit();
	}
	public static void settime(Context context,int millis) {
		SharedPreferences prefs = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = prefs.edit();
		editor.putInt(TIME,millis).commit();
	}
}
