/*
 * Logs errors RxJava could not deliver: for an UndeliverableException it logs the wrapped cause,
 * otherwise the throwable itself, and it rethrows nothing.
 */
package com.dallevex.soundzone.application;

import io.reactivex.exceptions.UndeliverableException;
import io.reactivex.functions.Consumer;

import com.dallevex.keke.common.log.Logger;

final class UndeliverableExceptionHandler implements Consumer {


    @Override
    public void accept(Object value) throws Exception {
        this.handleUndeliverable((Throwable) value);
    }

    public void handleUndeliverable(Throwable t) throws Exception {
        Logger.info("BaseCore", "Undeliverable exception received" + (t instanceof UndeliverableException ? t.getCause() : t));

    }
}
