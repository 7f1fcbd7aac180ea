// A plain stand-in for the applet host (a browser's Java plug-in, or the JDK's
// appletviewer), which can't be had on Java 17. It reads a page's <applet> tag and its
// <param>s, creates the applet, hands it this stub and context, and shows it in a window.
// There is no browser here: showDocument prints the url and keeps it in lastDocument.
// Start: java -cp target/classes stubs/appletviewer.java target/classes/greets.html
import java.applet.Applet;
import java.applet.AppletContext;
import java.applet.AppletStub;
import java.applet.AudioClip;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.Image;
import java.awt.Toolkit;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.Collections;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

@SuppressWarnings ("removal")
public class appletviewer implements AppletStub, AppletContext {
    static final Pattern TAG = Pattern.compile ("<(/?\\w+)((?:[^>\"']|\"[^\"]*\"|'[^']*')*)>");
    static final Pattern ATTRIBUTE = Pattern.compile ("(\\w+)\\s*=\\s*(?:\"([^\"]*)\"|'([^']*)'|([^\\s>]+))");
    static final Pattern ENTITY = Pattern.compile ("&(lt|gt|amp|quot|#\\d+);");

    Frame   frame;
    Applet  applet;
    URL     base;
    URL     lastDocument;
    Map<String, String> params = new TreeMap<String, String> (String.CASE_INSENSITIVE_ORDER);

    public static void main (String[] args) throws Exception {
        new appletviewer (args[0]);
    }

    // opens the page's applet in a window, in the order that appletviewer kept
    public appletviewer (String page) throws Exception {
        File file = new File (page).getAbsoluteFile ();
        this.base = file.getParentFile ().toURI ().toURL ();
        String code = "";
        int width = 0;
        int height = 0;
        boolean inApplet = false;
        Matcher tag = TAG.matcher (new String (Files.readAllBytes (file.toPath ())));
        while (tag.find ()) {
            String name = tag.group (1).toLowerCase ();
            Map<String, String> attributes = attributes (tag.group (2));
            if (name.equals ("applet")) {
                code = attributes.get ("code");
                width = Integer.parseInt (attributes.get ("width"));
                height = Integer.parseInt (attributes.get ("height"));
                inApplet = true;
            }
            else if (name.equals ("param") && inApplet)
                params.put (attributes.get ("name"), attributes.get ("value"));
            else if (name.equals ("/applet"))
                break;
        }
        if (code.endsWith (".class"))
            code = code.substring (0, code.length () - 6);

        this.applet = (Applet) Class.forName (code).getDeclaredConstructor ().newInstance ();
        this.applet.setStub (this);
        this.applet.setVisible (false);
        this.applet.setPreferredSize (new Dimension (width, height));
        this.frame = new Frame (file.getName ());
        this.frame.setLayout (new GridLayout (1, 1));
        this.frame.add (applet);
        this.frame.addWindowListener (new WindowAdapter () {
            public void windowClosing (WindowEvent e) {
                applet.stop ();
                applet.destroy ();
                System.exit (0);
            }
        });
        this.frame.pack ();
        this.frame.setVisible (true);
        // the tree lock keeps the event thread from laying out the applet while init() adds its parts
        synchronized (applet.getTreeLock ()) {
            this.applet.init ();
        }
        this.applet.setVisible (true);
        this.frame.validate ();
        this.applet.start ();
    }

    // an attribute's value as a browser reads it, its entities decoded
    static Map<String, String> attributes (String text) {
        Map<String, String> result = new TreeMap<String, String> (String.CASE_INSENSITIVE_ORDER);
        Matcher m = ATTRIBUTE.matcher (text);
        while (m.find ()) {
            String value = m.group (2) != null ? m.group (2) : m.group (3) != null ? m.group (3) : m.group (4);
            result.put (m.group (1), entities (value));
        }
        return result;
    }

    static String entities (String text) {
        Matcher m = ENTITY.matcher (text);
        StringBuffer result = new StringBuffer ();
        while (m.find ()) {
            String e = m.group (1);
            String c = e.equals ("lt") ? "<" : e.equals ("gt") ? ">" : e.equals ("amp") ? "&"
                : e.equals ("quot") ? "\"" : String.valueOf ((char) Integer.parseInt (e.substring (1)));
            m.appendReplacement (result, Matcher.quoteReplacement (c));
        }
        m.appendTail (result);
        return result.toString ();
    }

    // AppletStub
    public boolean isActive () {
        // Always active in this stub, even before start() and after stop(), unlike the JDK's
        // appletviewer, which is active only between them.
        return true;
    }
    public URL getDocumentBase () {
        return base;
    }
    public URL getCodeBase () {
        return base;
    }
    public String getParameter (String name) {
        return params.get (name);
    }
    public AppletContext getAppletContext () {
        return this;
    }
    // Ignored here; the JDK's appletviewer resizes its window to the requested size.
    public void appletResize (int width, int height) {
    }

    // AppletContext
    public AudioClip getAudioClip (URL url) {
        // Always null in this stub, where the JDK's appletviewer returns a clip that can play the
        // url.
        return null;
    }
    public Image getImage (URL url) {
        return Toolkit.getDefaultToolkit ().getImage (url);
    }
    public Applet getApplet (String name) {
        return null;
    }
    public Enumeration<Applet> getApplets () {
        return Collections.emptyEnumeration ();
    }
    public void showDocument (URL url) {
        System.out.println ("showDocument: " + url);
        this.lastDocument = url;
    }
    public void showDocument (URL url, String target) {
        this.showDocument (url);
    }
    public void showStatus (String status) {
    }
    public void setStream (String key, InputStream stream) {
    }
    public InputStream getStream (String key) {
        return null;
    }
    public Iterator<String> getStreamKeys () {
        return Collections.emptyIterator ();
    }
}
