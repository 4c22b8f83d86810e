package cn.egame.terminal.moregame;

import android.view.View;

final class RightItemClickListener implements View.OnClickListener {
    private LandscapeAdapter adapter;
    private GameItem item;

    RightItemClickListener(LandscapeAdapter adapter2, GameItem item2) {
        this.adapter = adapter2;
        this.item = item2;
    }

    @Override
    public final void onClick(View view) {
        MoreGameUtils.openLink(this.adapter.activity, this.item.packageName, this.item.downloadUrl, this.item.title, this.item.linkType == 0);
    }
}
