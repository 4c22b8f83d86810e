/*
 * Loads this game's list of other games from a list server and shows it, switching among four
 * views: loading, load error, empty data and the list. onCreate reads the game code, picks the
 * layout and adapter by orientation, wires the buttons and starts the first load.
 * finish(JSONObject) turns the answer into GameItems for the adapter. Layouts, drawables and ids
 * are looked up by name at run time.
 */
package cn.egame.terminal.moregame;

import android.app.Activity;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ListView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

// Shows the list of more games from the list server, in the portrait or the landscape layout.
public class MoreGameActivity extends Activity {
    private static final String GAME_CODE = "gameCode";
    // The list server; the system property "moregame.server" points it elsewhere.
    private static final String LIST_SERVER = "http://203.0.113.13:8084";

    String gameCode;
    private BaseGameAdapter adapter;
    private View list;
    private View loading;
    private View loadError;
    private View emptyData;

    /**
     * Extras for the intent that opens this activity; onCreate reads the code back under the same
     * key.
     */
    public static Bundle getBundle(String gameCode) {
        Bundle bundle = new Bundle();
        bundle.putString(GAME_CODE, gameCode);
        return bundle;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.gameCode = getIntent().getStringExtra(GAME_CODE);
        LogParams.fillLogParams(this, this.gameCode);
        // The image loader is process-wide, so it is configured only once and later activities
        // reuse it.
        if (!ImageLoader.getInstance().isInited()) {
            ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(getApplicationContext()));
        }
        // Reset on every create; the shared options show the default picture while an icon loads
        // and keep icons in memory.
        MoreGameUtils.imageOptions = new DisplayImageOptions.Builder().showImageOnLoading(id("egame_picture_default", "drawable")).cacheInMemory(true).build();
        boolean landscape = getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
        setContentView(id(landscape ? "egame_more_game_landscape" : "egame_more_game_portrait", "layout"));
        this.adapter = landscape ? new LandscapeAdapter(this) : new PortraitAdapter(this);
        this.list = view("list");
        ((ListView) this.list).setAdapter(this.adapter);
        this.loading = view("loading");
        this.loadError = view("loaderror");
        this.emptyData = view("emptydata");
        view("close").setOnClickListener(new FinishClickListener(this));
        view("egame_client").setOnClickListener(new EgameClickListener(this));
        view("eggstore").setOnClickListener(new EggStoreClickListener(this));
        view("retry").setOnClickListener(new LoadListClickListener(this));
        load(new ActivityCallback(this));
    }

    // Shows the loading view and asks the list server for this game's list.
    final void load(JsonCallback callback) {
        // The POST sends LogParams in the body while gameCode and imsi ride in the query, so
        // LogParams must be filled first, as onCreate does.
        show(this.loading);
        String url = System.getProperty("moregame.server", LIST_SERVER) + "/sns-clientV4/SDK/moreGame/list.json?gameCode=" + this.gameCode + "&imsi=" + LogParams.imsi;
        new JsonRequestTask().request(url, LogParams.getParams(), true, callback);
    }

    // null: the load failed; else the answer, whose "list" holds the games.
    final void finish(JSONObject json) {
        // Not Activity.finish(): this overload only switches views and leaves the activity open.
        if (json == null) {
            show(this.loadError);
            return;
        }
        // A missing "list" gives no items, so the empty-data view shows instead of the list.
        JSONArray games = json.optJSONArray("list");
        ArrayList items = new ArrayList();
        for (int i = 0; games != null && i < games.length(); i++) {
            items.add(new GameItem(games.optJSONObject(i)));
        }
        this.adapter.replaceItems(items);
        show(items.isEmpty() ? this.emptyData : this.list);
    }

    private void show(View shown) {
        // Afterwards exactly one of the four views is visible; the rest are GONE and take no
        // space.
        View[] views = {this.list, this.loading, this.loadError, this.emptyData};
        for (View view : views) {
            view.setVisibility(view == shown ? View.VISIBLE : View.GONE);
        }
    }

    private int id(String name, String type) {
        // Looks the name up in this app's package; an absent name yields 0.
        return getResources().getIdentifier(name, type, getPackageName());
    }

    private View view(String name) {
        return findViewById(id(name, "id"));
    }
}
