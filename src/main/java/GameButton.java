import java.applet.AudioClip;
import java.awt.Canvas;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Vector;

/**
 * A canvas that draws images[0] when unlit and images[1] when lit, and fires an action when
 * pressed and released over it.
 */
class GameButton extends Canvas {
	
	protected Image images[];
	private Dimension size;
	protected boolean lit;
	protected Vector  actionListeners = new Vector();
	protected AudioClip snd;
	
	GameButton(Image images[], AudioClip snd){
		this.images = images;
		// getWidth and getHeight return -1 while an image's size is unknown, so images[0] must
		// already be loaded. ImageLoader waits for each image.
		size = new Dimension(this.images[0].getWidth(null), this.images[0].getHeight(null));
		
		addMouseListener(new EvtAdapter(this));
		//the button is fixed to the size of its first image
		setSize(size);
		
		//changing the cursor to be a hand pointing with finger stuck out to press a button!
		setCursor(new Cursor(Cursor.HAND_CURSOR));
		this.snd = snd;
	}

	GameButton(Image images[]){
		this.images = images;
		size = new Dimension(this.images[0].getWidth(null), this.images[0].getHeight(null));
		
		addMouseListener(new EvtAdapter(this));
		//the button is fixed to the size of its first image
		setSize(size);
		
		//changing the cursor to be a hand pointing with finger stuck out to press a button!
		setCursor(new Cursor(Cursor.HAND_CURSOR));
		snd = null;
	}

	GameButton(Image img1, Image img2){
		this(new Image[]{img1, img2});
	}
	
	public Dimension getPreferredSize(){
		return size;
	}//end of getPreferredSize method

	public Dimension getMinimumSize() {
      return size;
   }//end of getMinimumSize method
    
	public Dimension getMaximumSize() {
      return size;
   	}//end of getMaximumSize method
	
	
	/** 
	 * method that returns whether the button is withiluminated/lit or not
	 */
	public boolean isLit(){
		return lit;
	}//end of isLit method
	
	
	/** 
	 * set whether the button is lit
	 */
	public void setLit(boolean isLit){
		lit = isLit;
		repaint();
	}//end of setLit method
		
	
	public void paint(Graphics g){
		int imageIndex;
		// images must hold at least two entries.
		if (lit) imageIndex = 1;
		else imageIndex = 0;
	
		g.drawImage(images[imageIndex], 0, 0, this);
	} //end of paint method
	
	
	public void update(Graphics g){
		// Painting without clearing first avoids flicker.
		paint(g);
	}

	/**
	 * method to notify anything that cares -- I mean its listening -- that the button has been pressed
	 */
	protected void fireActionEvent(){     
	  	// The listeners are copied, so a listener can remove itself while events are being sent.
	  	Vector tempActionListeners = (Vector)actionListeners.clone();
		synchronized (this) {
			for (int i=0;i<tempActionListeners.size();i++)((ActionListener)tempActionListeners.elementAt(i)).actionPerformed(new ActionEvent(this,1,null));	
		}
	}//end of fireActionEvent method
	
	/**
	 * Adds the specified axction listener to receive action events
	 * from this button. and be told when someone say's 'stand by for action...' ;-)
	 */
	public synchronized void addActionListener(ActionListener al){
		if (actionListeners.contains(al)) return;
		actionListeners.addElement(al);
	}//end of addActionListener method

	/**
	 * Removes the specified axction listener so it no longer receives action events
	 * from this button.
	 */
	public synchronized void removeActionListener(ActionListener al){
	   if (actionListeners.contains(al))
		 actionListeners.removeElement(al);
	}//end of removeActionListener method

	/**
	  EvtAdapter class - a named adapter rather than an anonymous one, as the
	  armed state has to be shared between the mouse methods.
	  **/
	static class EvtAdapter extends MouseAdapter {
		private final GameButton adaptee;
		boolean armed;

		EvtAdapter(GameButton adaptee) {
		   this.adaptee = adaptee;
			armed = false;
		}
		
		//a press arms the button, so it fires if the mouse is released while still over it
		public void mousePressed(MouseEvent e) {
			armed = true;
		}//end of mousePressed method
	
	
		public void mouseEntered(MouseEvent e){
			// Leaving or re-entering disarms the button, so a press dragged off and back does not
			// fire on release.
			armed = false;		
		}//end of mouseEntered method
			
			
		public void mouseExited(MouseEvent e){
			armed = false;
		}//end of mouseExited method
	
	
		public void mouseReleased(MouseEvent e){
			if (armed){//the mouse has been pressed/released over the button
			  armed = false;
				// The sound starts before listeners are told.
				if (adaptee.snd != null)  		//fine to play this when don't want clicking as just playing a sample
				  adaptee.snd.play();
				adaptee.fireActionEvent();	//tell anything listening that we've been pressed
			}	
		}//end of mouseRelease method	
	}//end of EvtAdapter class

}//end of GameButton class
