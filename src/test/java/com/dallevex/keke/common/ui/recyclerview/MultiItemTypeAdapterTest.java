package com.dallevex.keke.common.ui.recyclerview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.dallevex.keke.common.R;
import com.dallevex.keke.common.ui.recyclerview.base.ItemViewDelegate;
import com.dallevex.keke.common.ui.recyclerview.base.RecyclerViewHolder;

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
public class MultiItemTypeAdapterTest {

    /** Accepts the items equal to its marker (or every item when the marker is null). */
    static class Delegate implements ItemViewDelegate<String> {
        final String marker;
        final int layout;
        final List<String> bound = new ArrayList<>();

        Delegate(String marker, int layout) {
            this.marker = marker;
            this.layout = layout;
        }

        @Override public int getLayoutId() { return layout; }
        @Override public boolean isForViewType(String item, int position) { return marker == null || marker.equals(item); }
        @Override public void convert(RecyclerViewHolder holder, String item, int position) { bound.add(position + ":" + item); }
        @Override public void convert(RecyclerViewHolder holder, String item, int position, List<Object> payloads) { bound.add("partial " + position + ":" + item); }
    }

    @Test
    public void firstAcceptingDelegateBindsEachRowAndPayloadsTakeThePartialPath() {
        Context context = RuntimeEnvironment.getApplication();
        Delegate loading = new Delegate("loading", R.layout.comm_loading);
        Delegate rows = new Delegate(null, R.layout.comm_exception);
        MultiItemTypeAdapter<String> adapter = new MultiItemTypeAdapter<>(context,
                new ArrayList<>(Arrays.asList("loading", "a", "loading")));
        adapter.addItemViewDelegate(loading).addItemViewDelegate(rows);

        RecyclerView list = layOut(context, adapter);
        assertEquals(0, adapter.getItemViewType(0));
        assertEquals(1, adapter.getItemViewType(1));
        assertEquals(Arrays.asList("0:loading", "2:loading"), loading.bound);
        assertEquals(Arrays.asList("1:a"), rows.bound);
        assertNotNull(list.getChildAt(0).findViewById(R.id.loading_progress));
        assertNotNull(list.getChildAt(1).findViewById(R.id.refresh_tv));

        adapter.notifyItemChanged(1, "1");
        relayout(list);
        assertEquals(Arrays.asList("1:a", "partial 1:a"), rows.bound);
    }

    public static RecyclerView layOut(Context context, RecyclerView.Adapter<?> adapter) {
        RecyclerView list = new RecyclerView(context);
        list.setLayoutManager(new LinearLayoutManager(context));
        list.setAdapter(adapter);
        relayout(list);
        return list;
    }

    public static void relayout(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 4000);
    }
}
