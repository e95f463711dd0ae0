package com.lorretec;

import android.content.Context;
import android.content.Intent;

/**
 * Intents that carry the next one to try when they can't be started.
 */
public final class IntentChain {
    public static final String NEXT_INTENT = "com.lorretec.NEXT_INTENT";

    /**
     * first with next as its last fallback; next alone when first is null.
     */
    public static Intent append(Intent first, Intent next) {
        if (first == null) {
            return next;
        }
        // Walks to the end of the chain so that earlier fallbacks are kept.
        Intent last = first;
        Intent after;
        while ((after = last.getParcelableExtra(NEXT_INTENT)) != null) {
            last = after;
        }
        // next is stored inside the last intent, so first now carries the whole chain.
        last.putExtra(NEXT_INTENT, next);
        return first;
    }

    /**
     * Starts the intent, or else each fallback in turn; false when none could be started.
     */
    public static boolean start(Context context, Intent intent) {
        try {
            context.startActivity(intent);
            return true;
        } catch (Exception e) {
            Intent next = intent.getParcelableExtra(NEXT_INTENT);
            // Recurses once per fallback and returns false when the chain ends.
            return next != null && start(context, next);
        }
    }
}
