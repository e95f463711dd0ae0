package com.lorretec;

/**
 * An event waiting to reach one subscription.
 */
public final class PendingPost {
    /**
     * Pairs one event with the single subscription it must reach.
     */
    public final Object event;
    public final EventBus.Subscription subscription;

    public PendingPost(Object event, EventBus.Subscription subscription) {
        this.event = event;
        this.subscription = subscription;
    }
}
