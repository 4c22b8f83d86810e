/*
 * A ball on the board, drawn as a scene2d Image. While flying, act moves it by its velocity each
 * frame and flips the horizontal speed when it is outside the side margins. joinPanel stops it and
 * snaps it to a grid slot, shifting odd rows by half a slot. The getNext* methods predict its
 * centre one step or half a step ahead, using the same wall test as moveOn.
 */
package com.renmelin.bubbleshoot;

import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

public class Ball extends Image implements Cloneable {

	/** 小球图像的缩放比例 */
	public static final float ratio = 1.15f;

	/** 是否已被选中 */
	boolean hasSelected = false;

	/** 消除时下落 */
	boolean isDroping = false;

	/** 是否在飞行 */
	private boolean isFlying = false;

	/** 速度向量 */
	private Velocity velocity = new Velocity();

	/**
	 * 设置飞行状态
	 * 
	 * @param value
	 *            飞行状态
	 */
	public void setFlying(boolean value) {
		isFlying = value;
	}

	/**
	 * 获取飞行状态
	 * 
	 * @return 飞行状态
	 */
	public boolean getFlying() {
		return isFlying;
	}

	/** 小球颜色 */
	int mValue;

	/** 所在的列 */
	int posx;

	/** 所在的行 */
	int posy;

	/** 偶数行不偏移，奇数行偏移半个球的距离 */
	int OFFSET;
	/**
	 * Horizontal shift in pixels for the current row: 0 when isEven, otherwise OFFSET. It is
	 * recomputed only in setPos.
	 */
	int offset;
	boolean isEven;

	/** 左边界 */
	private final int leftwall = Settings.HORIZONTAL_MARGIN;

	/** 右边界 */
	private final int rightwall = Settings.WIDTH - Settings.HORIZONTAL_MARGIN;

	public Ball(int type) {
		// The texture is looked up by the colour number turned into a string key.
		super(Assets.ball.get("" + type));
		init(type, false);
	}

	public Ball(int type, boolean even) {
		super(Assets.ball.get("" + type));
		init(type, even);
	}

	@Override
	public Ball clone() {
		Ball o = null;
		try {
			// super.clone copies fields shallowly, so velocity gets its own copy; otherwise moving
			// the clone would also move the original.
			o = (Ball) super.clone();
			o.velocity = this.velocity.clone();
		} catch (CloneNotSupportedException e) {
			e.printStackTrace();
		}
		return o;
	}

	/**
	 * 改变颜色
	 * 
	 * @param color
	 *            颜色值
	 */
	public void changeColor(int color) {
		setDrawable(new TextureRegionDrawable(Assets.ball.get(color + "")));
		mValue = color;
	}

	/**
	 * 是否与另一个小球具有相同颜色
	 * 
	 * @param ball
	 *            另一个小球
	 * @return 具有相同颜色则返回true，否则false
	 */
	public boolean equal(Ball ball) {
		// A ball already marked hasSelected never matches, so a colour search does not count the
		// same ball twice.
		return !ball.hasSelected && mValue == ball.mValue;
	}

	/**
	 * 初始化数据
	 * 
	 * @param type
	 *            颜色值
	 * @param even
	 *            所在行是否为偶数行
	 */
	public void init(int type, boolean even) {
		mValue = type;
		this.setWidth(GameScreen.slotWidth);
		this.setHeight(GameScreen.slotWidth);
		// Putting the origin at the centre makes the 1.15 scale grow the image evenly around the
		// slot centre.
		this.setOrigin(this.getWidth() / 2, this.getHeight() / 2);
		this.setScale(ratio);
		// slotWidth is an int, so this is integer division: a slot 45 wide gives 22.
		OFFSET = GameScreen.slotWidth / 2;
		isEven = even;
	}

	/**
	 * 设置当前小球所在的列和行
	 * 
	 * @param x
	 *            所在的列
	 * @param y
	 *            所在的行
	 */
	public void setPos(int x, int y) {
		// offset is read from isEven here, so setEven must be called before setPos, as joinPanel
		// does.
		offset = isEven ? 0 : OFFSET;
		posx = x;
		posy = y;
	}

	public void setEven(boolean value) {
		isEven = value;
	}

	@Override
	public void act(float delta) {
		super.act(delta);
		moveOn();
	}

	/**
	 * 自动移动，碰到壁后会自动反弹
	 */
	public void moveOn() {
		// 若碰到壁后自动反弹
		if ((getX() < leftwall || getX() > rightwall - GameScreen.slotWidth)
				&& velocity.x != 0)
			changeDirection();
		// The wall check runs before the move, so the ball takes one step past the margin before
		// it turns back.
		setPosition(getX() + velocity.x, getY() + velocity.y);
	}

	/**
	 * 球下一个时刻的中心横坐标
	 * 
	 * @return 中心的横坐标
	 */
	public float getNextCenterX() {
		int flag = 1;
		if (getX() < leftwall || getX() > rightwall - GameScreen.slotWidth)
			flag = -1;
		return getCenterX() + flag * velocity.x;
	}

	/**
	 * 球下一个时刻的中心纵坐标
	 * 
	 * @return 中心的纵坐标
	 */
	public float getNextCenterY() {
		return getCenterY() + velocity.y;
	}

	/**
	 * 球下半个时刻的中心横坐标
	 * 
	 * @return 中心的横坐标
	 */
	public float getNextHalfCenterX() {
		int flag = 1;
		if (getX() < leftwall || getX() > rightwall - GameScreen.slotWidth)
			flag = -1;
		return getCenterX() + flag * velocity.x / 2.0f;
	}

	/**
	 * 球下半个时刻的中心纵坐标
	 * 
	 * @return 中心的纵坐标
	 */
	public float getNextHalfCenterY() {
		return getCenterY() + velocity.y / 2.0f;
	}

	/**
	 * 改变方向，碰到墙壁后进行反弹
	 */
	public void changeDirection() {
		Utilities.playSound(Assets.sound_rebound);
		velocity.x *= -1f;
	}

	/**
	 * 设置小球为填满小球面板后的位置
	 * 
	 * @param x
	 *            列
	 * @param y
	 *            行
	 */
	public void setPanelPosition(int x, int y) {
		// Y grows upward, so row y sits (y+1) slot heights below PANEL_TOP. For column 2 in an odd
		// row, x is 2·slotWidth + margin + padding + slotWidth/2.
		setPosition(GameScreen.slotWidth * x + Settings.HORIZONTAL_MARGIN
				+ Settings.CANDY_PADDING + offset, BallsPanel.PANEL_TOP
				- (y + 1) * GameScreen.slotHeight - Settings.CANDY_PADDING);
	}

	/**
	 * 设置小球的速度向量
	 * 
	 * @param x
	 *            x轴方向的速度
	 * @param y
	 *            Y轴方向的速度
	 */
	public void setVelocity(float x, float y) {
		velocity.x = x;
		velocity.y = y;
	}

	/**
	 * 加入到小球面板中去
	 * 
	 * @param x
	 *            列
	 * @param y
	 *            行
	 * @param value
	 *            是否是偶数行
	 */
	public void joinPanel(int x, int y, boolean value) {
		setEven(value);
		setVelocity(0, 0);
		setPos(x, y);
		setPanelPosition(x, y);
	}

	/**
	 * 获取小球的中心横坐标
	 * 
	 * @return 坐标
	 */
	public float getCenterX() {
		return getX() + GameScreen.slotWidth / 2;
	}

	/**
	 * 获取小球的中心纵坐标
	 * 
	 * @return 坐标
	 */
	public float getCenterY() {
		return getY() + GameScreen.slotWidth / 2;
	}

	class Velocity implements Cloneable {
		float x;
		float y;

		@Override
		public Velocity clone() {
			Velocity o = null;
			try {
				o = (Velocity) super.clone();
			} catch (CloneNotSupportedException e) {
				e.printStackTrace();
			}
			return o;
		}
	}

	/**
	 * Returns the ball's own Velocity object, so changes made by the caller move the ball.
	 */
	public Velocity getVelocity() {
		return velocity;
	}
}
