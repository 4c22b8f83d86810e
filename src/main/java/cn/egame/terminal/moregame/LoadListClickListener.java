/*
 * On click, asks the activity to load data and routes the result back to the activity through a
 * LoadCallback built on this listener.
 */
package cn.egame.terminal.moregame;

import android.view.View;

final class LoadListClickListener implements View.OnClickListener {
    final MoreGameActivity activity;

    LoadListClickListener(MoreGameActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.load(new LoadCallback(this));
    }
}
