/*
 * Cycles the colour of a block of text lines on a background thread, and opens a fixed page
 * through the applet context when clicked. The constructor takes the font, text and delay from
 * greets. init must run after the owner has measured this panel, because it copies cwid and cht,
 * then splits the text, builds the palette and starts the thread. run advances the shared col
 * index and requests repaints, and paint draws every line in c[col] into an offscreen image.
 */
import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Panel;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.StringTokenizer;

public class colors extends Panel
			implements Runnable, MouseListener {
    Thread  t;
    Font    f;
    String  message;
    String[] msg;
    int     fontsize;
    int     fontstyle;
    int     length;
    int     sleep;
    /**
     * Fill index for msg. It ends equal to length, so init can be run only once.
     */
    int     count = 0;
    Color[] c;
    Image   buffer;
    Graphics    pad;
    int     col = 0;
    int     w;
    int     h;
    int     d;
    int     x;
    int     y ;
    int     inc ;
    FontMetrics fm;
    greets  parent;
    URL     url;

    public colors (greets parent) {
        this.parent = parent;
        this.f = this.parent.cfont;
        this.message = this.parent.cmsg;
        this.sleep = this.parent.csleep;
        try {
            this.url = new URL ("http://ecard.example/~author");
        }
        catch (MalformedURLException e) {
            System.out.println ("Bad URL"+url);
        }
        this.addMouseListener (this);
    }

    public void init () {
        this.w = this.parent.cwid;
        this.h = this.parent.cht;
        // Lines are split on '>'. StringTokenizer drops empty tokens, so "a>>b" gives two lines.
        StringTokenizer st = new StringTokenizer (message, ">");
        this.length = st.countTokens ();
        this.msg = new String [length];
        while (st.hasMoreElements ()) {
            msg [count] = st.nextToken ();
            count++;
        }
        // Builds 200 fully saturated hues with the hue rising by 0.005 each step; c[199] has hue
        // 0.995, so the palette covers nearly the whole colour wheel.
        c = new Color [200];
        float hue = 0.f;
        for (int j = 0; j < c.length; j++) {
            c [j] = Color.getHSBColor (hue, 1.f, 1.f);
            hue += 0.005;

        }
        this.fm = this.getFontMetrics (this.f);
        // Line pitch is the font height plus 5 pixels. The same value is the baseline of the first
        // line.
        this.inc = fm.getHeight() + 5;
        this.x = 5;
        t = new Thread (this);
        t.start ();
        }

    public void mouseClicked (MouseEvent e) {
        // A click opens the page only when its source is this panel.
        if (e.getSource () == this)
            this.parent.getAppletContext ().showDocument (url);
    }

    public void mousePressed (MouseEvent e) {

    }
    public void mouseReleased (MouseEvent e) {

    }
    public void mouseEntered (MouseEvent e) {

    }
    public void mouseExited (MouseEvent e) {

    }
    public void paint (Graphics gr)  {
        // Reset on each paint because the loop below advances y once per line.
        y = this.inc;
        // A new offscreen image of the size taken in init is created on every repaint.
        buffer = this.createImage (this.w, this.h);
        pad = buffer.getGraphics ();
        pad.setFont (f);
        pad.setColor (c [col]);
        pad.drawImage (buffer, 0, 0, this);
        for (int i = 0; i < length; i++) {
            pad.drawString (msg[i], x, y);
            y += inc;
        }

       // The finished buffer is copied in a single step, so a half-drawn frame is never shown.
       gr.drawImage (buffer, 0, 0, this);
    }
    void pause (int p) {
        try {
            t.sleep (p);
        }
        catch (InterruptedException e) {

        }
    }

    public void run () {
       // Runs while t is non-null. col is incremented and then set back to 0 when it reaches 199,
       // so it cycles through 0..198.
       while (t !=null){
            this.repaint();
            col++;
            this.pause (sleep);
            if (col == c.length -1)
                col = 0;
        }

    }
    /**
     * Calls paint directly, skipping the default clear; the buffer covers the whole panel anyway.
     */
    public void update (Graphics g) {
        this.paint (g);
    }
}
