import java.applet.AudioClip;
import java.awt.Image;
import java.util.Hashtable;
import java.util.StringTokenizer;

/**
 * Read-only lookups over the three tables filled from the data file. A name that is not listed
 * gives null from the object getters.
 */
class DataManager{

	private Hashtable audios, gameData, images;
	
	DataManager(Hashtable audios, Hashtable images, Hashtable gameData){
		this.audios = audios;
		this.gameData = gameData;
		this.images = images;
	}

	
	/**
	 * method to return  the image with the associated name
	 * @param name  the name of the image you wnat accessing - those listed in the data file
	 * @return the Image with the specified name if it has been loaded
	 */
	public Image getImage(String name){
		return (Image) images.get(name);
	}//end of getImage method


	/**
	 * method returns the audio clip with the name provided
	 * @param name  the name associated with the audio in the data file
	 * @return the AudioClip with the name provided 
	 */
	public AudioClip getAudio(String name){
		return (AudioClip) audios.get(name);
	}//end of getAudio method
	
	
	/**
	 * method to return the value of the specified data variable listed in the data file,
	 * returned as a string
	 * @param name  the name of the data variable
	 * @return  the value of the variable with the provided name returned as a String
	 */
	public String getString(String name){
		return (String) gameData.get(name);
	}//end of getString method


	/**
	 * method to return the value of the specified data variable listed in the data file,
	 * returned as an int value, if it's not possible to convert the data will return 0
	 * @param name  the name of the data variable
	 * @return  the value of the variable with the provided name returned as an int
	 */
	public int getInt(String name){
		int toReturn;
		
		String stringValue = getString(name);
		
		try{
			// The value keeps everything after the ':', spaces included. So "lives: 3" gives " 3",
			// which fails to parse and returns 0. A missing name also ends here as 0.
			toReturn = Integer.parseInt(stringValue);
		}catch (NumberFormatException e){
			toReturn = 0;
		}
		
		return toReturn;
	}//end of getInt method

	/**
	 * method to return the value of the specified data variable listed in the data file,
	 * returned as an double value, if it's not possible to convert the data will return 0.0
	 * @param name  the name of the data variable
	 * @return  the value of the variable with the provided name returned as an double
	 */
	public double getDouble(String name){
		double toReturn;
		
		String stringValue = getString(name);
		
		try{
			// parseDouble ignores surrounding whitespace, so " 2.5" parses as 2.5.
			toReturn = Double.parseDouble(stringValue);
		}catch (NumberFormatException | NullPointerException e){
			toReturn = 0.0;
		}
		
		return toReturn;		
	}//end of getDouble method

	/**
	 * if you've specified a number of values in a data file you can use this method to return
	 * them as an integer array
	 */
	public int[] getIntArray(String name){
		int toReturn[];
		
		//get the string for the value we want, which will be comma delimited
		String stringValue = getString(name);
		
		//make a string tokenizer so we can get all the values back out
		StringTokenizer tokens = new StringTokenizer(stringValue, ",");
		toReturn = new int[tokens.countTokens()];
		
		//loop thru all the tokens putting their values into the int array
		int count = 0;
		while(tokens.hasMoreTokens()){
			try{
				toReturn[count] = Integer.parseInt(tokens.nextToken());
			}catch(NumberFormatException e){
				toReturn[count] = 0;//default to 0 if unable to convert
			}
			
			count++;
		}//end of while
		
		return toReturn;
	}
}//end of DataManager class
