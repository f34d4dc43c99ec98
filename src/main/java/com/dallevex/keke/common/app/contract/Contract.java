/*
 * Empty interface with no members, declared in the contract package.
 */
package com.dallevex.keke.common.app.contract;

public interface Contract {
}
