import java.awt.Dimension;
import java.awt.Panel;
import java.util.Hashtable;

/**
 * Base panel for the class named by the GAME parameter. It is created with newInstance, so it
 * needs a public no-argument constructor.
 */
class Game extends Panel{
	
	protected GameApplet parent;
	protected Dimension size;
	protected DataManager gameData;
	protected Communicator comm;  //to allow comms with the remote server if present
	
		
/**
 * method to initialise the game - will start running when start method invoked
 */
	public void init(GameApplet parent){
		this.parent = parent;
		Hashtable audio = parent.getAudio();
		Hashtable data = parent.getGameData();
		Hashtable images = parent.getImages();
		gameData = new DataManager(audio, images, data);
		// comm is null when there is no SERVER parameter or the server could not be reached.
		comm = parent.getCommunicator();
	} //end of init method
	
	/**
	 * will be called when the applets start method invoked
	 */
	public void start(){}//end of start method
	
	/**
	 * will be called when the applets stop method is called
	 */
	public void stop(){}//end of stop method
	
	
	/**
	 * set the size of the panel (can't check before returning assuming layout manager is nake it so)
	 */
	public void setSize(Dimension size) {
		super.setSize(size);
		// The size is kept so the size queries below report it. Those queries return null until a
		// setSize overload runs.
		this.size = size;
    }//end of setSize methdo
	
	/**
	 * set the size of the panel (can't check before returning assuming layout manager is nake it so)
	 */
	public void setSize(int width, int height){
		super.setSize(width, height);
		this.size = new Dimension(width, height);
	}//end of setSize methdo

	public Dimension getPreferredSize(){
		return size;
	}//end of getPreferredSize method
	
	public Dimension getMinimumSize() {
	   return size;
	}//end of getMinimumSize method
    
	public Dimension getMaximumSize() {
       return size;
    }//end of getMaximumSize method

}//end of Game class
