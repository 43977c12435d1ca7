import java.awt.Component;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Point;

class NumberWriter
{
    protected Component parent;
    protected Image numbers[];
    protected Point location;
    protected int numWidth;
    protected int maxLength;
    protected char chrs[];
    
    NumberWriter(Image numbers[], Component parent, Point location, int maxLength)
    {
	this.parent = parent;
	this.numbers = numbers;
	this.location = location;//keep on the top-left
	
	// Every digit is spaced by the first image's width alone.
	numWidth = numbers[0].getWidth(parent);
	this.maxLength = maxLength;
	chrs = new char[maxLength]; // could be longer than any score we'd ever get...
    }
    
    // convenience constructor taking the location as coordinates
    NumberWriter(Image numbers[], Component parent, int x, int y, int maxLength)
    {
	this(numbers, parent, new Point(x,y), maxLength);
    }
    
    public void drawNumber(Graphics gfx, int drawNum)
    {
		String parse = "" + drawNum;
	
		for(int x=0;x<maxLength;x++) // initialise to be 0 always
			chrs[x] = '0';
		
		// Digits are copied right-aligned over the zeros: maxLength 5 and 42 give 00042. A longer
		// number keeps only its last digits, so 1234567 gives 34567.
		int x1 = chrs.length-1;
		int x2 = parse.length()-1;
		
		while((x1>=0)&&(x2>=0))
			chrs[x1--] = parse.charAt(x2--);
		
		// Each character's digit value indexes numbers, so it needs images for 0 to 9.
		for(int x=0;x<chrs.length;x++)
		    gfx.drawImage(numbers[ Character.getNumericValue(chrs[x]) ], location.x+x*numWidth, location.y, parent);
    }
}
