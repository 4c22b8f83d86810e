/*
 * Tracks upgrade entries in props, each found by its x_order number, and derives effect values
 * from them; an entry counts as upgraded when x_active is 1. Bubble codes become orders through
 * their position in Settings.STRENGTH_PROP.
 */
package com.renmelin.bubbleshoot;

import com.badlogic.gdx.Gdx;

public class Strength {
	static class Cost{
		int gold;
		int diamond;
	}
	
	static class PropStrength{
		    public int x_order;
		    public int x_active;
		    public int x_before;
		    public int x_effect;
		    public Cost con;
		}
	public PropStrength[] props;
	
	 /**
	  * Linear search that returns the first entry whose x_order matches, or null when none does.
	  */
	 public PropStrength  GetPropStrength( int order){
         PropStrength tem = null;
         Gdx.app.log("dev_user", "order="+order);
         for (int i = 0; i < props.length; i++)
         {
             if (props[i].x_order == order)
             {
                 tem = props[i];
                 break;
             }
         }
         return tem;
     }
	 public boolean isStrength( int order){
		 return (GetPropStrength(order).x_active==1);
	 }
	 
	 /**
	  * Keeps the last match and returns 0 when nothing matches, which is the same result as the
	  * code at index 0.
	  */
	 public int getPropOrder(int share){
		 int n= 0;
		 for (int i=0;i<Settings.STRENGTH_PROP.length;i++)
		 {
			 if (Settings.STRENGTH_PROP[i]==share)
			 {
				 n= i;
			 }
			
		 }
		 return n;
	 }
	 
	 /**
	  * With x_before 3 and x_effect 1, an active entry gives 4 and an inactive one gives 3.
	  */
	 public int getEffect(int order){
		 int before=GetPropStrength(order).x_before;
		 if(isStrength(order)){
			 before += GetPropStrength(order).x_effect;
		 }
		 return before;
	 }
	
	 public void setActive(int share){
		 int type=-1;
		 for (int i=0;i<Settings.STRENGTH_PROP.length;i++)
		 {
			 if (share==Settings.STRENGTH_PROP[i]){
				 type=i;
				 break;
			 }		 
		 }
		 if (type!=-1)
			 GetPropStrength(type).x_active=1;
	 }
	 public int getStrengthEveryData(int order)
	 {
		 int after= 0;
		 if(isStrength(order))
		 {
			 after = GetPropStrength(order).x_effect;
		 }
		 return after;
	 }

}
