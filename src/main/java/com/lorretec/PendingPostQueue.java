package com.lorretec;

import java.util.ArrayDeque;

/**
 * First-in, first-out queue of pending posts, safe across threads.
 */
public final class PendingPostQueue {
    /**
     * ArrayDeque is not thread-safe, so every access goes through the synchronized methods below.
     */
    private final ArrayDeque<PendingPost> posts = new ArrayDeque<>();

    /**
     * ArrayDeque rejects null, so enqueuing null throws NullPointerException.
     */
    public synchronized void enqueue(PendingPost pendingPost) {
        posts.add(pendingPost);
    }

    /**
     * Null when the queue is empty.
     */
    public synchronized PendingPost poll() {
        return posts.poll();
    }
}
