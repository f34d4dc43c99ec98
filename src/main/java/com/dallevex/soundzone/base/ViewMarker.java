/*
 * Empty marker interface that declares no methods.
 */
package com.dallevex.soundzone.base;

public interface ViewMarker {

}
