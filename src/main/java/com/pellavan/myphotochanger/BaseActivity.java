/*
 * Gives each subclassing screen one shared image loader singleton, initialized by Global.
 */
package com.pellavan.myphotochanger;

import android.app.Activity;

import com.nostra13.universalimageloader.core.ImageLoader;

public abstract class BaseActivity extends Activity{
protected static ImageLoader imageLoader = ImageLoader.getInstance();
}
