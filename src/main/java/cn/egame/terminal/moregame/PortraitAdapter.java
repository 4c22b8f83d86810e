/*
 * Shows one game item per row for portrait screens. The row layout is inflated by resource name
 * and reused through a holder stored in the view tag. Positions map directly to list indexes, and
 * each image opens its item's link on click.
 */
package cn.egame.terminal.moregame;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

public final class PortraitAdapter extends BaseGameAdapter {
    public PortraitAdapter(Activity activity) {
        super(activity);
    }

    @Override
    public final Object getItem(int position) {
        return this.items.get(position);
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public final int getCount() {
        return this.items.size();
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        PortraitViewHolder holder;
        if (convertView == null) {
            holder = new PortraitViewHolder(this);
            // Layout and view ids are looked up by name at run time; a missing name yields 0, and
            // inflate then throws Resources.NotFoundException.
            convertView = this.inflater.inflate(this.activity.getResources().getIdentifier("egame_more_game_portrait_item", "layout", this.activity.getPackageName()), parent, false);
            holder.image = (ImageView) convertView.findViewById(this.activity.getResources().getIdentifier("image", "id", this.activity.getPackageName()));
            convertView.setTag(holder);
        } else {
            holder = (PortraitViewHolder) convertView.getTag();
        }
        GameItem item = (GameItem) this.items.get(position);
        this.imageLoader.displayImage(item.iconUrl, holder.image, MoreGameUtils.imageOptions);
        // A new listener is set on every bind, replacing the one the recycled row kept from its
        // earlier item.
        holder.image.setOnClickListener(new PortraitItemClickListener(this, item));
        return convertView;
    }
}
