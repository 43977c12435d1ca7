import java.util.EventObject;

/**
 * Used to represent an event that has occurred
 */
public class GameEvent extends EventObject{

	/**
	 * Carries a value such as Gamble's win; it is 0 for plain events.
	 */
	int id;
	
	public GameEvent(Object source, int id){
		super (source);
		this.id = id;
	}//end of GameEvent constructor

	public GameEvent(Object source){
		this(source, 0);
	}//end of GameEvent constructor
	
	
	public int getID(){
		return id;
	}//end of getID method

}//end of GameEvent class
