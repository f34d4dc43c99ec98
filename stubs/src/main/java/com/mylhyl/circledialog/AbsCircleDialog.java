// Part of the CircleDialog stand-in (com.mylhyl.circledialog 2.x): the dialog a
// CircleDialog.Builder shows, a message text over a row of negative and positive buttons.
package com.mylhyl.circledialog;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mylhyl.circledialog.params.ButtonParams;

public class AbsCircleDialog extends BaseCircleDialog {
    private static final int DIVIDER_COLOR = 0xffd8d8d8;
    private CircleDialog.Builder builder;

    static AbsCircleDialog newAbsCircleDialog(CircleDialog.Builder builder) {
        AbsCircleDialog dialog = new AbsCircleDialog();
        dialog.builder = builder;
        dialog.setCanceledOnTouchOutside(builder.canceledOnTouchOutside);
        return dialog;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Re-created by the system without its builder: there is nothing to show.
        if (builder == null) {
            dismissAllowingStateLoss();
        }
    }

    @Override
    public View createView(Context context, LayoutInflater inflater, ViewGroup container) {
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        if (builder == null) {
            return root;
        }
        TextView message = new TextView(context);
        int[] padding = builder.text.padding;
        if (padding != null && padding.length == 4) {
            message.setPadding(padding[0], padding[1], padding[2], padding[3]);
        }
        message.setGravity(Gravity.CENTER);
        message.setTextSize(TypedValue.COMPLEX_UNIT_PX, builder.text.textSize);
        message.setTextColor(builder.text.textColor);
        message.setText(builder.text.text);
        root.addView(message);

        LinearLayout buttons = new LinearLayout(context);
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        addButton(buttons, builder.negative, builder.negativeListener);
        addButton(buttons, builder.positive, builder.positiveListener);
        if (buttons.getChildCount() > 0) {
            root.addView(divider(context), new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));
            root.addView(buttons);
        }
        return root;
    }

    private void addButton(LinearLayout row, ButtonParams params, final View.OnClickListener listener) {
        if (TextUtils.isEmpty(params.text)) {
            return;
        }
        Context context = row.getContext();
        if (row.getChildCount() > 0) {
            row.addView(divider(context), new LinearLayout.LayoutParams(1, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        TextView button = new TextView(context);
        button.setGravity(Gravity.CENTER);
        int vertical = (int) (14 * context.getResources().getDisplayMetrics().density);
        button.setPadding(0, vertical, 0, vertical);
        button.setTextSize(TypedValue.COMPLEX_UNIT_PX, params.textSize);
        button.setTextColor(params.textColor);
        button.setText(params.text);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClick(v);
                }
                dismissAllowingStateLoss();
            }
        });
        row.addView(button, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
    }

    private static View divider(Context context) {
        View divider = new View(context);
        divider.setBackgroundColor(DIVIDER_COLOR);
        return divider;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if (builder != null && builder.dismissListener != null) {
            builder.dismissListener.onDismiss(dialog);
        }
    }
}
