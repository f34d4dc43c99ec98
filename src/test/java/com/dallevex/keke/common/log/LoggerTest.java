package com.dallevex.keke.common.log;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.util.Log;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class LoggerTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void linesAtOrAboveLevelAreWrittenToTheDayFileOnFlush() throws IOException, InterruptedException {
        LogWriter.rootDir = tmp.getRoot();
        LogWriter.logSubDir = "/app/logs";
        Logger.sdCardAvailable = true;
        Logger.level = Log.INFO;

        Logger.debug("Tag", "hidden below the level");
        Logger.info("Tag", "played %d times", 3);
        Logger.error("Tag", new IOException("disk full"));
        Thread drain = LogWriter.drainThread;
        if (drain != null) {
            drain.join(10000); // a low-priority thread on a busy machine may outlast flush's own wait
        }
        LogWriter.flush();

        File[] files = new File(tmp.getRoot(), "app/logs").listFiles();
        assertEquals(1, files.length);
        String text = new String(Files.readAllBytes(files[0].toPath()), StandardCharsets.UTF_8);
        assertTrue(text, text.contains("I/Tag: played 3 times"));
        assertTrue(text, text.contains("E/Tag: java.io.IOException: disk full"));
        assertTrue(text, !text.contains("hidden"));
    }
}
