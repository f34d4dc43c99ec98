/*
 * Load types: 0 restarts at page one, and 1 asks for the page after the last one.
 */
package com.dallevex.soundzone.module.collect;

public class CollectType {

    public static final int TYPE_REFRESH = 0;
    public static final int TYPE_LOAD_MORE = 1;
}
