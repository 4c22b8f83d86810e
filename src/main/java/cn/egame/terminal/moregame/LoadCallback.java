/*
 * JSON callback that reaches the activity through its LoadListClickListener and hands it the
 * result through finish(json), or null on failure.
 */
package cn.egame.terminal.moregame;

import org.json.JSONObject;

final class LoadCallback implements JsonCallback {
    private LoadListClickListener parent;

    LoadCallback(LoadListClickListener parent) {
        this.parent = parent;
    }

    @Override
    public final void onFailure() {
        this.parent.activity.finish(null);
    }

    @Override
    public final void onSuccess(JSONObject json) {
        this.parent.activity.finish(json);
    }
}
