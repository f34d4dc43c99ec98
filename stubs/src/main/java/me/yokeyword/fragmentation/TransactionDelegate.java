// Part of the Fragmentation stand-in (me.yokeyword:fragmentation 1.x): the fragment transactions
// behind SupportActivity and SupportFragment, done with the support library FragmentManager.
// Each fragment is tagged and back-stacked under its class name, as the library does.
package me.yokeyword.fragmentation;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;

import java.util.List;

import me.yokeyword.fragmentation.anim.FragmentAnimator;

final class TransactionDelegate {
    private static final String TAG = "Fragmentation";
    private static final String ARG_CONTAINER = "fragmentation_arg_container";

    private TransactionDelegate() {
    }

    static String tagOf(Object fragment) {
        return fragment.getClass().getName();
    }

    private static void putContainer(Fragment fragment, int containerId) {
        Bundle args = fragment.getArguments();
        if (args == null) {
            args = new Bundle();
            fragment.setArguments(args);
        }
        args.putInt(ARG_CONTAINER, containerId);
    }

    private static int containerOf(Fragment fragment) {
        Bundle args = fragment.getArguments();
        int id = args != null ? args.getInt(ARG_CONTAINER, 0) : 0;
        return id != 0 ? id : fragment.getId();
    }

    /** Adds the root fragment of a container; on the back stack when addToBackStack is set. */
    static void loadRoot(FragmentManager fm, int containerId, ISupportFragment to, boolean addToBackStack) {
        Fragment toFragment = (Fragment) to;
        putContainer(toFragment, containerId);
        String tag = tagOf(to);
        FragmentTransaction ft = fm.beginTransaction().add(containerId, toFragment, tag);
        if (addToBackStack) {
            ft.addToBackStack(tag);
        }
        ft.commitAllowingStateLoss();
    }

    /** Adds several root fragments to one container and shows only the one at showPosition. */
    static void loadMultipleRoot(FragmentManager fm, int containerId, int showPosition, ISupportFragment... tos) {
        FragmentTransaction ft = fm.beginTransaction();
        for (int i = 0; i < tos.length; i++) {
            Fragment toFragment = (Fragment) tos[i];
            putContainer(toFragment, containerId);
            ft.add(containerId, toFragment, tagOf(toFragment));
            if (i != showPosition) {
                ft.hide(toFragment);
            }
        }
        ft.commitAllowingStateLoss();
    }

    /** Shows one fragment and hides the other; with no fragment to hide, hides every other one. */
    static void showHide(FragmentManager fm, ISupportFragment show, ISupportFragment hide) {
        if (show == hide) {
            return;
        }
        FragmentTransaction ft = fm.beginTransaction().show((Fragment) show);
        if (hide == null) {
            for (Fragment fragment : fm.getFragments()) {
                if (fragment != null && fragment != show) {
                    ft.hide(fragment);
                }
            }
        } else {
            ft.hide((Fragment) hide);
        }
        ft.commitAllowingStateLoss();
    }

    /** The last added ISupportFragment of the manager, or null. */
    static ISupportFragment getTopFragment(FragmentManager fm) {
        List<Fragment> fragments = fm.getFragments();
        for (int i = fragments.size() - 1; i >= 0; i--) {
            Fragment fragment = fragments.get(i);
            if (fragment instanceof ISupportFragment) {
                return (ISupportFragment) fragment;
            }
        }
        return null;
    }

    /** The deepest fragment the user sees (resumed, not hidden, current page), or null. */
    static ISupportFragment getActiveFragment(FragmentManager fm) {
        List<Fragment> fragments = fm.getFragments();
        for (int i = fragments.size() - 1; i >= 0; i--) {
            Fragment fragment = fragments.get(i);
            if (fragment instanceof ISupportFragment && fragment.isResumed() && !fragment.isHidden()
                    && fragment.getUserVisibleHint()) {
                ISupportFragment child = getActiveFragment(fragment.getChildFragmentManager());
                return child != null ? child : (ISupportFragment) fragment;
            }
        }
        return null;
    }

    /** Offers the back key to the active fragment, then to each of its parents. */
    static boolean dispatchBackPressed(ISupportFragment active) {
        ISupportFragment fragment = active;
        while (fragment != null) {
            if (fragment.onBackPressedSupport()) {
                return true;
            }
            Fragment parent = ((Fragment) fragment).getParentFragment();
            fragment = parent instanceof ISupportFragment ? (ISupportFragment) parent : null;
        }
        return false;
    }

    /** Adds `to` over `from` in from's container, hides `from`, and puts `to` on the back stack. */
    static void start(FragmentManager fm, ISupportFragment from, ISupportFragment to, FragmentAnimator animator) {
        if (from == null) {
            Log.e(TAG, "start: no fragment to start from; call loadRootFragment first");
            return;
        }
        Fragment fromFragment = (Fragment) from;
        Fragment toFragment = (Fragment) to;
        int containerId = containerOf(fromFragment);
        putContainer(toFragment, containerId);
        String tag = tagOf(to);
        FragmentTransaction ft = fm.beginTransaction();
        if (animator != null) {
            ft.setCustomAnimations(animator.getEnter(), animator.getExit(),
                    animator.getPopEnter(), animator.getPopExit());
        }
        ft.add(containerId, toFragment, tag)
                .hide(fromFragment)
                .addToBackStack(tag)
                .commitAllowingStateLoss();
    }

    /**
     * Pops the back stack down to the latest fragment of the target class (that one included when
     * includeTarget is set), then runs afterPop. Returns false when no such fragment is there.
     */
    static boolean popTo(FragmentManager fm, Class<?> target, boolean includeTarget, Runnable afterPop) {
        String tag = target.getName();
        if (fm.findFragmentByTag(tag) == null) {
            Log.e(TAG, "popTo: no fragment " + tag + " in the stack");
            return false;
        }
        fm.popBackStackImmediate(tag, includeTarget ? FragmentManager.POP_BACK_STACK_INCLUSIVE : 0);
        if (afterPop != null) {
            afterPop.run();
        }
        return true;
    }
}
