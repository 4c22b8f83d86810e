/*
 * Forwards a JSON request's outcome to the activity's finish method: the parsed object on success,
 * null on failure.
 */
package cn.egame.terminal.moregame;

import org.json.JSONObject;

final class ActivityCallback implements JsonCallback {
    private MoreGameActivity activity;

    ActivityCallback(MoreGameActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onFailure() {
        this.activity.finish(null);
    }

    @Override
    public final void onSuccess(JSONObject json) {
        this.activity.finish(json);
    }
}
