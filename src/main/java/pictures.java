/*
 * Runs a slideshow in a separate frame. Each of the parent's pictures fades out, and the next one
 * fades in. The fade works by rewriting the alpha byte of every pixel in pix. init scales all the
 * pictures and starts the thread. Each pass of run grabs the current picture's pixels and builds
 * one image per fade step. paint shows loading text until the first full cycle through the
 * pictures ends.
 */
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.image.MemoryImageSource;
import java.awt.image.PixelGrabber;
import java.net.MalformedURLException;
import java.net.URL;

public class pictures extends Frame  implements Runnable,MouseListener
{int fps, alfa, picturnum, spd, beta, fadeStep, rounds, hold;
	int[] pix;
	Image[] scaled;
	Image buffer;
	Image currImage;
	Graphics pad;
	int w, h, picframe;
	greets parent;

	String imagename;
	boolean reverse;
	boolean tshow;
	Thread t;
	URL url;

	public pictures(greets par, String name)
	{super(name);
	parent = par;
	reverse = false;
	fps = parent.fps;
	picframe =0 ;
	alfa = 255;
	picturnum = parent.picnum;
	spd = parent.sleep;
	hold = parent.hold;
	// Integer division. For example, fps=5 gives 51, so delta 5 brings the alpha near zero. An fps
	// of zero throws ArithmeticException here.
	fadeStep = 255/fps;
	rounds = 0;
	tshow = true;
	// The picture area is 50 pixels smaller than the parent's frame size in each direction.
	w = parent.frWidth-50;
	h = parent.frHeight-50;
	resize(w+50,h+70);
	addMouseListener(this);
	try{url = new URL("http://homepage.example/~owner");}
	catch(MalformedURLException e)
	{System.out.println("Bad URL" + url);}
	}
	
	// builds the current picture with its alpha lowered by delta fade steps
	public Image getImage(int delta)
	{beta = alfa - delta*fadeStep;
	// The alpha moves into the top byte of the pixel. For example, alfa 255, delta 2 and step 51
	// give 153, which is 0x99000000.
	beta = beta<<24;
	for(int i=0; i<w*h; i++)
	{pix[i] = (pix[i]&0x00ffffff) | beta ;}
	return createImage(new MemoryImageSource(w,h,pix,0,w));
	}
	
	public void getPixels()
	{try
	{PixelGrabber pg = new PixelGrabber(scaled[picframe],0,0,w,h,pix,0,w); pg.grabPixels();}
	catch(InterruptedException e)
	{System.out.println("Unable to grab pixels" + e);}
}
	public void init()
	{scaled = new Image[picturnum];
	for(int i =0; i<picturnum; i++)
	scaled[i] = parent.pics[i].getScaledInstance(w,h,Image.SCALE_FAST);
	pix = new int[w*h];
	t = new Thread(this);
	t.start();
}
public void mouseClicked(MouseEvent e)
	{
		if(e.getSource() == this)
			parent.getAppletContext().showDocument(url);
	}
	public void mouseEntered(MouseEvent e){}
	public void mouseExited(MouseEvent e){}
	public void mousePressed(MouseEvent e){}
	public void mouseReleased(MouseEvent e){}
public void paint(Graphics g)
{
buffer = createImage(w,h);
pad = buffer.getGraphics();
// Until the first full cycle ends, the picture number is drawn instead of the picture.
if(rounds < 1)
{
	   pad.drawImage(currImage,0,0,w,h,this);
	   g.clearRect(0,0,200,200);
	   g.drawString("Loading Image no.",40,70);
	   g.drawString("    " + picframe + " of " + picturnum,40,100);
	   	}
	else
	if(currImage != null)
	{pad.drawImage(currImage,10,10,w,h,this);
	g.drawImage(buffer,20,20,this);
	}
	else
	{g.drawString("Image not ready...",10,35);}
	}
	public void pause(int ms)
	{try{Thread.sleep(ms);}
	catch(InterruptedException e)
	{System.out.println("Unable to sleep");}
	}
	// alternately fades the current picture out and back in, advancing after each fade out
	public void run()
	{while(t!=null)
	{
	getPixels();
	// The fade out raises delta from 0 to fps. On the last step it moves to the next picture,
	// wrapping to 0 and counting a round. The next pass grabs that new picture and fades it in,
	// from fps-1 down to 0, then waits for hold.
	if(!reverse)
	{for(int i = 0; i<=fps; i++)
	{currImage = getImage(i);
	repaint();
	pause(spd);
	if(i == fps)
	{picframe+=1;
	reverse = true;
	if(picframe == picturnum)
	{picframe = 0;
	rounds++;
	}
	}
	}
}


	else
	{for(int i = fps-1; i>=0; i--)
	{currImage = getImage(i);
	repaint();
	pause(spd);
	if(i == 0)
	{
	reverse = false;
	pause(hold);
	}
	}
	}
	}
}
	
	public void update(Graphics g)
	{paint(g);}
}
