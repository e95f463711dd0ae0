/*
 * Robolectric tests of app support classes: the wallpaper load into DrawableCache, DensityFixer
 * and its ReflectCache field list, ActivityTracker's one-time foreground signal, ActivityDialog
 * across threads, LifecycleRegistry's destroy dispatch, and which thread each executor uses.
 * Background work is awaited by polling with TestUtil.waitFor. Work posted to the main thread runs
 * only when the shadow main looper is idled.
 */
package com.lorretec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;

import java.awt.image.BufferedImage;
import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.AbstractExecutorService;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

import javax.imageio.ImageIO;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class AppSupportTest {
    /**
     * NATIVE graphics mode makes bitmap decoding produce real pixels, so the decoded width can be
     * checked.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void wallpaperFileIsDecodedSampledAndSetUnlessDefaultIsAsked() throws Exception {
        File wp = new File(RuntimeEnvironment.getApplication().getFilesDir(), "wp");
        // Writes a 2160 pixel square PNG named wp into the files directory before the activity
        // starts, so startup finds it and caches it under custom.
        ImageIO.write(new BufferedImage(2160, 2160, BufferedImage.TYPE_INT_RGB), "png", wp);
        Activity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestUtil.waitFor(() -> DrawableCache.instance.drawables.containsKey("custom"));
        BitmapDrawable background = (BitmapDrawable) activity.getWindow().getDecorView().getBackground();
        assertSame(DrawableCache.instance.drawables.get("custom"), background);
        // 2160 down to 720 is one third of the side, so the file was decoded at reduced size
        // rather than full size.
        assertEquals(720, background.getBitmap().getWidth());

        // Running WallpaperDrawableTask with true adds a reset entry and leaves one drawable in
        // the cache, so custom has been dropped.
        TaskRunner.execute(new WallpaperDrawableTask(DrawableCache.instance, true, activity.getWindow()));
        TestUtil.waitFor(() -> DrawableCache.instance.drawables.containsKey("reset"));
        assertEquals(1, DrawableCache.instance.drawables.size());
    }

    @Test
    public void densityFixSpreadsSystemXdpiAndCachesTheFields() {
        float xdpi = Resources.getSystem().getDisplayMetrics().xdpi;
        // Clears the static cache so this first run must collect the fields, whatever earlier
        // tests left behind.
        ReflectCache.displayMetricsFields = null;
        // Sets the application's xdpi one above the system value; DensityFixer copies the system
        // value back.
        RuntimeEnvironment.getApplication().getResources().getDisplayMetrics().xdpi = xdpi + 1;
        new DensityFixer().run();
        assertEquals(xdpi, RuntimeEnvironment.getApplication().getResources().getDisplayMetrics().xdpi, 0);
        ArrayList<Field> fields = ReflectCache.displayMetricsFields;
        RuntimeEnvironment.getApplication().getResources().getDisplayMetrics().xdpi = xdpi + 2;
        new DensityFixer().run();
        assertEquals(xdpi, RuntimeEnvironment.getApplication().getResources().getDisplayMetrics().xdpi, 0);
        // The second run reuses the same cached list object instead of collecting the fields
        // again.
        assertSame(fields, ReflectCache.displayMetricsFields);
    }

    @Test
    public void firstBindSetsForegroundOnceAndDetachesObservers() {
        ActivityTracker tracker = new ActivityTracker();
        TrackedLiveData<Boolean> state = tracker.foregroundState;
        List<Boolean> seen = new ArrayList<>();
        state.observeForever(seen::add);
        Activity first = Robolectric.buildActivity(Activity.class).get();
        ActivityTracker.bindActivity(tracker, first);
        // The first bind emits true exactly once, removes every observer and clears
        // foregroundState. The second bind therefore only updates activityRef and adds nothing to
        // seen.
        assertEquals(1, seen.size());
        assertTrue(seen.get(0));
        assertFalse(state.hasObservers());
        assertNull(tracker.foregroundState);

        Activity second = Robolectric.buildActivity(Activity.class).get();
        ActivityTracker.bindActivity(tracker, second);
        assertSame(second, tracker.activityRef.get());
        assertEquals(1, seen.size());
    }

    @Test
    public void activityDialogShowsOnceFromAnyThreadAndCancels() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ActivityDialog onMain = new ActivityDialog(activity);
        onMain.show();
        onMain.show();
        assertTrue(onMain.controller.dialog.isShowing());
        // Records how many dialogs were shown so far, so the later check sees exactly one more
        // from the two off-main calls.
        int shown = ShadowDialog.getShownDialogs().size();

        ActivityDialog offMain = new ActivityDialog(activity);
        Thread thread = new Thread(() -> {
            offMain.show();
            offMain.show();
        });
        thread.start();
        thread.join();
        // From another thread, show only posts to the main looper. showing stays false until the
        // looper idles, and the two calls add a single dialog.
        assertFalse(offMain.controller.showing);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(offMain.controller.showing);
        assertEquals(shown + 1, ShadowDialog.getShownDialogs().size());

        // cancel both clears showing and dismisses the dialog.
        offMain.cancel();
        assertFalse(offMain.controller.showing);
        assertFalse(offMain.controller.dialog.isShowing());

        // After back closes the dialog, a main-thread show displays it again.
        onMain.controller.dialog.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        onMain.show();
        assertTrue(onMain.controller.dialog.isShowing());
    }

    /**
     * Records lifecycle calls in order. With leaveOnDestroy set, it removes itself from the
     * registry while destroy is being dispatched.
     */
    static class Observer implements LifecycleObserver {
        final List<String> calls = new ArrayList<>();
        LifecycleRegistry leaveOnDestroy;

        public void onStart() {
            calls.add("start");
        }

        public void onStop() {
            calls.add("stop");
        }

        public void onDestroy() {
            calls.add("destroy");
            if (leaveOnDestroy != null) {
                leaveOnDestroy.removeObserver(this);
            }
        }
    }

    @Test
    public void registryTellsStateAndDestroysEveryObserver() {
        LifecycleRegistry registry = new LifecycleRegistry();
        Observer staying = new Observer();
        Observer leaving = new Observer();
        leaving.leaveOnDestroy = registry;
        registry.addObserver(staying);
        registry.addObserver(leaving);
        // Destroy dispatch gives each observer stop and then destroy. leaving removes itself
        // during dispatch, so one observer remains registered.
        registry.dispatchDestroy();
        assertEquals("[stop, destroy]", staying.calls.toString());
        assertEquals("[stop, destroy]", leaving.calls.toString());
        assertEquals(1, registry.observers.size());

        Observer late = new Observer();
        // An observer added after destroy receives only destroy, at once.
        registry.addObserver(late);
        assertEquals("[destroy]", late.calls.toString());
    }

    @Test
    public void executorsRunTasksWhereTheySay() throws Exception {
        Thread main = Looper.getMainLooper().getThread();
        List<Thread> ran = new CopyOnWriteArrayList<>();
        Runnable record = () -> ran.add(Thread.currentThread());
        Thread caller = new Thread(() -> {
            // DispatchingExecutor(0) runs the task on the calling thread; DispatchingExecutor(1)
            // and MainThreadExecutor post it to the main looper.
            new DispatchingExecutor(0).execute(record);
            new DispatchingExecutor(1).execute(record);
            new AppTaskExecutor.MainThreadExecutor().execute(record);
        });
        caller.start();
        caller.join();
        // Before the idle only the inline task has run, so the first entry is the caller thread.
        assertEquals(caller, ran.get(0));
        // Runs both posted tasks on the main thread, in the order they were posted.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(3, ran.size());
        assertSame(main, ran.get(1));
        assertSame(main, ran.get(2));

        // Both disk executors run the task on a background thread; waitFor polls until both
        // entries exist.
        new ArchDiskExecutor().execute(record);
        new AppTaskExecutor.DiskIoExecutor().execute(record);
        TestUtil.waitFor(() -> ran.size() == 5);
        assertNotSame(main, ran.get(3));
        assertNotSame(main, ran.get(4));

        // Runs each command inline on the calling thread. The lifecycle methods are stubs, since
        // only submit and execute are used.
        ExecutorServiceBase inline = new ExecutorServiceBase() {
            public void execute(Runnable command) {
                command.run();
            }

            public void shutdown() {
            }

            public List<Runnable> shutdownNow() {
                return null;
            }

            public boolean isShutdown() {
                return false;
            }

            public boolean isTerminated() {
                return false;
            }

            public boolean awaitTermination(long timeout, TimeUnit unit) {
                return true;
            }
        };
        TaskFuture<String> future = inline.submit(() -> "done");
        assertEquals("done", future.get());
    }
}
