package com.lorretec;

/**
 * An event on the app's bus: a type code and what it carries.
 */
public final class MessageEvent {
    public final int type;
    public final Object obj;

    /**
     * Events with no payload carry a null obj.
     */
    public MessageEvent(int type) {
        this(type, null);
    }

    public MessageEvent(int type, Object obj) {
        this.type = type;
        this.obj = obj;
    }
}
