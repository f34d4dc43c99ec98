/*
 * Empty package-private class with no fields or methods.
 */
package com.dallevex.keke.common.ui.widget;

class EmptyHolder {
}
