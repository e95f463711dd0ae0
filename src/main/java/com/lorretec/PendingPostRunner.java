/*
 * Runnable that takes one queued PendingPost per run and hands it to the EventBus for delivery.
 */
package com.lorretec;

public final class PendingPostRunner implements Runnable {
    public final EventBus callback;
    public final PendingPostQueue queue;

    public PendingPostRunner(EventBus eventBus) {
        this.callback = eventBus;
        this.queue = new PendingPostQueue();
    }

    @Override
    public final void run() {
        PendingPost pendingPost = this.queue.poll();
        // Each run expects a post to be waiting; with an empty queue it throws instead of
        // returning quietly.
        if (pendingPost == null) {
            throw new IllegalStateException("No pending post available");
        }
        this.callback.deliver(pendingPost);
    }
}
