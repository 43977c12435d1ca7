import java.io.DataInputStream;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;

class Communicator {

	String name;
	URL baseUrl = null;

	Communicator(URL docUrl, String remoteScript, String gameName, String initname) throws MalformedURLException {
		// The base URL already carries the game query, so later requests add their parameters with
		// "&". For example, script "s.cgi" and game "G" give s.cgi?game=G.
		baseUrl = new URL(docUrl,remoteScript + "?game=" + gameName);
		name = initname;
	}
	
	Communicator(URL docUrl, String remoteScript, String gameName) throws MalformedURLException {
		this(docUrl, remoteScript, gameName, "ANON");
	}
	
	/**
	 * Use HTTP GET to submit the new score
	 */
	public void submitScore(int scr){
		URL myUrl = null;
		
		try{
			myUrl = new URL(baseUrl + "&score=" + scr + "&name=" + URLEncoder.encode(name, "UTF-8"));
			// Opening the input stream sends the GET. Any failure is only printed, and the score
			// is not resent.
			URLConnection connection = myUrl.openConnection();
			DataInputStream datastream = new DataInputStream(connection.getInputStream());
			try{
				datastream.readLine();
			}finally{
				datastream.close();
			}
		}
		catch (Exception e){
			System.out.println("Problem submitting score - " + e.toString());
		}//end of catch
	}//end of submitScore methdo
	
	
	/**
	 * Use HTTP GET to fetch the current high score line from the server
	 */
	public String getHighScore() throws IOException{
		URL myUrl = null;
		String result = "";
		
		// Only the first reply line is returned, and it is null if the reply is empty. I/O errors
		// go to the caller.
		myUrl = new URL(baseUrl + "&score=high");
		URLConnection connection = myUrl.openConnection();
		DataInputStream datastream = new DataInputStream(connection.getInputStream());
		try{
			result = datastream.readLine();
		}finally{
			datastream.close();
		}
		return result;
	}//end of getHighScore method
}
