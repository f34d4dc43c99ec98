/*
 * Shows the collect list and its edit mode. Rows arrive from the presenter through the CollectView
 * callbacks, and the small listener classes in this package change the fragment's package-private
 * state: adapter, allChecked, checkedCount, hasMore, deleteBar and the two texts. The first load
 * reads the cache, while later refreshes, reloads and collect events go to the network.
 * checkedCount must match the rows whose isCheck is set, since the delete label and the check-all
 * state are derived from it.
 */
package com.dallevex.soundzone.module.collect;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dallevex.keke.common.app.base.BaseApp;
import com.dallevex.keke.common.utils.CollectionUtils;
import com.dallevex.keke.mediaplayer.AudioPlayerManager;
import com.dallevex.keke.mediaplayer.util.TimeFormatter;
import com.dallevex.soundzone.R;
import com.dallevex.soundzone.base.Constants;
import com.dallevex.soundzone.base.ToolbarFragment;
import com.dallevex.soundzone.bean.CollectInfo;
import com.dallevex.soundzone.bean.event.SoundEvent;
import com.dallevex.soundzone.module.detail.AudioFocusRequestManager;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CollectFragment extends ToolbarFragment implements CollectView {

    private SmartRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    LinearLayout deleteBar;
    TextView checkAllText;
    TextView deleteText;

    CollectAdapter adapter;

    /**
     * True when every row is checked; CheckAllListener flips it and CheckItemListener recomputes
     * it.
     */
    boolean allChecked;
    /**
     * Set by the network callback, true after a page with rows and false after an empty one;
     * LoadMoreListener reads it to choose between loading and ending with no more data. It starts
     * false.
     */
    boolean hasMore;

    private String playerTag;
    /**
     * Held here because AudioPlayerManager keeps listeners weakly; added on the first audio loss.
     */
    private PlayStateListener playStateListener;

    /**
     * Number of rows now checked; reset to 0 on entering edit mode and after a delete.
     */
    int checkedCount = 0;

    public static CollectFragment newInstance() {
        return new CollectFragment();
    }

    @Override
    protected void parseArguments(Bundle bundle) {
        // Paired with unregisterEventBus in onDestroyView.
        registerEventBus();
        // Built once for this fragment and handed to the adapter, which puts it on every row's
        // player.
        playerTag = TimeFormatter.appendTimestamp(this.getClass().getName());
    }

    @Override
    protected void initViews() {
        refreshLayout = findView(R.id.refresh_ly);
        recyclerView = findView(R.id.refresh_rv);

        deleteBar = findView(R.id.delete_ly);
        checkAllText = findView(R.id.check_all_tv);
        deleteText = findView(R.id.check_delete_tv);

        getToolbar().setRightTxt(getString(R.string.delete));
        getToolbar().setRightTxtListener(new ToggleEditListener(this));

        recyclerView.setLayoutManager(new LinearLayoutManager(_mActivity));
        // Starts empty; showCollects and appendCollects fill it later.
        adapter = new CollectAdapter(_mActivity, new ArrayList<>(), playerTag);
        recyclerView.setAdapter(adapter);

        // Lets each row's player attach and detach its listener as the row enters and leaves the
        // window.
        recyclerView.addOnChildAttachStateChangeListener(new ChildAttachStateListener(this));

        bindSwitchView(refreshLayout);
    }

    @Override
    protected CollectPresenter createPresenter() {
        return new CollectPresenter(this);
    }

    @Override
    protected int getContentLayoutResId() {
        return R.layout.fragment_collect;
    }

    @Override
    public String getTitle() {
        return BaseApp.getAppContext().getString(R.string.collect_title);
    }

    @Override
    protected void initListeners() {

        adapter.setCheckListener(new CheckItemListener(this));
        adapter.setActionListener(new CollectItemActionHandler(this));

        refreshLayout.setOnRefreshListener(new RefreshListener(this));
        refreshLayout.setOnLoadMoreListener(new LoadMoreListener(this));

        checkAllText.setOnClickListener(new CheckAllListener(this));
        deleteText.setOnClickListener(new DeleteClickListener(this));

        // Source 0 shows the cached list first, then asks the network.
        loadCollects(CollectType.TYPE_REFRESH, 0);
    }

    /**
     * Every load asks for pages of 1000 rows; source 0 reads the cache first, and any other value
     * goes straight to the network.
     */
    void loadCollects(int type, int source) {
        ((CollectPresenter) getPresenter()).loadCollects(type, source, 1000);
    }

    @Override
    public void showCollects(List<CollectInfo> infos) {
        // Replaces the whole list, both for cached rows and for a refreshed first page.
        adapter.clear();
        adapter.addAll(infos);
    }

    @Override
    public void appendCollects(List<CollectInfo> infos) {
        // Adds a later page below the rows already shown.
        adapter.addAll(infos);
    }

    @Override
    public void finishLoadMore() {
        refreshLayout.finishLoadMore();
    }

    @Override
    public void setHasMore(boolean hasMore) {
        this.hasMore = hasMore;
    }

    @Override
    public void showLoading() {
        super.showLoading();
    }

    @Override
    public void showErrorWithRetryDefault() {
        super.showErrorWithRetryDefault();
        //隐藏右上角按键
        getToolbar().setRightTxtVisible(false);
    }

    @Override
    public void showErrorDefault() {
        // Shows the no-collect message, used when a refresh comes back empty and after the last
        // row is deleted.
        super.showError(BaseApp.application.getString(R.string.no_collect));
        //隐藏右上角按键
        getToolbar().setRightTxtVisible(false);
    }

    @Override
    public void hideLoading() {
        super.hideLoading();
        //显示右上角按键
        getToolbar().setRightTxtVisible(true);
    }

    @Override
    public void finishRefresh() {
        refreshLayout.finishRefresh();
        // Clears an earlier no-more-data mark so load more works again after a refresh.
        refreshLayout.setNoMoreData(false);
    }

    /**
     * 删除成功
     */
    @Override
    public void onDeleteSuccess() {
        // Rows are removed while their check flags are still set, before edit mode and the count
        // are reset.
        deleteChecked();
        deleteBar.setVisibility(View.GONE);
        adapter.setEditMode(false);

        checkedCount = 0;
        updateDeleteButton(false);

        getToolbar().setRightTxt(getString(R.string.delete));

        // Deleting the last rows switches to the empty state, which also hides the toolbar button.
        if (adapter.getItemCount() == 0) {
            showErrorDefault();
        }
    }

    /**
     * Applies allChecked to every row. With 5 rows and allChecked true, checkedCount becomes 5 and
     * the label shows the count; with false it becomes 0 and the button is disabled. An empty list
     * changes neither the count nor the labels.
     */
    final void toggleCheckAll() {
        List<CollectInfo> infos = adapter.getData();

        if (!CollectionUtils.isEmpty(infos)) {
            for (int i = 0; i < infos.size(); i++) {
                infos.get(i).setCheck(allChecked);
            }
            adapter.notifyDataSetChanged();
            if (allChecked) {
                checkAllText.setText(BaseApp.getAppContext().getString(R.string.cancel_check_all));
                checkedCount = infos.size();
                updateDeleteButton(true);
            } else {
                checkAllText.setText(BaseApp.getAppContext().getString(R.string.check_all));
                checkedCount = 0;
                updateDeleteButton(false);
            }
        }
    }

    /**
     * 更新删除按钮
     *
     * @param enabled
     */
    void updateDeleteButton(boolean enabled) {
        // The enabled label reads checkedCount, so callers set the count before calling this.
        if (enabled) {
            deleteText.setEnabled(true);
            deleteText.setText(BaseApp.getAppContext().getString(R.string.delete_num, checkedCount));
        } else {
            deleteText.setEnabled(false);
            deleteText.setText(BaseApp.getAppContext().getString(R.string.delete));
        }
    }

    /**
     * Clears every row's flag without notifying the adapter or touching checkedCount.
     */
    final void uncheckAll() {
        List<CollectInfo> infos = adapter.getData();

        if (!CollectionUtils.isEmpty(infos)) {
            for (int i = 0; i < infos.size(); i++) {
                infos.get(i).setCheck(false);
            }
        }
    }

    /**
     * Returns the ids of the checked rows as strings, in list order; an empty list means nothing
     * is checked.
     */
    final List<String> getCheckedIds() {
        List<String> ids = new ArrayList<>();

        List<CollectInfo> infos = adapter.getData();

        if (!CollectionUtils.isEmpty(infos)) {
            for (int i = 0; i < infos.size(); i++) {
                CollectInfo item = infos.get(i);
                if (item.isCheck()) {
                    ids.add(item.getId() + "");
                }
            }
        }
        return ids;
    }

    /**
     * Removes the checked rows from the adapter's own data list and redraws the list.
     */
    private void deleteChecked() {
        List<CollectInfo> deleteInfos = new ArrayList<>();

        List<CollectInfo> infos = adapter.getData();

        if (!CollectionUtils.isEmpty(infos)) {
            for (int i = 0; i < infos.size(); i++) {
                CollectInfo item = infos.get(i);
                if (item.isCheck()) {
                    deleteInfos.add(item);
                }
            }

            if (!CollectionUtils.isEmpty(deleteInfos)) {
                infos.removeAll(deleteInfos);
            }

            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onDestroyView() {
        unregisterEventBus();
        // The next view adds the listener again on its first audio loss.
        AudioPlayerManager.getInstance().removeListener(playStateListener);
        playStateListener = null;

        // Removing the child views detaches each row, so ChildAttachStateListener detaches each
        // player's listener before the players are released.
        if (recyclerView != null && recyclerView.getLayoutManager() != null) {
            recyclerView.getLayoutManager().removeAllViews();
        }

        // Releases every player tagged with this fragment's playerTag and gives up audio focus
        // before the view goes.
        AudioPlayerManager.getInstance().releaseForSource(playerTag);
        AudioFocusRequestManager.getInstance().abandonFocus();
        super.onDestroyView();
    }

    @Override
    protected void onReload(View v) {
        // A retry after an error skips the cache and asks the network directly.
        showLoading();
        loadCollects(CollectType.TYPE_REFRESH, 1);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCollect(SoundEvent.CollectSound event) {
        if (event != null) {
            // Any collect event reloads the first page from the network.
            loadCollects(CollectType.TYPE_REFRESH, 1);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAudioLoss(SoundEvent.AudioLoss audioLoss) {
        // Resumes the stored key only when fromType is 1. The key is then cleared, so one loss
        // triggers one replay. One listener is added on the first such event and reused by later ones.
        if (!TextUtils.isEmpty(Constants.sCurrentKey) && audioLoss.fromType == SoundEvent.FROM_COLLECT) {
            if (playStateListener == null) {
                playStateListener = new PlayStateListener(this);
                AudioPlayerManager.getInstance().addListener(playStateListener);
            }
            AudioPlayerManager.getInstance().play(Constants.sCurrentKey);
            Constants.sCurrentKey = null;
        }
    }
}
