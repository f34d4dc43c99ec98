/*
 * Callbacks through which the presenter and its cache and network handlers drive the collect
 * screen; showCollects replaces the list, while appendCollects adds a page.
 */
package com.dallevex.soundzone.module.collect;

import com.dallevex.keke.common.app.base.Lifecycle;
import com.dallevex.soundzone.bean.CollectInfo;

import java.util.List;

public interface CollectView extends Lifecycle {
    /**
     * 显示收藏
     */
    void showCollects(List<CollectInfo> infos);

    /**
     * 增加展示
     *
     * @param infos
     */
    void appendCollects(List<CollectInfo> infos);

    /**
     * 完成加载数据
     */
    void finishLoadMore();

    /**
     * 完成刷新
     */
    void finishRefresh();

    /**
     * 设置是否有更多数据
     *
     * @param hasMore
     */
    void setHasMore(boolean hasMore);

    /**
     * 删除成功
     */
    void onDeleteSuccess();
}
