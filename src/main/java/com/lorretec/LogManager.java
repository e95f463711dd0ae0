package com.lorretec;

/**
 * The app's log, kept in memory in the order it was written.
 */
public final class LogManager {
    private static final LogManager instance = new LogManager();
    /**
     * Grows without bound; every entry stays until the process ends.
     */
    private final StringBuilder log = new StringBuilder();

    public static LogManager getInstance() {
        return instance;
    }

    public synchronized void appendLog(String text) {
        // Each entry ends with a newline.
        log.append(text).append('\n');
    }

    public synchronized String getLog() {
        return log.toString();
    }
}
