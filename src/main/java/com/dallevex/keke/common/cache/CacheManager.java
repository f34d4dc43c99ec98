package com.dallevex.keke.common.cache;

import com.dallevex.keke.common.app.base.BaseApp;

import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.Charset;

/**
 * Named string caches kept as files, one directory per name under the app's cache directory and
 * one file per key.
 */
public class CacheManager {

    private static final Charset UTF_8 = Charset.forName("UTF-8");

    private final File dir;

    private CacheManager(File dir) {
        this.dir = dir;
    }

    public static CacheManager get(String name) {
        File dir = new File(BaseApp.getAppContext().getCacheDir(), name);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return new CacheManager(dir);
    }

    /**
     * Returns null when the key was never stored or cannot be read.
     */
    public String getString(String key) {
        File file = fileOf(key);
        if (!file.exists()) {
            return null;
        }
        InputStream in = null;
        try {
            in = new FileInputStream(file);
            byte[] bytes = new byte[(int) file.length()];
            int off = 0;
            int n;
            while (off < bytes.length && (n = in.read(bytes, off, bytes.length - off)) > 0) {
                off += n;
            }
            return new String(bytes, 0, off, UTF_8);
        } catch (IOException e) {
            return null;
        } finally {
            close(in);
        }
    }

    public void put(String key, String value) {
        if (value == null) {
            fileOf(key).delete();
            return;
        }
        OutputStream out = null;
        try {
            out = new FileOutputStream(fileOf(key));
            out.write(value.getBytes(UTF_8));
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            close(out);
        }
    }

    public void clear() {
        File[] files = dir.listFiles();
        if (files != null) {
            for (File f : files) {
                f.delete();
            }
        }
    }

    private File fileOf(String key) {
        return new File(dir, String.valueOf(key.hashCode()));
    }

    private static void close(Closeable c) {
        if (c != null) {
            try {
                c.close();
            } catch (IOException ignored) {
            }
        }
    }
}
