/*
 * Runs a live wallpaper that repaints the whole screen with a randomly chosen saved photo at a
 * fixed interval. Each draw locks the surface, paints, posts it, then reschedules itself on the
 * handler for the delay stored in Global_Sp; visibility and surface callbacks start or cancel that
 * loop. The photo set and interval are re-read from preferences on every tick, so changes made in
 * the app apply at the next repaint.
 */
package com.pellavan.myphotochanger;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Handler;
import android.service.wallpaper.WallpaperService;
import android.view.SurfaceHolder;

import java.io.ByteArrayOutputStream;
import java.util.HashSet;
import java.util.Random;

public class Auto_Wall_Changer_Services  extends WallpaperService {
	Context context = this;

    @Override
    public Engine onCreateEngine() {
        return new ClockWallpaperEngine();
    }

    private class ClockWallpaperEngine extends Engine
            implements SharedPreferences.OnSharedPreferenceChangeListener {

        private final Handler handler = new Handler();
        private final Runnable drawRunner = new Runnable() {
            @Override
            public void run() {
                draw();
            }

        };
        private Paint paint;
        private int width;
        private int height;
        /**
         * Gates rescheduling: once false, draw() stops queuing the next tick.
         */
        private boolean visible = true;

        public ClockWallpaperEngine() {
            paint = new Paint();
            paint.setAntiAlias(true);
            paint.setTextAlign(Paint.Align.CENTER);

            // Starts the loop at once so a picture appears without waiting for a visibility
            // callback.
            handler.post(drawRunner);
        }

        private void draw() {
            SurfaceHolder holder = getSurfaceHolder();
            Canvas canvas = null;
            try {
                canvas = holder.lockCanvas();
                if (canvas != null) {

                    // draw something
                    try {
						draw(canvas);
					} catch (Exception e) {
					}
                }
            } finally {
                // Posting in finally releases the surface lock even if an exception escapes
                // painting.
                if (canvas != null) {
                    try {
						holder.unlockCanvasAndPost(canvas);
					} catch (Exception e) {
					}
                }
            }
            // Clearing pending runs first keeps at most one tick queued, since visibility changes
            // also post drawRunner.
            handler.removeCallbacks(drawRunner);
            if (visible) {
            	try {
					 // A stored 0 becomes 1000 ms; a missing key already reads as 1000, and a
					 // stored 5000 repaints every 5 s.
					 if(Global_Sp.gettime(getApplicationContext())==0){
	            		 Global_Sp.settime(getApplicationContext(), 1000);
	            	 }
					handler.postDelayed(drawRunner,Global_Sp.gettime(getApplicationContext()));
                }
                catch (Exception e) {
				}
            }
        }

        private void draw(Canvas canvas) {
        	try {
        		HashSet<String> set_img =new HashSet<String>();
        		// With no saved set, getpicture returns null and addAll throws; with an empty set
        		// nextInt(0) throws; either way the catch leaves this tick unpainted.
        		set_img.addAll(Global_Sp.getpicture(getApplicationContext()));
				String[] img_array = set_img.toArray(new String[set_img.size()]);
				Random random =new Random();
				int randomNum = random.nextInt(img_array.length);
				
				Bitmap bitmap = BitmapFactory.decodeFile(img_array[randomNum]);
				 
				ByteArrayOutputStream out = new ByteArrayOutputStream();
				bitmap.compress(Bitmap.CompressFormat.JPEG, 40, out);
				// Stretches to the display's pixel size without keeping aspect ratio, so a
				// 1000x1000 photo on a 1080x1920 screen is stretched vertically.
				bitmap=Bitmap.createScaledBitmap(bitmap, getResources().getDisplayMetrics().widthPixels, getResources().getDisplayMetrics().heightPixels, false);
				
				canvas.drawBitmap(bitmap, 0, 0, null);
			} catch (Exception e) {
			}
            }
		

        @Override
        public void onVisibilityChanged(boolean visible) {
            this.visible = visible;
            if (visible) {
                handler.post(drawRunner);
            } else {
                handler.removeCallbacks(drawRunner);
            }
        }

        @Override
        public void onSurfaceDestroyed(SurfaceHolder holder) {
            super.onSurfaceDestroyed(holder);
            this.visible = false;
            handler.removeCallbacks(drawRunner);
        }

        @Override
        public void onSurfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            this.width = width;
            this.height = height;
            super.onSurfaceChanged(holder, format, width, height);
        }

        @Override
        public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
       
        }

    }
}
