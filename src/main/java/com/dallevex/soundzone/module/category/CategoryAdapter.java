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

/**
 * Adapter for the category list. The fragment's loading, error and empty rows are single items
 * built with commItem false.
 */
public class CategoryAdapter extends MultiItemTypeAdapter<CategoryBean> {


    RetryCallback clickListener;

    LoadingDelegate loadingDelegate;
    ErrorLayoutDelegate commDelegate;
    NoDataDelegate emptyDelegate;
    NotNetworkDelegate errorDelegate;


    CategoryItemDelegate headerDelegate;

    public CategoryAdapter(Context context, List<CategoryBean> datas) {
        super(context, datas);
        initDelegates(context);

    }

    /**
     * True if any item has commItem set. A null or empty list gives false.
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
     * True if any item has commItem unset, which covers the fragment's placeholder rows. A null or
     * empty list gives false.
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
     * The error, empty and network delegates get their retry callback later, in setClickListener.
     */
    private void initDelegates(Context context){

        headerDelegate = new CategoryItemDelegate();
        loadingDelegate = new LoadingDelegate(context);
        commDelegate = new ErrorLayoutDelegate();
        emptyDelegate = new NoDataDelegate();
        errorDelegate = new NotNetworkDelegate();

        addItemViewDelegate(headerDelegate);
        addItemViewDelegate(loadingDelegate);
        addItemViewDelegate(commDelegate);
        addItemViewDelegate(emptyDelegate);
        addItemViewDelegate(errorDelegate);

    }


    public void resetLoading(){
        if (loadingDelegate != null){
            loadingDelegate.stopAnimation();
        }
    }

    /**
     * The commDelegate check stands for all three, since the constructor creates them together.
     * Returns this for chaining.
     */
    public CategoryAdapter setClickListener(RetryCallback callback) {
        this.clickListener = callback;
        if (commDelegate != null) {
            commDelegate.setRetryCallback(callback);
            emptyDelegate.setRetryCallback(callback);
            errorDelegate.setRetryCallback(callback);
        }

        return this;
    }
}
