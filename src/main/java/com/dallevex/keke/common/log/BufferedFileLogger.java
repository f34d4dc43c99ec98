package com.dallevex.keke.common.log;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/**
 * Buffers text per file path in one static map and appends it to that file once the number of
 * buffered writes reaches flushThreshold. flush writes one path's buffer, and flushAll writes the
 * buffer of every path.
 */
public class BufferedFileLogger {

    /**
     * Counts write calls, not characters. With 15, the fifteenth non-empty write triggers a flush.
     */
    protected static int flushThreshold = 15;
    /**
     * Static and keyed by path, so every logger made for the same path shares one buffer and one
     * count.
     */
    private static Map<String, BufferEntry> buffers = new HashMap<String, BufferEntry>();

    private String filePath;

    public BufferedFileLogger(String file) {
        if (file == null) {
            throw new NullPointerException("file may not be null");
        }
        filePath = file;
        if (!buffers.containsKey(file)) {
            buffers.put(file, new BufferEntry());
        }
    }

    public void write(StringBuffer buffer) throws IOException {
        // Null or empty input is ignored and does not count towards the threshold.
        if (buffer == null || buffer.length() == 0) {
            return;
        }
        BufferEntry entry = buffers.get(filePath);
        if (entry == null) {
            throw new NullPointerException("Buffer may not be null !");
        }
        entry.content.append(buffer);
        ++entry.count;
        if (entry.count >= flushThreshold) {
            flush();
        }
    }

    public void write(String message) throws IOException {
        if (message == null || message.isEmpty()) {
            return;
        }
        BufferEntry entry = buffers.get(filePath);
        if (entry == null) {
            throw new NullPointerException("Buffer may not be null !");
        }
        entry.content.append(message);
        ++entry.count;
        if (entry.count >= flushThreshold) {
            flush();
        }
    }

    public void flush() throws IOException {
        flushFile(filePath);
    }

    private static void flushFile(String filePath) throws IOException {
        FileWriter writer;
        BufferEntry entry = buffers.get(filePath);
        if (entry == null) {
            throw new NullPointerException("Buffer may not be null !");
        }
        // An empty buffer opens no file.
        if (entry.count == 0) {
            return;
        }
        if (entry.content.length() == 0) {
            return;
        }
        // Only the file write and the buffer reset are guarded. The appends in write happen
        // outside this lock.
        synchronized (entry) {
            // Opened in append mode, so each flush adds to the end of the file.
            writer = new FileWriter(new File(filePath), true);
            try {
                writer.write(entry.content.toString());
                writer.flush();
            } finally {
                writer.close();
            }
            // The buffer is reset only after a successful write. If the write throws, the text
            // stays buffered for the next flush.
            entry.count = 0;
            entry.content.delete(0, entry.content.length());
        }
    }

    public static void flushAll() throws IOException {
        // An IOException on one path stops the loop, and the remaining paths are not flushed.
        for (String path : buffers.keySet()) {
            flushFile(path);
        }
    }

    private static class BufferEntry {
        public int count = 0;
        public final StringBuilder content = new StringBuilder();

        BufferEntry() {
            this.count = 0;
        }
    }
}
