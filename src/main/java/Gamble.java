import java.applet.AudioClip;
import java.awt.Component;
import java.util.Vector;

/**
 * Runs one gamble roll on its own thread. The two buttons alternate, and so do the light above the
 * current one and the first light. The roll ends on a collect, a lost press, or reaching the top
 * light. Listeners then receive the win.
 */
class Gamble extends Thread {
	
	int index, delayIndex, delay;
	int maxIndex;//the max index of the lights array
	
	static int delayRate[] = {55,55,110,165,220,275,330,385,440,495,550};
	//flash delay in milliseconds, looked up by delayIndex; it shrinks as the
	//player climbs the lights, so the flashing gets faster

	GameButton buttons[];
	Light lights[];
	Component comp;
	AudioClip audio;

	volatile boolean lit = false;
	volatile boolean won = false;
	volatile boolean gambled = false;
	volatile boolean collected = false;
	boolean flashing = true;
	
	Vector gameListeners = new Vector();

	
	Gamble(GameButton buttons[], Light lights[], int y, Component comp, AudioClip rollSound){
		this.buttons = buttons;
		this.lights = lights;
		index = y;
		this.comp = comp;
		lights[y].setLit(true);
		// delayIndex must stay within the 11 entries of delayRate, so lights.length - y must be at
		// most 10. For example, 10 lights starting at 0 gives index 10, which is 550 ms. y must
		// also be below maxIndex, because index+1 is lit.
		delayIndex = lights.length - y;
		maxIndex = lights.length - 1;
		audio = rollSound;
	}
		
	
	public void run(){
		long tm = System.currentTimeMillis();//grab current time
		try{	
			audio.loop();//start sound playing
			while(flashing){
				if (flashing == false)
					System.out.println("This Should Never Print!");
								
				lit = !lit; //toggle lights
				
				buttons[0].setLit(lit);
				buttons[1].setLit(!lit);
				lights[index+1].setLit(lit);
				lights[0].setLit(!lit);
				
				delay = delayRate[delayIndex];
												
				comp.repaint();

				// A collect is checked before a gamble, so it wins if both happen in the same
				// tick.
				if (collected){
					lights[index+1].setLit(false);
					lights[0].setLit(false);
					flashing = false;
					comp.repaint();
				}
				else if (gambled){
					
					if (!won){
						//lost the rolling bar is on first light
						lights[index].setLit(false);
						lights[index+1].setLit(false);				
						// After a loss only the first light stays lit.
						lights[0].setLit(true);

						flashing = false;
						comp.repaint();
					}
					else{
						// A win below the top moves up one light and flashes faster. Clearing
						// gambled allows another press.
						if (index+1 < maxIndex){//not at the end of the lights yet
							lights[index].setLit(false);
							index++;
							delayIndex--;
							lights[index].setLit(true);

							gambled = false;
						}
						else{//at the end of the lights, so leave the last one lit
							//and finish the roll
							lights[index+1].setLit(true);
							lights[index].setLit(false);				
							lights[0].setLit(false);

							flashing = false;
							// Moving index to the top light makes getWin report it.
							index++;
							comp.repaint();
						}	
					}
				}

				
				// The target time advances by delay instead of sleeping delay, so the time spent
				// repainting does not stretch the beat. If the loop is late, it sleeps 0.
				tm += delay;
				Thread.sleep(Math.max(0, tm - System.currentTimeMillis()));
			}
		} catch (Exception e){
			System.out.println(" caught exception : " + e.toString());
			e.printStackTrace();
		}
		// The sound stops and listeners are told even if the loop ended with an exception.
		audio.stop();
		fireGameEvent();
	}//end of run method
		
	
	/**
	 * if the gamble button is pressed this method is invoked.
	 * Check to see if it was pressed on a time that results in a win;
	 * if so then set won to true
	 */
	public void gamble(){
		if (!gambled){//only allow to press once
		gambled = true;
			// The result is decided by lit at the moment of the press. That is the phase in which
			// buttons[0] and the light above are shown lit.
			if (lit){
				won = true;
			}
			else{
				won = false;
			}
		}
	}//end of gamble metod
	
	
	/**
	 * method to return whether the player has won or lost by trying to gamble
	 * @return  true if the player has played/won, false otherwise
	 */
	public boolean isWon(){
		return won;
	}//end of isWon method
	
	
	/**
	 * method called by game applet to see how much the player has won (if anything)
	 */
	public int getWin(){
		if (won){
			// The win is the index of the light reached. collect() sets won, so collecting pays
			// the current index.
			return index;	
		}
		else{
			return 0;
		}
	}//end of getWin method
	
	
	/**
	 * method to collect final value of the lights
	 */	
	public void collect(){
		collected = true;
		won = true;
	}//end of collect method
	
	
	/**
	 * method to register other classes as listening to the this class
	 */	
	public synchronized void addGameListener(GameListener l){
		if (gameListeners.contains(l)) return;
		gameListeners.addElement(l);
	}//end of addGameListener


	/**
	 * will remove the specified class from the list as listening to this class
	 */	
	public synchronized void removeGameListener(GameListener l){
	   if (gameListeners.contains(l))	
	   	gameListeners.removeElement(l);
	}//end of removeGameListener
	
	/**
	 * tells listeners of this class that something has occurred!
	 * (just the roll is finished really!)
	 */
	protected void fireGameEvent(){     
	  	Vector tmpListeners;
		// Listeners are copied under the lock and called outside it, so a listener can add or
		// remove listeners safely.
		synchronized (this) { tmpListeners = (Vector) gameListeners.clone(); }
		int size = tmpListeners.size();
		if (size == 0) return;  
	    GameEvent event = new GameEvent(this,getWin());
		for (int i = 0; i < size; i++){
			((GameListener) tmpListeners.elementAt(i)).gameOccurrence(event);
		}
	}//end of fireGameEvent methdo
}//end of Gamble class
