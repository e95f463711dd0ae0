/*
 * Exercises the app's EventBus under Robolectric. It covers delivery to an open ApiDialog,
 * ignoring a duplicate registration, dropping a main-thread event still queued when the subscriber
 * unregisters, async delivery off the main thread, and PendingPostRunner run with nothing pending.
 * Recorder has one subscriber method per thread mode, told apart by event type (MessageEvent,
 * String, Integer). It records into copy-on-write lists because async delivery writes from another
 * thread.
 */
package com.lorretec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.tianwei.qx.yc.R;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.greenrobot.eventbus.ThreadMode;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class EventBusTest {
    public static class Recorder {
        public final List<Object> events = new CopyOnWriteArrayList<>();
        public final List<Thread> threads = new CopyOnWriteArrayList<>();

        @EventSubscriber
        public void posting(MessageEvent event) {
            events.add(event);
        }

        @EventSubscriber(threadMode = ThreadMode.MAIN)
        public void main(String event) {
            events.add(event);
        }

        @EventSubscriber(threadMode = ThreadMode.ASYNC)
        public void async(Integer event) {
            threads.add(Thread.currentThread());
        }
    }

    /**
     * join returns once post has returned. For MAIN subscribers that is before delivery, which
     * only happens when the main looper is idled.
     */
    private static void postFromAnotherThread(Object event) throws InterruptedException {
        Thread thread = new Thread(() -> EventBus.getDefault().post(event));
        thread.start();
        thread.join();
    }

    @Test
    public void urlPostedFromAnotherThreadReachesTheOpenApiDialogOnMain() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.findViewById(R.id.btnApi).performClick();
        ApiDialog dialog = (ApiDialog) ShadowDialog.getLatestDialog();
        // Right after the post the input is still empty, so the dialog's update is queued to the
        // main thread rather than run on the posting thread.
        postFromAnotherThread(new MessageEvent(8, "http://new/"));
        assertEquals("", dialog.inputEditText.getText().toString());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("http://new/", dialog.inputEditText.getText().toString());
        dialog.dismiss();
    }

    @Test
    public void registeredOnceAndUnregisteredSubscribersGetNoMore() throws Exception {
        Recorder recorder = new Recorder();
        EventBus.getDefault().register(recorder);
        // The second register must not double delivery: one post gives one recorded event.
        EventBus.getDefault().register(recorder);
        EventBus.getDefault().post(new MessageEvent(1));
        assertEquals(1, recorder.events.size());
        // The String is queued for the MAIN subscriber. Unregistering before the idle drops it,
        // and the MessageEvent posted afterwards is not delivered either, so the count stays 1.
        postFromAnotherThread("queued");
        EventBus.getDefault().unregister(recorder);
        EventBus.getDefault().post(new MessageEvent(2));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, recorder.events.size());
    }

    @Test
    public void asyncSubscriberRunsOffTheMainThread() throws Exception {
        Recorder recorder = new Recorder();
        EventBus.getDefault().register(recorder);
        EventBus.getDefault().post(7);
        // ASYNC delivery runs on a background thread, so the test waits until the thread has been
        // recorded.
        TestUtil.waitFor(() -> recorder.threads.size() == 1);
        assertNotSame(Looper.getMainLooper().getThread(), recorder.threads.get(0));
        EventBus.getDefault().unregister(recorder);
    }

    @Test(expected = IllegalStateException.class)
    public void runnerWithAnEmptyQueueThrows() {
        // A runner with nothing pending throws instead of returning quietly.
        new PendingPostRunner(EventBus.getDefault()).run();
    }
}
