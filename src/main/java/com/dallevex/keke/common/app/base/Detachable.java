package com.dallevex.keke.common.app.base;

/**
 * Single action with no argument or result; T is not used by detach.
 */
public interface Detachable<T> {
    void detach();
}
