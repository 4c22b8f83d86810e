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
        return (long) position;
    }

    @Override
    public final int getCount() {
        return this.items.size();
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        View convertView2;
        PortraitViewHolder holder;
        if (convertView == null) {
            PortraitViewHolder holder2 = new PortraitViewHolder(this);
            convertView2 = this.inflater.inflate(this.activity.getResources().getIdentifier("egame_more_game_portrait_item", "layout", this.activity.getPackageName()), parent, false);
            holder2.image = (ImageView) convertView2.findViewById(this.activity.getResources().getIdentifier("image", "id", this.activity.getPackageName()));
            convertView2.setTag(holder2);
            holder = holder2;
        } else {
            convertView2 = convertView;
            holder = (PortraitViewHolder) convertView.getTag();
        }
        GameItem item = (GameItem) this.items.get(position);
        this.imageLoader.displayImage(item.iconUrl, holder.image, MoreGameUtils.imageOptions);
        holder.image.setOnClickListener(new PortraitItemClickListener(this, item));
        return convertView2;
    }
}
