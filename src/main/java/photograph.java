/*
 * Shows the parent's background photo, scaled to pwid by pht, on this canvas. Clicking the canvas
 * opens a fixed page through the parent's applet context. init must run before the first paint,
 * because img stays null until then.
 */
import java.awt.Canvas;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.net.MalformedURLException;
import java.net.URL;

public class photograph extends Canvas implements MouseListener
{ greets parent;
URL url;
Image img;
Image temp;
public photograph(greets p)
{parent = p;
try{url = new URL("http://homepage.example/~owner");}
catch(MalformedURLException e)
{System.out.println("Bad URL" + url);}
addMouseListener(this);
}
public void init()
{
	img = parent.backPhoto.getScaledInstance(parent.pwid,parent.pht,Image.SCALE_FAST);

	}
public void mouseClicked(MouseEvent e)
{
// Only clicks whose source is this canvas open the page.
if(e.getSource() == this)
	 parent.getAppletContext().showDocument(url);
	 }
public void mouseEntered(MouseEvent e){}
	public void mouseExited(MouseEvent e){}
	public void mousePressed(MouseEvent e){}
	public void mouseReleased(MouseEvent e){}
public void paint(Graphics g)
	{g.drawImage(img,0,0,this);}
}
