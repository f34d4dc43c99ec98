package com.selsavik;

/**
 * Sign-in back-end chosen per account by the server-side bypass value: 1 = YY major (the default),
 * 2 = HY major (HY account with a YY side), 3 = HY only.
 */
public enum SdkComType {
    HYTPYE_MAJOR_YY(1),
    HYTPYE_MAJOR_HY(2),
    HYTPYE_HY(3);

    private final int mType;

    SdkComType(int type) {
        mType = type;
    }

    public int getType() {
        return mType;
    }

    public boolean isHY() {
        return this != HYTPYE_MAJOR_YY;
    }

    /**
     * Values come from the server; an unknown or missing (0) value falls back to the YY default.
     */
    public static SdkComType valueOf(int type) {
        for (SdkComType t : values()) {
            if (t.mType == type) {
                return t;
            }
        }
        return HYTPYE_MAJOR_YY;
    }
}
