/*
 * Binds saved items into rows of the float list. Each bind sets the title and decrypts a playback
 * token from the item's download URL and id with AesCipher. It then prepares the row's
 * FloatPlayerView with that token and attaches a PlayOutClickListener holding this adapter, the
 * view, the position, the token and the item. BigFloatLayout supplies the item-select listener and
 * sourceTag.
 */
package com.dallevex.soundzone.module.floatwindow.layout;

import android.content.Context;
import android.widget.TextView;

import com.dallevex.keke.common.ui.recyclerview.BaseRecyclerAdapter;
import com.dallevex.keke.common.ui.recyclerview.base.ViewHolder;
import com.dallevex.keke.mediaplayer.FloatPlayerView;
import com.dallevex.soundzone.R;
import com.dallevex.soundzone.bean.CollectInfo;
import com.dallevex.soundzone.net.crypto.AesCipher;

import java.util.List;

public class CollectAdapter extends BaseRecyclerAdapter<CollectInfo> {

    /**
     * Set by BigFloatLayout to an AdapterItemListener. It is package-private, so classes of this
     * package such as PlayOutClickListener can read it.
     */
    ItemSelectListener itemSelectListener;
    /**
     * BigFloatLayout passes its sourceTag here.
     */
    String sourceTag;

    public CollectAdapter(Context context, List<CollectInfo> list, String sourceTag) {
        super(context, R.layout.view_item_float, list);
        this.sourceTag = sourceTag;
    }

    @Override
    protected void convert(ViewHolder holder, CollectInfo item, final int pos) {
        TextView titleText = holder.getView(R.id.txtFloatItem);
        titleText.setText(item.getTitle());
        FloatPlayerView playerView = holder.getView(R.id.floatPlayerView);
        // Decryption runs on every bind, including each time a recycled row is rebound.
        String token = AesCipher.decryptToken(item.getDownloadUrl(), item.getId());
        playerView.setup(token);
        // A new listener is created on each bind, so it always carries the current position and
        // token.
        playerView.setOnClickListener(new PlayOutClickListener(this, playerView, pos, token, item));
    }

    public CollectAdapter setItemSelectListener(ItemSelectListener listener) {
        this.itemSelectListener = listener;
        return this;
    }

    public interface ItemSelectListener {
        void onItemSelected(int index);
    }
}
