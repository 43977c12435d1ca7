import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Point;

/** This class is for drawing progress bars given an incremental and max value. */
public class ProgressBar
{
    // Target increments
    private int increments;
    // current increments
    private int incCount;
    // Actual size
    private Dimension size;
    /**
     * Fill area, inset 2 pixels on each side of size.
     */
    private Dimension bar;
    // Location where progress bar is drawn (top-left)
    private Point location;
    // parent Component
    private Component c;
    // label
    private String label;
    // foreground colour
    private Color fgColor = Color.white;
    // background colour
    private Color bgColor = Color.black;
    // Bar colour
    private Color barColor = Color.blue;
    // label font
    private Font displayFont = new Font("Helvetica", Font.BOLD, 12);
    
    
    /** Constructor for a progress bar given increments */
    public ProgressBar(Component c, int increments, Dimension size, String label)
    {
        this.c = c;
        this.increments = increments;
        incCount = 0;
        
        this.size = size;
        generateBar();
        
        this.label = label;
        generateLocation();
    }
    
    /** Constructor for a progress bar given increments */
    public ProgressBar(Component c, int increments, String label)
    {
        this.c = c;
        this.increments = increments;
        this.label = label;
        
        // With the default 200 by 20 size, the bar is centred on the parent's size at this moment.
        // On a parent narrower than 200 the x is negative.
        size = new Dimension(200,20);
        generateBar();
        generateLocation();
    }
    
    /** Set the location of the bar if desired. */
    public void setLocation(int x, int y)
    {
        // setSize recentres and replaces this point, so call this after any setSize.
        location.x = x;
        location.y = y;
    }
    
    public void setFont(Font font)
    {
        displayFont = font;
    }
    
    public void setFgColor(Color color)
    {
        fgColor = color;
    }
    
    public void setBgColor(Color color)
    {
        bgColor = color;
    }
    
    public void setBarColor(Color color)
    {
        barColor = color;
    }
    
    public Point getLocation()
    {
        return location;
    }
    
    public boolean complete()
    {
        if(incCount >= increments)
        {
            return true;
        }
        return false;
    }
    
    /** Regenerates the location of the bar so that it is still centered in the parent Component. */
    private void generateLocation()
    {
        location = new Point( (c.getSize().width-size.width)/2, (c.getSize().height-size.height)/2 );
    }
    
    public Dimension getSize()
    {
        return size;
    }
    
    public String getLabel()
    {
        return label;
    }
    
    public void setLabel(String label)
    {
        this.label = label;
    }
    
    public void increment()
    {
        incCount++;
    }
    
    public void increment(int inc)
    {
        incCount += inc;
    }
    
    public int getIncCount()
    {
        return incCount;
    }
    
    /**
     * A width or height not smaller than the parent's is ignored and the old value kept.
     */
    public void setSize(int width, int height)
    {
        // Going bigger is pointless
        if(width<c.getSize().width)
            size.width = width;
        if(height<c.getSize().height)
            size.height = height;
        
        // these two have to follow
        generateBar();
        generateLocation();
    }
    
    private void generateBar()
    {
        // Must run after size changes. Taking 4 pixels off leaves a 2-pixel border around the
        // fill.
        bar = new Dimension(size.width-4, size.height-4);
    }
    
    /** draw the progress bar */
    public void draw(Graphics gfx)
    {
        // Get the width of the line
        int width = Math.round((float)bar.width/increments*incCount); // amount of fill
        
        // Float division keeps fractions: width 196, 10 increments, 3 done gives 58.8, rounded to
        // 59. Reaching or passing increments forces exactly full width, which also covers zero
        // increments.
        if(complete())
            width = bar.width;
        
        // Draw the background rect at the bar's location
        gfx.setColor(bgColor);
        gfx.fillRect(location.x, location.y, size.width, size.height);
        // Set the fill colour
        gfx.setColor(barColor);
        // The filling is drawn and clipped offset by the background to stay contained
        gfx.fillRect(location.x+2, location.y+2, width, bar.height);
        // Draw a frame in front of it
        gfx.setColor(fgColor);
        // drawRect spans width+1 by height+1 pixels, so the frame's right and bottom edges lie one
        // pixel past the background.
        gfx.drawRect(location.x,location.y,size.width,size.height);
        // Draw the title centered
        gfx.setFont(displayFont);
        FontMetrics metrics = gfx.getFontMetrics(displayFont);
        // The baseline is the top, plus half the spare height, plus the ascent. For example,
        // height 20, font height 14 and ascent 11 give 3+11, which is 14 below the top.
        gfx.drawString(label,
                                ( (size.width-metrics.stringWidth(label))/2 ) + location.x,
                                ((size.height-metrics.getHeight() )/2)+metrics.getAscent()+location.y
                                );
    }
}
