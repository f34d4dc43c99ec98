/*
 * One countdown tick: a Runnable that calls showCountdown with the remaining seconds it was
 * created with.
 */
package com.dallevex.soundzone.module.floatwindow.layout;

class CountdownTask implements Runnable {
    final BigFloatLayout layout;
    final int seconds;

    CountdownTask(BigFloatLayout layout, int seconds) {
        this.layout = layout;
        this.seconds = seconds;
    }

    @Override
    public void run() {
        this.layout.showCountdown(this.seconds);
    }
}
