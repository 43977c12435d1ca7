import java.awt.Component;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Point;
import java.awt.Rectangle;

/**
 * A light's top-left corner is topLeft, and its size is the image's size, which is -1 if
 * not yet known.
 */
class Light{
	
	boolean lit;
	Component comp;
	Image img;
	Rectangle position;
	//just a picture drawn at a rectangular position on a component

	Light (Image img, Point topLeft, Component comp){
		lit = false;
		this.img = img;
		this.comp = comp;
		position = new Rectangle (topLeft.x, topLeft.y, img.getWidth(this.comp), img.getHeight(this.comp));
	}//end of light constructor
	
	
	/**
	 * method only draws the light if it is lit
	 */
	public void draw(Graphics g){
		if (lit){
			// With no image observer, the image must already be loaded to appear.
			g.drawImage(img, position.x, position.y, null);
		}
	}//end of draw method


	/** 
	 * method that returns whether the light is lit or not
	 */
	public boolean isLit(){
		return lit;
	}//end of isLit method
	
	/** 
	 * method that sets whether the light is lit or not
	 */
	public void setLit(boolean isLit){
		// This does not repaint; the caller repaints the component, as Gamble does.
		lit = isLit;
	}//end of setLit method



}//end of Light class
