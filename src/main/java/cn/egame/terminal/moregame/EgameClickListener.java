/*
 * Click handler that opens a fixed game-hall app through openLink: it launches the package if
 * installed, otherwise opens the download link with a VIEW intent.
 */
package cn.egame.terminal.moregame;

import android.view.View;

final class EgameClickListener implements View.OnClickListener {
    private MoreGameActivity activity;

    EgameClickListener(MoreGameActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        MoreGameUtils.openLink(this.activity, "com.egame", "http://downloads.example/sharefiles/gamehall/hall_6_0_4.apk", "爱游戏", false);
    }
}
