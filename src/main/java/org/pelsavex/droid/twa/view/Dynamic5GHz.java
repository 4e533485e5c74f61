/*
 * Gives the 5 GHz chart a bottom margin of two small label rows and recomputes the sizes that
 * depend on it.
 */
package org.pelsavex.droid.twa.view;

public class Dynamic5GHz extends Dynamic {
	@Override
	public void resize() {
		bottom=fontSize2*2;
		
		ptText2.setTextSize(fontSize2);

		sizeH=height-top-bottom;
		sizeW=width-left-right;
		
		stepH=sizeH*5f/100;
		levelSize=sizeH/100;
		stepW=(int)Math.max(Math.ceil(sizeW/100), 4);
	}
}
