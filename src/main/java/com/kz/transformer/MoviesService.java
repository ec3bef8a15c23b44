/*
 * A live wallpaper service whose engine shows a slideshow of drawables named t0 to t10, each
 * scaled to fill the surface. On creation the engine loads two ad notifications and an ad icon,
 * builds the name list and starts a timer task that looks up the next drawable by name and draws
 * it. When the wallpaper becomes visible, it draws resource t4. The holder and canvas fields are
 * shared by the timer thread and the engine callbacks. onSurfaceChanged supplies the size that
 * drawing fills, and onDestroy cancels the timer.
 */
package com.kz.transformer;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.service.wallpaper.WallpaperService;
import android.view.SurfaceHolder;

import com.pad.android.xappad.AdController;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class MoviesService extends WallpaperService  {

	public MoviesService() {
		super();
	}

	@Override
	public Engine onCreateEngine() {
		// Each call returns a new engine, so every engine has its own timer and slideshow state.
		return new BatmanEngine();
	}

	class BatmanEngine extends Engine {

		private AdController mNotification1;
		private AdController mNotification2;
		private AdController mIcon;
		private SurfaceHolder holder;
		private Canvas canvas;
		private Bitmap mBackground;
		private List<String> logoNames = new ArrayList<String>();
		private Timer mTimer;
		private TimerTask mTimerTask;
		public boolean isSlideShowRunning;
		private int count;
		private String logoName;
		private int width, height;

		BatmanEngine() {
		
		}

		@Override
		public void onCreate(SurfaceHolder surfaceHolder) {
			super.onCreate(surfaceHolder);

			setTouchEventsEnabled(true);

			mNotification2 = new AdController(MoviesService.this.getApplicationContext(),"YOUR_NOTIFICATION_ID_2");
			mNotification2.loadNotification();
			
			mNotification1 = new AdController(MoviesService.this.getApplicationContext(),"YOUR_NOTIFICATION_ID_1");
			mNotification1.loadNotification(); 
			
			mIcon = new AdController(MoviesService.this.getApplicationContext(),"YOUR_ICON_ID");
			mIcon.loadIcon();

			if (logoNames == null || (logoNames != null && logoNames.size() == 0)) {
				// Builds eleven names, so logoNames.get(n) is "t" + n for n from 0 to 10.
				for (int i = 0; i < 11; i++) {

					if(i < 10)
						logoName = "t" + i;
					else
						logoName = "t" + i;
					logoNames.add(logoName);

				}
			}

			isSlideShowRunning = true;
			count = 0;
			mTimer = new Timer();
			// Cycles through the drawables t0..t10, switching every 10 seconds.
			mTimerTask = new TimerTask() {

				@Override
				public void run() {

					// count stays between 0 and 10. The first run raises it from 0 to 1 and draws
					// t1. After t10 is drawn, the next run resets count to 0 and draws t0.
					if (count < 10) {
						count++;
						int imgId = MoviesService.this.getResources().getIdentifier(
								logoNames.get(count), "drawable",
								MoviesService.this.getPackageName());
						Drawable dr = MoviesService.this.getResources()
								.getDrawable(imgId);
						// The cast requires every t drawable to be a bitmap resource.
						Bitmap bitmapBG = ((BitmapDrawable) dr).getBitmap();

						holder = getSurfaceHolder();
						// lockCanvas can return null. drawMainLogo skips drawing when canvas is
						// null, and unlocking happens only for a non-null canvas.
						canvas = holder.lockCanvas();
						drawMainLogo(bitmapBG);
						if (canvas != null) {
							holder.unlockCanvasAndPost(canvas);
						} else {
							System.out.println("Canvas null");
						}
					} else {
						count = 0;
						int imgId = MoviesService.this.getResources().getIdentifier(
								logoNames.get(count), "drawable",
								MoviesService.this.getPackageName());
						Drawable dr = MoviesService.this.getResources()
								.getDrawable(imgId);
						Bitmap bitmapBG = ((BitmapDrawable) dr).getBitmap();
						holder = getSurfaceHolder();
						canvas = holder.lockCanvas();
						drawMainLogo(bitmapBG);
						if (canvas != null) {
							holder.unlockCanvasAndPost(canvas);
						} else {
							System.out.println("Canvas null");
						}
					}
				}
			};
			// The first run comes 5000 ms after onCreate and later runs every 10000 ms. So t1
			// appears at 5 s, t10 at 95 s and t0 at 105 s.
			mTimer.schedule(mTimerTask, 5000, 10000);
			
			
		}

		@Override
		public void onVisibilityChanged(boolean visible) {
			super.onVisibilityChanged(visible);
			// In both preview and normal mode, becoming visible draws t4. Hiding draws nothing,
			// and the timer keeps running.
			if (visible && isPreview()) {
				holder = getSurfaceHolder();
				canvas = holder.lockCanvas();
				drawBackground(); 
				if (canvas != null) {
					holder.unlockCanvasAndPost(canvas);
				} else {
					System.out.println("Canvas null");
				}
			} else if (visible && !isPreview()) {
				holder = getSurfaceHolder();
				canvas = holder.lockCanvas();
				drawBackground(); 
				if (canvas != null) {
					holder.unlockCanvasAndPost(canvas);
				} else {
					System.out.println("Canvas null");
				}
			}
		}
		
		@Override
		public void onSurfaceChanged(SurfaceHolder holder, int format,
				int width, int height) {
			// Until this runs, width and height are 0, so both draw methods would fill a 0x0
			// rectangle.
			this.width = width;
			this.height = height;
			super.onSurfaceChanged(holder, format, width, height);
		}

		@Override
		public void onDestroy() {
			super.onDestroy();
			// Stops future runs of the timer task, so frames are no longer drawn after the engine
			// is destroyed.
			mTimer.cancel();
		}

		private synchronized void drawBackground() {
			try {
				if (canvas != null) {
					if(mBackground == null)
						mBackground = BitmapFactory.decodeResource(MoviesService.this.getResources(), R.drawable.t4);
					// A null source rect scales the whole bitmap to width by height, without
					// keeping its aspect ratio.
					canvas.drawBitmap(mBackground,null, new RectF(0,0,width,height), null);
				}
				
			} catch (Exception e) {
				// Drawing errors are printed and go no further, either to the timer thread or to
				// the visibility callback.
				e.printStackTrace();
			}
		}

		private synchronized void drawMainLogo(Bitmap bitmap) {
			try {
				if (canvas != null && bitmap != null) {
					canvas.drawBitmap(bitmap, null, new RectF(0,0,width,height), null);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

	
		
	}
	
	
}
