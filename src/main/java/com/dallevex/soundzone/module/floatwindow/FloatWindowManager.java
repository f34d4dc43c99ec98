/*
 * Shows a draggable floating window over other apps in one of two forms: a small view that a short
 * tap expands into a big view, and a big view that swaps back when it hides. init must run first.
 * It fetches the WindowManager, builds both views and their layout params, and wires touch
 * handling so touches on either view reach onTouchEvent. show adds the small view, and hide
 * removes both views and releases the big one. The static showing flag records whether the window
 * is on screen, while smallShown and bigShown record which form should be up.
 */
package com.dallevex.soundzone.module.floatwindow;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.PixelFormat;
import android.graphics.Point;
import android.os.Build;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.WindowManager;

import com.dallevex.keke.common.app.base.BaseApp;
import com.dallevex.keke.common.log.Logger;
import com.dallevex.soundzone.R;
import com.dallevex.soundzone.module.floatwindow.layout.BigFloatLayout;

public class FloatWindowManager {
    private static final String TAG = "FloatWindowManager";
    /**
     * Rebuilt on each init. Like windowManager and showing, these are static and so are shared by
     * every instance.
     */
    private static WindowManager.LayoutParams smallParams;
    private static WindowManager.LayoutParams bigParams;
    private static WindowManager windowManager;
    private static FloatWindowManager instance;
    /**
     * True from a successful show until hide or removeViews; it stops show from adding the small
     * view twice.
     */
    private static boolean showing = false;
    public int screenWidth;
    public int screenHeight;

    private FloatFrameLayout smallView;
    private BigFloatLayout bigView;

    /**
     * Wall-clock milliseconds of the last press and release; the gap between them decides whether
     * the gesture was a tap.
     */
    private long downTime, upTime;
    /**
     * Touch position inside the view at press time, used as the grab offset while dragging.
     */
    private float downX, downY;
    private boolean clickPending;
    /**
     * The small form is flagged at the start, matching what show adds first.
     */
    private boolean smallShown = true;
    private boolean bigShown = false;

    public static FloatWindowManager getInstance() {
        if (instance == null) {
            instance = new FloatWindowManager();
        }
        return instance;
    }

    /**
     * Each call builds fresh views and params, but the WindowManager is fetched only once.
     */
    public void init(Context context) {
        if (windowManager == null) {
            windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        }
        bigView = new BigFloatLayout(context);
        bigView.setFocusableInTouchMode(true);
        smallView = new FloatFrameLayout(context, this);
        // Must follow the windowManager lookup, because initLayoutParams reads the display size
        // through it.
        initLayoutParams();

        // The small view passes touches on after the manager has seen them, so its children still
        // receive clicks; the big view's interceptor reports every touch as handled.
        smallView.setTouchInterceptor(new PassThroughTouchInterceptor(this));
        bigView.setHideListener(new BigLayoutCallback(this));
        bigView.setFloatManager(this);
        bigView.setTouchListener(new ConsumeTouchInterceptor(this));
    }

    private void initLayoutParams() {
        smallParams = new WindowManager.LayoutParams();
        bigParams = new WindowManager.LayoutParams();
        // Chooses the window type by platform level: TYPE_APPLICATION_OVERLAY from Android 8,
        // TYPE_PHONE on 7.x, and below that TYPE_PHONE if the overlay permission is granted,
        // otherwise TYPE_TOAST.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            smallParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
            bigParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                smallParams.type = WindowManager.LayoutParams.TYPE_PHONE;
                bigParams.type = WindowManager.LayoutParams.TYPE_PHONE;
            } else {
                String packageName = BaseApp.application.getPackageName();
                PackageManager pm = BaseApp.application.getPackageManager();
                boolean permission = (PackageManager.PERMISSION_GRANTED ==
                        pm.checkPermission(Manifest.permission.SYSTEM_ALERT_WINDOW, packageName));
                if (permission) {
                    smallParams.type = WindowManager.LayoutParams.TYPE_PHONE;
                    bigParams.type = WindowManager.LayoutParams.TYPE_PHONE;
                } else {
                    smallParams.type = WindowManager.LayoutParams.TYPE_TOAST;
                    bigParams.type = WindowManager.LayoutParams.TYPE_TOAST;
                }
            }
        }

        smallParams.format = PixelFormat.RGBA_8888;
        bigParams.format = PixelFormat.RGBA_8888;

        // Not focusable, so keys and the keyboard stay with the app behind. Not touch-modal, so
        // touches outside the window go to the windows below. Laid out in screen, so x and y are
        // measured against the whole screen.
        smallParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
                | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN;

        bigParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
                | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN;

        Log.i(TAG, "initParams: wmParams.flags = " + smallParams.flags
                + " -- wmBigParams.flags = " + bigParams.flags);

        // Top-left gravity makes x and y offsets from the screen's top-left corner, which the drag
        // math in onTouchEvent relies on.
        smallParams.gravity = Gravity.START | Gravity.TOP;
        bigParams.gravity = Gravity.START | Gravity.TOP;

        updateScreenSize();
        updatePositions(null);

        smallParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        smallParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        bigParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        bigParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
    }

    /**
     * Places the small window at x equal to the screen width and halfway down, and centers the big
     * one from its expected size. Example: on a 1080 by 1920 screen where dp176 is 528 px and
     * dp236 is 708 px, the big window gets x = 540 - 264 = 276 and y = 960 - 354 = 606.
     */
    private void updatePositions(Configuration configuration) {
        smallParams.x = screenWidth;
        smallParams.y = screenHeight / 2;

        bigParams.x = screenWidth / 2 - BaseApp.getAppContext().getResources()
                .getDimensionPixelSize(R.dimen.dp176) / 2;
        bigParams.y = screenHeight / 2 - BaseApp.getAppContext().getResources()
                .getDimensionPixelSize(R.dimen.dp236) / 2;
    }

    /**
     * Recomputes the default positions, so any dragged position is replaced, then applies them to
     * whichever form is flagged as shown. updateViewLayout throws if that view is not attached,
     * and the catch absorbs it.
     */
    public void onConfigurationChanged(Configuration newConfig) {
        updateScreenSize();
        updatePositions(newConfig);

        if (isSmallShown()) {
            try {
                windowManager.updateViewLayout(smallView, smallParams);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (isBigShown()) {
            try {
                windowManager.updateViewLayout(bigView, bigParams);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void updateScreenSize() {
        // Display.getSize exists from API 13; older levels read the width and height getters
        // instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR2) {
            Point size = new Point();
            windowManager.getDefaultDisplay().getSize(size);
            screenWidth = size.x;
            screenHeight = size.y;
        } else {
            screenWidth = windowManager.getDefaultDisplay().getWidth();
            screenHeight = windowManager.getDefaultDisplay().getHeight();
        }
    }

    /**
     * The flags are set before the swap and again in finally, so they name the big form even if
     * removeView or addView throws; the error is only logged.
     */
    private void showBigView() {
        if (windowManager == null || bigView == null || smallView == null) {
            return;
        }
        try {
            smallShown = false;
            bigShown = true;
            // Removing before adding keeps only one form attached at a time.
            windowManager.removeView(smallView);
            windowManager.addView(bigView, bigParams);

            bigView.updatePlayModeText();
            bigView.resetPlayingIndex();
            bigView.showOptions();
            bigView.showSelectedDelay();
            bigView.loadFirstPage();
            bigView.resume();
        } catch (Throwable e) {
            Logger.info("Float.out", e.getMessage());
        } finally {
            smallShown = false;
            bigShown = true;
        }
    }

    /**
     * Reverse of showBigView. Any null view or a null manager means init has not run, so nothing
     * happens.
     */
    public void showSmallView() {
        if (windowManager == null || bigView == null || smallView == null) {
            return;
        }
        try {
            smallShown = true;
            bigShown = false;
            windowManager.removeView(bigView);
            windowManager.addView(smallView, smallParams);
        } catch (Throwable e) {
            Logger.info("Float.out", e.getMessage());
        } finally {
            smallShown = true;
            bigShown = false;
        }
    }

    /**
     * Only one form is attached at a time, so one removeView normally throws. Removing the big
     * view in finally means it is still attempted after the small removal fails.
     */
    private void removeViews() {
        if (windowManager == null || smallView == null || bigView == null) {
            return;
        }
        try {
            smallShown = false;
            bigShown = false;
            windowManager.removeView(smallView);
        } catch (Throwable e) {
            Logger.info("Float.out", e.getMessage());
        } finally {
            try {
                windowManager.removeView(bigView);
            } catch (Throwable e) {
                Logger.info("Float.out", e.getMessage());
            }
            showing = false;
        }
    }

    /**
     * Synchronized with show, so the two cannot interleave updates to showing. It may run before
     * init, while the params are still null.
     */
    public synchronized void hide() {
        if (smallParams != null) {
            Logger.debug("float.hide()", " x " + smallParams.x + " y " + smallParams.y);
        }
        if (showing) {
            removeViews();
            if (bigView != null) {
                bigView.release();
            }
            showing = false;
            smallShown = false;
            bigShown = false;
        }
    }

    /**
     * If addView throws, including before init when windowManager is null, the assignment to
     * showing is skipped and it stays false, so a later call tries again.
     */
    public synchronized void show() {
        try {
            if (!showing) {
                smallShown = true;
                bigShown = false;
                windowManager.addView(smallView, smallParams);
            }
            showing = true;
        } catch (Throwable e) {
            e.printStackTrace();
            Logger.info(TAG, "show " + e.getMessage());
        }
    }

    /**
     * Shared handler for touches on both forms. A press records its time and local offset; a move
     * of more than 3 px from the press point drags the window; a release within 150 ms of the
     * press expands the small form.
     */
    public boolean onTouchEvent(MotionEvent event) {
        boolean ret = false;
        // Raw coordinates are screen positions, while getX and getY are inside the view. The new
        // window position is the raw point minus the press offset.
        int x = (int) event.getRawX();
        int y = (int) event.getRawY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downTime = System.currentTimeMillis();
                downX = event.getX();
                downY = event.getY();
                return ret;

            case MotionEvent.ACTION_UP:
                upTime = System.currentTimeMillis();
                // Only elapsed time decides: a press at 1000 ms and a release at 1120 ms is 120
                // ms, a tap, while a release at 1200 ms is 200 ms and is not.
                if (upTime - downTime > 150) {
                    clickPending = false;
                } else {
                    clickPending = true;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                float moveX = event.getX();
                float moveY = event.getY();
                // Example: pressed at local (20, 30), when the raw point reaches (500, 800) the
                // window moves to x 480, y 770, keeping the grab point under the finger.
                if (Math.abs(downX - moveX) > 3 || Math.abs(downY - moveY) > 3) {
                    if (isSmallShown()) {
                        smallParams.x = (int) (x - downX);
                        smallParams.y = (int) (y - downY);

                        try {
                            windowManager.updateViewLayout(smallView, smallParams);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // Cancels the press in the small view's children so the logo does not also
                        // treat the drag as a click. superDispatchTouchEvent skips the
                        // interceptor, so this method is not entered again. The event itself is
                        // changed, so the rest of its dispatch also sees ACTION_CANCEL.
                        event.setAction(MotionEvent.ACTION_CANCEL);
                        if (smallView != null) {
                            smallView.superDispatchTouchEvent(event);
                        }
                    } else if (isBigShown()) {
                        bigParams.x = (int) (x - downX);
                        bigParams.y = (int) (y - downY);
                        try {
                            windowManager.updateViewLayout(bigView, bigParams);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    return true;
                }
                break;
        }
        // Reached on release and on small moves. clickPending is cleared before expanding, so ret
        // ends up false.
        if (clickPending && smallShown) {
            clickPending = false;
            onTapToExpand();
            Log.i(TAG, "onTouch: 人为，伪造了一个 点击");
            ret = clickPending;
        } else {
            ret = true;
        }
        return ret;
    }

    private boolean isBigShown() {
        return bigShown;
    }

    private boolean isSmallShown() {
        return smallShown;
    }

    private void onTapToExpand() {
        showBigView();
    }
}
