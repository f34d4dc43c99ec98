package com.dallevex.keke.common.ui.switchview.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.dallevex.keke.common.R;
import com.dallevex.keke.common.ui.switchview.callback.Callback;
import com.dallevex.keke.common.ui.switchview.callback.ErrorCallback;
import com.dallevex.keke.common.ui.switchview.callback.LoadingCallback;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class SwitchViewHelperTest {

    @Test
    public void boundViewStartsLoadingShowsConvertedErrorAndReloadsOnTap() {
        SwitchViewManager.beginBuilder()
                .addCallback(new ErrorCallback())
                .addCallback(new LoadingCallback())
                .setDefaultCallback(LoadingCallback.class)
                .commit();
        Context context = RuntimeEnvironment.getApplication();
        FrameLayout page = new FrameLayout(context);
        View list = new View(context);
        page.addView(list);
        final List<View> reloads = new ArrayList<>();

        SwitchViewHelper helper = SwitchViewManager.getInstance().bind(list, new Callback.OnReloadListener() {
            @Override
            public void onReload(View v) {
                reloads.add(v);
            }
        });

        // The list is replaced by the loading view, whose taps do not reload.
        FrameLayout frame = (FrameLayout) page.getChildAt(0);
        assertNull(list.getParent());
        View loading = frame.getChildAt(0);
        assertNotNull(loading.findViewById(R.id.loading_progress));
        loading.performClick();
        assertEquals(0, reloads.size());

        helper.setCallback(ErrorCallback.class, new ViewConverter() {
            @Override
            public void convert(Context c, View view) {
                ((TextView) view.findViewById(R.id.exception_tv)).setText("offline");
            }
        });
        helper.showCallback(ErrorCallback.class);
        View error = frame.getChildAt(0);
        assertEquals(1, frame.getChildCount());
        assertEquals("offline", ((TextView) error.findViewById(R.id.exception_tv)).getText().toString());
        error.performClick();
        assertEquals(1, reloads.size());
        assertSame(error, reloads.get(0));

        helper.showSuccess();
        assertEquals(1, frame.getChildCount());
        assertSame(list, frame.getChildAt(0));
    }
}
