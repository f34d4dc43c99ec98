/*
 * Holds the presenter and the id that unlockCategoryAsync hands to the background runner, and
 * forwards them to unlockCategory.
 */
package com.dallevex.soundzone.module.category;

/**
 * Runs unlockCategory on whatever thread ThreadUtils.runInBackground supplies.
 */
class UnlockRunnable implements Runnable {
    final CategoryPresenter presenter;
    final long categoryId;

    UnlockRunnable(CategoryPresenter presenter, long categoryId) {
        this.presenter = presenter;
        this.categoryId = categoryId;
    }

    @Override
    public void run() {
        presenter.unlockCategory(categoryId);
    }
}
