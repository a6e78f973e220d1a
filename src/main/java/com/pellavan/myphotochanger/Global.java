/*
 * Holds app-wide constants, ad unit identifiers and remote XML addresses, as public statics, and
 * on process start initializes the image loader singleton with default settings. It also offers
 * the connectivity check that screens call before adding a banner ad.
 */
package com.pellavan.myphotochanger;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.preference.Preference;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

public class Global extends Application {
	/**
	 * Ad unit identifiers read by the picker and display screens when building banner and
	 * interstitial ads.
	 */
	public static String banner1 = "ca-app-pub-0000000000000000/BANNER_AD_UNIT_ID";
	public static String interid = "ca-app-pub-0000000000000000/INTERSTITIAL_AD_UNIT_ID";
	public static String ExitURL ="http://apps.example/Grass/exit.xml";
	public static String HelptodeveloperURL ="http://apps.example/Grass/helptodev.xml";
	public static String TicktostartURL ="http://apps.example/Grass/ticktostart.xml";
	public static String TicktostartURL2 ="http://apps.example/Grass/ticktostart2.xml";
	public static String HoriZontal_URL ="http://apps.example/Grass/horizontalads.xml";
	public static String GIFT_URL ="http://apps.example/Grass/gifturl.xml";
	public static String appspackage ="";
	public static String appsname ="";
	public static String appslink ="";
	public static String appsicon="";

	public static Preference rate_apps;
	public static Preference help_to_dev;
	public static Preference more_apps;
	public static Preference share_apps;

	/**
	 * Readies the shared loader that BaseActivity holds before any screen displays an image.
	 */
	@Override
	public void onCreate() {
		super.onCreate();
		ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
	}
	
	/**
	 * Looks only at whether an active network entry exists; a null entry means no network, so the
	 * result is false.
	 */
	public static boolean isNetworkConnected(Context ctx) {
		ConnectivityManager cm = (ConnectivityManager) ctx
		.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo ni = cm.getActiveNetworkInfo();
		if (ni == null) {
			return false;
		} else {
			return true;
		}
	}
}
