/*
 * Opens the left item of a landscape row: linkType 0 sends its download URL straight to a VIEW
 * intent, and any other value launches the installed package first.
 */
package cn.egame.terminal.moregame;

import android.view.View;

final class LeftItemClickListener implements View.OnClickListener {
    private LandscapeAdapter adapter;
    private GameItem item;

    LeftItemClickListener(LandscapeAdapter adapter, GameItem item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public final void onClick(View view) {
        MoreGameUtils.openLink(this.adapter.activity, this.item.packageName, this.item.downloadUrl, this.item.title, this.item.linkType == 0);
    }
}
