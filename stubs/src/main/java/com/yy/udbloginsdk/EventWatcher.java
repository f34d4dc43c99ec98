/*
 * Stand-in for the YY UDB sign-in SDK's event listener (com.yy.udbloginsdk, not on the registries).
 */
package com.yy.udbloginsdk;

import com.yy.udbauth.AuthEvent;

public interface EventWatcher {
    void onEvent(AuthEvent.AuthBaseEvent event);
}
