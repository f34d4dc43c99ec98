package com.dallevex.soundzone.module.detail;

import java.io.Serializable;

/**
 * One voice as the server sends it (Gson maps the JSON by field name). downloadUrl is encrypted:
 * AesCipher.decryptToken(downloadUrl, id) gives the playable URL. duration is in milliseconds,
 * repin is 1 while the voice is in the user's collects.
 */
public class SoundInfo implements Serializable {
    private long id;
    private String title;
    private String downloadUrl;
    private int duration;
    private int repin;
    private long albumId;
    private AlbumInfo album;

    public long getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public int getDuration() {
        return duration;
    }

    public int getRepin() {
        return repin;
    }

    public void setRepin(int repin) {
        this.repin = repin;
    }

    public long getAlbumId() {
        return albumId;
    }

    public AlbumInfo getAlbum() {
        return album;
    }

    /**
     * The album a voice belongs to; lock is 1 while the album must be shared to unlock.
     */
    public static class AlbumInfo implements Serializable {
        private long id;
        private String title;
        private int lock;
        private String shareUrl;
        private String cover;

        public long getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public int getLock() {
            return lock;
        }

        public void setLock(int lock) {
            this.lock = lock;
        }

        public String getShareUrl() {
            return shareUrl;
        }

        public String getCover() {
            return cover;
        }
    }
}
