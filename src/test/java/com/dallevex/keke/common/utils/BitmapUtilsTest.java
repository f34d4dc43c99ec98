package com.dallevex.keke.common.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.graphics.Bitmap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class BitmapUtilsTest {

    @Test
    public void scaleToWidth720KeepsAnImmutableSourceThatIsAlready720Wide() {
        Bitmap source = Bitmap.createBitmap(720, 100, Bitmap.Config.ARGB_8888).copy(Bitmap.Config.ARGB_8888, false);
        Bitmap scaled = BitmapUtils.scaleToWidth720(source);
        assertFalse(scaled.isRecycled());
        assertEquals(720, scaled.getWidth());
    }

    @Test
    public void cropToRatioCutsTheWidthOfALandscapeImage() {
        Bitmap square = BitmapUtils.cropToRatio(Bitmap.createBitmap(1000, 800, Bitmap.Config.ARGB_8888), 1f);
        assertEquals(800, square.getWidth());
        assertEquals(800, square.getHeight());

        Bitmap tall = BitmapUtils.cropToRatio(Bitmap.createBitmap(1000, 800, Bitmap.Config.ARGB_8888), 2f);
        assertEquals(400, tall.getWidth());
        assertEquals(800, tall.getHeight());
    }

    @Test
    public void zoomBitmapGivesTheCentredSquareAtTheTargetSize() {
        Bitmap zoomed = BitmapUtils.zoomBitmap(Bitmap.createBitmap(1000, 500, Bitmap.Config.ARGB_8888), 200, 200);
        assertEquals(200, zoomed.getWidth());
        assertEquals(200, zoomed.getHeight());
    }
}
