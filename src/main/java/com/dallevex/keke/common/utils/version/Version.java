/*
 * Holds a three-part version number in public major, minor and patch fields, compared in that
 * order of precedence and printed as dotted text.
 */
package com.dallevex.keke.common.utils.version;

import android.annotation.SuppressLint;

public class Version {
    public int major;
    public int minor;
    public int patch;

    /**
     * A later field decides only when all earlier ones are equal: 2.0.0 is newer than 1.9.9, and
     * 1.2.3 is newer than 1.2.1. Equal versions are neither newer nor older.
     */
    public boolean isNewerThan(Version version) {
        return major > version.major
                || major == version.major && minor > version.minor
                || major == version.major && minor == version.minor && patch > version.patch;
    }

    public boolean isOlderThan(Version version) {
        return major < version.major
                || major == version.major && minor < version.minor
                || major == version.major && minor == version.minor && patch < version.patch;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == null || !(obj instanceof Version)) {
            return false;
        }
        Version version = (Version) obj;
        return major == version.major && minor == version.minor && patch == version.patch;
    }

    @Override
    public int hashCode() {
        return major * 100 + major * 10 + patch;
    }

    @SuppressLint("DefaultLocale")
    @Override
    public String toString() {
        return String.format("%d.%d.%d", major, minor, patch);
    }
}
