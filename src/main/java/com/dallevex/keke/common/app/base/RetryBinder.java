/*
 * View converter for the error page with retry. The retry text gets a click listener that calls
 * the fragment's onReload, and the message falls back to no_data_error when empty.
 */
package com.dallevex.keke.common.app.base;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.dallevex.keke.common.R;
import com.dallevex.keke.common.ui.switchview.core.ViewConverter;

class RetryBinder implements ViewConverter {
    final BaseFragment fragment;
    final String message;

    RetryBinder(BaseFragment fragment,String message) {
       this.fragment=fragment;
        this.message=message;
    }
    
    @Override
    public void convert(Context context, View view) {
        TextView exceptionTv = view.findViewById(R.id.exception_tv);
        TextView refresh = view.findViewById(R.id.refresh_tv);
        // The image and the retry text's visibility are left as the layout has them.
        refresh.setOnClickListener(new RetryClickListener(this));
       
        exceptionTv.setText(TextUtils.isEmpty(message) ? BaseApp.application.getString(R.string.no_data_error) : message);
    }


}
