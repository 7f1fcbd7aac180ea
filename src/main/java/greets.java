/*
 * Reads images and display settings from applet parameters, then lays out photograph, three
 * messages panels, fixed, buttons and colors in a GridBagLayout. The button toggles a pictures
 * window. Every parameter value goes through decode, which needs the key that getKey reads first.
 * init keeps a fixed order: read the parameters, build the layout, measure the components, then
 * initialise the children that copy those sizes. While the pictures window shows, doAction
 * suspends the text animation threads; when it hides, the threads resume.
 */
import java.applet.Applet;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Image;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.StringTokenizer;

public class greets extends Applet
			implements MouseListener {
    String      status;
    GridBagLayout    grid;
    GridBagConstraints cons;

    photograph  photo;
    int     pwid;
    int     pht;
    /**
     * Key used by decode. It must be set before any call to Getint or Getparam, because every
     * value is XORed with it.
     */
    int     xorKey;
    Image   backPhoto;

    //attributes for background pictures

    pictures    fades;
    Image[]     pics;
    String      frTitle;
    int     frWidth;
    int     frHeight;
    int     picnum;
    /**
     * fps, sleep and hold have minimums enforced in getallParameters: 3, 20 and 500.
     */
    int     fps;
    int     sleep;
    int     hold;
    messages    msg1;
    messages    msg2;
    messages    msg3;
    String      tmsg1;
    String      ftype1;
    Font        font1;
    int     fRed1;
    int     fGreen1;
    int     fBlue1;
    Color   fcol1;
    Color   bcol1;
    int     bRed1;
    int     bGreen1;
    int     bBlue1;
    int     fsty1;
    int     fht1;
    int     dir1;
    int     slp1;
    int     mWide1;
    int     mHt1;
    String      tmsg2;
    String      ftype2;
    Font        font2;
    int     fRed2;
    int     fGreen2;
    int     fBlue2;
    Color   fcol2;
    Color   bcol2;
    int     bRed2;
    int     bGreen2;
    int     bBlue2;
    int     fsty2;
    int     fht2;
    int     dir2;
    int     slp2;
    int     mWide2;
    int     mHt2;
    String      tmsg3;
    String      ftype3;
    Font        font3;
    int     fRed3;
    int     fGreen3;
    int     fBlue3;
    Color   fcol3;
    Color   bcol3;
    int     bRed3;
    int     bGreen3;
    int     bBlue3;
    int     fsty3;
    int     fht3;
    int     dir3;
    int     slp3;
    int     mWide3;
    int     mHt3;
    fixed       fix;
    String      smsg;
    String      sfontname;
    Font        sfont;
    int     sbRed;
    int     sbGreen;
    int     sbBlue;
    int     sfRed;
    int     sfGreen;
    int     sfBlue;
    int     sfontsty;
    int     sfontsize;
    Image   bgImage;
    Color   sbcol;
    Color   sfcol;
    /**
     * Size of the fixed canvas. getAllsizes fills it and fixed.init reads it.
     */
    int     sWide;
    int     sHigh;
    buttons     btn;
    /**
     * Button face size and top-left offset. The buttons constructor reads them, and so does the
     * hit test in each mouse handler.
     */
    int     ww;
    int     hh;
    int     x0;
    int     y0;
    /**
     * The icon that buttons draws. The mouse handlers switch it between icon1, icon2 and icon3.
     */
    Image   icon;
    Image   icon1;
    Image   icon2;
    Image   icon3;
    colors      col;
    String      cmsg;
    String      cfontname;
    Font        cfont;
    int     cfontsty;
    int     cfontsize;
    int     csleep;
    int     cwid;
    int     cht;

    /**
     * Looks up parameter s and decodes it. defval is used only when the parameter is absent; a
     * value that is not an integer after decoding throws NumberFormatException. With key 1, the
     * stored "21" decodes to "30" and returns 30.
     */
    int Getint (String s, int defval) {
    int val = 0;
    String num = decode(getParameter (s));
    if (num == null)
        val = defval;
    else
        val = Integer.parseInt (num);
    return val;
    }

    /**
     * Same lookup as Getint but returns the decoded text. A present but empty value stays empty
     * and does not fall back to defval.
     */
    String Getparam (String s, String defval) {
    String val = "";
    String param = decode (getParameter (s));
    if (param == null)
        val = defval;
    else
        val = param;
    return val;
    }

    /**
     * Column 0 holds the photograph in rows 0–2 and the button in row 4. Column 1 holds the three
     * message panels in rows 0–2 and colors from row 4. fixed spans both columns in row 3.
     * Building the children reads many of this applet's fields, so every parameter must already be
     * set.
     */
    void Layout () {
    // The weightx values 40 here and 60 on msg1 split extra width between the columns about 40:60.
    build (cons, 0, 0, 1, 3, 40, 25);
    cons.fill      = GridBagConstraints.BOTH;
    cons.anchor    = GridBagConstraints.CENTER;
    cons.ipadx     = 0;
    cons.ipady     = 0;
    photo = new photograph (this);
    grid.setConstraints (photo, cons);
    add (photo);

    build (cons, 1 , 0, 1, 1, 60, 33);
    cons.fill      = GridBagConstraints.BOTH;
    cons.anchor    = GridBagConstraints.CENTER;
    cons.ipadx     = 0;
    cons.ipady     = 0;
    msg1 = new messages (this, tmsg1, bcol1, fcol1,font1, dir1, slp1);
    grid.setConstraints (msg1, cons);
    add (msg1);

    build (cons, 1, 1,1,1 ,0,33);
    cons.fill      = GridBagConstraints.BOTH;
    cons.anchor    = GridBagConstraints.CENTER;
    cons.ipadx     = 0;
    cons.ipady     = 0;
    msg2 = new messages (this, tmsg2, bcol2, fcol2, font2, dir2, slp2);
    grid.setConstraints (msg2, cons);
    add (msg2);

    build (cons, 1, 2, 1, 1, 0, 34);
    cons.fill      = GridBagConstraints.BOTH;
    cons.anchor    = GridBagConstraints.CENTER;
    cons.ipadx     = 0;
    cons.ipady     = 0;
    msg3 = new messages (this, tmsg3,bcol3, fcol3,font3,dir3,slp3);
    grid.setConstraints (msg3, cons);
    add (msg3);

    build (cons, 0,3,2,1, 0,55);
    cons.fill      = GridBagConstraints.BOTH;
    cons.anchor    = GridBagConstraints.CENTER;
    cons.ipadx     = 0;
    cons.ipady     = 0;
    fix = new fixed (this,smsg);
    grid.setConstraints (fix, cons);
    add (fix);

    build (cons, 0, 4, 1, 1, 0, 20);
    cons.fill      = GridBagConstraints.BOTH;
    cons.anchor    = GridBagConstraints.NORTHEAST;
    cons.ipadx     = 0;
    cons.ipady     = 0;
    btn = new buttons (this);
    grid.setConstraints (btn, cons);
    add (btn);
    // Only the button reports to this applet's mouse handlers.
    btn.addMouseListener (this);


    build (cons, 1, 4, 1, 3, 0, 0);
    cons.fill      = GridBagConstraints.BOTH;
    cons.anchor    = GridBagConstraints.NORTH;
    cons.ipadx     = 0;
    cons.ipady     = 0;
    col = new colors (this);
    grid.setConstraints (col, cons);
    add (col);

    }

    /**
     * Sets only the cell position, span and weights. Every caller sets fill, anchor and padding
     * afterwards, because a single cons object is reused for every component.
     */
    void build (GridBagConstraints cons, int x, int y, int w, int h, int wt_x,
        int wt_y) {
        cons.gridx = x;
        cons.gridy = y;
        cons.gridwidth = w;
        cons.gridheight = h;
        cons.weightx = wt_x;
        cons.weighty = wt_y;
    }

    // XORs every character of a parameter value with the key read in getKey()
    String decode (String text) {
        // A null input returns null, so Getint and Getparam can tell that a parameter is missing.
        if (text == null)
            return null;

        int lent = text.length ();
        char[] ac = text.toCharArray ();
        for (int j = 0; j < lent; j++) {
            ac[j] = (char) (ac[j] ^ xorKey);
        }
        String result = "";
        for (int j = 0; j < lent; j++) {
            result = result + ac[j];
        }
        // Every decoded value, numeric ones included, is echoed to standard output.
        System.out.println (result);
        return result;
    }

    /**
     * Returns its argument unchanged. The lookup names reach getParameter exactly as written, and
     * only the values that come back are decoded.
     */
    String passThrough (String s) {
        return s;

    }

    /**
     * Switches state based on whether the pictures window is visible. If it is hidden, the message
     * threads and the colors thread are paused, the slideshow thread is resumed and the window is
     * shown. If it is visible, these steps are reversed and the icon is set to icon3. btn.pushed
     * records which state is current.
     */
    void doAction () {
        if (!this.fades.isShowing ()) {
        msg1.t.suspend ();
        msg2.t.suspend ();
        msg3.t.suspend ();
        col.t.suspend ();
        fades.t.resume ();
        fades.show ();
        btn.pushed = true;
            }
        else {
        fades.t.suspend ();
        msg1.t.resume ();
        msg2.t.resume ();
        msg3.t.resume ();
        col.t.resume ();
        fades.hide ();
        icon = this.icon3;
        btn.pushed = false;
            }
    }

    /**
     * Must run after doLayout, because components have zero size until the layout gives them
     * bounds. Of the three message panels, only msg1's size is stored.
     */
    void getAllsizes () {
        Dimension d = msg1.getSize();
        this.mWide1 = d.width;
        this.mHt1 = d.height;;
        d = this.fix.getSize ();
        this.sWide = d.width;
        this.sHigh = d.height;
        d = this.col.getSize ();
        this.cwid = d.width;
        this.cht = d.height;
        d = this.photo.getSize ();
        this.pwid = d.width;
        this.pht = d.height;
    }

    /**
     * The picture list is a set of '>'-separated file names resolved under images/ against the
     * code base. picnum equals the token count, so empty tokens take no slot. getImage returns at
     * once, before the image has loaded.
     */
    void getPictures () {
        String getpic = Getparam (passThrough("be`mjc$miecaw"),
        "pic1.gif>lady-01.gif>lady-02.gif>pic2.gif>"
        + "lady-03.gif>lady-04.gif>pic3.gif>lady-05.gif>");
        StringTokenizer st = new StringTokenizer (getpic, ">");
        this.picnum = st.countTokens ();
        this.pics = new Image [picnum];
        int i = 0;
        while (st.hasMoreElements ()) {
            pics [i] = getImage (getCodeBase (), "images/"+st.nextToken ());
            i ++;
        }
    this.bgImage = getImage (getCodeBase (),"images/"+
            Getparam (passThrough("fegoMieca"),"bg.gif"));
        this.icon1 = getImage (getCodeBase (),"images/"+
            Getparam (passThrough("jkvieh"),"icon1.gif"));
        this.icon2 = getImage (getCodeBase (),"images/"+
            Getparam (passThrough("ajpava`"),"icon2.gif"));
        this.icon3 = getImage (getCodeBase (),"images/"+
            Getparam (passThrough("ghmgoa`"),"icon3.gif"));
        // The button starts with icon1 before its first paint.
        this.icon = icon1;
        this.backPhoto   = getImage (getCodeBase (),"images/"+
        Getparam (passThrough("tlkpkcvetlw"),"scenery-1.gif"));

    }

    /**
     * Reads every display setting with a default and applies limits. The frame is capped at 400 in
     * each direction, fps is at least 3, sleep at least 20 and hold at least 500. Colours and
     * fonts are built here from the values read, so a channel outside 0–255 makes new Color throw
     * IllegalArgumentException.
     */
    void getallParameters () {

        frTitle = Getparam (passThrough("bveia$pmpha"), "Trial Version Sample e-card 1.0");
        frWidth = Getint (passThrough("bveia$sm`pl"), 300);
        frHeight = Getint (passThrough("bveia$lamclp"), 300);
    if (frWidth > 400)
            frWidth = 400;
        if (frHeight > 400)
            frHeight= 400;
        fps = Getint (passThrough("be`aw$tav$mieca"), 5);
        if (fps < 3)
            fps =3;
        sleep = Getint (passThrough("pmia$fapsaaj$be`mjc"), 100);
        if (sleep < 20)
            sleep = 20;
        hold = Getint (passThrough("Bqhh$tmgpqva$lkh`"), 2000);
        if (hold < 500)
            hold = 500;
    // getting text messages parameters
        tmsg1 = Getparam (passThrough("iawweca5"), "Dearest Alex,");
        fRed1 = Getint (passThrough("Bkjpva`5"), 255);
        fGreen1 = Getint (passThrough("Bkjpcvaaj5"), 0);
        fBlue1 = Getint (passThrough("Bkjpfhqa5"), 0);
        bRed1 = Getint (passThrough("fegoVa`5"), 255);
        bGreen1 = Getint (passThrough("fegoCvaaj5"), 255);
        bBlue1 = Getint (passThrough("fegoFhqa5"), 204);
        fsty1 = Getint (passThrough("bkjpwp}5"), 1);
        fht1 = Getint (passThrough("bkjplp5"), 18);
        ftype1 = Getparam (passThrough("bkjp}ta5"), "Arial");
        dir1 = Getint (passThrough("`mvagpmkj5"), 0);
        slp1 = Getint (passThrough("whaat5"), 60);
        fcol1 = new Color (fRed1, fGreen1, fBlue1);
        bcol1 = new Color (bRed1, bGreen1, bBlue1);
        font1 = new Font  (ftype1,fsty1, fht1);
        //text msg parameters for 2nd window
        tmsg2 = Getparam (passThrough("iawweca6"), "     this is to show you that my heart");
        fRed2 = Getint (passThrough("Bkjpva`6"), 0);
        fGreen2 = Getint (passThrough("Bkjpcvaaj6"), 0);
        fBlue2 = Getint (passThrough("Bkjpfhqa6"), 0);
        bRed2 = Getint (passThrough("fegoVa`6"), 255);
        bGreen2 = Getint (passThrough("fegoCvaaj6"), 255);
        bBlue2 = Getint (passThrough("fegoFhqa6"), 204);
        fsty2 = Getint (passThrough("bkjpwp}6"), 2);
        fht2 = Getint (passThrough("bkjplp6"), 18);
        ftype2 = Getparam (passThrough("bkjp}ta6"), "Arial");
        slp2 = Getint (passThrough("whaat6"), 60);
        dir2 = Getint (passThrough("`mvagpmkj6"), 0);
        fcol2 = new Color (fRed2, fGreen2, fBlue2);
        bcol2 = new Color (bRed2, bGreen2, bBlue2);
        font2 = new Font  (ftype2,fsty2, fht2);
        // text messages params for 3rd window
        tmsg3 = Getparam (passThrough("iawweca7"), "only beats for you ..........");
        fRed3 = Getint (passThrough("Bkjpva`7"), 0);
        fGreen3 = Getint (passThrough("Bkjpcvaaj7"), 0);
        fBlue3 = Getint (passThrough("Bkjpfhqa7"), 255);
        bRed3 = Getint (passThrough("fegoVa`7"), 255);
        bGreen3 = Getint (passThrough("fegoCvaaj7"), 255);
        bBlue3 = Getint (passThrough("fegoFhqa7"), 204);
        fsty3 = Getint (passThrough("bkjpwp}7"), 1);
        fht3 = Getint (passThrough("bkjplp7"), 18);
        ftype3 = Getparam (passThrough("bkjp}ta7"), "Arial");
        dir3 = Getint (passThrough("`mvagpmkj7"), 0);
        slp3 = Getint (passThrough("whaat7"), 60);
        fcol3 = new Color (fRed3, fGreen3, fBlue3);
        bcol3 = new Color (bRed3, bGreen3, bBlue3);
        font3 = new Font  (ftype3,fsty3, fht3);
        // getting all the parameters for birthday message
        this.smsg = Getparam (passThrough("wIawweca"),"Happy Birthday>         to someone very special..........");
        this.sbRed = Getint (passThrough("wVa`"), 255);
        this.sbGreen = Getint (passThrough("wCvaaj"), 0);
    this.sbBlue = Getint (passThrough("wFhqa"), 0);
        this.sfRed = Getint (passThrough("wbkvaVa`"), 255);
        this.sfGreen = Getint (passThrough("wbkvaCvaaj"), 255);
        this.sfBlue = Getint (passThrough("wbkvaFhqa"), 204);
        this.sfontname = Getparam (passThrough("wpepmgbkjpjeia"), "Arial");
        this.sfontsty = Getint (passThrough("wpepmgbkjpwp}"), 2);
        this.sfontsize = Getint (passThrough("wpepmgbkjpwm~a"), 22);
        this.sbcol = new Color (this.sbRed, this.sbGreen, this.sbBlue);
        this.sfcol = new Color (this.sfRed, this.sfGreen, this.sfBlue);
        this.sfont = new Font (this.sfontname, this.sfontsty, this.sfontsize);
    // getting all the parameters for button
        this.ww = Getint (passThrough("fqppkjsm`pl"), 60);
        // The button face is at least 50 wide and 25 high; smaller values are raised, so a width
        // of 30 becomes 50.
        if (this.ww < 50)
        ww = 50;
        this.hh = Getint (passThrough("fqppkjlp"), 30);
        if (this.hh < 25)
        hh = 25;
        this.x0 = Getint (passThrough("|kvmcmj"), 40);
        this.y0 = Getint (passThrough("}kvmcmj"), 5);
        // getting all the parameters for colors
        this.cmsg = Getparam (passThrough("gkhiawweca"), "With best compliments from >                           Sam ");
        this.cfontname = Getparam (passThrough("gkhbkjpjeia"), "Arial");
        this.cfontsty = Getint (passThrough("gkhbkjpwp}"), 2);
        this.cfontsize = Getint (passThrough("gkhbkjpwm~a"), 12);
        this.csleep = Getint (passThrough("gkhwhaat"), 40);
        this.cfont = new Font (this.cfontname, this.cfontsty, this.cfontsize);
        // Unlike the other limits, a csleep below 10 is set back to the default 40, not to 10; for
        // example, 5 becomes 40.
        if (this.csleep < 10)
        this.csleep = 40;
    }

    /**
     * The key is read as a plain integer and is not decoded. If the parameter is missing,
     * parseInt(null) throws NumberFormatException and init stops before anything else is built.
     */
    void getKey()
    {
            xorKey = Integer.parseInt(this.getParameter(",.m"));
    }

    /**
     * The order is required. The key comes before any parameter read. Pictures and parameters come
     * before Layout constructs the children. doLayout comes before getAllsizes, and getAllsizes
     * comes before the children's init calls that copy those sizes.
     */
    public void init () {

    getKey (); 
    getPictures ();
        grid = new GridBagLayout ();
        cons = new GridBagConstraints ();
    this.setLayout (grid);
    // getting all the parameters

    this.getallParameters ();
    // all parameters were obtained .

    this.Layout ();
    this.doLayout ();
    this.setBackground (new Color (255, 255, 204));
        this.getAllsizes ();
        this.fades = new pictures (this, frTitle);
        this.fades.init ();
        // The slideshow thread is suspended straight after init, so it stays paused until doAction
        // shows the window.
        this.fades.t.suspend ();
    this.msg1.init ();
    this.msg2.init ();
        this. msg3.init ();
        this.fix.init ();
        this.col.init ();
        this.photo.init ();

    }

    public void mouseClicked (MouseEvent e) {
    // The hit box is exclusive on all sides and matches the button's outer box. With the defaults
    // 40, 5, 60 and 30, a click counts only for 40<x<115 and 5<y<45.
    if ((e.getSource () == btn && e.getX () > x0 && e.getX () < x0+
        ww+15 && e.getY () > y0 && e.getY () < y0+hh+10)) {
        // icon1 is set before the toggle. When the toggle hides the window, doAction replaces it
        // with icon3.
        this.icon = icon1;
        this.doAction ();
        btn.repaint ();
        }
    }


    public void mousePressed (MouseEvent e) {
    }
    public void mouseReleased (MouseEvent e) {
    }
    public void mouseEntered (MouseEvent e) {
    // Entering the button toggles the window just as a click does, using the same hit box.
    if ((e.getSource() == btn && e.getX () > x0 && e.getX () < x0 +
        ww+15 && e.getY () > y0 && e.getY () < y0+hh+10)) {
        this.icon = icon3;
        this.doAction ();
        btn.repaint ();
        // This runs after doAction may have set pushed. repaint only queues the paint, so the
        // button is drawn raised.
        btn.pushed = false;
        }
    }

    public void mouseExited (MouseEvent e) {
    if ((e.getSource () == btn && e.getX () > x0 && e.getX () < x0+
        ww+15 && e.getY () > y0 && e.getY () < y0+hh+10)) {
        // Leaving the button sets icon2 and then toggles the window again; when the toggle hides
        // the window, doAction replaces icon2 with icon3.
        this.icon = this.icon2;
        this.doAction ();
        btn.repaint ();
        btn.pushed = false;
        }
    }

}
