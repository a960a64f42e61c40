/*
 * Outcome callback of AppService calls; for each call that is not cancelled, exactly one method
 * runs on the main thread. ErrorInfo.toString gives the exception's message, or "null" when it has
 * none.
 */
package com.welnoto.ischool.common;

public interface IAsyncCallback<T> {
    void onComplete(T result);

    void onError(ErrorInfo info);

    class ErrorInfo {
        public Throwable error;

        public ErrorInfo(Throwable error) {
            this.error = error;
        }

        @Override
        public String toString() {
            return String.valueOf(error.getMessage());
        }
    }
}
