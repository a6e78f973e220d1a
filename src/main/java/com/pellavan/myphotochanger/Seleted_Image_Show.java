/*
 * Shows the photos last saved by the picker in a grid, with a banner when a network is reported.
 * onCreate must create image_paths before data_load fills it from Global_Sp, and data_write must
 * follow so the adapter receives the filled list. Interstitials are tried on restart and back
 * press.
 */
package com.pellavan.myphotochanger;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.widget.GridView;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;
import java.util.HashSet;

public class Seleted_Image_Show extends Activity{
	Context context=this;
GridView gv_for_show_image;
ArrayList<String> image_paths ;
Adapter_For_Grid adapter_for_grid;
InterstitialAd interstitialAds;
AdRequest adRequest1;
private void data_load() {
	try {
		HashSet<String> pictures =new HashSet<String>();
		// A null saved set makes addAll throw; the catch leaves the list empty, so the grid shows
		// nothing. Paths pass through a HashSet, so grid order need not match selection order.
		pictures.addAll(Global_Sp.getpicture(context));
		image_paths.addAll(pictures);
	} catch (Exception e) {
	}
}
private void data_write() {
	gv_for_show_image=findViewById(R.id.gv_for_show_image);
	// The adapter keeps this list itself rather than a copy.
	adapter_for_grid=new Adapter_For_Grid(Seleted_Image_Show.this,image_paths);
	gv_for_show_image.setAdapter(adapter_for_grid);
}
@Override
public void onCreate(Bundle savedInstanceState) {
	super.onCreate(savedInstanceState);
	this.requestWindowFeature(Window.FEATURE_NO_TITLE);
	this.getWindow().setFlags(
			WindowManager.LayoutParams.FLAG_FULLSCREEN,
			WindowManager.LayoutParams.FLAG_FULLSCREEN);
	setContentView(R.layout.selected_image_show);
	 interstitialAds = new InterstitialAd(this);
	interstitialAds.setAdUnitId(Global.interid);
	
    adRequest1 = new AdRequest.Builder().build();
	
	try {
		if(Global.isNetworkConnected(getApplicationContext())){
	   AdView mAdView = new AdView(getApplicationContext());
	    mAdView.setAdUnitId(Global.banner1);
	    mAdView.setAdSize(AdSize.BANNER);
	    RelativeLayout layout = findViewById(R.id.mainLayout1);
	    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
	    layout.addView(mAdView,params);

	    AdRequest adRequest = new AdRequest.Builder().build();
	    mAdView.loadAd(adRequest);
		}
	} catch (Exception e) {
	}
	image_paths=new ArrayList<String>();
	data_load();
	data_write();
}
public void loadAds() {
	 interstitialAds.loadAd(adRequest1);
		// As in the picker, the interstitial appears only if already loaded when checked.
		if (interstitialAds.isLoaded()) {
		 interstitialAds.show();	
		}
}
@Override
protected void onRestart() {
super.onRestart();
loadAds();

}
@Override
public void onBackPressed() {

	super.onBackPressed();
	loadAds();
	
}
@Override
	protected void onResume() {
	
		super.onResume();
	
	}
}
