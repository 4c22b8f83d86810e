/*
 * Shared base for game list adapters: it holds the host activity, its layout inflater, the shared
 * image loader and an item list that subclasses read in getView.
 */
package cn.egame.terminal.moregame;

import android.app.Activity;
import android.view.LayoutInflater;
import android.widget.BaseAdapter;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseGameAdapter extends BaseAdapter {
    protected Activity activity;
    protected List items;
    protected LayoutInflater inflater;
    protected ImageLoader imageLoader;

    public BaseGameAdapter(Activity activity) {
        this.activity = activity;
        this.items = new ArrayList();
        this.inflater = activity.getLayoutInflater();
        this.imageLoader = ImageLoader.getInstance();
    }

    /**
     * Copies the given items into the adapter's own list instead of keeping the caller's list,
     * then has the view redraw.
     */
    public final void replaceItems(List items) {
        this.items.clear();
        this.items.addAll(items);
        notifyDataSetChanged();
    }
}
