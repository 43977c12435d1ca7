import java.applet.Applet;
import java.awt.Canvas;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.MediaTracker;
import java.net.URL;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

/**
 This is the class responsible for loading the applets images.
 It also acts as a display canvas to show the loading progress (the ProgressBar class)
*/
public class ImageLoader extends Canvas implements Runnable{

  // URL the image locations are relative to
  private URL relativeURL;
  private MediaTracker tracker;
  private ProgressBar loadBar;
  private Hashtable imageLocations, loadedImages;

  //Parent Applet for referencing
  private Applet parent = null;

  //This is true when done loading
  private boolean loadComplete = false;
  
  //this is set to true if get a problem loading, only allow it to return error messages
  private boolean errored = false;

  //The loading Thread
  private Thread loader = null;

  //listeners told when loading has finished
  private Vector gameListeners = new Vector();

	
  public ImageLoader(Hashtable nameToLocation, URL relativeURL, Applet parent) {
	this.imageLocations = nameToLocation;
    tracker = new MediaTracker(this);
    loadedImages = new Hashtable();
    this.relativeURL = relativeURL;
    this.parent = parent;	
	// Sized to the parent so the progress display covers the applet.
	setSize(parent.getSize());
  }//end of ImageLoader constructor
	
	
  // This constructor uses the document base of the Applet as the relativeURL
  public ImageLoader(Hashtable nameToLocation, Applet applet) {
    this(nameToLocation, applet.getDocumentBase(), applet);
  }//end of ImageLoader constructor


  /**
   * Method to create the ProgressBar and start the loading Thread
   */
  public void loadImages(){
    // The bar's total is the number of images listed.
    loadBar = new ProgressBar(this, imageLocations.size(), "Loading Images...");
    // The thread is started only once; another call replaces the bar but does not reload.
    if (loader == null){
      loader = new Thread(this);
      loader.start();
    }
  } //end of loadImages method

	
  public void run() {
	  //The name of each image will be stored as the key to the hashtable
	  //while the actual location (URL) of the file will be the value.
	  int count = 0;//counter of position in MediaTracker
	  
	  this.repaint();

	  Enumeration keys = imageLocations.keys();
	  while (keys.hasMoreElements()){
		  String name = (String) keys.nextElement();
		  String location = (String) imageLocations.get(name);
		  
		  Image img = parent.getImage(relativeURL, location);
		  // Each image gets its own id, so waitForID waits for that image alone.
		  tracker.addImage(img, count); // It will load it in the background.
		  
		  //must wait until this image is completed before loading the next one so can
		  //accurately update the loadBar
		  try{
			  // An interrupted wait moves on to the next image; the bar still advances.
			  tracker.waitForID(count);
		  }catch (InterruptedException e){
		  }//end of catch
		  
		  loadBar.increment();//updated the value
		  this.repaint();
		  count++;
		  // Images are stored even if they failed to load; errors are checked once all have been
		  // tried.
		  loadedImages.put(name, img);
	  }//end of while loop

	  // After any error, no event is fired, so GameApplet never starts the game; the canvas is
	  // painted red instead.
	  if (tracker.isErrorAny()) {//error loading images
		errored = true;
		this.repaint();
	  }
	  else {//load complete - tell the listeners
		loadComplete = true;
		// Listeners run on this loading thread.
		this.fireGameEvent();
	  }
  }//end of run method


  	public Dimension getPreferredSize(){
	  	return getSize();//always want to be the size of parent
	}//end of getPreferredSize method

	public Dimension getMinimumSize() {
      return getSize();//always want to be the size of parent
   }//end of getMinimumSize method
    
	public Dimension getMaximumSize() {
      return getSize();//always want to be the size of parent
   	}//end of getMaximumSize method
	
	public void paint(Graphics g){
		if (errored){
			g.setColor(Color.red);
			g.fillRect(0, 0, getSize().width, getSize().height);
			// This is printed on every repaint while in error.
			System.out.println("ERROR - Problem Loading Images");
			return;
		}
		if (loadBar != null)
			loadBar.draw(g);
	}//end of paint method
	
	
  /**
   * this method is implemented here so when repaint is called update doesn't clear screen,
   * which stops the load bar flickering.
   */
  public void update(Graphics g){
	 	paint(g);
  }//end of update method
	
  /**
   * Returns <code>true</code> if the image loading is complete, <code>false</code> otherwise.
   */
  public boolean isComplete(){
    return loadComplete;
  } //end of isComplete method

  /**
   * Returns a Hashtable of the loaded images.
   */
  public Hashtable getImages(){
    return loadedImages;
  } //end of getImages method		
	
	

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
	 */
	protected void fireGameEvent(){     
	  	Vector tmpListeners;
		// Listeners are copied under the lock and called outside it.
		synchronized (this) { tmpListeners = (Vector) gameListeners.clone(); }
		int size = tmpListeners.size();
		if (size == 0) return;  
	    GameEvent event = new GameEvent(this);
		for (int i = 0; i < size; i++){
			((GameListener) tmpListeners.elementAt(i)).gameOccurrence(event);
		}
	}//end of fireGameEvent methdo

}//end of ImageLoader class
