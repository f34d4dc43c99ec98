package com.dallevex.soundzone.module.splash;

import android.support.v4.util.ArrayMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class RouterUtilTest {

    @Test
    public void parsesPairsWithAnEmptyOrNoValue() {
        ArrayMap<String, String> params = RouterUtil.parseParams("cmd=launch&from=&debug");
        assertEquals("launch", params.get("cmd"));
        assertEquals("", params.get("from"));
        assertEquals("", params.get("debug"));
        assertEquals(3, params.size());
    }
}
