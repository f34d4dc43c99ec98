package com.dallevex.keke.common.ui.bottomtab;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.dallevex.keke.common.ui.bottomtab.item.BaseTabItem;
import com.dallevex.keke.common.ui.bottomtab.listener.OnTabItemSelectedListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Bottom tab bar: items of equal width in a row, the first one selected at build. Tapping another
 * item selects it and calls onSelected(new, old); tapping the selected item calls onRepeat.
 */
public class PageNavigationView extends LinearLayout {
    private final List<BaseTabItem> items = new ArrayList<>();
    private final List<OnTabItemSelectedListener> listeners = new ArrayList<>();
    private int selected = -1;

    public PageNavigationView(Context context) {
        this(context, null);
    }

    public PageNavigationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public Builder builder() {
        return new Builder();
    }

    public PageNavigationView addTabSelectedListener(OnTabItemSelectedListener listener) {
        listeners.add(listener);
        return this;
    }

    private void select(int index) {
        int old = selected;
        if (index == old) {
            for (OnTabItemSelectedListener listener : listeners) {
                listener.onRepeat(index);
            }
            return;
        }
        selected = index;
        if (old >= 0) {
            items.get(old).setChecked(false);
        }
        items.get(index).setChecked(true);
        for (OnTabItemSelectedListener listener : listeners) {
            listener.onSelected(index, old);
        }
    }

    public class Builder {
        private final List<BaseTabItem> newItems = new ArrayList<>();

        public Builder addItem(BaseTabItem item) {
            newItems.add(item);
            return this;
        }

        /**
         * Replaces the bar's items with the added ones and selects the first.
         */
        public PageNavigationView build() {
            removeAllViews();
            items.clear();
            selected = -1;
            for (int i = 0; i < newItems.size(); i++) {
                final int index = i;
                BaseTabItem item = newItems.get(i);
                item.setChecked(false);
                item.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        select(index);
                    }
                });
                items.add(item);
                addView(item, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
            }
            if (!items.isEmpty()) {
                selected = 0;
                items.get(0).setChecked(true);
            }
            return PageNavigationView.this;
        }
    }
}
