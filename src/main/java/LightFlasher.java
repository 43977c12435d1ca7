/*
 * Blinks every given button, and in the full constructor one light of an array, on and off every
 * delay milliseconds on its own thread, looping the sound if one was given. setIndex moves the
 * blinking light from another thread, but run switches to it only during an off phase. stopFlash
 * ends the loop, after which all buttons and the current light are turned off and the sound is
 * stopped.
 */
import java.applet.AudioClip;
import java.awt.Component;

// thread for the light flashing
class LightFlasher extends Thread 
{
    GameButton buttons[];
    Light lights[]; // for control
    int index;
    volatile int nextIndex;
    Component comp;
    volatile boolean flashing = true;
    boolean lit = true;
    int delay = 300;
    AudioClip audio;
    
    LightFlasher(GameButton buttons[], Light lights[], int index, Component comp, AudioClip audio)
    {
	this.buttons = buttons;
	this.lights = lights;
	this.index = index;
	this.nextIndex = index;
	this.comp = comp;
        this.audio = audio;
    }

    /**
     * Leaves lights and comp null, so run flashes only the buttons.
     */
    LightFlasher(GameButton buttons[])
    {
        this.buttons = buttons;
        this.audio = null;
    }
    
    public void run()
    {
	long target = System.currentTimeMillis();
        if(this.audio!=null)
            audio.loop();
	while(flashing)
	{
	    for(int x=0;x<buttons.length;x++)
		buttons[x].setLit(lit);

            if(lights!=null)
            {
                lights[index].setLit(lit);
            
                if(!lit)// only move to the next light while the current one is off
                    index = nextIndex;
            
                comp.repaint();
                
            }
	    
	    try
	    {
		// Sleeping to an absolute target keeps the period steady when repainting takes time; a
		// late frame sleeps zero.
		target += delay;
		Thread.sleep(Math.max(0, target - System.currentTimeMillis()));
	    }catch(InterruptedException e)
	    {
	    }
	    
	    lit = !lit;
	}
	
	for(int x=0;x<buttons.length;x++)
	    buttons[x].setLit(false);

        if(this.audio!=null)
            audio.stop();

	if(lights!=null)
	{
	    lights[index].setLit(false);
	    comp.repaint();
	}
    }
    
    public void setIndex(int index)
    {
        if(lights!=null)
            if(index>=0 && index<lights.length)
                nextIndex = index;
    }

    public void stopFlash()
    {
	flashing = false;	
    }   
}
