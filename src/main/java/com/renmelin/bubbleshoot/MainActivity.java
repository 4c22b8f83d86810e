/*
 * Runs the libGDX game full screen inside an Android activity, lays a more-games button over it,
 * and turns in-game purchase requests into EgamePay payments. Each buy method stores the pay alias
 * and the game objects to update in fields, then posts a message to mHandler, and the handler
 * starts EgamePay.pay with that alias. On success, getMessageType maps the alias back to a reward.
 * updateGame then applies it to the stored GameInfo and removes the stored dialog. The fields hold
 * only the latest request, so a reward goes to whichever objects the most recent buy call stored.
 */
package com.renmelin.bubbleshoot;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.Toast;

import cn.egame.terminal.moregame.MoreGameActivity;
import cn.egame.terminal.smspay.EgamePay;
import cn.egame.terminal.smspay.EgamePayListener;

import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;

public class MainActivity extends AndroidApplication implements IActivityRequestHandler{
	
	/** 描述：显示Toast的MessageWhat */
	private final int SHOW_TOAST = 0;

	/** 描述：支付通知MessageWhat */
	private final int BUYGOLD = 1;

	/** 描述：支付通知MessageWhat */
	private final int BUYSTEELBALL = 2;

	/** 描述：支付通知MessageWhat */
	private final int BUYUNLOCK = 3;

	/** 描述：支付通知MessageWhat */
	private final int BUYREVIVE = 4;
	
	/**
	 * Handler codes posted by showMoreGame, so the button's visibility changes on the handler's
	 * thread.
	 */
	private final int SHOWMOREGAME = 6;
	
	private final int HIDEMOREGAME = 7;
	
	RelativeLayout layout;
		
	/**
	 * Alias of the pending purchase. The buy methods write it, and only mHandler reads it, when it
	 * handles the purchase message.
	 */
	private String payAlias;
	
	Context context;
	
	Dialog dialog;
	
	/**
	 * 描述：用此对象给UI线程发送消息
	 */
	Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// All four purchase codes start the same payment because the alias already sits in
			// payAlias; msg.arg1 is not read here.
			switch (msg.what) {
			case SHOW_TOAST:// 用于显示Toast通知计费结果
					Toast.makeText(MainActivity.this.context, (String) msg.obj,
							Toast.LENGTH_LONG).show();
				break;
				
			case BUYGOLD:
			case BUYSTEELBALL:
			case BUYUNLOCK:
			case BUYREVIVE:
				// 调电信计费
				EgamePay.pay(MainActivity.this, payAlias,
						new EgamePayListener() {
							// 计费成功回调函数
							@Override
							public void paySuccess(String alias) {
								sendMyMessage("道具(" + alias + ")支付成功。");
								
								// The reward is chosen from the alias EgamePay reports, not from
								// the queued message. It lands on the objects held in mGameInfo,
								// mDialog, mGameState and mGameScreen at that moment.
								updateGame(getMessageType(alias));
							}

							// 计费失败回调函数
							@Override
							public void payFailed(String alias,
									int errorCode) {
								sendMyMessage("道具(" + alias + ")支付失败：" + errorCode);

							}

							// 取消支付回调函数
							@Override
							public void payCancel(String alias) {
								sendMyMessage("道具(" + alias + ")支付操作被取消。");

							}
						});
				break;
				
			case SHOWMOREGAME:
				moreGame.setVisibility(View.VISIBLE);
				break;
				
			case HIDEMOREGAME:
				moreGame.setVisibility(View.GONE);
				break;

			default:
				break;
			}

		}

	};

	/** 购买金币计费代码 */
	private final String[] GoldCode = { "113666","113667","113668","113669"};

	/** 购买金币数量 */
    private final int[] GoldNum= {480,1060,1740,2520};
	
	/** 购买冰冻计费代码 */
	private final String[] DeepSeaBombCode = { "113670", "113671", "113672","113673"};

	/** 购买解锁全图 */
	private final String UnlockCode = "113674";

	/** 购买复活 */
	private final String ReviveCode = "113675";
                        
    /** 购买冰冻数量 */
    private final int[] DeepSeaBombNum= {4,10,17,25};
		
	Group mDialog;
	GameInfo mGameInfo;
	GameScreen.GameState mGameState;
	GameScreen mGameScreen;
	
	/**
	 * Reverses the alias tables. Gold aliases give BUYGOLD and bomb aliases give BUYSTEELBALL,
	 * each with its array index in arg1, so "113668" yields BUYGOLD with arg1 2. Unknown aliases
	 * leave what at -1, which updateGame passes to its default branch and ignores.
	 */
	public Message getMessageType(String alias){
		Message msg = new Message();
		msg.what= -1;
		
		for(int i=0;i<GoldCode.length;i++)
			if(alias.equals(GoldCode[i])){
				msg.what = BUYGOLD;
				msg.arg1 = i;
				return msg;
			}
		
		for(int j=0;j<DeepSeaBombCode.length;j++)
			if(alias.equals(DeepSeaBombCode[j])){
				msg.what = BUYSTEELBALL;
				msg.arg1 = j;
				return msg;
			}
		
	    if(alias.equals(UnlockCode)){
	    	msg.what = BUYUNLOCK;
	    	return msg;
	    }
	   
	    if(alias.equals(ReviveCode)){
	    	msg.what = BUYREVIVE;
	    }
	    
	    return msg;
	}
	
	/**
	 * Applies a paid reward. For BUYGOLD with arg1 2 it adds GoldNum[2], which is 1740 gold, then
	 * removes the purchase dialog.
	 */
	private void updateGame(Message msg){
	   Log.e("PayUpdate", "update================" + msg.what + "  index=" + msg.arg1);
	   switch(msg.what){
	   case BUYGOLD:
		   mGameInfo.x_gold += GoldNum[msg.arg1];
		   mDialog.remove();
		   break;
	   case BUYSTEELBALL:
		   mGameInfo.x_deepSeaBombNum += DeepSeaBombNum[msg.arg1];
		   // Clears the pause flag on the stored game state so play continues.
		   mGameState.isGamePause = false;
		   mDialog.remove();
		   break;
	   case BUYUNLOCK:
		   mGameInfo.x_lockAllLevsByMoney = 1;
		   mGameInfo.x_deepSeaBombNum += 2;//解锁时给两串冰冻
		   mGameInfo.x_gold += 300;
		   mDialog.remove();
		   break;
	   case BUYREVIVE:
	      mGameInfo.x_deepSeaBombNum ++ ;	
		  // Revive slides the balls panel up 600 units over one second. Only when that move ends
		  // does the follow-up action clear isFinished and remove the dialog; returning true ends
		  // that action after one run.
		  mGameScreen.ballsPanel.addAction(new SequenceAction(Actions.moveBy(0, 600, 1),new Action(){
		       
					@Override
					public boolean act(float delta) {
						mGameScreen.gameState.isFinished = false;
						mDialog.remove();
						return true;
					}
				}));
	   default:
		   break;
	   }
	}
	
	@Override
    public void buyGold(GameInfo info, final Group dialog,int index) {
		// index must lie in 0..3 to match GoldCode, or the array lookup throws.
		payAlias = GoldCode[index];
		mGameInfo = info;
		mDialog = dialog;
		Message msg = new Message();
		msg.what= BUYGOLD;
		msg.arg1 = index;
		mHandler.sendMessage(msg);
    }

    @Override
    public void unlockAllLevel(GameInfo info, Group dialog) {
		payAlias = UnlockCode;
		mGameInfo = info;
		mDialog = dialog;
		Message msg = new Message();
		msg.what= BUYUNLOCK;
		mHandler.sendMessage(msg);
    }

    @Override
    public void buyDeepSeaBomb(GameScreen.GameState state,GameInfo info,Group dialog,int index) {
    	
		// index picks the bomb alias in 0..3; the reward later comes from DeepSeaBombNum at the
		// same index.
		payAlias = DeepSeaBombCode[index];
		mGameState = state;
		mGameInfo = info;
		mDialog = dialog;
		Message msg = new Message();
		msg.what= BUYSTEELBALL;
		msg.arg1 = index;
		mHandler.sendMessage(msg);
    }

    @Override
    public void buyRevive(GameScreen gameScreen,GameInfo info, Group dialog) {
		payAlias = ReviveCode;
		mGameScreen = gameScreen;
		mGameInfo = info;
		mDialog = dialog;
		Message msg = new Message();
		msg.what= BUYREVIVE;
		mHandler.sendMessage(msg);
    }
	
    @Override
	public void exitGame() {
		// Exiting is handed to the application object.
		MyApplication.getInstance().exitGame();
		
	}
	
	
    /** 屏蔽返回键 */
    @Override
	public void onBackPressed() {
	}

	Button moreGame;
	
	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        layout = new RelativeLayout(this);
        context = this;
        // Window features must be requested before content is set, and that happens at the end of
        // onCreate.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);

        // Builds the game view from a BubbleShoot that receives this activity. The view goes into
        // the layout first, so views added later draw over it.
        View gameView = initializeForView(new BubbleShoot(this), true);

        layout.addView(gameView);
        
        moreGame = new Button(this);
        moreGame.setBackgroundResource(R.drawable.egame_btn_more_game_selector);
        RelativeLayout.LayoutParams moreGameParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		// The more-games button sits at the top right corner of the layout, over the game view.
		moreGameParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        moreGame.setLayoutParams(moreGameParams);
        layout.addView(moreGame);
        
        moreGame.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View view) {
				// Opens MoreGameActivity with the extras built by MoreGameActivity.getBundle.
				Intent i = new Intent(MainActivity.this,MoreGameActivity.class);
		        i.putExtras(MoreGameActivity.getBundle("YOUR_EGAME_APP_ID"));
		        startActivity(i);
			}
		});

        setContentView(layout); 
    }
    
    /**
	 * 描述：发送计费通知的MessageWhat
	 */
	public void sendMyMessage(String str) {

		// Toast text travels through mHandler so it is shown on the thread that created the
		// handler, whichever thread the payment callback ran on.
		Message message = new Message();
		message.what = SHOW_TOAST;
		message.obj = str;
		mHandler.sendMessage(message);

	}
	
	@Override
	public void showMoreGame(boolean show) {
		Message message = new Message();
		message.what = show ? SHOWMOREGAME : HIDEMOREGAME;
		mHandler.sendMessage(message);
	}
	
}
