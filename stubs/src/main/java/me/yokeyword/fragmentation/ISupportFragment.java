// Stand-in for Fragmentation's ISupportFragment (me.yokeyword:fragmentation 1.x): the fragment
// side of the library, implemented by SupportFragment.
package me.yokeyword.fragmentation;

public interface ISupportFragment {
    /** Launch modes of SupportActivity.start(ISupportFragment, int). */
    int STANDARD = 0;
    int SINGLETOP = 1;
    int SINGLETASK = 2;

    /** Called when the fragment becomes visible to the user (resumed, shown, current page). */
    void onSupportVisible();

    /** Called when the fragment stops being visible to the user. */
    void onSupportInvisible();

    boolean isSupportVisible();

    /** Back key; return true to consume it, false to let the parent or the activity handle it. */
    boolean onBackPressedSupport();
}
