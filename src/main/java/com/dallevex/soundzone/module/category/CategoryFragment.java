/*
 * Shows a banner header and a horizontal tag strip above a paged list of albums for the selected
 * tag, with a second copy of the tag strip floating over the list once the header scrolls away.
 * Loading starts with presenter.loadTags; showTags selects the first tag and requests its albums,
 * and results come back through the CategoryView methods. selectedTag is the shared state: each
 * callback carrying a tag id is ignored when a different tag is selected, so late replies for an
 * earlier tag do not overwrite the list. Single placeholder rows (loading, error, no data) fill
 * the list until real rows arrive.
 */
package com.dallevex.soundzone.module.category;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.dallevex.keke.common.app.base.BasePresenter;
import com.dallevex.keke.common.ui.recyclerview.ListItemDecoration;
import com.dallevex.keke.common.ui.recyclerview.SpaceItemDecoration;
import com.dallevex.keke.common.ui.recyclerview.wrapper.EndlessRecyclerOnScrollListener;
import com.dallevex.keke.common.ui.recyclerview.wrapper.HeaderWrapper;
import com.dallevex.keke.common.ui.recyclerview.wrapper.LoadingFooter;
import com.dallevex.keke.common.ui.recyclerview.wrapper.RecyclerViewStateUtils;
import com.dallevex.soundzone.R;
import com.dallevex.soundzone.base.BasePresenterFragment;
import com.dallevex.soundzone.base.Constants;
import com.dallevex.soundzone.bean.CategoryTagBean;
import com.dallevex.soundzone.bean.category.CategoryBanner;
import com.dallevex.soundzone.bean.category.CategoryBean;
import com.dallevex.soundzone.bean.event.UnLockEvent;
import com.dallevex.soundzone.util.ActivityNavigator;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 分类界面
 */

public class CategoryFragment extends BasePresenterFragment implements CategoryView {
    private static final String TAG = "CategoryFragment";
    SmartRefreshLayout refreshLayout;
    RecyclerView recyclerContent;

    RecyclerView floatTagRecycler;
    FrameLayout floatTagContainer;
    TextView permissionText;
    View searchView;
    FrameLayout contentContainer;


    RecyclerView headerTagRecycler;
    Banner headerBanner;
    View bannerContainer;

    View headerView;
    View tagHeaderView;
    CategoryAdapter categoryAdapter;
    /**
     * Wraps categoryAdapter and adds the banner header and the header tag strip as header views;
     * this is the adapter recyclerContent displays.
     */
    HeaderWrapper wrapperAdapter;


    LinearLayoutManager layoutManager;




    /**
     * tagAdapter drives the floating strip and headerTagAdapter the strip inside the list header;
     * showTags gives both the same list.
     */
    CategoryTagAdapter tagAdapter;
    CategoryTagAdapter headerTagAdapter;
    /**
     * Kept from the last non-empty showBanners call; onBannerClick indexes into it by banner
     * position.
     */
    List<CategoryBanner> banners;

    /**
     * Created on first use by getBannerListener and reused afterwards.
     */
    private OnBannerListener bannerListener;

    /**
     * The tag whose albums the list shows; null until showTags runs.
     */
    CategoryTagBean selectedTag;

    ListItemDecoration itemDecoration;

    private EndlessRecyclerOnScrollListener loadMoreListener = new LoadMoreScrollListener(this);

    @Override
    protected BasePresenter createPresenter() {
        return createCategoryPresenter();
    }

    /**
     * Every getPresenter() result in this class is cast to CategoryPresenter, so an override must
     * return that type or a subclass.
     */
    protected CategoryPresenter createCategoryPresenter() {
        return new CategoryPresenter(this);
    }

    /**
     * Registers with EventBus so lockSound receives UnLockEvent posts; onDestroy unregisters.
     */
    @Override
    protected void parseArguments(Bundle argument) {
        registerEventBus();
    }

    /**
     * initContentList creates headerTagRecycler from the inflated header, and initListeners adds a
     * scroll listener to that field, so this must have run first.
     */
    @Override
    protected void initViews() {
        refreshLayout = findView(R.id.refresh_ly);
        floatTagContainer = findView(R.id.recyclerViewFloatParent);
        recyclerContent = findView(R.id.refresh_rv);
        floatTagRecycler = findView(R.id.recyclerViewFloat);
        permissionText = findView(R.id.txtCheckPermission);
        searchView = findView(R.id.imgSearchView);
        contentContainer = findView(R.id.flContent);

        initContentList();

        bindSwitchView(contentContainer);
    }

    /**
     * Requests the tags; showTags then selects the first tag and loads its albums.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        CategoryPresenter presenter = (CategoryPresenter) getPresenter();
        presenter.loadTags();
    }

    /**
     * Retry path: shows the loading state and requests the tags again, as onActivityCreated does.
     */
    @Override
    protected void onReload(View view) {
        super.onReload(view);

        showLoading();
        CategoryPresenter presenter = (CategoryPresenter) getPresenter();
        presenter.loadTags();
    }

    /**
     * Pull-to-refresh reloads the selected tag; HeaderScrollListener toggles the floating strip,
     * and FloatTagScrollSyncListener copies the floating strip's scrolls to the header strip.
     */
    @Override
    protected void initListeners() {

        refreshLayout.setOnRefreshListener(new RefreshListener(this));
        refreshLayout.setOnLoadMoreListener(new LoadMoreListener(this));

        recyclerContent.addOnScrollListener(new HeaderScrollListener(this));
        floatTagRecycler.addOnScrollListener(new FloatTagScrollSyncListener(this));


        headerTagRecycler.addOnScrollListener(new HeaderTagScrollSyncListener(this));

        permissionText.setOnClickListener(new WindowCheckClickListener(this));
        searchView.setOnClickListener(new SearchClickListener(this));

    }

    /**
     * Does nothing until a tag is selected; otherwise asks the presenter to refresh that tag id,
     * and hideRefreshing later ends the pull animation.
     */
    final void refreshCategory() {
        Log.i(TAG, "onRefresh: ");
        if (selectedTag != null) {
            CategoryPresenter presenter = (CategoryPresenter) getPresenter();
            presenter.refreshCategory(selectedTag.getId());
        }
    }

    private void initContentList() {
        layoutManager = new LinearLayoutManager(getContext());
        recyclerContent.setLayoutManager(layoutManager);
        List<CategoryBean> categories = new ArrayList<>();
        categoryAdapter = new CategoryAdapter(getContext(), categories);
        // Must be set here, before any error, no-data or no-network row can appear, since only
        // setRetryCallback passes the callback to those delegates.
        categoryAdapter.setRetryCallback(new CategoryRetryCallback(this));
        wrapperAdapter = new HeaderWrapper(categoryAdapter, -1 << 30);

        headerView = inflateHeaderView();
        initBanner(headerView);
        wrapperAdapter.addHeaderView(headerView);

        tagHeaderView = inflateHeaderTagView();
        initHeaderTagList(tagHeaderView);
        wrapperAdapter.addHeaderView(tagHeaderView);

        recyclerContent.setAdapter(wrapperAdapter);
        recyclerContent.addOnScrollListener(loadMoreListener);

        itemDecoration = new ListItemDecoration(getContext(), 9);
        recyclerContent.addItemDecoration(itemDecoration);

        initTagList();

    }

    /**
     * Builds the floating strip: horizontal and empty until showTags fills it.
     */
    private void initTagList() {
        LinearLayoutManager tagLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        floatTagRecycler.setLayoutManager(tagLayoutManager);
        List<CategoryTagBean> tags = new ArrayList<>();
        tagAdapter = new CategoryTagAdapter(getContext(), tags);
        tagAdapter.setOnTagClickListener(new CategoryTabClickListener(this));
        floatTagRecycler.setAdapter(tagAdapter);
        floatTagRecycler.addItemDecoration(new SpaceItemDecoration(getContext(), 20, 16));
    }

    /**
     * Switches the list to another tag. A tap on the already selected id returns early, since &&
     * binds before ||. The old id and scroll position are read before selectedTag changes, because
     * getSelectedTagId reads that field. Example: on tag 5 scrolled to position 7 with top -40,
     * tapping tag 9 calls switchTag(5, 9, 7, -40).
     */
    void onTagSelected(int position, CategoryTagBean tagBean){
        if (categoryAdapter == null || selectedTag != null && selectedTag.getId() == tagBean.getId()) {
            return;
        }
        long oldTagId = getSelectedTagId();
        int firstVisibleItemPos = getFirstVisiblePosition();
        selectedTag = tagBean;
        // Both strips are redrawn after selectedTag changes.
        if (headerTagAdapter != null && tagAdapter != null){
            tagAdapter.notifyDataSetChanged();
            headerTagAdapter.notifyDataSetChanged();
        }

        if (categoryAdapter == null || refreshLayout == null){
            return;
        }
        CategoryPresenter presenter = (CategoryPresenter) getPresenter();
        presenter.switchTag(oldTagId, tagBean.getId(), firstVisibleItemPos, getFirstVisibleItemTop());

    }

    /**
     * 0 before the layout manager exists; otherwise the first visible adapter position, which
     * RecyclerView reports as -1 (NO_POSITION) for an empty list.
     */
    final int getFirstVisiblePosition() {
        return layoutManager == null ? 0 : layoutManager.findFirstVisibleItemPosition();
    }

    /**
     * Builds the strip inside the list header; its taps go through TagSelectListener to
     * onTagSelected.
     */
    private void initHeaderTagList(View header) {

        headerTagRecycler = header.findViewById(R.id.recyclerViewHeader);
        LinearLayoutManager tagLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        headerTagRecycler.setLayoutManager(tagLayoutManager);
        List<CategoryTagBean> tags = new ArrayList<>();
        headerTagAdapter = new CategoryTagAdapter(getContext(), tags);
        headerTagAdapter.setOnTagClickListener(new TagSelectListener(this));
        headerTagRecycler.setAdapter(headerTagAdapter);
        headerTagRecycler.addItemDecoration(new SpaceItemDecoration(getContext(), 20, 16));
    }

    /**
     * Only looks the views up; showBanners fills and sizes them.
     */
    private void initBanner(View header) {
        headerBanner = header.findViewById(R.id.BannerHeader);
        bannerContainer = header.findViewById(R.id.bannerParent);
    }

    private OnBannerListener getBannerListener() {
        if (bannerListener == null) {
            bannerListener = new BannerClickListener(this);
        }
        return bannerListener;
    }

    /**
     * Type 0 opens the url as a web page, type 1 passes it to openQqQrCode; other types and an
     * empty url do nothing. position indexes banners, which showBanners assigns before starting
     * the banner.
     */
    void onBannerClick(int position) {
        CategoryBanner bannerBean = banners.get(position);
        String url = bannerBean.getUrl();
        if (!TextUtils.isEmpty(url)) {
            if (bannerBean.getType() == 0) {
                ActivityNavigator.openWebPage(getBaseActivity(), "", url);

            } else if (bannerBean.getType() == 1) {
                ActivityNavigator.openQqQrCode(getBaseActivity(), url);
            }

        }
    }

    /**
     * Inflated with no parent, so the inflater does not apply the root's layout attributes.
     */
    private View inflateHeaderView() {
        return getLayoutInflater().inflate(R.layout.view_category_header, null);
    }

    private View inflateHeaderTagView() {
        return getLayoutInflater().inflate(R.layout.view_category_header_tag, null);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_category;
    }

    /**
     * Passes albums on to presenter.showCategory only when no tag is selected yet or they belong
     * to the selected tag; replies for another tag are dropped.
     */
    @Override
    public void renderAlbums(long tagId, List<CategoryBean> albums, boolean isRefresh) {
        if (selectedTag == null || selectedTag.getId() == tagId) {
            CategoryPresenter presenter = (CategoryPresenter) getPresenter();
            presenter.showCategory(selectedTag, albums, isRefresh);
        }
    }

    /**
     * Clears any placeholder row (a non-commItem bean) first, stopping its loading animation. On a
     * tag switch, the position and offset for tagId are read back from the presenter and applied
     * with scrollToPositionWithOffset, then SwitchTagRunnable is posted after Constants.DELAY_MS.
     */
    @Override
    public void showAlbums(long tagId, List<CategoryBean> albums, List<CategoryBean> allAlbums, boolean switchTag, boolean isRefresh) {

        if (!isCurrentCategory(tagId)) {
            return;
        }

        if (layoutManager == null || categoryAdapter == null) {
            return;
        }

        if (categoryAdapter.hasNonCommItem()) {
            categoryAdapter.resetLoading();
            categoryAdapter.clear();
        }

        // A tag switch or refresh replaces the list with allAlbums, held in a new list object.
        // Paging appends albums instead.
        if (switchTag || isRefresh) {
            List<CategoryBean> beans = new ArrayList<>();
            beans.addAll(allAlbums);
            categoryAdapter.setDatas(beans);
        } else {
            categoryAdapter.addDatas(albums);
        }

        if (switchTag) {
            CategoryPresenter presenter = (CategoryPresenter)getPresenter();
            int offset = presenter.getScrollOffset(tagId);
            int firstVisibleItemPosition = presenter.getFirstVisiblePosition(tagId);

            Log.i(TAG, "showCategoryData: switchTag" + " categoryId = " + tagId + " -- firstVisibleItemPositionByCateId = " + firstVisibleItemPosition + " offset = " + offset);

            layoutManager.scrollToPositionWithOffset(firstVisibleItemPosition, offset);

            recyclerContent.postDelayed(new SwitchTagRunnable(this), Constants.DELAY_MS);
        }

    }

    /**
     * The toast always shows. The error row replaces the list only when the selected tag matches
     * and no commItem row is shown, so albums already listed stay visible after a failed page;
     * unlike isCurrentCategory, a null selectedTag gets no error row.
     */
    @Override
    public void showError(String error, long tagId) {
        if (selectedTag != null && selectedTag.getId() == tagId)
            if (!categoryAdapter.hasCommItem()) {
                showErrorItem(tagId);
            }
        showToast(error);
    }



    /**
     * More pages left: normal footer; none left: end footer.
     */
    @Override
    public void setHasMore(boolean hasMore) {
        if (hasMore) {
            showLoadingFooter();
        } else {
            showEndFooter();
        }
    }

    /**
     * Shown on the full-screen error view with retry, not as a list row.
     */
    @Override
    public void showMessage(String msg) {
        showErrorWithRetry(msg);
    }

    /**
     * Expects a non-empty list; tags.get(0) throws on an empty one. The first tag is marked chosen
     * and selected, the list shows a loading row, and its albums are requested with
     * loadMoreCategory.
     */
    @Override
    public void showTags(List<CategoryTagBean> tags) {
        hideLoading();
        tags.get(0).setChosed(true);
        if (headerTagAdapter != null && tagAdapter != null) {
            tagAdapter.setDatas(tags);
            headerTagAdapter.setDatas(tags);

            tagAdapter.notifyDataSetChanged();
            headerTagAdapter.notifyDataSetChanged();
        }

        CategoryTagBean firstTag = tags.get(0);

        if (firstTag != null) {
            selectedTag = firstTag;
            showLoadingItem();
            CategoryPresenter presenter = (CategoryPresenter) getPresenter();
            presenter.loadMoreCategory(firstTag.getId());
        }
    }

    /**
     * Replaces all rows with one no-data bean; its commItem false lets showAlbums clear it when
     * albums arrive.
     */
    @Override
    public void showEmpty(long tagId) {
        if (categoryAdapter != null && isCurrentCategory(tagId)) {
            List<CategoryBean> categories = new ArrayList<>();
            categories.add(new CategoryBean().setCommItem(false).setNoData(true));
            categoryAdapter.setDatas(categories);
        }
    }

    @Override
    public void showLoading(long tagId) {
        if (isCurrentCategory(tagId)) {
            showLoadingItem();
        }
    }

    /**
     * Returns 0 while no tag is selected.
     */
    final long getSelectedTagId() {
        return selectedTag != null ? selectedTag.getId() : 0;
    }

    /**
     * With banners: collects their image urls, skipping null beans, restores the container to
     * wrap_content, marks the decoration's header shown and starts the banner with a delay of 7000
     * and the click listener. Without: shrinks the container to a height of 1, hides it and marks
     * the header hidden.
     */
    @Override
    public void showBanners(List<CategoryBanner> bannerBeans) {

        if (bannerBeans != null && bannerBeans.size() != 0) {
            int size = bannerBeans.size();
            List<String> imageUrls = new ArrayList<>();
            for (int i = 0; i < size; i++) {
                CategoryBanner bean = bannerBeans.get(i);
                if (bean != null) {
                    imageUrls.add(bean.getImageUrl());
                }
            }
            if (itemDecoration != null) itemDecoration.setHeaderHidden(false);
            ViewGroup.LayoutParams layoutParams = bannerContainer.getLayoutParams();
            if (layoutParams != null) {
                layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                bannerContainer.setLayoutParams(layoutParams);
            }
            bannerContainer.setVisibility(View.VISIBLE);

            // Stored before start so onBannerClick can index it.
            this.banners = bannerBeans;
            headerBanner.setImages(imageUrls).setDelayTime(7000).setImageLoader(new GlideImageLoader()).setOnBannerListener(getBannerListener()).start();
        } else {

            ViewGroup.LayoutParams layoutParams = bannerContainer.getLayoutParams();
            if (layoutParams != null) {
                layoutParams.height = 1;
                bannerContainer.setLayoutParams(layoutParams);
            }
            bannerContainer.setVisibility(View.INVISIBLE);
            if (itemDecoration != null) itemDecoration.setHeaderHidden(true);
        }

    }

    @Override
    public void hideRefreshing() {
        if (refreshLayout != null) {
            refreshLayout.finishRefresh();
        }
    }

    @Override
    public void hideLoadingMore() {
        if (refreshLayout != null) {
        }
    }

    /**
     * True when no tag is selected yet or the ids match; e.g. selected 9 and tagId 5 give false.
     */
    private boolean isCurrentCategory(long tagId) {
        return selectedTag == null || selectedTag.getId() == tagId;
    }

    /**
     * Replaces all rows with one loading bean (commItem false), which showAlbums later detects
     * with hasNonCommItem and clears.
     */
    public void showLoadingItem() {
        if (categoryAdapter != null) {
            List<CategoryBean> list = new ArrayList<>();
            list.add(new CategoryBean().setCommItem(false).setLoading(true));
            categoryAdapter.setDatas(list);
        }

    }

    private void showErrorItem(long tagId) {
        if (categoryAdapter != null && isCurrentCategory(tagId)) {
            List<CategoryBean> list = new ArrayList<>();
            list.add(new CategoryBean().setErrorLayout(true).setCommItem(false));
            categoryAdapter.setDatas(list);
        }
    }

    /**
     * Runs on the main thread: every row with the event's id gets lock 0, the list redraws only if
     * a row matched, and the presenter is asked to unlock the id whether or not one did.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void lockSound(UnLockEvent lockEvent) {
        if (categoryAdapter == null || recyclerContent == null) {
            return;
        }
        long id = lockEvent.getId();
        List<CategoryBean> list = categoryAdapter.getDatas();
        if (list == null || list.size() == 0){
            return;
        }
        int size = list.size();
        boolean flag = false;
        for (int i = 0; i < size; i++){
            CategoryBean bean = list.get(i);
            if (bean != null){
                if (bean.getId() != id){
                    continue;
                }
                bean.setLock(0);
                flag = true;
            }
        }

        if (flag) {
            categoryAdapter.notifyDataSetChanged();
        }
        CategoryPresenter presenter = (CategoryPresenter) getPresenter();
        presenter.unlockCategoryAsync(id);
    }

    /**
     * Unregisters before super.onDestroy, undoing the registration in parseArguments.
     */
    @Override
    public void onDestroy() {
        unregisterEventBus();
        super.onDestroy();
    }

    public void showLoadingFooter() {
        if (recyclerContent != null) {

            RecyclerViewStateUtils.setFooterState(recyclerContent, LoadingFooter.State.Normal);
        }
    }

    /**
     * setFooterViewState needs the activity, so this returns quietly once the fragment is
     * detached.
     */
    public void showEndFooter() {
        if (recyclerContent == null || getActivity() == null) {
            return;
        }
        RecyclerViewStateUtils.setFooterViewState(getActivity(), recyclerContent, 0,
                LoadingFooter.State.TheEnd, null,
                getString(R.string.srl_footer_nothing), R.color.app_bg);

    }

    /**
     * LoadMoreScrollListener skips paging when this is true.
     */
    final boolean isHostFinishing() {
        return getActivity() == null || getActivity().isFinishing();
    }

    @Override
    protected void onFragmentInvisible() {
        super.onFragmentInvisible();
        if (headerBanner != null) {
            headerBanner.stopAutoPlay();
        }
    }

    /**
     * Banner autoplay runs only while the fragment is visible, stopped again in
     * onFragmentInvisible.
     */
    @Override
    protected void onFragmentVisible() {
        super.onFragmentVisible();
        if (headerBanner != null) {
            headerBanner.startAutoPlay();
        }
    }

    //第一条可见Item的偏移量
    public int getFirstVisibleItemTop() {
        // getTop is relative to the list, so a row pushed partly off the top gives a negative
        // value such as -40; 0 when there is no layout manager or no view at that position.
        int top = 0;
        if (layoutManager != null) {
            int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();
            View itemView = layoutManager.findViewByPosition(firstVisibleItemPosition);
            if (itemView != null) {
                top = itemView.getTop();
            }
        }
        return top;
    }


}
