/*
 * Click handler that launches a fixed app-store package when it is installed, or otherwise opens
 * its download URL with a VIEW intent through openLink.
 */
package cn.egame.terminal.moregame;

import android.view.View;

final class EggStoreClickListener implements View.OnClickListener {
    private MoreGameActivity activity;

    EggStoreClickListener(MoreGameActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        MoreGameUtils.openLink(this.activity, "cn.egame.terminal.eggstore", "http://203.0.113.8:8080/appstore/web/appstore_web.apk", "彩蛋应用商店", false);
    }
}
