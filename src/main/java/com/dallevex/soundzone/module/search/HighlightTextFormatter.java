/*
 * Text setter for search result players that colors the first occurrence of the adapter's current
 * highlight keyword. It reads adapter.highlightKeyword on each call, so a new keyword takes effect
 * without replacing the setter.
 */
package com.dallevex.soundzone.module.search;

import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import com.dallevex.keke.mediaplayer.AudioPlayerView;

class HighlightTextFormatter implements AudioPlayerView.TextSetter {
    final SearchResultAdapter adapter;

    HighlightTextFormatter(SearchResultAdapter resultAdapter) {
        adapter = resultAdapter;
    }

    @Override
    public void applyText(TextView textView, String text) {
        if (!TextUtils.isEmpty(text) && !TextUtils.isEmpty(adapter.highlightKeyword)) {

            // Matching is case-sensitive and finds only the first occurrence: for the text "hello
            // world" and the keyword "wor", start is 6 and the span covers indices 6 to 9.
            int start = text.indexOf(adapter.highlightKeyword);

            // With no match, the plain text is set.
            if (start < 0) {
                textView.setText(text);
            } else {
                int length = adapter.highlightKeyword.length();
                Spannable spannable = new SpannableString(text);
                // INCLUSIVE_EXCLUSIVE means text inserted at the span's start takes the color,
                // while text inserted at its end does not.
                spannable.setSpan(new ForegroundColorSpan(Color.parseColor("#fdbb82")), start, start + length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

                textView.setText(spannable);
            }
        }
    }
}
