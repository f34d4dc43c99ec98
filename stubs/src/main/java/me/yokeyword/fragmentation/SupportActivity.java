// Stand-in for Fragmentation's SupportActivity (me.yokeyword:fragmentation 1.x): an
// AppCompatActivity that keeps a stack of SupportFragments in its support FragmentManager (root
// fragment, start/pop, launch modes) and routes the back key to the visible fragment first.
package me.yokeyword.fragmentation;

import android.support.annotation.IdRes;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AppCompatActivity;

import me.yokeyword.fragmentation.anim.FragmentAnimator;

public class SupportActivity extends AppCompatActivity {
    private FragmentAnimator fragmentAnimator;

    /** The animations of start and pop; the default has none. */
    public FragmentAnimator onCreateFragmentAnimator() {
        return new FragmentAnimator();
    }

    public FragmentAnimator getFragmentAnimator() {
        if (fragmentAnimator == null) {
            fragmentAnimator = onCreateFragmentAnimator();
        }
        return fragmentAnimator;
    }

    /** The back key goes to the visible fragment, then its parents, then onBackPressedSupport. */
    @Override
    public final void onBackPressed() {
        ISupportFragment active = TransactionDelegate.getActiveFragment(getSupportFragmentManager());
        if (!TransactionDelegate.dispatchBackPressed(active)) {
            onBackPressedSupport();
        }
    }

    /** No fragment took the back key: pop the top fragment, or finish at the root. */
    public void onBackPressedSupport() {
        if (getSupportFragmentManager().getBackStackEntryCount() > 1) {
            pop();
        } else {
            ActivityCompat.finishAfterTransition(this);
        }
    }

    /** Loads the root fragment of containerId; it is the first entry of the back stack. */
    public void loadRootFragment(@IdRes int containerId, ISupportFragment toFragment) {
        TransactionDelegate.loadRoot(getSupportFragmentManager(), containerId, toFragment, true);
    }

    public ISupportFragment getTopFragment() {
        return TransactionDelegate.getTopFragment(getSupportFragmentManager());
    }

    public void start(ISupportFragment toFragment) {
        start(toFragment, ISupportFragment.STANDARD);
    }

    /**
     * SINGLETOP reuses the top fragment when it is of the same class; SINGLETASK pops back to an
     * existing fragment of that class. Otherwise toFragment goes on top.
     */
    public void start(ISupportFragment toFragment, int launchMode) {
        FragmentManager fm = getSupportFragmentManager();
        ISupportFragment top = getTopFragment();
        if (launchMode == ISupportFragment.SINGLETOP && top != null && top.getClass() == toFragment.getClass()) {
            return;
        }
        if (launchMode == ISupportFragment.SINGLETASK
                && fm.findFragmentByTag(TransactionDelegate.tagOf(toFragment)) != null) {
            TransactionDelegate.popTo(fm, toFragment.getClass(), false, null);
            return;
        }
        TransactionDelegate.start(fm, top, toFragment, getFragmentAnimator());
    }

    /** Starts toFragment; no caller sets a fragment result, so requestCode is not answered. */
    public void startForResult(ISupportFragment toFragment, int requestCode) {
        start(toFragment);
    }

    /** Starts toFragment in place of the top fragment, which leaves the stack. */
    public void startWithPop(ISupportFragment toFragment) {
        FragmentManager fm = getSupportFragmentManager();
        fm.popBackStackImmediate();
        TransactionDelegate.start(fm, getTopFragment(), toFragment, getFragmentAnimator());
    }

    public void startWithPopTo(ISupportFragment toFragment, Class<?> targetFragmentClass, boolean includeTargetFragment) {
        FragmentManager fm = getSupportFragmentManager();
        if (TransactionDelegate.popTo(fm, targetFragmentClass, includeTargetFragment, null)) {
            TransactionDelegate.start(fm, getTopFragment(), toFragment, getFragmentAnimator());
        }
    }

    /** Pops the top fragment of the stack. */
    public void pop() {
        getSupportFragmentManager().popBackStack();
    }

    public void popTo(Class<?> targetFragmentClass, boolean includeTargetFragment) {
        popTo(targetFragmentClass, includeTargetFragment, null);
    }

    public void popTo(Class<?> targetFragmentClass, boolean includeTargetFragment, Runnable afterPopTransactionRunnable) {
        TransactionDelegate.popTo(getSupportFragmentManager(), targetFragmentClass, includeTargetFragment,
                afterPopTransactionRunnable);
    }

    /** popAnim (the library's own pop animation) is not used: the pop plays the animator's pop pair. */
    public void popTo(Class<?> targetFragmentClass, boolean includeTargetFragment, Runnable afterPopTransactionRunnable, int popAnim) {
        popTo(targetFragmentClass, includeTargetFragment, afterPopTransactionRunnable);
    }
}
