/*
 * Scrolls one line of text across this canvas on its own thread: upward when direction is 0, right
 * to left otherwise. The parent's sizes and font must be set before init runs, because init reads
 * them and then starts the thread. The thread moves the text one pixel per step and calls repaint.
 * paint draws the text into a new offscreen image and then copies that image to the screen.
 */
import java.awt.Canvas;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Image;

public class messages extends Canvas implements Runnable
{
	Thread t;
	String msg;

	Image buffer;
	Graphics pad ;

	int x, y,wid, ht, h,w, inc, pause, direction;
	Dimension d;
 String fontname;
 Font font;
	 Color back;
	 Color fore;

	FontMetrics fm;
	greets parent;

	public messages (greets par, String text, Color b, Color f, Font fnt, int dir, int pse)
	{
	 parent = par;
	direction = dir;
	back = b;
	fore = f;
	font = fnt;
	msg = text;
	pause = pse;
	setBackground(back);
	}

public void init()
{
	// Line height is measured from the parent's font1, not from the font passed to the
	// constructor.
	wid = parent.mWide1-1;
	ht = parent.mHt1;
	fm = this.getFontMetrics (parent.font1);
	h = fm.getHeight();
	// Fixed horizontal margin used when the text wraps around in horizontal mode.
	w =200;
	x = 5;
	y = 5 + h;

	t = new Thread(this);
	t.start();
}
public void paint(Graphics g)
{
buffer = createImage(wid,ht);
pad = buffer.getGraphics();
 
 try
 {pad.setFont(font);
  }
  catch(NullPointerException e)
  {System.out.println("Font not valid");
  pad.setFont(new Font("Arial",Font.BOLD,12));
  }
pad.drawImage(buffer,0,0,this);
pad.setColor(fore);
pad.drawString(msg,x,y);
g.drawImage(buffer,0,0,this);
}
	public void run()
	{if(t ==null) return;
	if(direction == 0)
	{
	// The text starts one line below the bottom edge and wraps once it is a full line above the
	// top. For example, with ht=100 and h=12 it starts at 112 and resets when y reaches -13.
	y = ht + h;

	while(true)
	{
		y = y - 1;
		repaint();
		try{Thread.sleep(pause);}
		catch(InterruptedException e)
		{System.out.println("Unable to sleep" + e);}
		if(y < -h)
		y = ht +h;
	}
	}
	//scrolls horizontally instead
	else
	{
	x = wid +w;
	while(true)
	{
		x = x - 1;
		repaint();
		try{Thread.sleep(pause);}
		catch(InterruptedException e)
		{System.out.println("Unable to sleep" + e);}
		if(x < -w)
		x = wid +w;
		
	}

	}

	}
/**
 * Calling paint directly skips the default clearing of the background, which would cause flicker.
 */
public void update(Graphics gfx)
{paint(gfx);}
}
