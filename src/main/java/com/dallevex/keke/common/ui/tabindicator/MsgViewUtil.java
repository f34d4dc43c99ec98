/*
 * Sizes and fills a MsgView badge from an unread count, with separate cases for zero or less, one
 * digit, two digits, and 100 or more (shown as "99+"). setBadgeNum turns non-positive counts into
 * a small dot, while setBadgeNumByDp hides the badge for them. Both methods convert dp sizes to
 * pixels and then write the changed LayoutParams back. setBadgeSize forces a square pixel size.
 * Every method casts the view's layout params to RelativeLayout.LayoutParams, so the badge must
 * sit in a RelativeLayout or the cast throws ClassCastException.
 */
package com.dallevex.keke.common.ui.tabindicator;

import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.dallevex.keke.common.app.base.BaseApp;
import com.dallevex.keke.common.utils.ScreenUtils;

public class MsgViewUtil {

    /**
     * A null view is ignored. Sizes are dp values multiplied by display density, so at density 2.0
     * the 5dp dot is 10x10 px and the 18dp height is 36 px.
     */
    public static void setBadgeNum(MsgView msgView, int num) {
        if(null != msgView) {
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) msgView.getLayoutParams();
            DisplayMetrics metrics = msgView.getResources().getDisplayMetrics();
            msgView.setVisibility(View.VISIBLE);
            // The dot drops its stroke and text so only a small filled shape shows.
            if (num <= 0) {//圆点,设置默认宽高
                msgView.setStrokeWidth(0);
                msgView.setText("");
                lp.width = (int) (5 * metrics.density);
                lp.height = (int) (5 * metrics.density);
                msgView.setLayoutParams(lp);
            } else {
                lp.height = (int) (18 * metrics.density);
                // A count of 1 to 9 gets a width equal to its 18dp height, so the badge is a
                // circle with no padding.
                if (num > 0 && num <10) {//圆
                    lp.width = (int) (18 * metrics.density);
                    msgView.setPadding(0, 0, 0, 0);
                    msgView.setText(num + "");
                } else if(num > 9 && num < 100){//圆角矩形,设置默认padding
                    lp.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                    msgView.setPadding((int) (6 * metrics.density), 0,(int) (6 * metrics.density), 0);
                    msgView.setText(num + "");
                }else{// 大于99
                    lp.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                    msgView.setPadding((int) (6 * metrics.density), 0,(int) (6 * metrics.density), 0);
                    msgView.setText("99+");
                }
                // Setting the params again is what makes the view lay out with the new width and
                // height.
                msgView.setLayoutParams(lp);
            }
        }
    }

    /**
     * This variant hides the badge for non-positive counts and leaves its old size and text in
     * place. Visible badges use a 15dp height and 3dp padding, converted through ScreenUtils with
     * the application context.
     */
    public static void setBadgeNumByDp(MsgView msgView, int num) {
        if(null != msgView) {
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) msgView.getLayoutParams();
            if (num <= 0) {//隐藏
                msgView.setVisibility(View.GONE);
            } else {
                msgView.setVisibility(View.VISIBLE);
                int heigth = ScreenUtils.dpToPx(BaseApp.application, 15f);
                int padding = ScreenUtils.dpToPx(BaseApp.application, 3f);
                lp.height = heigth;
                if (num > 0 && num <10) {//圆
                    lp.width = heigth;
                    msgView.setPadding(0, 0, 0, 0);
                    msgView.setText(num + "");
                } else if(num > 9 && num < 100){//圆角矩形,设置默认padding
                    lp.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                    msgView.setPadding(padding, 0,padding, 0);
                    msgView.setText(num + "");
                }else{// 大于99
                    lp.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                    msgView.setPadding(padding, 0,padding, 0);
                    msgView.setText("99+");
                }
                msgView.setLayoutParams(lp);
            }
        }
    }

    /**
     * size is in raw pixels and sets both width and height. Visibility, text and padding are left
     * unchanged.
     */
    public static void setBadgeSize(MsgView msgView, int size){
        if(null != msgView) {
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) msgView.getLayoutParams();
            lp.width = size;
            lp.height = size;
            msgView.setLayoutParams(lp);
        }
    }
}
