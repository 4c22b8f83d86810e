/*
 * Lays out game items two per row for landscape screens. The row count is half the item list,
 * rounded up, and row n binds item 2n on the left and item 2n+1 on the right. Row views are
 * inflated by resource name and reused through a holder kept in the view tag. Each image gets a
 * click listener that opens its item's link.
 */
package cn.egame.terminal.moregame;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

public final class LandscapeAdapter extends BaseGameAdapter {
    public LandscapeAdapter(Activity activity) {
        super(activity);
    }

    /**
     * A row holds two items, so no single item stands for a position; callers get null here and id
     * 0 from getItemId.
     */
    @Override
    public final Object getItem(int position) {
        return null;
    }

    @Override
    public final long getItemId(int position) {
        return 0;
    }

    // Each row shows two items side by side.
    @Override
    public final int getCount() {
        // Rounds up: 5 items give 5/2+1 = 3 rows, 4 items give 2 rows, and an empty list gives 0.
        return this.items.size() % 2 == 0 ? this.items.size() / 2 : (this.items.size() / 2) + 1;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        LandscapeViewHolder holder;
        if (convertView == null) {
            holder = new LandscapeViewHolder(this);
            convertView = this.inflater.inflate(this.activity.getResources().getIdentifier("egame_more_game_landscape_item", "layout", this.activity.getPackageName()), parent, false);
            holder.leftImage = (ImageView) convertView.findViewById(this.activity.getResources().getIdentifier("image1", "id", this.activity.getPackageName()));
            holder.rightImage = (ImageView) convertView.findViewById(this.activity.getResources().getIdentifier("image2", "id", this.activity.getPackageName()));
            convertView.setTag(holder);
        } else {
            holder = (LandscapeViewHolder) convertView.getTag();
        }
        GameItem leftItem = (GameItem) this.items.get(position * 2);
        // With an odd count the last row has no right item: for 5 items, row 2 reads index 4 on
        // the left, and index 5 is past the end, so right is null.
        GameItem rightItem = (position * 2) + 1 < this.items.size() ? (GameItem) this.items.get((position * 2) + 1) : null;
        if (leftItem != null) {
            this.imageLoader.displayImage(leftItem.iconUrl, holder.leftImage, MoreGameUtils.imageOptions);
            holder.leftImage.setOnClickListener(new LeftItemClickListener(this, leftItem));
        }
        if (rightItem != null) {
            this.imageLoader.displayImage(rightItem.iconUrl, holder.rightImage, MoreGameUtils.imageOptions);
            holder.rightImage.setOnClickListener(new RightItemClickListener(this, rightItem));
        } else {
            // A recycled row may still show an earlier right icon and listener, so both are
            // cleared when there is no right item.
            this.imageLoader.displayImage(null, holder.rightImage, MoreGameUtils.imageOptions);
            holder.rightImage.setOnClickListener(null);
        }
        return convertView;
    }
}
