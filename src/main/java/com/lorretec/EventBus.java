/*
 * Reflection-based publish/subscribe. register stores one Subscription per public one-parameter
 * method marked @EventSubscriber. post collects, under the lock, every registered subscription
 * whose parameter type accepts the event, then delivers outside the lock by ThreadMode. POSTING
 * runs inline, MAIN runs inline on the main thread and otherwise through the main looper, and
 * MAIN_ORDERED always goes through the looper. Every other mode is queued on a shared runner that
 * a cached thread pool executes.
 */
package com.lorretec;

import android.os.Handler;
import android.os.Looper;

import org.greenrobot.eventbus.ThreadMode;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The app's event bus: delivers posted events to the @EventSubscriber methods of registered
 * subscribers, on the thread their mode names.
 */
public final class EventBus {
    private static final EventBus defaultInstance = new EventBus();
    /**
     * IdentityHashMap keys subscribers by reference, so two equal but distinct objects are
     * registered separately.
     */
    private final Map<Object, List<Subscription>> subscriptions = new IdentityHashMap<>();
    private final PendingPostRunner backgroundRunner = new PendingPostRunner(this);
    private final ExecutorService executorService = Executors.newCachedThreadPool();

    public static EventBus getDefault() {
        return defaultInstance;
    }

    /**
     * Registering a subscriber that is already registered does nothing.
     */
    public synchronized void register(Object subscriber) {
        if (subscriptions.containsKey(subscriber)) {
            return;
        }
        List<Subscription> list = new ArrayList<>();
        // getMethods returns only public methods, inherited ones included, so annotated private or
        // protected methods are never found.
        for (Method method : subscriber.getClass().getMethods()) {
            EventSubscriber annotation = method.getAnnotation(EventSubscriber.class);
            if (annotation != null && method.getParameterTypes().length == 1) {
                list.add(new Subscription(subscriber, method, annotation.threadMode()));
            }
        }
        subscriptions.put(subscriber, list);
    }

    public synchronized void unregister(Object subscriber) {
        List<Subscription> list = subscriptions.remove(subscriber);
        if (list != null) {
            for (Subscription subscription : list) {
                subscription.active = false;
            }
        }
    }

    public void post(Object event) {
        List<Subscription> targets = new ArrayList<>();
        // Targets are copied under the lock so that subscriber methods run without holding it.
        synchronized (this) {
            for (List<Subscription> list : subscriptions.values()) {
                for (Subscription subscription : list) {
                    // isInstance also matches subtypes, so a method taking Object receives every
                    // event, while a null event matches nothing.
                    if (subscription.eventType.isInstance(event)) {
                        targets.add(subscription);
                    }
                }
            }
        }
        for (Subscription subscription : targets) {
            final PendingPost pendingPost = new PendingPost(event, subscription);
            switch (subscription.threadMode) {
                case POSTING:
                    deliver(pendingPost);
                    break;
                case MAIN:
                    if (Looper.myLooper() == Looper.getMainLooper()) {
                        deliver(pendingPost);
                        break;
                    }
                    // Off the main thread MAIN goes through the main looper, like MAIN_ORDERED.
                case MAIN_ORDERED:
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            deliver(pendingPost);
                        }
                    });
                    break;
                default:
                    // The queue lives on the single shared runner; each enqueue is followed by one
                    // execute of that same runner.
                    backgroundRunner.queue.enqueue(pendingPost);
                    executorService.execute(backgroundRunner);
                    break;
            }
        }
    }

    /**
     * Calls the subscriber method, unless its subscriber was unregistered since the post.
     */
    public void deliver(PendingPost pendingPost) {
        Subscription subscription = pendingPost.subscription;
        if (!subscription.active) {
            return;
        }
        try {
            subscription.method.invoke(subscription.subscriber, pendingPost.event);
        } catch (InvocationTargetException e) {
            // The subscriber's own exception is rethrown wrapped. When delivery is inline, this
            // stops delivery to the remaining targets of that post.
            throw new RuntimeException(e.getCause());
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }

    public static final class Subscription {
        public final Object subscriber;
        public final Method method;
        public final Class<?> eventType;
        public final ThreadMode threadMode;
        /**
         * Declared volatile so that an unregister on one thread is seen by a delivery running on
         * another.
         */
        public volatile boolean active = true;

        public Subscription(Object subscriber, Method method, ThreadMode threadMode) {
            this.subscriber = subscriber;
            this.method = method;
            this.eventType = method.getParameterTypes()[0];
            this.threadMode = threadMode;
        }
    }
}
