import java.applet.Applet;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Hashtable;

/**
 *This is the class that kicks off the applet
 */
public class GameApplet extends Applet implements GameListener{
	
	ImageLoader loader;
	AudioLoader audioloader;
	Game game;
	int gameState;
	Communicator comm;
	
	/**
	 * This value is shown when there is no server or the fetch fails.
	 */
	String highScore = "Anon : 300";

	
	//Hashtables to pass data around, these have been created as opposed to
	//setting them to be the Hashtables in ImageLoader & AudioLoader to prevent
	//null pointers or other errors as those hashtables should be ditched after
	//loading is done
	Hashtable imgs;
	Hashtable audios;
	Hashtable gameData;
	
	//constants for the games condition to monitor the games status
	static final int ERRORED = -1;
	static final int INIT 	 =  0;
	static final int READY 	 =  1;
	
	public void init(){
		
		//want to create the hashtables now so can put in any images or audios that may be
		//loaded from the data file which is read in now
		imgs = new Hashtable();
		audios = new Hashtable();
		gameData = new Hashtable();
				
		// The data file must be read before the loaders are built, because AudioLoader starts
		// loading from the audios table in its constructor.
		readData();
		
		setBackground(Color.black);
		
		loader = new ImageLoader(imgs, this);
		loader.addGameListener(this);

		audioloader = new AudioLoader(audios, this);

		add(loader);
		validate();
		// The loader canvas is added and validated first, so the progress bar is on screen while
		// images load.
		loader.loadImages();
		
		//set up the communicator - ignore any errors, as all that will happen is the highscore
		//won't come from the remote server
		try {
			String gameName = getParameter("GAME");
			String client = getParameter("ID");
			String server = getParameter("SERVER");
			if (server != null) {
				if (client == null)
					client = "???"; //Anonymous Guest
				comm = new Communicator(getDocumentBase(), server, gameName, client);
				// The fetch runs during init and blocks it until the server answers or fails.
				highScore = comm.getHighScore();
			}
		} catch(MalformedURLException e) {
			System.out.println("Malformed URL: " + e.toString());
			comm = null;
		} catch(Exception e) {
			System.out.println("Unable to initialise Communicator");
			System.out.println(e.toString());
			comm = null;
		}		

	}
	
	
	public void start(){
		//this will ensure that the game doesnt start until it is ready
		if (gameState == READY){
			game.start();
			audioloader.start();
		}
	}
	
	public void stop(){
		//this will ensure that the game isn't stopped unless it is actually running
		if (gameState == READY){
			game.stop();
			audioloader.stop();
		}
	}
	
	/**
	 * method to initialise the game when any resources such as images or audio have been 
	 * loaded.  The name of the 'Game' class to load should be listed as a parameter in 
	 * the Applets HTML code
	 */
	public void initGame(){
		String gameClass = getParameter("GAME");
		try{
		  // The GAME parameter is both the class to load and the game name sent to the server.
		  game = (Game)Class.forName(gameClass).newInstance();
		}catch (Exception e){		
			gameState = ERRORED;
			System.out.println("FATAL ERROR\nUnable to Load Game - " + e.toString());
			repaint();
			return;			
		}
		try{
			//place the game below the top status line, leaving a 2 pixel margin
			setLayout(null);
			Dimension d = getSize();
			add(game);
			game.setBounds(2,16,d.width-4,d.height-18);
			validate();
			// game.init runs after the game is added, once the tables hold the loaded images and
			// clips.
			game.init(this);
		}catch (Exception e){
			gameState = ERRORED;
			System.out.println("Error INITing Game - " + e.toString());
			repaint();
			return;
		}//end of catch
		
		gameState = READY;
		repaint();
	}//end of initGame method
	
	
	/**
	 * method to return the applets game data (basically anything that has been stored to be used more than once)
	 */
	public Hashtable getGameData(){
		return gameData;
	}//end of getGameData method
	
	
	/**
	 * method to return the images that have been loaded and can be accessed by the applet
	 */
	public Hashtable getImages(){
		return imgs;
	}//end of getImages method

	
	/**
	 * method to return the audio that has been loaded and can be accessed by the applet
	 */
	public Hashtable getAudio(){
		return audios;
	}//end of getAudio method	

	
	/**
	 * method to return the Communicator to the game class so can access the remote server for things
	 * like saving highscore info
	 */
	public Communicator getCommunicator(){
		return comm;
	}//end of getCommunicator method	
		
	
	public void paint(Graphics g){
		if (gameState == ERRORED){//error loading, so display this! :-(
			g.setColor(Color.red);
			g.drawString("FATAL ERROR - Unable to Load", 10, 11);
		}
		else if (gameState == INIT){//initialising
			// Nothing is drawn while initialising.
			g.setColor(Color.white);
			//this will be covered by the loader as its component within the applet
		}
		else{//doesn't matter what state the game is in as long as it isn't in error or initialising
			//draw the top line of the applet containing highscore etc..
			g.setColor(new Color(0,255,0));
			Font ft = new Font("SansSerif", Font.ITALIC|Font.BOLD, 9);
			g.setFont(ft);
			FontMetrics ftmet = g.getFontMetrics(ft);
			String message = "HighScore - " + highScore;
			g.drawString(message, 10, 11);
			message = "Copyright" + (char)169 + " 2001, author@mail.example";
			// The second line is right-aligned, 10 pixels from the edge, and measured with the
			// same font.
			g.drawString(message, (getSize().width - (ftmet.stringWidth(message))) - 10, 11);
		}//end of else
	}//end of paint method
	
	
	public void update(Graphics g){
		// update does not clear the background before painting.
		paint(g);
	}//end of update method
	

	/**
	 * method to read the data file for the game.  This should contain images/audio
	 * file names & any data specific to the game
	 */
	public void readData(){
		InputStream dataStream = null;
		try{

			String dataFile = getParameter("DATA");
			URL url = new URL(getDocumentBase(), dataFile);
			// Open a stream to the data file
			dataStream = url.openStream();
			BufferedReader dataReader = new BufferedReader(new InputStreamReader(dataStream));
			String line, name, value;
			// Lines before the first header fall in section 0 and are ignored.
			int section = 0;//no section until a header has been read
		
			//This file assumes the data has 3 sections
			//  1 - images
			//  2 - audio
			//  3 - gameData
			//use section header in the file to determine which section has just been read		
			while ((line = dataReader.readLine()) != null){
				//determine which section is being read
				
				if (line.equals("<IMAGES>")){//now in image section
					section = 1;
					continue;
				}
				if (line.equals("<AUDIO>")){//now in audio section
					section = 2;
					continue;
				}
				if (line.equals("<GAMEDATA>")){//now in gameData section
					section = 3;
					continue;
				}
				
				//using a ':' to seperate keys from values; a line without one is skipped
				if (line.indexOf(":") < 0)
					continue;
				name = line.substring(0, line.indexOf(":"));
				value = line.substring(line.indexOf(":")+1);
								
				//put in the hashtable depending on which section of the data file its from
				switch (section){
					case 1 : imgs.put(name, value); break;
					case 2 : audios.put(name, value); break;	
					case 3 : gameData.put(name, value); break;	
				}
				
			}
		}//end of try
		catch(Exception e){
			System.out.println("Problem Reading DataFile: " + e.toString());
		}//end of catch
		finally{
			try{
				if (dataStream != null)
					dataStream.close();
			}catch(IOException e){}
		}
		
	}//end of readData method


	/**
	 * this method is invoked when a thread this class is listening to is stopped
	 */
	public void gameOccurrence(GameEvent event){
		// Only the image loader's event is handled. This runs on the image loader's thread.
		if (event.getSource() == loader){
			boolean done = false;
			// The audio loader is polled every 500 ms until its warm-up pass has finished.
			while (!done){
				done = audioloader.isLoaded();
				try{
					Thread.sleep(500);
				}catch (InterruptedException e){
					//ignore
				}
			}
			
			// The tables filled by the loaders replace the name-to-location tables.
			imgs = loader.getImages();
			audios = audioloader.getAudios();
			
			remove(loader);
			invalidate();
			loader = null;
			// The state is INIT while initGame runs, so paint draws no status line until READY.
			gameState = INIT;
			repaint();
			initGame();
		}//end of if
		
	}//end of gameOccurrence metho


}//end of GameApplet class
