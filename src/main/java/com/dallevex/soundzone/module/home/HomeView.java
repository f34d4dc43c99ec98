/*
 * Empty view contract that HomeFragment implements so HomePresenter can be typed against it.
 */
package com.dallevex.soundzone.module.home;

public interface HomeView {
}
