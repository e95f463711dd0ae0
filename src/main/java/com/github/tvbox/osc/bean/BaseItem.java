package com.github.tvbox.osc.bean;

/**
 * A list item with a key that tells it apart from the others.
 */
public interface BaseItem {
    /**
     * Lists can use this key to tell one item apart from the others.
     */
    String getUniKey();
}
