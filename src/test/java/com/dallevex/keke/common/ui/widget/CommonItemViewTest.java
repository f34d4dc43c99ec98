package com.dallevex.keke.common.ui.widget;

import static org.junit.Assert.assertEquals;

import android.graphics.drawable.ColorDrawable;
import android.view.View;

import com.dallevex.keke.common.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class CommonItemViewTest {

    @Test
    public void iconSetFromCodeShowsOnARowInflatedWithoutOne() {
        CommonItemView row = new CommonItemView(RuntimeEnvironment.getApplication());
        View icon = row.findViewById(R.id.imgCommonItemView);
        assertEquals(View.GONE, icon.getVisibility());

        row.setLeftDrawable(new ColorDrawable(0xFF00FF00));
        assertEquals(View.VISIBLE, icon.getVisibility());
    }
}
