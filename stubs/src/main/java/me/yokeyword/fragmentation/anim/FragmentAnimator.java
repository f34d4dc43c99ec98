// Stand-in for Fragmentation's FragmentAnimator (me.yokeyword:fragmentation 1.x): the four
// animation resources used when fragments are started and popped.
package me.yokeyword.fragmentation.anim;

import android.support.annotation.AnimRes;

public class FragmentAnimator {
    private int enter;
    private int exit;
    private int popEnter;
    private int popExit;

    public FragmentAnimator() {
    }

    public int getEnter() {
        return enter;
    }

    public FragmentAnimator setEnter(@AnimRes int enter) {
        this.enter = enter;
        return this;
    }

    public int getExit() {
        return exit;
    }

    public FragmentAnimator setExit(@AnimRes int exit) {
        this.exit = exit;
        return this;
    }

    public int getPopEnter() {
        return popEnter;
    }

    public FragmentAnimator setPopEnter(@AnimRes int popEnter) {
        this.popEnter = popEnter;
        return this;
    }

    public int getPopExit() {
        return popExit;
    }

    public FragmentAnimator setPopExit(@AnimRes int popExit) {
        this.popExit = popExit;
        return this;
    }
}
