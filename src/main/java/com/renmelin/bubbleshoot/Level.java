/*
 * Holds a level's bubble layout and the balls to be served, each as a flat array with row data;
 * calNum counts the layout's bubbles.
 */
package com.renmelin.bubbleshoot;

public class Level {
	public Levballs levballs;
	public Serveballs serveballs;
	public Level() {
		levballs = new Levballs();
		serveballs = new Serveballs();
	}

	static class Levballs {
		int []balls;
		int oneline;
		int lines;
		int ballsNum;
		int [][]rowBalls;
	}
	
	static class Serveballs {
		int []balls;
		int oneline;
		int lines;
		int [][]rowBalls;
	}
	/**
	 * 计算所有球的个数
	 */
	public void calNum(){
		// Zero marks an empty cell: {1, 0, 3} gives 2.
		int k=0;
		for(int i=0;i<levballs.balls.length;i++){
			if(levballs.balls[i]!=0){
				k++;
			}
		}
		levballs.ballsNum = k;
	}
	
}
