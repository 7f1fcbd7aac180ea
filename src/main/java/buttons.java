/*
 * Draws the applet's toggle button: a black-edged white box with a green rounded face and the
 * owner's current icon centred on that face. The constructor copies the face size and offset from
 * the greets owner, so the owner's parameters must already be read. The pushed flag, set by the
 * owner, moves the green face one pixel right and down.
 */
import java.awt.Canvas;
import java.awt.Color;
import java.awt.Graphics;

public class buttons extends Canvas {

    /**
     * Written by greets and read by paint to choose between the raised face and the shifted face.
     */
    boolean pushed = false;
    greets  parent;
    String  msg;
    int     wid;
    int     ht;
    int     w;
    int     h;
    int     x;
    int     y;
    int     W;
    int     H;

    public buttons (greets parent) {
        super ();
        this.setBackground (new Color  (255,255,204));
        this.parent = parent;
        // Icon size assumed when centring; the real image size is never measured.
        this.wid = 20;
        this.ht = 20;
        this.setVisible (true);
        this.w = this.parent.ww;
        this.h = this.parent.hh;
        this.x = this.parent.x0;
        this.y = this.parent.y0;
        // Margins added around the face. With a 60x30 face the outer box is 75x40, and the face
        // starts at x+7, y+5.
        this.W = 15;
        this.H = 10;

    }

    public void paint (Graphics g) {
        if (!this.pushed) {
            g.setColor (Color.black);
            g.fillRect(this.x, this.y, this.w+W, this.h + H);
            g.setColor (Color.white);
            g.fillRect(this.x+1, this.y +1, this.w+W-1, this.h+H-1);
            g.setColor (Color.black);
            g.fillRoundRect (this.x + W / 2,this.y + H/2,this.w + 1,this.h +1,2,2);
            g.setColor (Color.green);
            g.fillRoundRect (this.x + W / 2,this.y + H/2,this.w, this.h,2,2);
            // dx,dy is the top-left of the face. With w=60 and wid=20, the icon's left edge sits
            // at dx+20.
            int dx = this.x + W /2;
            int dy = this.y + H /2;
            g.drawImage (this.parent.icon, dx + (this.w - wid)/2, dy + (this.h - ht) /2, this);
        }

        else {
            g.setColor (Color.black);
            g.fillRect(this.x, this.y, this.w+W, this.h + H);
            g.setColor (Color.white);
            g.fillRect(this.x+1, this.y +1, this.w+W-1, this.h+H-1);
            g.setColor (Color.black);
            g.fillRoundRect (this.x + W / 2,this.y + H/2,this.w + 1,this.h +1,2,2);
            g.setColor (Color.green);
            // This one-pixel offset is the only difference from the raised branch; the black
            // shadow stays where it is, so the face looks pressed in.
            g.fillRoundRect (this.x + W / 2 + 1,this.y + H/2 + 1,this.w, this.h,2,2);
            int dx = this.x + W /2;
            int dy = this.y + H /2;
            g.drawImage (this.parent.icon, dx + (this.w - wid)/2, dy + (this.h - ht) /2, this);
        }
    }

    }
