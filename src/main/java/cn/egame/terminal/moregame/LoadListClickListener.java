package cn.egame.terminal.moregame;

import android.view.View;

final class LoadListClickListener implements View.OnClickListener {
    final MoreGameActivity activity;

    LoadListClickListener(MoreGameActivity activity2) {
        this.activity = activity2;
    }

    @Override
    public final void onClick(View view) {
        new JsonRequestTask().request("http://203.0.113.13:8084/sns-clientV4/SDK/moreGame/list.json?gameCode=" + activity.gameCode + "&imsi=" + LogParams.imsi, LogParams.getParams(), true, new LoadCallback(this));
    }
}
