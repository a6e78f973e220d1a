/*
 * Lets the user tick wallpaper photos from all images in the device's media store, newest first,
 * shown as a grid of checkable thumbnails. onCreate builds the path list from a MediaStore query
 * and hands it to the inner adapter, which records tick state by position; done_final_image
 * collects the ticked paths, saves them through Global_Sp and opens Seleted_Image_Show when at
 * least one is chosen. A banner is added only when a network is reported, and an interstitial is
 * tried on restart, back press and completion.
 */
package com.pellavan.myphotochanger;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.SimpleImageLoadingListener;

import java.util.ArrayList;
import java.util.HashSet;

public class Seleted_Image extends BaseActivity {
private DisplayImageOptions option;
private ArrayList<String> url_of_image;
private imgadpter adapter_for_img;
InterstitialAd interstitialAds;
AdRequest adRequest1;

@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.getWindow().setFlags(
		WindowManager.LayoutParams.FLAG_FULLSCREEN, 
		WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.selected_image);
	    // The interstitial and its request are created once here and reused by every loadAds call.
	    interstitialAds = new InterstitialAd(this);
		interstitialAds.setAdUnitId(Global.interid);
		
	    adRequest1 = new AdRequest.Builder().build();
		// Any failure while building the banner is swallowed so the picker still opens without it.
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
	 String[] columns={MediaStore.Images.Media.DATA,MediaStore.Images.Media._ID};
	 // Sorting by date taken, descending, puts the most recent photo at position 0.
	 Cursor cursor=managedQuery(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, columns, null,null, MediaStore.Images.ImageColumns.DATE_TAKEN+ " DESC");
	 url_of_image=new ArrayList<String>();
	 // List index equals cursor position, which is also the grid position used for tick state.
	 for (int i = 0; i < cursor.getCount(); i++) {
		 cursor.moveToPosition(i);
		 int index_data = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
            url_of_image.add(cursor.getString(index_data));
	}
	 
	 
		 option = new DisplayImageOptions.Builder()
			.showStubImage(R.drawable.load)
			.showImageForEmptyUri(R.drawable.load_delete)
			.cacheInMemory()
			.cacheOnDisc()
    	 .build();
		
        adapter_for_img = new imgadpter (this, url_of_image);
        GridView gvfor_selected_photo=findViewById(R.id.gvfor_selected_photo);
        gvfor_selected_photo.setAdapter(adapter_for_img);
	
}
@Override
protected void onStop() {
	// Halts pending thumbnail loads while the screen is not visible.
	imageLoader.stop();
	super.onStop();
}
public class imgadpter extends BaseAdapter {
	Context context;
	LayoutInflater inflater;
	ArrayList<String> image_list;
	 /**
	  * Maps grid position to ticked state; positions never toggled read as false.
	  */
	 SparseBooleanArray checked_positions;

	public imgadpter(Context context, ArrayList<String> imageList) {
		super();
		this.context = context;
		inflater = LayoutInflater.from(this.context);
		checked_positions = new SparseBooleanArray();
		image_list = imageList;
	}
	/**
	 * Walks positions in order and keeps those marked true, so ticks at 0 and 3 give paths 0 and 3
	 * in that order.
	 */
	public ArrayList<String> getCheckedItems() {
        ArrayList<String> checked_paths=new ArrayList<String>();
        for (int i = 0; i < image_list.size(); i++) {
            if (checked_positions.get(i)) {
            	checked_paths.add(image_list.get(i));
            }
        }
        return checked_paths;
    }
CompoundButton.OnCheckedChangeListener mCheckedChangeListener = new CompoundButton.OnCheckedChangeListener() {
		@Override
		public void onCheckedChanged(CompoundButton buttonView,
				boolean isChecked) {
			// The tag carries the row's current position, so a recycled checkbox writes to the row
			// it now shows.
			checked_positions.put((Integer) buttonView.getTag(), isChecked);
		}
	};
	public int getCount() {
		return url_of_image.size();
	}
	@Override
	public Object getItem(int position) {
		return null;
	}
	@Override
	public long getItemId(int position) {
		return position;
	}
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if(convertView==null){
			convertView=inflater.inflate(R.layout.chk_box_image, null);
		}
		final CheckBox chk=convertView.findViewById(R.id.chk1);
		final ImageView im1=convertView.findViewById(R.id.im1);
		 imageLoader.displayImage("file://"+url_of_image.get(position),im1, option,new SimpleImageLoadingListener() {
			 
	            @Override
	            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
	                Animation anim = AnimationUtils.loadAnimation(Seleted_Image.this, R.anim.fade_in);
	                im1.setAnimation(anim);
	                anim.start();
	            }
	             
	        });
		// The tag is set before setChecked because a recycled checkbox still has this listener
		// attached; restoring its state fires the listener, which then rewrites the new position's
		// own stored value instead of altering the old row.
		chk.setTag(position);
		chk.setChecked(checked_positions.get(position));
		chk.setOnCheckedChangeListener(mCheckedChangeListener);

		return convertView;
	}
	

}

public void done_final_image(View v) {
	 ArrayList<String> select_photo=adapter_for_img.getCheckedItems();
	 // Collapses the list into a set for storage, losing order; an empty selection is still saved,
	 // replacing any earlier one.
	 HashSet<String> selectedSet =new HashSet<String>();
	 selectedSet.addAll(select_photo);
	 Global_Sp.setpicture(getApplicationContext(), selectedSet);
	 Global_Sp.setnilesh(getApplicationContext(), 1);
		if(select_photo.size()>0){
		Intent intent = new Intent(this,Seleted_Image_Show.class);
        startActivity(intent);
        loadAds();
        finish();
		}
		else{
			// This branch always reports 0.
			Toast.makeText(this,"Total photos selected: "+select_photo.size(), Toast.LENGTH_SHORT).show();
		}
}
public void loadAds() {
	 interstitialAds.loadAd(adRequest1);
		// Shows an ad only if one is already loaded at this moment; otherwise nothing appears.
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

}
