package com.dallevex.keke.common.ui.bottomtab;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.dallevex.keke.common.ui.bottomtab.item.NormalItemView;
import com.dallevex.keke.common.ui.bottomtab.listener.OnTabItemSelectedListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class PageNavigationViewTest {

    @Test
    public void tappingAnotherTabReportsNewAndOldAndTheSameTabReportsARepeat() {
        Context context = RuntimeEnvironment.getApplication();
        PageNavigationView bar = new PageNavigationView(context);
        final List<String> events = new ArrayList<>();
        bar.builder()
                .addItem(tab(context, "home"))
                .addItem(tab(context, "mine"))
                .build()
                .addTabSelectedListener(new OnTabItemSelectedListener() {
                    @Override
                    public void onSelected(int index, int old) {
                        events.add("selected " + index + " from " + old);
                    }

                    @Override
                    public void onRepeat(int index) {
                        events.add("repeat " + index);
                    }
                });

        bar.getChildAt(1).performClick();
        bar.getChildAt(1).performClick();
        bar.getChildAt(0).performClick();

        assertEquals(Arrays.asList("selected 1 from 0", "repeat 1", "selected 0 from 1"), events);
    }

    private static NormalItemView tab(Context context, String title) {
        NormalItemView item = new NormalItemView(context);
        item.initialize(android.R.drawable.star_off, android.R.drawable.star_on, title);
        return item;
    }
}
