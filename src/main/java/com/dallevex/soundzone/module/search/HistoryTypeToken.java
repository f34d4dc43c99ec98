/*
 * Gson type token for a List of SearchHistoryBean; subclassing TypeToken keeps the generic
 * argument at runtime so Gson can build a typed list.
 */
package com.dallevex.soundzone.module.search;

import com.google.gson.reflect.TypeToken;
import com.dallevex.soundzone.bean.search.SearchHistoryBean;

import java.util.List;

class HistoryTypeToken extends TypeToken<List<SearchHistoryBean>> {
    final SearchPresenter presenter;

    HistoryTypeToken(SearchPresenter searchPresenter) {
        presenter = searchPresenter;
    }
}
