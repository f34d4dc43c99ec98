// Stand-in for Umeng share SDK's SHARE_MEDIA (com.umeng.socialize.bean): the platforms.
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    QQ,
    WEIXIN,
    SINA
}
