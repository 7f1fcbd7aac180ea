/*
 * Tests the greets applet end to end by writing an HTML page with its params, loading it through
 * the appletviewer host, and checking the parts it builds, its clamped settings, its animation,
 * painting and links. open() makes three solid-colour GIFs and a page whose param names are XOR-ed
 * with 4 and values with the per-test key, and the card must undo this to pass the assertions.
 * Animation is checked by polling fields with await or screen pixels with a Robot, and input by
 * dispatching mouse events straight to the parts.
 */
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.Component;
import java.awt.Image;
import java.awt.Point;
import java.awt.Robot;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.awt.image.PixelGrabber;
import java.io.File;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;
import javax.imageio.ImageIO;
import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

// Each test opens a page of its own through the host stand-in, as a user opens the card.
public class greetsTest {
    /**
     * A fresh folder per test holds the page; its root becomes the viewer's document and code
     * base, and the GIFs go in its images subfolder.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder ();
    /**
     * Set by open(); its lastDocument records the link a click followed.
     */
    appletviewer viewer;
    greets card;

    // writes a page with key and params (readable names, values as the card should read them)
    void open (int key, String... params) throws Exception {
        // Three 4 by 4 GIFs in solid red, green and blue, so one screen pixel tells which image is
        // drawn.
        File images = folder.newFolder ("images");
        image (images, "red.gif", Color.red);
        image (images, "green.gif", Color.green);
        image (images, "blue.gif", Color.blue);
        // The LinkedHashMap keeps the page in this order, and a pair passed to open() with a
        // default's name replaces that default in place.
        Map<String, String> p = new LinkedHashMap<String, String> ();
        p.put ("fading images", "red.gif>blue.gif>");
        p.put ("backImage", "blue.gif");
        p.put ("photographs", "green.gif");
        p.put ("normal", "red.gif");
        p.put ("entered", "green.gif");
        p.put ("clicked", "blue.gif");
        // params holds name, value pairs, so an odd count throws ArrayIndexOutOfBoundsException at
        // the last name.
        for (int i = 0; i < params.length; i += 2)
            p.put (params [i], params [i + 1]);
        // Only the key param is written plainly; every other name is XOR-ed with 4 and every value
        // with key.
        StringBuilder page = new StringBuilder ("<applet code=\"greets.class\" width=\"500\" height=\"400\">\n"
            + "<param name=\",.m\" value=\"" + key + "\">\n");
        for (Map.Entry<String, String> e : p.entrySet ())
            page.append ("<param name=\"" + xor (e.getKey (), 4) + "\" value=\"" + xor (e.getValue (), key) + "\">\n");
        page.append ("</applet>\n");
        File html = new File (folder.getRoot (), "card.html");
        Files.write (html.toPath (), page.toString ().getBytes ("UTF-8"));
        // The viewer reads the page and inits and starts the card, so the card is live on return.
        viewer = new appletviewer (html.getPath ());
        card = (greets) viewer.applet;
    }

    // each character XOR-ed with key, written as an entity
    static String xor (String text, int key) {
        StringBuilder result = new StringBuilder ();
        for (char c : text.toCharArray ())
            result.append ("&#" + (c ^ key) + ";");
        return result.toString ();
    }

    static void image (File dir, String name, Color color) throws Exception {
        BufferedImage im = new BufferedImage (4, 4, BufferedImage.TYPE_INT_RGB);
        // Fills all 16 pixels row by row: i = 5 sets x 1, y 1.
        for (int i = 0; i < 16; i++)
            im.setRGB (i % 4, i / 4, color.getRGB ());
        ImageIO.write (im, "gif", new File (dir, name));
    }

    static void await (String what, BooleanSupplier done) throws Exception {
        // Polls every 2 ms for up to 10 seconds, failing with the named condition once the
        // deadline passes.
        long end = System.currentTimeMillis () + 10000;
        while (!done.getAsBoolean ()) {
            assertTrue ("timed out waiting: " + what, System.currentTimeMillis () < end);
            Thread.sleep (2);
        }
    }

    static void mouse (Component c, int id, int x, int y) {
        // dispatchEvent runs the listeners on the calling thread, so a test can assert right after
        // a click; no modifiers, one click, no popup trigger.
        c.dispatchEvent (new MouseEvent (c, id, System.currentTimeMillis (), 0, x, y, 1, false));
    }

    // the colour that the screen shows at x, y of the part, once it is painted
    static void awaitPixel (Component c, int x, int y, Color expected) throws Exception {
        // Robot reads the real screen, so this needs a display with the windows unobscured; the
        // location is taken once, before waiting.
        Robot robot = new Robot ();
        Point p = c.getLocationOnScreen ();
        await ("pixel " + expected, () -> robot.getPixelColor (p.x + x, p.y + y).equals (expected));
    }

    static boolean moves (messages m) throws Exception {
        // A message that moves less than once in 300 ms reads as stopped.
        int x = m.x;
        int y = m.y;
        Thread.sleep (300);
        return x != m.x || y != m.y;
    }

    @After
    public void close () {
        // Both windows, the slideshow and the host frame, are disposed so none stays open into the
        // next test; the null checks cover a failure inside open().
        if (card != null)
            card.fades.dispose ();
        if (viewer != null)
            viewer.frame.dispose ();
    }

    @Test
    public void openDecodesParamsWithTheKey () throws Exception {
        // Key 4 sends every value through the XOR, including the '&' in the title.
        open (4, "message1", "Hi Maria,", "Fontred1", "10", "Fontgreen1", "20", "Fontblue1", "30",
            "fontht1", "24", "frame title", "My slides & more");
        assertEquals ("Hi Maria,", card.msg1.msg);
        assertEquals (new Color (10, 20, 30), card.msg1.fore);
        assertEquals (24, card.msg1.font.getSize ());
        assertEquals ("My slides & more", card.fades.getTitle ());
        // The second message and the 2000 ms hold come from the card itself, as open() sets
        // neither.
        assertEquals ("     this is to show you that my heart", card.msg2.msg);
        assertEquals (2000, card.hold);
        assertEquals (7, card.getComponentCount ());
        for (Component part : card.getComponents ())
            assertTrue (part + " has room", part.getWidth () > 0 && part.getHeight () > 0);
    }

    @Test
    public void openClampsParams () throws Exception {
        // Each value lies outside its range: width 900 and height 401 land on 400, 1 fade per
        // image on 3, 5 ms between fades on 20, a 100 ms hold on 500, a 10 by 10 button on 50 by
        // 25, colsleep 5 on 40.
        open (0, "frame width", "900", "frame height", "401", "fades per image", "1",
            "time between fading", "5", "Full picture hold", "100", "buttonwidth", "10", "buttonht", "10",
            "colsleep", "5");
        assertEquals (400, card.frWidth);
        assertEquals (400, card.frHeight);
        assertEquals (3, card.fps);
        assertEquals (20, card.sleep);
        assertEquals (500, card.hold);
        assertEquals (50, card.ww);
        assertEquals (25, card.hh);
        assertEquals (40, card.csleep);
    }

    @Test
    public void messagesScrollWrapAndPaintTheirBackground () throws Exception {
        // Direction 0 scrolls message 1 upward and 1 scrolls message 2 leftward; sleep 1 brings
        // the wrap quickly.
        open (0, "direction1", "0", "sleep1", "1", "direction2", "1", "sleep2", "1",
            "message1", "Hi", "backRed1", "0", "backGreen1", "0", "backBlue1", "255");
        messages up = card.msg1;
        messages left = card.msg2;
        // A message leaving the top is expected to reappear past its height, and one leaving the
        // left past its width.
        await ("message 1 moves up", () -> up.y < 0);
        await ("message 1 wraps below", () -> up.y > up.ht);
        await ("message 2 moves left", () -> left.x < 0);
        await ("message 2 wraps right", () -> left.x > left.wid);
        awaitPixel (up, up.getWidth () - 2, 1, Color.blue);
    }

    @Test
    public void birthdayPanelDrawsItsLinesOverTheScaledImage () throws Exception {
        open (0, "sMessage", "One>Two>Three");
        // The > separator splits sMessage into lines.
        assertArrayEquals (new String [] {"One", "Two", "Three"}, card.fix.s);
        assertEquals (3, card.fix.length);
        // The blue backImage is expected to reach the panel's bottom right corner.
        awaitPixel (card.fix, card.fix.getWidth () - 2, card.fix.getHeight () - 2, Color.blue);
    }

    @Test
    public void creditsCycleColoursAndLinkTheAuthor () throws Exception {
        open (0, "colmessage", "Made by>Me", "colsleep", "10");
        assertArrayEquals (new String [] {"Made by", "Me"}, card.col.msg);
        int first = card.col.col;
        await ("the colour moves on", () -> card.col.col != first);
        mouse (card.col, MouseEvent.MOUSE_CLICKED, 10, 10);
        assertEquals ("http://ecard.example/~author", viewer.lastDocument.toString ());
    }

    @Test
    public void photoFillsItsPanelAndLinksTheHomepage () throws Exception {
        open (0);
        // The green photograph is expected to reach the panel's bottom right corner.
        awaitPixel (card.photo, card.photo.getWidth () - 2, card.photo.getHeight () - 2, Color.green);
        mouse (card.photo, MouseEvent.MOUSE_CLICKED, 10, 10);
        assertEquals ("http://homepage.example/~owner", viewer.lastDocument.toString ());
    }

    @Test
    public void buttonOpensAndClosesTheSlideshow () throws Exception {
        open (0);
        // Only clicks inside the button's area count: one at 1, 1 does nothing, one 10 pixels past
        // x0, y0 toggles the slideshow; while it shows, message 1 stands still, and after closing
        // the button shows icon3.
        int x = card.x0 + 10;
        int y = card.y0 + 10;
        mouse (card.btn, MouseEvent.MOUSE_CLICKED, 1, 1);
        assertFalse (card.fades.isShowing ());
        mouse (card.btn, MouseEvent.MOUSE_CLICKED, x, y);
        assertTrue (card.fades.isShowing ());
        assertTrue (card.btn.pushed);
        assertFalse (moves (card.msg1));
        mouse (card.btn, MouseEvent.MOUSE_CLICKED, x, y);
        assertFalse (card.fades.isShowing ());
        assertFalse (card.btn.pushed);
        assertSame (card.icon3, card.icon);
        assertTrue (moves (card.msg1));
        mouse (card.btn, MouseEvent.MOUSE_ENTERED, x, y);
        assertTrue (card.fades.isShowing ());
        mouse (card.btn, MouseEvent.MOUSE_EXITED, x, y);
        assertFalse (card.fades.isShowing ());
    }

    @Test
    public void slideshowFadesThroughThePictures () throws Exception {
        open (0, "fades per image", "3", "time between fading", "20", "Full picture hold", "500");
        pictures fades = card.fades;
        fades.getPixels ();
        // With 3 fades per image, frame 1 is expected to have alpha 255 - 255 / 3 = 170 on every
        // pixel; p >>> 24 takes the top byte of each ARGB int.
        int[] pixels = new int [fades.w * fades.h];
        Image faded = fades.getImage (1);
        new PixelGrabber (faded, 0, 0, fades.w, fades.h, pixels, 0, fades.w).grabPixels ();
        for (int p : pixels)
            assertEquals (255 - 255 / 3, p >>> 24);
        mouse (card.btn, MouseEvent.MOUSE_CLICKED, card.x0 + 10, card.y0 + 10);
        // picframe reaches 1, then returns to 0 with rounds at 1 once the pictures have come
        // round.
        await ("the next picture", () -> fades.picframe == 1);
        await ("the second round", () -> fades.picframe == 0 && fades.rounds == 1);
        mouse (fades, MouseEvent.MOUSE_CLICKED, 50, 50);
        assertEquals ("http://homepage.example/~owner", viewer.lastDocument.toString ());
    }
}
