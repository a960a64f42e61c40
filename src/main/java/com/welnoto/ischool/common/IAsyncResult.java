/*
 * Handle of a started call; cancel stops the callback from being delivered, not the work itself.
 */
package com.welnoto.ischool.common;

public interface IAsyncResult {
    void cancel();
}
