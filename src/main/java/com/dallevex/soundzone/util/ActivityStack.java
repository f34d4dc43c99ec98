/*
 * Keeps weak references to activities so they can be finished in bulk without being held in
 * memory. Callers register and unregister each activity, and list order is registration order,
 * which finishMatching relies on.
 */
package com.dallevex.soundzone.util;

import android.app.Activity;

import java.io.Serializable;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 管理栈
 */
public class ActivityStack {


    public abstract static class Matcher implements Serializable {
        public abstract boolean isMatch(Activity act);
    }

    /**
     *  Activity集合
     */
    private List<WeakReference<Activity>> activities = new ArrayList<>();

    public void finishAll() {
        for (WeakReference<Activity> wr : activities) {
            Activity act = wr.get();
            if (act != null && !act.isFinishing()) {
                act.finish();
            }
        }
        // Every entry is cleared, including references already dead and activities already
        // finishing.
        activities.clear();
    }

    public void addActivity(Activity activity) {
        if (activity != null) {
            for (WeakReference<Activity> wr : activities) {
                Activity act = wr.get();
                // The identity check keeps each activity in the list at most once.
                if (act != null && act == activity) {
                    return;
                }
            }
            activities.add(new WeakReference<Activity>(activity));
        }
    }

    public void removeActivity(Activity activity) {
        if (activity != null) {
            Iterator<WeakReference<Activity>> it = activities.iterator();
            while (it.hasNext()) {
                WeakReference<Activity> wr = it.next();
                Activity act = wr.get();
                // Also prunes references whose activity has been collected.
                if (act == null || act == activity) {
                    it.remove();
                }
            }
        }
    }

    public void finishMatching(Matcher matcher) {
        if (matcher != null) {
            boolean isMatch = false;
            for (int i = 0; i < activities.size(); i++) {
                WeakReference<Activity> wr = activities.get(i);
                Activity act = wr.get();
                if (act != null) {
                    // Once the first activity accepted by the matcher is found, it and every live
                    // activity registered after it are finished; earlier ones are kept. Finished
                    // entries stay in the list until removeActivity is called.
                    if (isMatch) {
                        act.finish();
                    } else {
                        if (matcher.isMatch(act)) {
                            isMatch = true;
                            act.finish();
                        }
                    }
                }
            }
        }
    }
}
