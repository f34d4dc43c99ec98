/*
 * Declares a toolbar view contract. A ToolbarDelegate can supply its setup and handle its events.
 * Callers can also set the title, the visibility of the left and right parts, and the right icon
 * or text with their click listeners, or fetch the right-side views directly.
 */
package com.dallevex.keke.common.app.toolbar;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public interface Toolbar {

    void setToolbarDelegate(ToolbarDelegate delegate);

    ImageView getImgRight();

    TextView getTxtRight();

    void setLeftVisible(boolean visible);

    void setTitle(String title);

    void setRightVisible(boolean visible);

    void setRightResId(int resId);

    void setRightClickListener(View.OnClickListener listener);

    void setRightTxtVisible(boolean visible);

    void setRightTxt(String txt);

    void setRightTxtListener(View.OnClickListener listener);
}
