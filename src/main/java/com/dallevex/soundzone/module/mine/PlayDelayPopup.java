/*
 * Drops down five choices for the player's delay time and saves the tapped one in PlayerSettings.
 * showAt builds the popup on first use, highlights the option matching the stored value and shows
 * it under the anchor. A tap saves the value, attaches a DismissForwarder and closes the popup, so
 * the listener from setOnDismissListener hears of it. The view fields are filled by initPopup and
 * read by the highlight helpers, so those need initPopup to have run with a non-null activity.
 */
package com.dallevex.soundzone.module.mine;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.dallevex.keke.common.app.base.BaseApp;
import com.dallevex.keke.mediaplayer.util.PlayerSettings;
import com.dallevex.soundzone.R;

public class PlayDelayPopup  implements View.OnClickListener{


    PopupWindow.OnDismissListener dismissListener;
    private LinearLayout tagLayout1,tagLayout2,tagLayout3,tagLayout4,tagLayout5;
    private ImageView indicator1,indicator2,indicator3,indicator4,indicator5;

    private Activity activity;

    private PopupWindow popupWindow;

    private TextView tagText1, tagText2, tagText3, tagText4, tagText5;

    public PlayDelayPopup(Activity activity) {
        this.activity = activity;
    }

    /**
     * Closes a showing popup, then inflates a fresh view and rebinds every field to it. With a
     * null activity nothing is built and the old fields stay. The new PopupWindow is focusable and
     * has no dismiss listener until the next option tap.
     */
    public void initPopup(){
        if(popupWindow != null && popupWindow.isShowing()){
            popupWindow.dismiss();
        }

        if(activity != null){
            LayoutInflater inflater = LayoutInflater.from(activity);
            View view = inflater.inflate(R.layout.view_play_delay_popup,null);
            tagText1 = view.findViewById(R.id.txtShow1);
            tagText2 = view.findViewById(R.id.txtShow2);
            tagText3 = view.findViewById(R.id.txtShow3);
            tagText4 = view.findViewById(R.id.txtShow4);
            tagText5 = view.findViewById(R.id.txtShow5);
            tagLayout1 = view.findViewById(R.id.ll1);
            tagLayout2 = view.findViewById(R.id.ll2);
            tagLayout3 = view.findViewById(R.id.ll3);
            tagLayout4 = view.findViewById(R.id.ll4);
            tagLayout5 = view.findViewById(R.id.ll5);
            tagLayout1.setOnClickListener(this);
            tagLayout2.setOnClickListener(this);
            tagLayout3.setOnClickListener(this);
            tagLayout4.setOnClickListener(this);
            tagLayout5.setOnClickListener(this);

            indicator1 = view.findViewById(R.id.imgOne);
            indicator2 = view.findViewById(R.id.imgTwo);
            indicator3 = view.findViewById(R.id.imgThree);
            indicator4 = view.findViewById(R.id.imgFour);
            indicator5 = view.findViewById(R.id.imgFive);

            popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,true);
            popupWindow.setTouchable(true);
            ColorDrawable drawable = new ColorDrawable(Color.TRANSPARENT);
            popupWindow.setBackgroundDrawable(drawable);
        }
    }

    private void resetTextColors(){
        resetTextStyle(tagText1);
        resetTextStyle(tagText2);
        resetTextStyle(tagText3);
        resetTextStyle(tagText4);
        resetTextStyle(tagText5);
    }

    /**
     * Unselected style: #a4a4a4 text, not bold.
     */
    private void resetTextStyle(TextView textView){
        textView.setTextColor(Color.parseColor("#a4a4a4"));
        textView.getPaint().setFakeBoldText(false);
    }

    /**
     * indicator1 stands for all five, since initPopup assigns them together.
     */
    private void hideIndicators(){
        if(indicator1 != null){
            indicator1.setVisibility(View.INVISIBLE);
            indicator2.setVisibility(View.INVISIBLE);
            indicator3.setVisibility(View.INVISIBLE);
            indicator4.setVisibility(View.INVISIBLE);
            indicator5.setVisibility(View.INVISIBLE);
        }

    }

    /**
     * Does nothing without an activity. The popup is built once and reused, but the highlight is
     * refreshed on each show. The y offset is the dp15 dimension in pixels, negated, so the popup
     * overlaps the anchor's bottom edge by that much.
     */
    public void showAt(View anchor){
        if(activity != null){
            if(popupWindow == null){
                initPopup();
            }

            highlightSelected();

            Resources res = BaseApp.getAppContext().getResources();
            int offsetY = res.getDimensionPixelOffset(R.dimen.dp15);
            popupWindow.showAsDropDown(anchor,0,-offsetY);
        }

    }

    /**
     * Stored delay 0 picks the first option and 2 to 5 pick the second to fifth; any other value,
     * including 1, falls back to the first. Example: 3 picks indicator3 and tagText3.
     */
    private void highlightSelected(){
        ImageView targetIndicator = indicator1;
        TextView textView = tagText1;
        //0 2 3 4 5
        int time = PlayerSettings.getDelayTime();
        switch (time){
            case 0:
                targetIndicator = indicator1;
                textView = tagText1;
                break;
            case 2:
                targetIndicator = indicator2;
                textView = tagText2;
                break;
            case 3:
                targetIndicator = indicator3;
                textView = tagText3;
                break;
            case 4:
                targetIndicator = indicator4;
                textView = tagText4;
                break;
            case 5:
                targetIndicator = indicator5;
                textView = tagText5;
                break;
            default:
                targetIndicator = indicator1;
                textView = tagText1;

                break;
        }

        // All options are reset before the target is styled, so exactly one indicator shows and
        // one label is dark (#232323) and bold.
        hideIndicators();
        targetIndicator.setVisibility(View.VISIBLE);
        resetTextColors();
        textView.setTextColor(Color.parseColor("#232323"));
        textView.getPaint().setFakeBoldText(true);
    }

    /**
     * ll1 maps to 0 and ll2 to ll5 map to 2 to 5; any other id keeps 0. The forwarder is first
     * attached here, so a dismissal before any tap does not reach dismissListener.
     */
    @Override
    public void onClick(View v) {
        int delay = 0;
        switch (v.getId()){
            case R.id.ll1:
                delay = 0;
                break;
            case R.id.ll2:
                delay = 2;
                break;
            case R.id.ll3:
                delay = 3;
                break;
            case R.id.ll4:
                delay = 4;
                break;
            case R.id.ll5:
                delay = 5;
                break;

        }

        PlayerSettings.setDelayTime(delay);
        if(popupWindow != null) {
            popupWindow.setOnDismissListener(new DismissForwarder(this));
            popupWindow.dismiss();
        }
    }

    public void setOnDismissListener(PopupWindow.OnDismissListener listener){
        dismissListener = listener;
    }

}
