/*
 * Receives the outcome of a JSON request: the parsed object, or a failure.
 */
package cn.egame.terminal.moregame;

import org.json.JSONObject;

public interface JsonCallback {
    void onSuccess(JSONObject json);

    void onFailure();
}
