import java.applet.Applet;
import java.applet.AudioClip;
import java.net.URL;
import java.util.Enumeration;
import java.util.Hashtable;

/**
 *This class is responsible for loading the applets audios from URLs
 */
class AudioLoader implements Runnable{
	
	Applet applet;
	Hashtable audioTable;
	Hashtable audioLocations;
	Thread loader;
	URL baseURL;
	AudioClip silentLoop = null;
	boolean loaded = false;
	
	public AudioLoader(Hashtable nameToLocation, Applet applet, URL documentBase){
		this.applet = applet;
		audioLocations = nameToLocation;
		audioTable = new Hashtable();
		baseURL = documentBase;
		// Loading starts as soon as the object is built, so the name-to-location table must
		// already be complete; entries added to it afterwards are never loaded.
		loader = new Thread(this);
		loader.setPriority(Thread.MIN_PRIORITY);//want loading audio to be a low priority thread
		loader.start();
		
	}//end of AudioLoader constructor
	
	public AudioLoader(Hashtable nameToLocation, Applet applet){
		this(nameToLocation, applet, applet.getDocumentBase());
	}

	/**
	 * run method from Runnable interface, loads audios into the applets AudoLoader, names of
	 * the audios are the keys for the Hashtable it uses
	 */
	public void run(){
		Enumeration keys = audioLocations.keys();
		while (keys.hasMoreElements()){
			String name = (String) keys.nextElement();
			String location = (String) audioLocations.get(name);
			
			AudioClip clip = applet.getAudioClip(baseURL, location);
			// Clips are stored under the same names used in the data file, with each location
			// resolved against baseURL.
			audioTable.put(name, clip);
			
		}//end of while loop
		
		// Once every clip has been requested, the name-to-location table is no longer needed.
		audioLocations = null;

		//start the looping ambient sound now that all the clips are loaded
		this.start();
				
		//Play all the clips quickly to initialise and load ready for playing
		//This stops the delay when they are first played
		
		keys = audioTable.keys();
		while (keys.hasMoreElements()){
			String name = (String) keys.nextElement();
			AudioClip clip = (AudioClip) audioTable.get(name);
			
			//the silent loop is already playing, so leave it alone
			if (!name.equals("silent")){
				clip.play();
				clip.stop();
			}
		}
		
		// This is set only after the warm-up pass, so isLoaded() stays false until every clip has
		// been played and stopped once. GameApplet waits on this flag.
		loaded = true;
	}//end of run method
	
	/**
	 * will set the ambientsound running (which is the sound with the name "silent" in the audiotable)
	 */
	public void start(){
		// If no clip is named "silent", start does nothing.
		silentLoop = (AudioClip) audioTable.get("silent");
		if (silentLoop != null){
			silentLoop.loop();
		}
	}//end of start method
	
	
	/**
	 * go through all the clips in the hashtable and stop them playing
	 */
	public void stop(){
		Enumeration keys = audioTable.keys();
		while(keys.hasMoreElements()){
			String name = (String) keys.nextElement();
			((AudioClip)audioTable.get(name)).stop();
		}
	}//end of stop method

	/**
	 * method provided so you can access the loaded audios in the audioLoader
	 * @return the audio loADED in this AudioLoader class as a hashtable 
	 */
	public Hashtable getAudios(){
		return audioTable;
	}//end of getAudios method

	/**
	 * method to return whether the loading of the applets audios is complete
	 * @return true is loading of audios has completed, false otheriwise 
	 */
	public boolean isLoaded(){
		return loaded;
	}//end of isLoaded method

}//end of AudioLoader class
