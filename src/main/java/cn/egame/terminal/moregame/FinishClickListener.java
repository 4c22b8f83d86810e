package cn.egame.terminal.moregame;

import android.view.View;

final class FinishClickListener implements View.OnClickListener {
    private MoreGameActivity activity;

    FinishClickListener(MoreGameActivity activity2) {
        this.activity = activity2;
    }

    @Override
    public final void onClick(View view) {
        this.activity.finish();
    }
}
