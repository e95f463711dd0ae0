/*
 * Wraps GIF data in a chain of State, FrameLoader and Decoder objects, so the buffer is reachable
 * as state.frameLoader.decoder.getData().
 */
package com.lorretec;

import java.nio.ByteBuffer;

/**
 * A decoded GIF, whose decoder holds the GIF's data.
 */
public final class DecodedDrawable {
    public final State state;

    /**
     * The buffer is stored as given, so its position and contents stay shared with the caller.
     */
    public DecodedDrawable(ByteBuffer data) {
        this.state = new State(new FrameLoader(new Decoder(data)));
    }

    public static final class State {
        public final FrameLoader frameLoader;

        public State(FrameLoader frameLoader) {
            this.frameLoader = frameLoader;
        }
    }

    public static final class FrameLoader {
        public final Decoder decoder;

        public FrameLoader(Decoder decoder) {
            this.decoder = decoder;
        }
    }

    public static final class Decoder {
        private final ByteBuffer data;

        public Decoder(ByteBuffer data) {
            this.data = data;
        }

        public ByteBuffer getData() {
            return data;
        }
    }
}
