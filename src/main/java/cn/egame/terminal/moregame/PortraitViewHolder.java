/*
 * Caches the image view of a portrait row on the row through setTag.
 */
package cn.egame.terminal.moregame;

import android.widget.ImageView;

final class PortraitViewHolder {
    ImageView image;

    PortraitViewHolder(PortraitAdapter adapter) {
    }
}
