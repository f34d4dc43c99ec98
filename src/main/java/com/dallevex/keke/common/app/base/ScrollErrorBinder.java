/*
 * Same as the plain error binder, but uses the scroll error layout's scroll_ ids. It shows the
 * no-data image, hides the retry text, and sets the message, or the no_data string when the
 * message is empty.
 */
package com.dallevex.keke.common.app.base;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dallevex.keke.common.R;
import com.dallevex.keke.common.ui.switchview.core.ViewConverter;

class ScrollErrorBinder implements ViewConverter {

    final BaseFragment fragment;
    final String message;

    ScrollErrorBinder(BaseFragment fragment,String message) {
        this.fragment = fragment;
        this.message=message;
    }

    @Override
    public void convert(Context context, View view) {

        // Each scroll_ id must be present in the view passed in, or the calls below throw
        // NullPointerException.
        ImageView exceptionImg = view.findViewById(R.id.scroll_exception_img);
        TextView exceptionTv = view.findViewById(R.id.scroll_exception_tv);
        TextView refresh = view.findViewById(R.id.scroll_refresh_tv);

        exceptionImg.setImageResource(R.drawable.ic_no_data);
        refresh.setVisibility(View.GONE);
        exceptionTv.setText(TextUtils.isEmpty(message) ? BaseApp.application.getString(R.string.no_data) : message);        
    }
}
