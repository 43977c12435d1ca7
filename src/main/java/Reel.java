import java.applet.AudioClip;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Point;

class Reel 
{
    private int reelorder[]; // matches images
    private Point screenLocation;
    private Component comp;
    private int position = 1; //for setting the next line	
    private int reelNumber; 
    private int reelState; // for setting the image index	
    private int spinCount = 0; //current
    private int spinDuration = 0;
    private boolean spinning = false;
    private boolean held = false;
    private int direction;
    
    static Image reelPics[][];
    static Dimension iconSize;
    static AudioClip stopSound;

    /**
     * These are offsets into a symbol's image row. Each state has four images, one per visible
     * line, so draw() reads reelState+i.
     */
    final static int SPIN1 = 0;
    final static int SPIN2 = 4;
    final static int STOPPED = 8;// not spinning.
    
    final static int DOWN = -1;// for more readability
    final static int UP = 1;// for more readability	
    
    //constructor
    Reel(int reelorder[], Point screenLocation, int reelNumber, Component comp) // Type ID is in the array
    {
    this.reelorder = new int[reelorder.length*2];// each symbol twice, giving half-step frames
	for(int x=0;x<reelorder.length;x++)
	{
	    this.reelorder[x*2] =  reelorder[x];
	    this.reelorder[x*2+1] =  reelorder[x];
	}
    this.reelNumber = reelNumber;
	this.screenLocation = screenLocation;
	this.comp = comp;
	    
	this.reelState = STOPPED;
    }
    
    static void init(Image[][] reelPics,Dimension iconSize,AudioClip stopSound)
    {
	    Reel.reelPics = reelPics;
	    Reel.iconSize = iconSize;
        Reel.stopSound = stopSound;
    }
    
    public boolean isSpinning()
    {
	    return spinning;	
    }
    
    public void spin()
    {
	// set direction
	if(!spinning && !held)
        {
	    // Held reels are left alone. The duration counts half steps: with 10 symbols (20 entries),
	    // reel 2 runs 40 to 59 frames, 40 to 58 once made even.
	    direction = DOWN;
	    setSpinning(true);
	    spinCount = 0; // reset
	    // later reels spin longer
        spinDuration = (int) (Math.random()*reelorder.length + reelNumber*reelorder.length);
        if((spinDuration%2)!=0)// keep the duration even so the reel doesn't stop on a half step
        {
            spinDuration--;
        }
	}
    }
    
    public void nudgeUp()// moves the reel one symbol up
    {
	if(!spinning)
	{
	    direction = UP;
	    setSpinning(true);
	    spinCount = 0; 
	    // Two half steps move exactly one symbol. Unlike spin(), a held reel still nudges.
	    spinDuration = 2;
    }
    }
    
    public void nudgeDown()// as nudgeUp(), but down
    {
	if(!spinning)
        {
	    direction = DOWN;
	    setSpinning(true);
	    spinCount = 0; 
	    spinDuration = 2;
	}
    }
    
    public void setHeld(boolean aye)
    {
	    held = aye;
    }
    
    public boolean isHeld()
    {
	    return held;
    }
    
    private void setSpinning(boolean spinning)
    {
	this.spinning = spinning;	
	if(this.spinning)
	    reelState = SPIN1;
	else
	    reelState = STOPPED;
    }
    
    // advances the spin by one frame
    public void update()
    {
	if(spinning)
	{		
	    position = validIndex(position + direction);
	    spinCount++;
		reelState = (reelState==SPIN1)? SPIN2:SPIN1; // alternate between the two spin image sets
		    
	    if(spinCount >= spinDuration)
	    {
		setSpinning(false);
        // stopSound is static and must be set through init() before any reel finishes.
        stopSound.play();
	    }
	}
    }
    
    public int getScore()
    {
	    // The scored symbol is the third drawn line, position+2.
	    return reelorder[validIndex(position+2)];
    }
    
    /**
     * Wraps only once. That covers the offsets used here (-1 to 3) as long as the source order has
     * at least two symbols.
     */
    private int validIndex(int index)	
    {
	    // if it goes over the top
	if(index >= reelorder.length)
		index -= reelorder.length;
		
	if(index < 0)
		index += reelorder.length;
		
	return index;
    }
    
    public void draw(Graphics gfx)
    {
	// draws the 4 line set	
	for(int i=0;i<4;i++)
	{
    	gfx.drawImage(reelPics[ reelorder[validIndex(position+i)] ][reelState+i],screenLocation.x,screenLocation.y+iconSize.height*i,comp);
	}
    }		    
}
