package com.dallevex.soundzone.module.detail;

import android.view.View;

import com.dallevex.soundzone.ui.widget.ShareDialog;
import com.dallevex.soundzone.util.color.GlobalConfigUtil;

class ShareClickListener implements View.OnClickListener {

    final SoundDetailMainFragment host;

    ShareClickListener(SoundDetailMainFragment fragment) {
        this.host = fragment;
    }

    @Override
    public void onClick(View v) {
        // Title and text are picked at random on each click, so two shares can differ. The
        // callback's result then reports the share of this album.
        new ShareDialog(host.getActivity(),
                GlobalConfigUtil.getRandomShareTitle(),
                GlobalConfigUtil.getRandomShareText(),
                host.soundPackInfo.getShareUrl(),
                host.soundPackInfo.getCoverUrl(),
                new ShareReportCallback(this)).show();

    }
}
