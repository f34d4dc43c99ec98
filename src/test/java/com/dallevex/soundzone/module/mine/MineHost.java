package com.dallevex.soundzone.module.mine;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.dallevex.keke.common.app.base.BaseFragment;
import com.dallevex.keke.common.app.base.BaseFragmentActivity;

import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;

import static org.robolectric.Shadows.shadowOf;

/** Test activity holding the Mine tab as its root fragment, as the main screen's tab does. */
public class MineHost extends BaseFragmentActivity {
    @Override
    protected BaseFragment createRootFragment() {
        return MineFragment.newInstance();
    }

    /** Clicks the view whose text is exactly this one in the dialog on screen. */
    public static void clickDialogText(String text) {
        ArrayList<View> found = new ArrayList<>();
        ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        for (View view : found) {
            if (text.equals(((TextView) view).getText().toString())) {
                view.performClick();
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}
