/*
 * A floating panel with three screens: an option menu, a delay picker and a list of saved items.
 * Screens are switched by setting mode and toggling child visibility. initView inflates the
 * layout, wires this package's listener classes and loads the first page through CollectPresenter,
 * which calls back into the CollectView methods here. PlayerListener reacts to playback
 * preparation by showing a spinner or a per-second countdown run on handler, and
 * AdapterItemListener empties that handler when another row is picked. The EventBus and player
 * registrations made in initView and resume are dropped by release.
 */
package com.dallevex.soundzone.module.floatwindow.layout;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dallevex.keke.common.ui.recyclerview.RecyclerDivider;
import com.dallevex.keke.common.utils.units.TimeUnits;
import com.dallevex.keke.mediaplayer.AudioPlayerManager;
import com.dallevex.keke.mediaplayer.listener.PlaybackCallbackAdapter;
import com.dallevex.keke.mediaplayer.util.PlayerSettings;
import com.dallevex.keke.mediaplayer.util.TimeFormatter;
import com.dallevex.soundzone.R;
import com.dallevex.soundzone.bean.CollectInfo;
import com.dallevex.soundzone.bean.event.PlayModeEvent;
import com.dallevex.soundzone.module.collect.CollectPresenter;
import com.dallevex.soundzone.module.collect.CollectType;
import com.dallevex.soundzone.module.collect.CollectView;
import com.dallevex.soundzone.module.floatwindow.FloatWindowManager;
import com.dallevex.soundzone.module.floatwindow.TouchInterceptor;
import com.dallevex.soundzone.module.floatwindow.record.AudioRecordManager;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BigFloatLayout extends FrameLayout implements CollectView {
    private static final String TAG = "BigFloatLayout";
    /**
     * Screen modes stored in mode. showModeTitle and showCountdown read them, and showOptions
     * always resets to MODE_COLLECT, the menu screen.
     */
    public static final int MODE_COLLECT = 0;
    public static final int MODE_DELAY_TO_PLAY = 1;
    public static final int MODE_DEF_COLLECT = 2;

    TouchView touchView;
    TouchRelativeLayout touchLayout;
    RelativeLayout playModeLayout;
    TextView playModeText;
    TextView hideText;
    ImageView backImage;
    ProgressBar loadingBar;
    TextView titleText;
    TextView delayText;
    View outLayout;
    TextView delayTimeText;
    TextView defListText;
    View timeLayout;
    View optionOne;
    View optionTwo;
    View optionThree;
    View optionFour;
    View optionFive;
    View listLayout;
    RecyclerView listView;
    SmartRefreshLayout refreshLayout;
    View emptyLayout;
    HideListener hideListener;
    FloatWindowManager floatManager;
    TouchInterceptor touchListener;
    CollectAdapter adapter;
    CollectPresenter presenter;
    /**
     * Set by setHasMore after each load. LoadMoreListener reads it to choose between fetching the
     * next page and ending the footer.
     */
    boolean canLoadMore;
    /**
     * True while the menu is shown. BackKeyListener consumes back only when this is false, and the
     * list and delay screens clear it.
     */
    boolean showingOptions;
    /**
     * Current screen, one of the MODE_ constants.
     */
    int mode = MODE_COLLECT;
    /**
     * Index of the picked row, or -1 when none. PlayerListener ignores player callbacks while it
     * is negative, and resetPlayingIndex restores -1.
     */
    int playingIndex = -1;
    private ImageView oneImage;
    private ImageView twoImage;
    private ImageView threeImage;
    private ImageView fourImage;
    private ImageView fiveImage;
    /**
     * One listener shared by all five delay options; it tells them apart by comparing the clicked
     * view.
     */
    View.OnClickListener optionClickListener = new OptionClickListener(this);
    /**
     * True while a chain of CountdownTask posts is pending. showOptions keeps the title hidden
     * then, so the countdown digits stay in its place.
     */
    private boolean countingDown = false;
    /**
     * Runs the countdown posts; AdapterItemListener empties it when a new row is selected.
     */
    Handler handler = new UiHandler(this);
    /**
     * Added to AudioPlayerManager in bindListeners and again in resume, and removed in release.
     */
    PlaybackCallbackAdapter playerListener = new PlayerListener(this);
    /**
     * Built once from the class name by TimeFormatter.appendTimestamp and handed to the adapter.
     */
    private String sourceTag;

    public BigFloatLayout(@NonNull Context context) {
        super(context);
        initView();
    }

    public BigFloatLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public BigFloatLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * Inflation must come before every findViewById. The adapter is attached before loadFirstPage,
     * so loaded rows have somewhere to go.
     */
    private void initView() {
        // Registered first so that PlayModeEvent posts reach the panel from construction on;
        // release undoes it.
        registerEventBus();
        sourceTag = TimeFormatter.appendTimestamp(this.getClass().getName());

        LayoutInflater.from(getContext()).inflate(R.layout.view_big_float, this);
        playModeLayout = findViewById(R.id.rlPlayModeLayout);
        playModeText = findViewById(R.id.txtPlayMode);
        touchView = findViewById(R.id.touchView);
        hideText = findViewById(R.id.txtHideFloat);
        loadingBar = findViewById(R.id.detail_loading);
        presenter = new CollectPresenter(this);
        touchLayout = findViewById(R.id.touchRelativeLayout);
        backImage = findViewById(R.id.imgFloatBack);
        titleText = findViewById(R.id.txtFloatTitle);
        delayText = findViewById(R.id.txtFloatDelay);
        outLayout = findViewById(R.id.llOutLayout);
        delayTimeText = findViewById(R.id.txtDelayTime);
        defListText = findViewById(R.id.txtDefList);
        timeLayout = findViewById(R.id.lTimeLayout);
        optionOne = findViewById(R.id.ll1);
        optionTwo = findViewById(R.id.ll2);
        optionThree = findViewById(R.id.ll3);
        optionFour = findViewById(R.id.ll4);
        optionFive = findViewById(R.id.ll5);
        optionOne.setOnClickListener(optionClickListener);
        optionTwo.setOnClickListener(optionClickListener);
        optionThree.setOnClickListener(optionClickListener);
        optionFour.setOnClickListener(optionClickListener);
        optionFive.setOnClickListener(optionClickListener);
        oneImage = findViewById(R.id.imgOne);
        twoImage = findViewById(R.id.imgTwo);
        threeImage = findViewById(R.id.imgThree);
        fourImage = findViewById(R.id.imgFour);
        fiveImage = findViewById(R.id.imgFive);

        listLayout = findViewById(R.id.flListLayout);
        emptyLayout = findViewById(R.id.txtNoCollectLayout);
        listView = findViewById(R.id.recyclerView);
        refreshLayout = findViewById(R.id.smartRefreshLayout);

        hideText.setOnClickListener(new HideClickListener(this));
        bindListeners();

        // Pull-to-refresh is off, so the SmartRefreshLayout serves only as the load-more footer
        // driven by LoadMoreListener.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setOnLoadMoreListener(new LoadMoreListener(this));
        listView.setLayoutManager(new LinearLayoutManager(getContext()));
        // Starts empty; showCollects and appendCollects fill it after the presenter answers.
        adapter = new CollectAdapter(getContext(), new ArrayList<CollectInfo>(), sourceTag);
        listView.setAdapter(adapter);
        adapter.setItemSelectListener(new AdapterItemListener(this));
        listView.addItemDecoration(new RecyclerDivider(getContext(), 0));

        delayTimeText.setText(getDelayShowText());
        // This replaces the HideClickListener set above. Tapping hideText therefore asks
        // floatManager for the small view, and hideListener is not called from here.
        hideText.setOnClickListener(new ShowSmallClickListener(this));

        // Marks the stored delay and sets the delay label, then requests the first page of the
        // list.
        showSelectedDelay();
        loadFirstPage();
        // Intercepts back so that it returns to the menu; see BackKeyListener.
        this.setOnKeyListener(new BackKeyListener(this));
    }

    /**
     * Label for the stored delay. Zero gives the normal-play label; any other value is embedded in
     * the delay label, so 3 produces the label containing 3.
     */
    final String getDelayShowText() {
        int delay = PlayerSettings.getDelayTime();
        if (delay == 0) {
            return "正常播放 >";
        } else {
            return "延时：" + delay + "秒后 >";
        }
    }

    /**
     * Wires header and menu clicks and touches, and adds playerListener to the shared
     * AudioPlayerManager. This is the first registration, which is why resume removes before
     * adding.
     */
    private void bindListeners() {
        backImage.setOnClickListener(new ShowOptionsClickListener(this));
        defListText.setOnClickListener(new DefCollectClickListener(this));
        delayTimeText.setOnClickListener(new DelayPickerClickListener(this));
        touchView.setTouchListener(new TouchDispatcher(this));

        AudioPlayerManager.getInstance().addListener(playerListener);
        playModeLayout.setOnClickListener(new PlayModeClickListener(this));
    }

    // Shows the remaining delay and ticks down once per second until it reaches zero.
    void showCountdown(int seconds) {
        delayText.setText(seconds + "");
        delayText.setVisibility(View.VISIBLE);
        loadingBar.setVisibility(View.GONE);
        titleText.setVisibility(View.GONE);
        // The back arrow is shown on the delay and list screens but not on the menu.
        if (mode != MODE_COLLECT) {
            backImage.setVisibility(View.VISIBLE);
        } else {
            backImage.setVisibility(View.GONE);
        }

        // Worked trace: showCountdown(3) shows 3 and posts CountdownTask(2) one second later,
        // which shows 2 and posts 1, then 0. At 0, countingDown drops, the digits hide and the
        // mode title returns, so the chain makes seconds + 1 calls. Negative input ends at once
        // the same way.
        if (seconds <= 0) {
            countingDown = false;
            delayText.setVisibility(View.GONE);
            showModeTitle();
        } else {
            countingDown = true;
            // Each tick posts exactly one successor, so clearing the handler, as
            // AdapterItemListener does, stops the chain at the current number.
            handler.postDelayed(new CountdownTask(this, seconds - 1), TimeUnits.SECOND);
        }
    }

    /**
     * Shows the title for the current mode. A mode outside the three constants keeps the previous
     * text but still makes it visible.
     */
    final void showModeTitle() {
        titleText.setVisibility(View.VISIBLE);
        if (mode == MODE_COLLECT) {
            titleText.setText(R.string.float_collect);
        } else if (mode == MODE_DELAY_TO_PLAY) {
            titleText.setText(R.string.float_delay_to_play);
        } else if (mode == MODE_DEF_COLLECT) {
            titleText.setText(R.string.float_def_collect);
        }
    }

    /**
     * Replaces the digits and title with the spinner while the player prepares. The back arrow is
     * made visible whatever the mode, including on the menu.
     */
    final void showPlayerLoading() {
        loadingBar.setVisibility(VISIBLE);
        delayText.setVisibility(View.GONE);
        titleText.setVisibility(View.GONE);

        backImage.setVisibility(VISIBLE);
    }

    /**
     * Reverses release by restoring the player and EventBus registrations.
     */
    public void resume() {
        registerPlayerListener();
        registerEventBus();
    }

    private void registerPlayerListener() {
        // Removing before adding keeps repeated resume calls from leaving playerListener
        // registered more than once.
        AudioPlayerManager.getInstance().removeListener(playerListener);
        AudioPlayerManager.getInstance().addListener(playerListener);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        Log.i(TAG, "onDetachedFromWindow: ");
    }

    /**
     * Returns to the option menu and sets showingOptions, which makes BackKeyListener pass
     * the back key on.
     */
    public void showOptions() {
        showingOptions = true;
        // Leaving any screen resets mode, so a later showModeTitle shows the menu title.
        mode = MODE_COLLECT;
        backImage.setVisibility(GONE);
        timeLayout.setVisibility(GONE);
        refreshLayout.setVisibility(GONE);
        listLayout.setVisibility(GONE);
        outLayout.setVisibility(VISIBLE);

        backImage.setVisibility(View.GONE);
        // During a countdown the title text is prepared but kept hidden, because delayText holds
        // the title area until showCountdown reaches zero and calls showModeTitle.
        if (countingDown) {
            titleText.setText(R.string.float_collect);
            titleText.setVisibility(View.GONE);
        } else {
            titleText.setVisibility(VISIBLE);
            titleText.setText(R.string.float_collect);
        }
        playModeLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Sets the on or off label from the live AudioRecordManager state. The PlayModeEvent
     * subscriber calls it to correct the label that PlayModeClickListener writes ahead of the
     * request.
     */
    public void updatePlayModeText() {
        if (AudioRecordManager.getInstance().isRecording()) {
            playModeText.setText("开");
        } else {
            playModeText.setText("关");
        }
    }

    /**
     * Both setters return this so they can be chained after construction.
     */
    public BigFloatLayout setHideListener(HideListener listener) {
        this.hideListener = listener;
        return this;
    }

    public BigFloatLayout setFloatManager(FloatWindowManager manager) {
        this.floatManager = manager;
        return this;
    }

    /**
     * Besides ending the refresh, clears the no-more-data state that LoadMoreListener may have
     * set, so the footer can load again.
     */
    @Override
    public void finishRefresh() {
        refreshLayout.finishRefresh();
        refreshLayout.setNoMoreData(false);
    }

    @Override
    public void showCollects(List<CollectInfo> collections) {
        if (adapter != null) {
            // Clears first, because unlike appendCollects this receives a whole first page.
            adapter.clear();
            adapter.addAll(collections);
            // A null or empty page shows the empty placeholder; anything else shows the list.
            if (collections == null || collections.size() == 0) {
                showEmptyView();
            } else {
                showListView();
            }
        }
    }

    private void showListView() {
        emptyLayout.setVisibility(View.GONE);
        refreshLayout.setVisibility(View.VISIBLE);
    }

    private void showEmptyView() {
        emptyLayout.setVisibility(View.VISIBLE);
        refreshLayout.setVisibility(View.GONE);
    }

    @Override
    public void showErrorDefault() {
        // A load error shows the same placeholder as an empty result.
        showEmptyView();
    }

    @Override
    public void showErrorWithRetryDefault() {

    }

    @Override
    public void onDeleteSuccess() {

    }

    /**
     * Adds a later page after the existing rows and leaves visibility as showCollects set it.
     */
    @Override
    public void appendCollects(List<CollectInfo> collections) {
        if (adapter != null) {
            adapter.addAll(collections);
        }
    }

    /**
     * Both callers shown pass source 1, and the fixed third argument 1000 goes to the presenter
     * unchanged.
     */
    final void loadCollects(int loadType, int source) {
        getPresenter().loadCollects(loadType, source, 1000);
    }

    /**
     * Requests a refresh-type load of source 1. DefCollectClickListener repeats it on each entry
     * to the list screen.
     */
    public void loadFirstPage() {
        loadCollects(CollectType.TYPE_REFRESH, 1);
    }

    @Override
    public void finishLoadMore() {
        refreshLayout.finishLoadMore();
    }

    @Override
    public void setHasMore(boolean hasMore) {
        canLoadMore = hasMore;
    }

    @Override
    public void hideLoading() {
    }

    @Override
    public void showLoading() {
    }

    /**
     * Creates the presenter on demand if initView has not yet assigned it.
     */
    public CollectPresenter getPresenter() {
        if (presenter == null) {
            presenter = new CollectPresenter(this);
        }
        return presenter;
    }

    /**
     * -1 makes PlayerListener ignore prepare callbacks until AdapterItemListener records a new
     * row.
     */
    public void resetPlayingIndex() {
        playingIndex = -1;
    }

    public void showSelectedDelay() {
        // Falls back to the first icon for any stored value the switch does not list, such as 1 or
        // 7.
        ImageView selectImage = oneImage;
        int seconds = PlayerSettings.getDelayTime();
        // The cases must match the delays OptionClickListener stores: 0, 2, 3, 4 and 5 seconds map
        // to the five icons in order.
        switch (seconds) {
            case 0:
                selectImage = oneImage;
                break;
            case 2:
                selectImage = twoImage;
                break;
            case 3:
                selectImage = threeImage;
                break;
            case 4:
                selectImage = fourImage;
                break;
            case 5:
                selectImage = fiveImage;
                break;
        }
        // Exactly one check icon is left visible after this.
        hideAllIcons();
        selectImage.setVisibility(VISIBLE);
        delayTimeText.setText(getDelayShowText());
    }

    private void hideAllIcons() {
        // Checking oneImage stands for all five, because initView assigns them together.
        if (oneImage != null) {
            oneImage.setVisibility(INVISIBLE);
            twoImage.setVisibility(INVISIBLE);
            threeImage.setVisibility(INVISIBLE);
            fourImage.setVisibility(INVISIBLE);
            fiveImage.setVisibility(INVISIBLE);
        }
    }

    /**
     * MAIN thread mode delivers the event on the UI thread, so the TextView can be updated
     * directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void playModeChange(PlayModeEvent event) {
        updatePlayModeText();
    }

    /**
     * Stored here and reached through TouchDispatcher, which forwards every touchView event to it.
     */
    public BigFloatLayout setTouchListener(TouchInterceptor listener) {
        this.touchListener = listener;
        return this;
    }

    /**
     * Forwarded to the float window manager; nothing happens when no manager is set.
     */
    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (floatManager != null) {
            floatManager.onConfigurationChanged(newConfig);
        }
        Log.i(TAG, "onConfigurationChanged: ");
    }

    /**
     * Drops the player and EventBus registrations; resume adds them back.
     */
    public void release() {
        if (playerListener != null) {
            AudioPlayerManager.getInstance().removeListener(playerListener);
        }
        unregisterEventBus();
    }

    public void registerEventBus() {
        // greenrobot EventBus throws when an already registered subscriber registers again, so
        // initView and resume check first.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    public void unregisterEventBus() {
        // The check lets release be called more than once without an error.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Set through setHideListener; HideClickListener calls it when present.
     */
    public interface HideListener {
        void onHide();
    }
}
