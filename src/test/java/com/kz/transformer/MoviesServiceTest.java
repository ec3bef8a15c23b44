/*
 * Tests the wallpaper engine of MoviesService. startEngine builds the service and an engine
 * subclass wired to a fake holder, then runs onCreate and onSurfaceChanged in the order the system
 * would. Each test then drives the engine and checks the outcome through the fields the holder
 * shares with it. Those are the Bitmap's pixels, the count of posts, the Timer threads that are
 * alive, and the AdController log.
 */
package com.kz.transformer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.util.Log;
import android.view.SurfaceHolder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * The wallpaper system's part is played here: Robolectric attaches no engine to a window, so the
 * engine gets a surface that draws into a Bitmap. All else is the app's own code.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MoviesServiceTest {
    /**
     * A 40×30 surface keeps the full-pixel scan to 1200 values.
     */
    private static final int W = 40, H = 30;

    private final Bitmap surface = Bitmap.createBitmap(W, H, Bitmap.Config.ARGB_8888);
    /**
     * Counts calls to unlockCanvasAndPost. JUnit makes a new instance for each test, so the count
     * starts at 0 every time.
     */
    private int posts;
    private MoviesService service;

    /**
     * With canLock false, lockCanvas gives null, as a surface that is not ready would.
     */
    private MoviesService.BatmanEngine startEngine(boolean canLock) {
        service = Robolectric.setupService(MoviesService.class);
        assertTrue(service.onCreateEngine() instanceof MoviesService.BatmanEngine);
        // Every holder call other than the two handled below does nothing and returns null.
        SurfaceHolder holder = (SurfaceHolder) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[] {SurfaceHolder.class}, (proxy, method, args) -> {
                    if (method.getName().equals("lockCanvas")) {
                        return canLock ? new Canvas(surface) : null;
                    }
                    if (method.getName().equals("unlockCanvasAndPost")) {
                        posts++;
                    }
                    return null;
                });
        MoviesService.BatmanEngine engine = service.new BatmanEngine() {
            @Override
            public SurfaceHolder getSurfaceHolder() {
                return holder;
            }

            // Fixed to false, so the engine always acts as the installed wallpaper and never as a
            // preview.
            @Override
            public boolean isPreview() {
                return false;
            }
        };
        engine.onCreate(holder);
        // Reports the surface as 40×30, so the engine knows the size to fill.
        engine.onSurfaceChanged(holder, 0, W, H);
        return engine;
    }

    /**
     * Decodes the drawable and takes its top-left pixel as the reference colour, so the tests
     * expect a uniform fill in that colour.
     */
    private int colourOf(int drawable) {
        return BitmapFactory.decodeResource(service.getResources(), drawable).getPixel(0, 0);
    }

    @Test
    public void visibleWallpaperShowsT4OverTheWholeSurface() {
        startEngine(true).onVisibilityChanged(true);

        int[] pixels = new int[W * H];
        surface.getPixels(pixels, 0, W, 0, 0, W, H);
        int t4 = colourOf(R.drawable.t4);
        for (int pixel : pixels) {
            assertEquals(t4, pixel);
        }
        // Exactly one post shows that one visibility change gave one locked, drawn and posted
        // frame.
        assertEquals(1, posts);
    }

    @Test
    public void slideshowFirstShowsT1() throws InterruptedException {
        startEngine(true);
        // The surface stays blank until the first switch, due 5 s in; the next is 10 s later.
        for (int i = 0; i < 100 && surface.getPixel(W - 1, H - 1) == 0; i++) {
            Thread.sleep(100);
        }
        int t1 = colourOf(R.drawable.t1);
        // Checking two opposite corners shows the image covers the surface, not just one edge.
        assertEquals(t1, surface.getPixel(0, 0));
        assertEquals(t1, surface.getPixel(W - 1, H - 1));
    }

    @Test
    public void destroyedEngineStopsItsSlideshowTimer() throws InterruptedException {
        // The snapshot taken first means only threads started by startEngine are counted;
        // java.util.Timer names its threads "Timer-" plus a number.
        Set<Thread> before = Thread.getAllStackTraces().keySet();
        MoviesService.BatmanEngine engine = startEngine(true);
        List<Thread> timers = new ArrayList<>();
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            if (!before.contains(thread) && thread.getName().startsWith("Timer")) {
                timers.add(thread);
            }
        }
        assertEquals(1, timers.size());
        engine.onDestroy();
        // Waits at most 2 s for the thread to end. If it is still alive, onDestroy did not cancel
        // the timer.
        timers.get(0).join(2000);
        assertFalse(timers.get(0).isAlive());
    }

    @Test
    public void surfaceThatCannotBeLockedIsNotPosted() {
        startEngine(false).onVisibilityChanged(true);

        // No post is expected when lockCanvas gave no canvas.
        assertEquals(0, posts);
    }

    @Test
    public void engineStartRequestsTwoNotificationsAndAnIcon() {
        startEngine(true);

        List<String> requests = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("AdController")) {
            // Every AdController entry must be at INFO level; the contains checks below allow any
            // order and further requests.
            assertEquals(Log.INFO, item.type);
            requests.add(item.msg);
        }
        assertTrue(requests.contains("loadNotification YOUR_NOTIFICATION_ID_1"));
        assertTrue(requests.contains("loadNotification YOUR_NOTIFICATION_ID_2"));
        assertTrue(requests.contains("loadIcon YOUR_ICON_ID"));
    }
}
