package com.dallevex.keke.common.ui.recyclerview.wrapper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.dallevex.keke.common.R;
import com.dallevex.keke.common.ui.recyclerview.CommonAdapter;
import com.dallevex.keke.common.ui.recyclerview.MultiItemTypeAdapterTest;
import com.dallevex.keke.common.ui.recyclerview.base.ViewHolder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class HeaderAndFooterAdapterTest {

    static class Rows extends CommonAdapter<String> {
        final List<String> bound = new ArrayList<>();

        Rows(Activity activity, String... items) {
            super(activity, R.layout.comm_exception, new ArrayList<>(Arrays.asList(items)));
        }

        @Override
        protected void convert(ViewHolder holder, String item, int position) {
            bound.add(position + ":" + item);
        }

        @Override
        protected void convertWithPayloads(ViewHolder holder, String item, int position, List<Object> payloads) {
            bound.add("partial " + position + ":" + item + payloads);
        }
    }

    @Test
    public void headerShiftsInnerRowsAndPayloadNotifiesReachTheInnerRow() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Rows rows = new Rows(activity, "a", "b");
        HeaderAndFooterAdapter wrapper = new HeaderAndFooterAdapter(rows);
        TextView header = new TextView(activity);
        wrapper.addHeaderView(header);

        RecyclerView list = MultiItemTypeAdapterTest.layOut(activity, wrapper);
        assertEquals(3, wrapper.getItemCount());
        assertSame(header, list.getChildAt(0));
        assertEquals(Arrays.asList("0:a", "1:b"), rows.bound);

        // Position 2 of the wrapper is inner row 1.
        wrapper.notifyItemChanged(2, "1");
        MultiItemTypeAdapterTest.relayout(list);
        assertEquals("partial 1:b[1]", rows.bound.get(2));

        // A page appended to the inner adapter shows up after the header offset.
        rows.appendData(Arrays.asList("c"));
        MultiItemTypeAdapterTest.relayout(list);
        assertEquals(4, list.getChildCount());
        assertEquals("2:c", rows.bound.get(3));
    }

    @Test
    public void footerAppearsOnlyForAFullPageAndKeepsItsState() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        HeaderAndFooterAdapter wrapper = new HeaderAndFooterAdapter(new Rows(activity, "a", "b", "c"));
        RecyclerView list = MultiItemTypeAdapterTest.layOut(activity, wrapper);

        // Three rows are less than a page of 20: no footer.
        RecyclerViewStateUtils.setFooterViewState(activity, list, 20, LoadingFooter.State.Loading, null);
        assertEquals(0, wrapper.getFooterViewsCount());
        assertEquals(LoadingFooter.State.Normal, RecyclerViewStateUtils.getFooterState(list));

        RecyclerViewStateUtils.setFooterViewState(activity, list, 0, LoadingFooter.State.TheEnd, null, "no more", -1);
        MultiItemTypeAdapterTest.relayout(list);
        assertEquals(4, wrapper.getItemCount());
        assertEquals(LoadingFooter.State.TheEnd, RecyclerViewStateUtils.getFooterViewState(list));
        TextView text = (TextView) wrapper.getFooterView().findViewById(R.id.footer_text);
        assertEquals("no more", text.getText().toString());

        RecyclerViewStateUtils.setFooterState(list, LoadingFooter.State.Normal);
        assertEquals(LoadingFooter.State.Normal, RecyclerViewStateUtils.getFooterState(list));
        assertEquals(1, wrapper.getFooterViewsCount());
    }
}
