/*
 * Fixed web addresses of a guide list page and of several floating-window guide pages, one for
 * each constant name.
 */
package com.dallevex.soundzone.module.floatwindow;

public interface UrlConstants {

    String LIST_URL = "https://m.guide.example/huhu/raiders/android/list";
    String VIVO_FLOAT_URL = "https://m.guide.example/huhu/raiders/android/float/vivo";
    String OPPO_FLOAT_URL = "https://m.guide.example/huhu/raiders/android/float/oppo";
    String HOME_FLOAT_URL = "https://m.guide.example/huhu/raiders/android/float/home";

}
