/*
 * Holds the two image views of a landscape row, cached on the row through setTag.
 */
package cn.egame.terminal.moregame;

import android.widget.ImageView;

final class LandscapeViewHolder {
    ImageView leftImage;
    ImageView rightImage;

    LandscapeViewHolder(LandscapeAdapter adapter) {
    }
}
