/*
 * Holds the category list as CategoryBean rows and registers five item delegates:
 * CategoryItemDelegate plus loading, error, no-data and no-network delegates. hasCommItem and
 * hasNonCommItem scan the rows' commItem flag, so the fragment can tell whether real rows or only
 * a single status row are shown. A retry callback given once through setRetryCallback reaches the
 * error, no-data and no-network delegates.
 */
package com.dallevex.soundzone.module.category;

import android.content.Context;

import com.dallevex.keke.common.ui.recyclerview.MultiItemTypeAdapter;
import com.dallevex.soundzone.bean.category.CategoryBean;
import com.dallevex.soundzone.module.category.items.CategoryItemDelegate;
import com.dallevex.soundzone.module.category.items.ErrorLayoutDelegate;
import com.dallevex.soundzone.module.category.items.LoadingDelegate;
import com.dallevex.soundzone.module.category.items.NoDataDelegate;
import com.dallevex.soundzone.module.category.items.NotNetworkDelegate;
import com.dallevex.soundzone.module.category.items.RetryCallback;

import java.util.List;

public class CategoryAdapter extends MultiItemTypeAdapter<CategoryBean> {


    /**
     * Set only by setRetryCallback, next to the copies handed to the three delegates.
     */
    RetryCallback retryCallback;

    LoadingDelegate loadingDelegate;
    ErrorLayoutDelegate errorDelegate;
    NoDataDelegate emptyDelegate;
    NotNetworkDelegate notNetworkDelegate;


    CategoryItemDelegate itemDelegate;

    public CategoryAdapter(Context context, List<CategoryBean> datas) {
        super(context, datas);
        initDelegates(context);

    }

    /**
     * True as soon as any row has isCommItem set, scanning from index 0; false for a null or empty
     * list. Example: rows [album, album] give true at index 0.
     */
    public boolean hasCommItem(){
        List<CategoryBean> list = getDatas();
        if (list == null || list.size() == 0){
            return false;
        }
        int size = list.size();
        for (int i = 0; i < size; i++){
            if (list.get(i).isCommItem()){
                return true;
            }
        }
        return false;
    }

    /**
     * Mirror of hasCommItem: true as soon as a row is not a commItem, such as the single loading,
     * error or no-data row the fragment builds with commItem false; false for a null or empty
     * list.
     */
    public boolean hasNonCommItem(){
        List<CategoryBean> list = getDatas();
        if (list == null || list.size() == 0){
            return false;
        }
        int size = list.size();
        for (int i = 0; i < size; i++){
            if (!list.get(i).isCommItem()){
                return true;
            }
        }
        return false;
    }

    /**
     * The error, empty and network delegates get their retry callback later, in setRetryCallback.
     */
    private void initDelegates(Context context){

        itemDelegate = new CategoryItemDelegate();
        loadingDelegate = new LoadingDelegate(context);
        errorDelegate = new ErrorLayoutDelegate();
        emptyDelegate = new NoDataDelegate();
        notNetworkDelegate = new NotNetworkDelegate();

        addItemViewDelegate(itemDelegate);
        addItemViewDelegate(loadingDelegate);
        addItemViewDelegate(errorDelegate);
        addItemViewDelegate(emptyDelegate);
        addItemViewDelegate(notNetworkDelegate);

    }


    /**
     * Stops the loading delegate's animation; showAlbums calls it before clearing the placeholder
     * row away.
     */
    public void resetLoading(){
        if (loadingDelegate != null){
            loadingDelegate.stopAnimation();
        }
    }

    /**
     * The errorDelegate check stands for all three, since the constructor creates them together.
     * Returns this for chaining.
     */
    public CategoryAdapter setRetryCallback(RetryCallback callback) {
        this.retryCallback = callback;
        if (errorDelegate != null) {
            errorDelegate.setRetryCallback(callback);
            emptyDelegate.setRetryCallback(callback);
            notNetworkDelegate.setRetryCallback(callback);
        }

        return this;
    }
}
