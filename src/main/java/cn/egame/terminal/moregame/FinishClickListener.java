/*
 * Click handler that closes the host activity with the no-argument finish, unlike the JSON
 * callbacks, which call finish(json).
 */
package cn.egame.terminal.moregame;

import android.view.View;

final class FinishClickListener implements View.OnClickListener {
    private MoreGameActivity activity;

    FinishClickListener(MoreGameActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.finish();
    }
}
