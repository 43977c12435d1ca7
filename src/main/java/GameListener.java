import java.util.EventListener;

/**
 *This is the interface other classes can be notified through after
 *they have been set up to listen.
 */
public interface GameListener extends EventListener{

	/**
	 * this method will be invoked when a handler listens and it happens
	 */
	public void gameOccurrence (GameEvent event);
	
}//end of GameListener interface
