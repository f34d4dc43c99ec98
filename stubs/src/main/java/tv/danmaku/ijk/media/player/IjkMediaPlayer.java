// Stand-in for ijkplayer's IjkMediaPlayer (tv.danmaku.ijk.media.player), without the native
// player: it reads the clip length from a WAV file's header, reports prepared, "plays" for that
// length on a clock (SystemClock.uptimeMillis and a Handler on the creating thread's looper), then
// reports completion. pause/getCurrentPosition/getDuration work against that clock. A
// missing, unreadable or non-WAV source reports an error; as in ijkplayer, an error listener that
// returns false is followed by completion. No sound is made.
package tv.danmaku.ijk.media.player;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.Log;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.charset.StandardCharsets;

public class IjkMediaPlayer implements IMediaPlayer {
    public static final int OPT_CATEGORY_PLAYER = 4;

    private static final String TAG = "IjkMediaPlayer";
    private static final int MEDIA_ERROR_UNKNOWN = 1;
    private static final int MEDIA_ERROR_IO = -1004;

    private final Handler handler;
    private OnPreparedListener onPreparedListener;
    private OnCompletionListener onCompletionListener;
    private OnErrorListener onErrorListener;

    private String dataSource;
    private boolean prepared;
    private boolean playing;
    private long durationMs;
    /** Position while not playing. */
    private long positionMs;
    /** Uptime at which position 0 was (or would have been) played, while playing. */
    private long startUptimeMs;

    private final Runnable completionTask = new Runnable() {
        @Override
        public void run() {
            playing = false;
            positionMs = durationMs;
            if (onCompletionListener != null) {
                onCompletionListener.onCompletion(IjkMediaPlayer.this);
            }
        }
    };

    public IjkMediaPlayer() {
        Looper looper = Looper.myLooper();
        handler = new Handler(looper != null ? looper : Looper.getMainLooper());
    }

    /** Decoder options have no effect on the stand-in. */
    public void setOption(int category, String name, long value) {
    }

    @Override
    public void setDataSource(String path) {
        dataSource = path;
    }

    /** Reads the source on the player's looper, then reports prepared or an error. */
    @Override
    public void prepareAsync() {
        if (dataSource == null) {
            throw new IllegalStateException("prepareAsync without a data source");
        }
        final String source = dataSource;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (!source.equals(dataSource)) {
                    return;
                }
                try {
                    durationMs = readWavDurationMs(source);
                } catch (IOException e) {
                    Log.w(TAG, "cannot play " + source + ": " + e.getMessage());
                    reportError(MEDIA_ERROR_UNKNOWN, MEDIA_ERROR_IO);
                    return;
                }
                positionMs = 0;
                prepared = true;
                if (onPreparedListener != null) {
                    onPreparedListener.onPrepared(IjkMediaPlayer.this);
                }
            }
        });
    }

    private void reportError(int what, int extra) {
        boolean handled = onErrorListener != null && onErrorListener.onError(this, what, extra);
        if (!handled && onCompletionListener != null) {
            onCompletionListener.onCompletion(this);
        }
    }

    /** Starts or resumes; after the end it starts again from 0. Ignored until prepared. */
    @Override
    public void start() {
        if (!prepared || playing) {
            return;
        }
        if (positionMs >= durationMs) {
            positionMs = 0;
        }
        playing = true;
        startUptimeMs = SystemClock.uptimeMillis() - positionMs;
        handler.removeCallbacks(completionTask);
        handler.postDelayed(completionTask, durationMs - positionMs);
    }

    @Override
    public void pause() {
        if (playing) {
            positionMs = getCurrentPosition();
            playing = false;
            handler.removeCallbacks(completionTask);
        }
    }

    /** Stops; the source must be prepared again before it can play. */
    @Override
    public void stop() {
        pause();
        prepared = false;
        positionMs = 0;
    }

    @Override
    public boolean isPlaying() {
        return playing;
    }

    @Override
    public long getCurrentPosition() {
        if (playing) {
            return Math.min(SystemClock.uptimeMillis() - startUptimeMs, durationMs);
        }
        return positionMs;
    }

    @Override
    public long getDuration() {
        return durationMs;
    }

    /** Back to idle: drops the source and anything still posted. */
    @Override
    public void reset() {
        handler.removeCallbacksAndMessages(null);
        dataSource = null;
        prepared = false;
        playing = false;
        durationMs = 0;
        positionMs = 0;
    }

    @Override
    public void release() {
        reset();
        onPreparedListener = null;
        onCompletionListener = null;
        onErrorListener = null;
    }

    @Override
    public void setAudioStreamType(int streamType) {
    }

    @Override
    public void setScreenOnWhilePlaying(boolean screenOn) {
    }

    @Override
    public void setOnPreparedListener(OnPreparedListener listener) {
        onPreparedListener = listener;
    }

    @Override
    public void setOnCompletionListener(OnCompletionListener listener) {
        onCompletionListener = listener;
    }

    @Override
    public void setOnErrorListener(OnErrorListener listener) {
        onErrorListener = listener;
    }

    /** Length of a RIFF/WAVE file: the size of its data chunk over the fmt chunk's byte rate. */
    private static long readWavDurationMs(String source) throws IOException {
        String path = source.startsWith("file://") ? Uri.parse(source).getPath() : source;
        if (path == null) {
            throw new IOException("no file path");
        }
        try (RandomAccessFile in = new RandomAccessFile(new File(path), "r")) {
            byte[] riff = new byte[12];
            in.readFully(riff);
            if (!"RIFF".equals(ascii(riff, 0)) || !"WAVE".equals(ascii(riff, 8))) {
                throw new IOException("not a WAV file");
            }
            long byteRate = 0;
            byte[] chunk = new byte[8];
            while (true) {
                in.readFully(chunk);
                String id = ascii(chunk, 0);
                long size = le32(chunk, 4);
                long body = in.getFilePointer();
                if ("fmt ".equals(id)) {
                    byte[] fmt = new byte[16];
                    in.readFully(fmt);
                    byteRate = le32(fmt, 8);
                } else if ("data".equals(id)) {
                    if (byteRate <= 0) {
                        throw new IOException("no valid fmt chunk before the data");
                    }
                    long dataSize = Math.min(size, in.length() - body);
                    return dataSize * 1000 / byteRate;
                }
                // Chunks are padded to an even size.
                in.seek(body + size + (size & 1));
            }
        }
    }

    private static String ascii(byte[] bytes, int offset) {
        return new String(bytes, offset, 4, StandardCharsets.US_ASCII);
    }

    private static long le32(byte[] bytes, int offset) {
        return (bytes[offset] & 0xffL) | (bytes[offset + 1] & 0xffL) << 8
                | (bytes[offset + 2] & 0xffL) << 16 | (bytes[offset + 3] & 0xffL) << 24;
    }
}
