/*
 * Empty EventBus event types that BaseObserver posts for the relogin and cookie failure codes.
 */
package com.dallevex.keke.common.app.event;

public class Events {
    public static class ShouldReloginEvent {
        public ShouldReloginEvent() {
        }
    }

    public static class CookieFailEvent {
        public CookieFailEvent() {
        }
    }
}
