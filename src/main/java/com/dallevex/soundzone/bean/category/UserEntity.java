package com.dallevex.soundzone.bean.category;

import java.io.Serializable;

/**
 * The author of an album.
 */
public class UserEntity implements Serializable {
    private String nick;
    private String avatar;

    public String getNick() {
        return nick;
    }

    public String getAvatar() {
        return avatar;
    }
}
