package com.dallevex.keke.common.ui.switchview.core;

import android.view.View;

import com.dallevex.keke.common.ui.switchview.callback.Callback;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Holds the page states registered once at start (beginBuilder()...commit()) and binds target
 * views to them.
 */
public class SwitchViewManager {
    private static final SwitchViewManager INSTANCE = new SwitchViewManager();

    private final Map<Class<? extends Callback>, Callback> callbacks = new LinkedHashMap<>();
    private Class<? extends Callback> defaultCallback;

    public static SwitchViewManager getInstance() {
        return INSTANCE;
    }

    public static Builder beginBuilder() {
        return new Builder();
    }

    /**
     * Wraps the target view (which must have a parent) so the registered states can replace it,
     * and shows the default state if one was set, else the target.
     */
    public SwitchViewHelper bind(Object target, Callback.OnReloadListener listener) {
        if (!(target instanceof View)) {
            throw new IllegalArgumentException("SwitchViewManager can only bind a View, not " + target);
        }
        return new SwitchViewHelper((View) target, new LinkedHashMap<>(callbacks), defaultCallback, listener);
    }

    public static class Builder {
        private final Map<Class<? extends Callback>, Callback> callbacks = new LinkedHashMap<>();
        private Class<? extends Callback> defaultCallback;

        public Builder addCallback(Callback callback) {
            callbacks.put(callback.getClass(), callback);
            return this;
        }

        public Builder setDefaultCallback(Class<? extends Callback> defaultCallback) {
            this.defaultCallback = defaultCallback;
            return this;
        }

        /**
         * Replaces the manager's states with this builder's.
         */
        public void commit() {
            INSTANCE.callbacks.clear();
            INSTANCE.callbacks.putAll(callbacks);
            INSTANCE.defaultCallback = defaultCallback;
        }
    }
}
