/*
 * Feeds a grid with one thumbnail per saved file path, loading each through the image loader that
 * BaseActivity shares and fading it in once its bitmap arrives. The adapter reads the caller's
 * list in place, so count and positions follow whatever that list holds.
 */
package com.pellavan.myphotochanger;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.SimpleImageLoadingListener;

import java.util.ArrayList;

public class Adapter_For_Grid extends BaseAdapter{
private DisplayImageOptions option;
private ArrayList<String> data_list;
private Context context;

	public Adapter_For_Grid(Seleted_Image_Show context, ArrayList<String> image_paths) {
	this.context=context;
	this.data_list=image_paths;
	// Shows a placeholder while loading and another for an empty URI, and caches decoded images in
	// memory and on disk so scrolling back does not decode again.
	option = new DisplayImageOptions.Builder()
			.showStubImage(R.drawable.load)
			.showImageForEmptyUri(R.drawable.load_delete)
			.cacheInMemory()
			.cacheOnDisc()
       		 .build();
	}

	@Override
	public int getCount() {
		return data_list.size();
	}

	@Override
	public Object getItem(int position) {
		return data_list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(parent.getContext()).inflate(
					R.layout.item_image, null);
		}
		final ImageView imageview1=convertView.findViewById(R.id.img1);
		
			BaseActivity.imageLoader.displayImage("file://"+data_list.get(position),imageview1,option, new SimpleImageLoadingListener() {
			 
	            @Override
	            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
	                Animation anim = AnimationUtils.loadAnimation(context, R.anim.fade_in);
	                imageview1.setAnimation(anim);
	                anim.start();
	            }
	             
	        });
		return convertView;
	
	}
	
	
}
