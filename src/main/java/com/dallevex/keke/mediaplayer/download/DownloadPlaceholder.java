/*
 * Empty package-private class with no fields or methods.
 */
package com.dallevex.keke.mediaplayer.download;

class DownloadPlaceholder {
}
