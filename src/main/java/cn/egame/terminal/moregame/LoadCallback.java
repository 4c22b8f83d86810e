package cn.egame.terminal.moregame;

import org.json.JSONObject;

final class LoadCallback implements JsonCallback {
    private LoadListClickListener parent;

    LoadCallback(LoadListClickListener parent2) {
        this.parent = parent2;
    }

    @Override
    public final void onFailure() {
        this.parent.activity.finish(null);
    }

    @Override
    public final void onSuccess(JSONObject jSONObject) {
        this.parent.activity.finish(jSONObject);
    }
}
