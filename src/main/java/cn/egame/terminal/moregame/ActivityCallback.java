package cn.egame.terminal.moregame;

import org.json.JSONObject;

final class ActivityCallback implements JsonCallback {
    private MoreGameActivity activity;

    ActivityCallback(MoreGameActivity activity2) {
        this.activity = activity2;
    }

    @Override
    public final void onFailure() {
        this.activity.finish(null);
    }

    @Override
    public final void onSuccess(JSONObject jSONObject) {
        this.activity.finish(jSONObject);
    }
}
