/*
 * Handles a tap on a category row using state captured at bind time. A locked item (lock 1) that
 * has a voice opens a share dialog, whose UnlockShareDialogListener unlocks the item once sharing
 * finishes. A locked item without a voice does nothing on tap. An unlocked item builds a
 * SoundPackInfo from the bean, opens the detail screen and records three stat events. The holder
 * and lock view are kept as fields so the unlock listener can reach the row later.
 */
package com.dallevex.soundzone.module.category.items;

import android.app.Activity;
import android.view.View;

import com.dallevex.keke.common.ui.recyclerview.base.RecyclerViewHolder;
import com.dallevex.keke.report.event.ReportParams;
import com.dallevex.keke.report.event.StatTracker;
import com.dallevex.soundzone.bean.SoundPackInfo;
import com.dallevex.soundzone.bean.category.CategoryBean;
import com.dallevex.soundzone.ui.widget.DialogController;
import com.dallevex.soundzone.util.ActivityNavigator;
import com.dallevex.soundzone.util.color.GlobalConfigUtil;
import com.dallevex.soundzone.util.color.GradientColorUtil;

class ItemClickListener implements View.OnClickListener {
    final CategoryItemDelegate delegate;
    final CategoryBean bean;
    final Activity activity;
    final RecyclerViewHolder holder;
    final View viewLock;
    final int position;

    ItemClickListener(CategoryItemDelegate delegate, CategoryBean bean, Activity activity, RecyclerViewHolder holder, View viewLock, int position) {
        this.delegate = delegate;
        this.bean = bean;
        this.activity = activity;
        this.holder = holder;
        this.viewLock = viewLock;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // The lock value is read from the bean at click time. After UnlockShareDialogListener sets
        // it to 0, the next tap on the same bean takes the detail-screen branch.
        if (this.bean.getLock() == 1) {
            if (this.bean.getVoice() != null) {
                DialogController dialog = new DialogController(this.activity, GlobalConfigUtil.getRandomShareTitle(), GlobalConfigUtil.getRandomShareText(), this.bean.getShareUrl(), this.bean.getCover(), new UnlockShareDialogListener(this));
                dialog.setCoverUrl(this.bean.getCover());
                dialog.setUnlockInfo(this.bean.getId(), this.bean.getVoice());
                dialog.showDialog();
                // The second argument is 0 in this locked branch and 1 in the unlocked branch
                // below, so the click_voicepack event records which path was taken.
                StatTracker.getInstance(this.holder.itemView.getContext()).trackEvent("click_voicepack", ReportParams.vpidLockParams(this.bean.getId(), 0));
                return;
            }
            return;
        } else if (this.activity != null) {
            StatTracker.getInstance(this.activity).trackEvent("enter_explain", ReportParams.typeParams(1));
            SoundPackInfo packInfo = new SoundPackInfo(this.bean.getId());
            // The colour comes from the position captured at bind time, the same position that
            // chose the row's gradient.
            packInfo.setBgColor(GradientColorUtil.pickColor(this.position));
            packInfo.setCoverUrl(this.bean.getCover());
            packInfo.setTitle(this.bean.getTitle());
            packInfo.setPlayCount(this.bean.getPlayCount());
            packInfo.setShareUrl(this.bean.getShareUrl());
            // Without a user, the user name and cover are left unset on the SoundPackInfo.
            if (this.bean.getUser() != null) {
                packInfo.setUserName(this.bean.getUser().getNick());
                packInfo.setUserCover(this.bean.getUser().getAvatar());
            }
            ActivityNavigator.openSoundDetail(this.activity, packInfo);
            StatTracker.getInstance(this.holder.itemView.getContext()).trackEvent("click_voicepack", ReportParams.vpidLockParams(this.bean.getId(), 1));
            StatTracker.getInstance(this.holder.itemView.getContext()).trackEvent("enter_voicepack", ReportParams.sourceParams(1));
        }
    }
}
