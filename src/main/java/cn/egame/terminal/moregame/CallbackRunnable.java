/*
 * Wraps a JSON callback in a Runnable whose run always calls onFailure, so a failure report can be
 * scheduled as a Runnable.
 */
package cn.egame.terminal.moregame;

import org.json.JSONException;

final class CallbackRunnable implements Runnable {
    private JsonCallback callback;
    private JSONException error;

    CallbackRunnable(JsonRequestTask task, JsonCallback callback, JSONException error) {
        this.callback = callback;
        this.error = error;
    }

    @Override
    public final void run() {
        this.callback.onFailure();
    }
}
