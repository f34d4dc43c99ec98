package com.dallevex.keke.common.app.base;

import static org.junit.Assert.assertNull;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BaseFragmentActivityTest {

    /** A host with no root fragment. */
    public static class EmptyHost extends BaseFragmentActivity {
        @Override
        protected BaseFragment createRootFragment() {
            return null;
        }
    }

    @Test
    public void hostWithoutRootFragmentOpensWithExtras() {
        Intent intent = new Intent().putExtra("id", 7);
        EmptyHost host = Robolectric.buildActivity(EmptyHost.class, intent).setup().get();
        assertNull(host.getRootFragment());
    }
}
