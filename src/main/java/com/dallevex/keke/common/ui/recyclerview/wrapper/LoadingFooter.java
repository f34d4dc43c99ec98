package com.dallevex.keke.common.ui.recyclerview.wrapper;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dallevex.keke.common.R;
import com.dallevex.keke.common.utils.ScreenUtils;

/**
 * List footer that shows the paging state: nothing (Normal), a spinner with text (Loading), or
 * the end-of-list text (TheEnd).
 */
public class LoadingFooter extends LinearLayout {

    public enum State {
        /** Nothing shown; the footer takes no height. */
        Normal,
        /** The last page has been loaded. */
        TheEnd,
        /** The next page is being loaded. */
        Loading
    }

    private final ProgressBar progressBar;
    private final TextView textView;
    private final int verticalPadding;
    private State state = State.Normal;

    public LoadingFooter(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        inflate(context, R.layout.kekeui_loading_footer, this);
        progressBar = findViewById(R.id.footer_progress);
        textView = findViewById(R.id.footer_text);
        verticalPadding = ScreenUtils.dpToPx(context, 14);
        setState(State.Normal);
    }

    public State getState() {
        return state;
    }

    public void setState(State state) {
        setState(state, null);
    }

    /**
     * text replaces the state's own text when it is not empty.
     */
    public void setState(State state, String text) {
        this.state = state;
        switch (state) {
            case Loading:
                showContent(true, TextUtils.isEmpty(text) ? getContext().getString(R.string.kekeui_footer_loading) : text);
                break;
            case TheEnd:
                showContent(false, TextUtils.isEmpty(text) ? getContext().getString(R.string.kekeui_footer_end) : text);
                break;
            default:
                progressBar.setVisibility(GONE);
                textView.setVisibility(GONE);
                setPadding(0, 0, 0, 0);
                break;
        }
    }

    private void showContent(boolean progress, String text) {
        progressBar.setVisibility(progress ? VISIBLE : GONE);
        textView.setVisibility(View.VISIBLE);
        textView.setText(text);
        setPadding(0, verticalPadding, 0, verticalPadding);
    }
}
