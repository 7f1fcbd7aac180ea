/*
 * Draws '>'-separated lines of text over a scaled copy of the owner's background image. The
 * constructor reads the colours, font and text from greets. init must follow the owner's size
 * measurement: it scales the image to sWide by sHigh and allocates the offscreen buffer. paint
 * fills that buffer and then copies it to the screen.
 */
import java.awt.Canvas;
import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Image;
import java.util.StringTokenizer;

public class fixed extends Canvas {

    Image buffer;
    Image temp;
    Graphics pad;
    greets  parent;
    String  msg;
    String  s[];
    int     count = 0;
    int     x;
    int     y;
    int     h;
    int     length;
    int     wide;
    int     high;
    int     counting;
    Color   bgcol;
    Color   fgcol;
    Font    font;


    public fixed (greets parent, String msg) {

        this.parent = parent;
        this.msg = msg;
        this.bgcol = this.parent.sbcol;
        this.fgcol = this.parent.sfcol;
        this.font = this.parent.sfont;
        StringTokenizer st = new StringTokenizer (this.msg, ">");
        this.length = st.countTokens ();
        this.s = new String [length];
        while (st.hasMoreElements ()) {
            s [count] = st.nextToken ();
            count ++;
        }
        this.x = 5;
        // Line pitch is the font height plus 5 pixels.
        this.h = this.getFontMetrics (this.font).getHeight ()+ 5;
        this.setBackground (bgcol);
        this.y = 5;
    }

    public void init () {
        this.wide = this.parent.sWide;
        this.high = this.parent.sHigh;
        // The image is scaled once here, and the original is flushed right afterwards to release
        // its pixel data.
        temp = this.parent.bgImage.getScaledInstance (wide, high, Image.SCALE_FAST);
        this.parent.bgImage.flush ();
        buffer = this.createImage (wide,high);
    pad = buffer.getGraphics ();
    }

    public void paint (Graphics g) {
        if (temp !=null)
        pad.drawImage (temp, 0, 0, this);
    pad.setColor (fgcol);
    pad.setFont (font);

        for (int i = 0; i < length; i++) {
            // y is kept between paints. It advances before each line and resets to 5 after the
            // last line or once it passes the canvas height. With a pitch of 30 and two lines, the
            // baselines are 35 and 65, then y returns to 5.
            y += h;
            pad.drawString (s [i], x, y);
            if (y > high || i == length -1) {
                y = 5;
            }
        }

        g.drawImage (buffer, 0, 0, this);
    }
    public void update (Graphics g) {
        this.paint (g);
    }
}
