package cn.egame.terminal.moregame;

import org.json.JSONException;

final class CallbackRunnable implements Runnable {
    private JsonCallback callback;
    private JSONException error;

    CallbackRunnable(JsonRequestTask task, JsonCallback callback2, JSONException exception) {
        this.callback = callback2;
        this.error = exception;
    }

    @Override
    public final void run() {
        JsonCallback jsonCallback = this.callback;
        JSONException jSONException = this.error;
        jsonCallback.onFailure();
    }
}
