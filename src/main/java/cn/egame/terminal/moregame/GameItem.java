/*
 * Holds one game of the more-games list read from a JSON object; a missing key becomes an empty
 * string, or 0 for linkType.
 */
package cn.egame.terminal.moregame;

import org.json.JSONObject;

// One game of the list.
final class GameItem {
    String iconUrl;
    String packageName;
    String downloadUrl;
    String title;
    int linkType;

    GameItem(JSONObject json) {
        this.iconUrl = json.optString("iconUrl");
        this.packageName = json.optString("packageName");
        this.downloadUrl = json.optString("downloadUrl");
        this.title = json.optString("title");
        this.linkType = json.optInt("linkType");
    }
}
