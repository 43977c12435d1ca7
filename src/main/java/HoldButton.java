import java.applet.AudioClip;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

/**
 * A toggle button: each click flips selected, and it is drawn lit while selected.
 */
class HoldButton extends GameButton{
	
	protected boolean selected;
	
	HoldButton(Image images[]){
		super(images);
	}
	
	HoldButton(Image images[],AudioClip snd){
		super(images, snd);
	}

	HoldButton(Image img1, Image img2){
		super(img1, img2);
	}
	
	
	/** 
	 * method that returns whether the button is selected/lit or not
	 */
	public boolean isSelected(){
		return selected;
	}//end of isSelected method
	
	
	public void select(boolean sel){
		selected = sel;
		setLit(sel);   
	}//end of select method
	
	
	public void paint(Graphics g){
		int imageIndex;
		// A selected button stays lit even after setLit(false).
		if (selected || lit) imageIndex = 1;
		else imageIndex = 0;
		g.drawImage(images[imageIndex], 0, 0, this);
	}//end of paint method
	

	public void update(Graphics g){
		paint(g);
	}//end of update method


	protected void fireActionEvent(){     
		// The state is flipped before listeners run, so isSelected() already reports the new
		// state.
		selected = !selected;
		lit = selected;
		repaint();
		
	  	Vector tempActionListeners = (Vector)actionListeners.clone();
		//the event id tells listeners whether the button is now held (1) or released (0)
		int id = 0;
		if (selected) id = 1;		
		synchronized (this) {
			for (int i=0;i<tempActionListeners.size();i++)((ActionListener)tempActionListeners.elementAt(i)).actionPerformed(new ActionEvent(this, id, null));	
		}
	}//end of fireActionEvent method


}//end of HoldButton class
