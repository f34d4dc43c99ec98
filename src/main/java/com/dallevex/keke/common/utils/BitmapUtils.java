/*
 * Decodes image files into bitmaps at a reduced sample size, and reshapes existing bitmaps by
 * scaling, centre-cropping to a ratio or a square, masking to circles or ellipses, and saving as
 * JPEG. Decoding runs in two passes: a bounds-only decode fills outWidth and outHeight, a sample
 * size is derived from them, and a second decode reads the pixels. The circle helpers first draw
 * an opaque shape, then draw the source with SRC_IN so that only pixels inside the shape remain.
 * createBorderedCircle builds on toCircle and createBitmapSafe, and no state is shared beyond the
 * two texture-size constants.
 */
package com.dallevex.keke.common.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.opengl.GLES10;
import android.support.annotation.NonNull;

import com.dallevex.keke.common.log.Logger;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class BitmapUtils {

    /**
     * Limit used in place of the GL query's result when that query reports 0.
     */
    private static final int DEFAULT_MAX_TEXTURE_SIZE = 2048;
    /**
     * Upper bound on the decode limit, applied even when the GL query reports a larger texture
     * size.
     */
    private static final int MAX_TEXTURE_SIZE_CAP = 4096;

    /**
     * 读取文件，并根据需要的大小来压缩图片
     *
     * @param path 文件路径
     * @param reqWidth 需要的宽度
     * @param reqHeight 需要的高度
     * @return 压缩后的bitmap
     */
    public static Bitmap decodeSampled(String path, int reqWidth, int reqHeight) {


        // First decode with inJustDecodeBounds=true to check dimensions
        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // Only the bounds are read here, so no pixel memory is allocated for the full-size image.
        BitmapFactory.decodeFile(path, options);

        // Calculate inSampleSize
        options.inSampleSize = calculateSampleSize(options, reqWidth, reqHeight);

        // Decode bitmap with inSampleSize set
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(path, options);
    }

    /**
     * Takes the smaller of the rounded height and width ratios, so the sampled image stays roughly
     * at or above the request on its looser side. For example, 4000x3000 asked down to 1000x1000
     * gives ratios 3 and 4; the minimum, 3, is then raised to 4. A ratio that rounds to 0 on the
     * far-smaller side yields 0, which BitmapFactory treats like 1.
     */
    public static int calculateSampleSize(BitmapFactory.Options options, final int reqWidth, final int reqHeight) {
        // Raw height and width of image
        final int height = options.outHeight;
        final int width = options.outWidth;
        int sampleSize = 1;

        // 计算宽高要改动的大小
        if (height > reqHeight || width > reqWidth) {

            // 如果宽高有偏差，计算得出各自的缩放值
            final int heightRatio = Math.round((float) height / (float) reqHeight);
            final int widthRatio = Math.round((float) width / (float) reqWidth);

            // 取比较小的值作为缩放值
            sampleSize = heightRatio > widthRatio ? widthRatio : heightRatio;

            // sampleSize为3到6时取4，为7时取8，小于3或不小于8时保持不变
            if (sampleSize >= 3) {
                // For an int, being below 6.5 is the same as being below 7. Ratios of 8 or more
                // pass through unchanged and need not be powers of two.
                if (sampleSize < 6.5) {
                    sampleSize = 4;
                } else if (sampleSize < 8) {
                    sampleSize = 8;
                }
            }
        }

        return sampleSize;
    }

    /**
     * 调整图片大小
     *
     * @param bitmap 源图片
     * @param dst_w  输出宽度
     * @param dst_h  输出高度
     * @return 由源图片调整为输出图片的大小
     */
    public static Bitmap scaleBitmap(Bitmap bitmap, int dst_w, int dst_h) {
        int src_w = bitmap.getWidth();
        int src_h = bitmap.getHeight();

        Matrix matrix = new Matrix();
        // The x and y factors are separate, so the aspect ratio changes unless the target matches
        // it; 200x100 to 100x100 scales x by 0.5 and y by 1.
        matrix.postScale((float) dst_w / src_w, (float) dst_h / src_h); //长和宽放大缩小的比例

        // Filtering is off, so pixels are sampled without smoothing.
        return Bitmap.createBitmap(bitmap, 0, 0, src_w, src_h, matrix, false);
    }

    /**
     * 改变bitmap大小
     */
    public static Bitmap zoomBitmap(Bitmap bitmap, int w, int h) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();

        Logger.info("TAG","zoomBitmap---width:"+width+"---height:"+height);

        Matrix matrix = new Matrix();
        float scaleWidht = 1;
        float scaleHeight = 1;
        int x = 0;
        int y = 0;
        // Landscape: the sides are trimmed by x each and both axes scale by h/height, giving
        // height h. For 400x200 to 100x100, x=(400-100*200/100)/2=100, the 200x200 crop scales by
        // 0.5 to 100x100. Portrait mirrors this on y; a square source scales by w/width and
        // ignores h.
        if (width > height) {
            x = (width - (w * height / h)) / 2;
            scaleWidht = (float) h / height;
            scaleHeight = (float) h / height;
        } else if (width < height) {
            y = (height - (h * width / w)) / 2;
            scaleWidht = (float) w / width;
            scaleHeight = (float) w / width;
        } else {
            scaleWidht = (float) w / width;
            scaleHeight = (float) w / width;
        }
        // 缩放图片动作
        matrix.postScale(scaleWidht, scaleHeight);
        Bitmap newbmp = null;
        try {
            // Any exception here, such as one for a negative offset when the target is relatively
            // wider than the source, is printed and null is returned.
            newbmp = Bitmap.createBitmap(bitmap, x, y, width - 2 * x,
                    height - 2 * y, matrix, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return newbmp;
    }

    /**
     * 获得一个带边框的图像
     *
     * @param bitmap      源位图
     * @param borderWidth 边框宽度
     * @param borderColor 边框颜色
     * @return 带边框的位图
     */
    public static Bitmap createBorderedCircle(Bitmap bitmap, int borderWidth, int borderColor) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int diameter = width > height ? height : width;

        // toCircle masks the whole bitmap, so a non-square source comes back as an ellipse of the
        // same size.
        Bitmap inBmp = toCircle(bitmap, diameter);
        if (inBmp == null) {
            return null;
        }

        // Two borderWidth widths larger on each axis; under memory pressure this can be the 1x1
        // fallback from createBitmapSafe.
        Bitmap outsideBitmap = createBitmapSafe(inBmp.getWidth() + borderWidth * 2, inBmp.getHeight() + borderWidth * 2,
                Bitmap.Config.ARGB_8888);

        // 用边框颜色绘制比inBmp每边大borderWidth的半透明外圆
        Canvas canvas = new Canvas(outsideBitmap);
        Paint borderPaint = new Paint();
        Rect rect = new Rect(0, 0, inBmp.getWidth() + borderWidth * 2, inBmp.getHeight() + borderWidth * 2);
        RectF rectF = new RectF(rect);
        borderPaint.setAntiAlias(true);
        borderPaint.setColor(borderColor);
        // Alpha 100 of 255 replaces whatever alpha borderColor carried.
        borderPaint.setAlpha(100);
        canvas.drawOval(rectF, borderPaint);

        Paint innerPaint = new Paint();
        Rect src = new Rect(0, 0, inBmp.getWidth(), inBmp.getHeight());
        Rect dst = new Rect(borderWidth, borderWidth, inBmp.getWidth() + borderWidth, inBmp.getHeight() + borderWidth);
        innerPaint.setAntiAlias(true);
        canvas.drawARGB(0, 0, 0, 0);
        // Drawn inset by borderWidth over the tinted oval, leaving a ring about borderWidth wide
        // visible around the image.
        canvas.drawBitmap(inBmp, src, dst, innerPaint);
        return outsideBitmap;
    }

    /**
     * 返回传入bitmap的圆形(椭圆)裁剪
     *
     * @param bitmap   操作的 bitmap
     * @param diameter 直径(未使用)
     * @return 绘出的新bitmap, 输入值为null时返回null
     */
    public static Bitmap toCircle(Bitmap bitmap, float diameter) {

        if (bitmap == null) {
            return null;
        }

        // Same size as the input; a null input returned early, before any allocation.
        Bitmap output = createBitmapSafe(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);

        Paint paint = new Paint();
        Rect rect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
        RectF rectF = new RectF(rect);
        paint.setAntiAlias(true);

        canvas.drawARGB(0, 0, 0, 0);
        int color = 0xff424242;
        paint.setColor(color);
        canvas.drawOval(rectF, paint);

        // SRC_IN keeps the source pixels only where the oval was painted, taking the oval's alpha;
        // the oval's grey colour itself does not show.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(bitmap, rect, rect, paint);
        return output;
    }

    /**
     * 安全的创建bitmap
     *
     * @param width  宽度
     * @param height 高度
     * @param config bitmap的存储设定
     * @return 正常情况下输出 bitmap 错误情况下最小边= 1的 bitmap
     */
    public static Bitmap createBitmapSafe(int width, int height, Bitmap.Config config) {

        Bitmap result = null;
        try {
            result = Bitmap.createBitmap(width, height, config);
        } catch (OutOfMemoryError e) {
            // One retry after requesting garbage collection; a second OutOfMemoryError is
            // swallowed.
            System.gc();
            try {
                result = Bitmap.createBitmap(width, height, config);
            } catch (OutOfMemoryError ex) {
            }
        } catch (Exception e) {

        }
        // 内存不足,则生成 最小的 bitmap
        if (result == null) {
            // Callers therefore never get null, but may get a 1x1 ALPHA_8 bitmap whose config
            // differs from the one asked for.
            result = Bitmap.createBitmap(1, 1, Bitmap.Config.ALPHA_8);
        }

        return result;
    }

    /**
     * 限制可用最大纹理
     */
    public static Bitmap decodeFileWithinLimit(String filePath) {
        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(filePath, options);
        try {
            options.inJustDecodeBounds = false;
            // When decoding the file fails, options keeps its default sample size and the second
            // decode runs anyway.
            options.inSampleSize = computeSampleSize(options);
        } catch (IOException e) {
            e.printStackTrace();
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
        }
        return BitmapFactory.decodeFile(filePath, options);
    }

    /**
     * Doubles from 1 until both sampled sides fit, so the result is a power of two. With a limit
     * of 2048, 5000x3000 gives 5000/2=2500 still over, 5000/4=1250, so 4.
     */
    private static int computeSampleSize(BitmapFactory.Options options) throws IOException {
        int sampleSize = 1;
        int size = getMaxTextureSize();
        while (options.outHeight / sampleSize > size || options.outWidth / sampleSize > size) {
            sampleSize = sampleSize << 1;
        }
        return sampleSize;
    }

    private static int getMaxTextureSize() {
        // A result of 0 falls back to 2048; any other value is clamped to at most 4096.
        int maximumTextureSize = queryMaxTextureSize();
        if (maximumTextureSize == 0) {
            return DEFAULT_MAX_TEXTURE_SIZE;
        } else {
            return Math.min(maximumTextureSize, MAX_TEXTURE_SIZE_CAP);
        }
    }

    private static int queryMaxTextureSize() {
        int[] maxSize = new int[1];
        // The array starts zeroed, so if the call writes nothing the method returns 0.
        GLES10.glGetIntegerv(GLES10.GL_MAX_TEXTURE_SIZE, maxSize, 0);
        return maxSize[0];
    }

    /**
     * 裁剪图片为指定比例
     * @param ratio 目标比例
     */
    public static Bitmap cropToRatio(Bitmap source, float ratio) {
        int sourceWidth = source.getWidth();
        int sourceHeight = source.getHeight();

        // The full width is kept, and the new height is sourceHeight*ratio, centred vertically.
        // For example, 1000x800 with ratio 0.5 keeps rows 200 to 600. With a ratio of 1 or more the
        // full height is kept and the width is cut to sourceHeight/ratio, centred.
        int targetHeight = (int)(sourceHeight*ratio);
        int targetWidth = sourceWidth;

        int xOffset = 0;
        int yOffset = 0;


        if(sourceHeight > targetHeight)
        {
            yOffset = (sourceHeight - targetHeight)/2;
        }
        else
        {
            // For 800x1000 with ratio 2, targetHeight 2000 is not below 1000, so width becomes
            // 1000/2=500 and xOffset (800-500)/2=150.
            xOffset = (sourceWidth-(int)(sourceHeight/ratio))/2;
            targetWidth = (int)(sourceHeight/ratio);
            targetHeight = sourceHeight;
        }
        return Bitmap.createBitmap(
                source,xOffset,yOffset,targetWidth,targetHeight,null,false);
    }

    /**
     * 得到圆形bitmap
     *
     * @param bitmap 源bitmap
     * @return 圆形bitmap
     */
    public static Bitmap cropToCircle(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        int width = bitmap.getWidth();
        int hight = bitmap.getHeight();

        Rect rect = null;
        int diam = 0;

        // Takes the centred square of the shorter side. For 300x200 the source rect is
        // (50,0)-(250,200) and diam is 200.
        if (width > hight) {
            rect = new Rect((width - hight) / 2, 0, (width + hight) / 2, hight);
            diam = hight;
        } else {
            rect = new Rect(0, (hight - width) / 2, width, (hight + width) / 2);
            diam = width;
        }

        Bitmap roundBitmap = Bitmap.createBitmap(diam, diam, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(roundBitmap);
        Paint paint = new Paint();
        RectF rectF = new RectF(0, 0, diam, diam);

        paint.setAntiAlias(true);
        canvas.drawARGB(0, 0, 0, 0);

        int color = 0xFF000000;
        paint.setColor(color);

        canvas.drawRoundRect(rectF, diam, diam, paint);

        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));

        // The centred square is scaled into diam x diam, and SRC_IN keeps only pixels under the
        // rounded shape drawn just before.
        canvas.drawBitmap(bitmap, rect, rectF, paint);

        return roundBitmap;
    }

    /**
     * 将 bitmap 保存为jpeg
     *
     * @param imagePath 目的磁盘路径
     * @param bitmap    需要保存的图片
     * @return 是否保存成功
     */
    public static boolean saveAsJpeg(@NonNull String imagePath, @NonNull Bitmap bitmap) {
        boolean result = false;

        FileUtils.prepareFile(imagePath);
        File file = new File(imagePath);

        FileOutputStream fOut = null;
        try {
            fOut = new FileOutputStream(file);
            // The result is true only when compress, flush and close succeed.
            result = bitmap.compress(Bitmap.CompressFormat.JPEG,
                    75, fOut);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            // The stream never opened, so this returns before the flush and close below.
            return false;
        }

        try {
            fOut.flush();
            fOut.close();
        } catch (IOException e) {
            e.printStackTrace();
            // A failed flush or close marks the save as failed even if compress reported success.
            result = false;
        }

        return result;
    }

    /**
     * 缩放宽度为720
     *
     * @param source 原始 bitmap，缩放后会被回收
     * @return 缩放后的 bitmap
     */
    public static Bitmap scaleToWidth720(Bitmap source) {
        if (source == null) {
            return null;
        }

        int widthTarget = 720;
        int widthSource = source.getWidth();
        int heigthSource = source.getHeight();
        // One factor taken from the width applies to both axes, keeping the aspect ratio;
        // 1440x1080 scales by 0.5 to 720x540, and sources narrower than 720 are enlarged.
        float scaleWidth = (float) (widthTarget) / widthSource;
        Matrix matrix = new Matrix();
        matrix.postScale(scaleWidth, scaleWidth);
        Bitmap bitmapResult = Bitmap.createBitmap(source, 0, 0, widthSource, heigthSource, matrix, true);

        // The source is recycled after scaling, so callers must not use it afterwards. It is kept
        // when createBitmap hands back the source itself, as it does for an unscaled immutable one.
        if (!source.isRecycled() && bitmapResult != source) {
            source.recycle();
        }

        return bitmapResult;
    }
}
