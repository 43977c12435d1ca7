/*
 * Drives the reels' spin and nudge animation on a worker thread and tells registered listeners
 * when it ends. spin or nudge starts the reels, loops the spin sound and starts run. Every 40 ms
 * run updates each reel and paints the component through a clipped graphics context until no reel
 * is spinning. It then stops the sound, fires one game event and clears the thread so that a new
 * spin or nudge can start. getWinLine reads each reel's score afterwards.
 */
import java.applet.AudioClip;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.util.Vector;

class ReelController implements Runnable
{
    Thread animation;
    Reel reels[];
    Graphics gfx;
    Component comp;
    AudioClip spinLoop;
    Rectangle clip;

    Vector gameListeners = new Vector();
    
    ReelController(Reel reels[], Component comp, AudioClip spinSound, Rectangle clip)
    {
	this.reels = reels;
	this.comp = comp;
	this.spinLoop = spinSound;
        this.clip = clip;
    }

    public void spin()
    {
	// A non-null thread means an animation is running, so calls made during a spin are ignored.
	if(animation==null)
        {
            for(int i=0;i<reels.length;i++)
            {
                reels[i].spin();
            }
            spinLoop.loop();
            animation = new Thread(this);
            animation.start();
	}
    }
    
    private boolean isRunning()
    {
	for(int i=0;i<reels.length;i++)
	    if(reels[i].isSpinning())
		return true;
	return false;
    }
    
    public void run()
    {
	gfx = comp.getGraphics(); // persistant connection
    gfx.setClip(clip);

    try
    {
        Thread.sleep(30);
    }
    catch(InterruptedException ie) { }

	long target = System.currentTimeMillis();
	int delay = 40; // value determines animation speed in terms of frames

	while(isRunning())// the paint is the last operation so the update has happened
	{
	    for(int i=0;i<reels.length;i++)
		reels[i].update();
		
	    // The updates come first so each painted frame shows the new positions, and the clip keeps
	    // the redraw inside the reel area.
	    comp.paint(gfx);
	    
	    try{
		target+=delay;
		Thread.sleep(Math.max(0, target-System.currentTimeMillis()));
	    }catch(InterruptedException e){}
	}	

	spinLoop.stop();
	
	fireGameEvent();	
	
	//reset the clip rect so that the buttons update properly
	gfx.setClip(null);
	gfx.dispose();
	// Cleared only after the event fires, so a listener that calls spin or nudge inside
	// gameOccurrence is ignored.
	animation = null;		
    }
    
	// draw the reels
    public void draw(Graphics gfx)
    {
		for(int i=0;i<reels.length;i++)
			reels[i].draw(gfx);
    }
    
    /**
     * Add a game listener to receive game events from this controller.
     * 
     */
    public synchronized void addGameListener(GameListener listener)
    {
	if (gameListeners.contains(listener)) return;
	gameListeners.addElement(listener);
    }
    
    /**
     * Remove a game listener from this controller.
     * 
     */
    public synchronized void removeGameListener(GameListener listener)
    {
	if (gameListeners.contains(listener)) 
	    gameListeners.removeElement(listener);
    }
    
    protected void fireGameEvent()
    {
		Vector listeners;
                
		synchronized(this)
		{
			// Copying under the lock lets listeners add or remove themselves during notification
			// without disturbing the loop.
			listeners = (Vector) gameListeners.clone();
		}
	/* only if we have listeners */
		if(listeners.size()==0)
            return;
		GameEvent gameEvent = new GameEvent(this);
		for(int i=0;i<listeners.size();i++)
            ((GameListener)listeners.elementAt(i)).gameOccurrence(gameEvent);
    }
    
    public int[] getWinLine()
    {
		// One entry per reel in reel order, each the symbol two steps past that reel's position.
		int winLine[] = new int[reels.length];
		for(int i=0;i<reels.length;i++)
	    	winLine[i] = reels[i].getScore();
	
		return winLine;
    }
    
    public void nudge(int reel, int direction)
    {
	//only one nudge at a time
        if (animation == null)
        {
            // Any direction other than Reel.DOWN (-1) or Reel.UP (1) does nothing and starts no
            // thread.
            if(direction==Reel.DOWN)
            {
                reels[reel].nudgeDown();
                spinLoop.loop();
                animation = new Thread(this);
                animation.start();
            }
            else if (direction==Reel.UP)
            {
                reels[reel].nudgeUp();
                spinLoop.loop();
                animation = new Thread(this);
                animation.start();
            }
        }
    }
    
    public void setHeld(int reel, boolean held)
    {
	reels[reel].setHeld(held);
    }
    
    public boolean isHeld(int reel)
    {
	return reels[reel].isHeld();
    }
    
    public void hold(int reel)
    {
	// Toggles the hold; Reel.spin skips held reels, but nudges still move them.
	boolean held = reels[reel].isHeld();
	reels[reel].setHeld(!held);
    }

}
