package com.dallevex.soundzone;

/**
 * 应用的静态配置常量。
 */
public final class AppConfig {

    /**
     * 应用包名
     */
    public static final String APPLICATION_ID = "com.dallevex.soundzone";

    /**
     * 构建类型
     */
    public static final String BUILD_TYPE = "release";

    /**
     * 渠道采用变种名称
     */
    public static final String FLAVOR = "official";

    /**
     * 应用版本号
     */
    public static final int VERSION_CODE = 74;

    /**
     * 应用版本名称
     */
    public static final String VERSION_NAME = "1.0.1";

    /**
     * 是否是调试模式
     */
    public static final boolean DEBUG = false;

}
