/*
 * Each time the canvas becomes visible it creates a fresh Timer that runs one task after the delay
 * in milliseconds, and hiding the canvas cancels that timer. The delay therefore counts again from
 * zero on every showing. paint redraws a white background, the image centred, the title at the top
 * and the message at the bottom.
 */
package unnamed;

import java.util.Timer;
import java.util.TimerTask;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * A screen that shows an image and a message, and hands okCommand to its command listener once
 * it has been shown for the delay.
 */
public class SplashScreen extends Canvas {

    /**
     * Static, so every splash hands the listener this same OK command object, and a listener can
     * tell it apart from its own commands by identity.
     */
    public static final Command okCommand = new Command("OK", Command.OK, 0);
    private final Display display;
    private CommandListener listener;
    private Image image;
    private String message = "";
    /**
     * Starts at 0, so without setDelay the task runs as soon as the timer thread gets to it.
     */
    private int delay;
    private Timer timer;

    public SplashScreen(Display display) {
        this.display = display;
    }

    /**
     * The listener is also kept in a field so the timer task can call it directly from the timer
     * thread.
     */
    public void setCommandListener(CommandListener l) {
        super.setCommandListener(l);
        listener = l;
    }

    public void setImage(Image image) {
        this.image = image;
        repaint();
    }

    public void setMessage(String message) {
        this.message = message;
        repaint();
    }

    public void setDelay(int delay) {
        this.delay = delay;
    }

    /**
     * A new Timer is needed on each showing because a Timer that has been cancelled cannot
     * schedule tasks again.
     */
    protected void showNotify() {
        timer = new Timer();
        timer.schedule(new TimerTask() {
            public void run() {
                // Only a splash that is still on the display is dismissed.
                if (listener != null && display.getCurrent() == SplashScreen.this) {
                    listener.commandAction(okCommand, SplashScreen.this);
                }
            }
        }, delay);
    }

    /**
     * Cancelling stops a pending dismissal from reaching the listener after the splash has left
     * the screen.
     */
    protected void hideNotify() {
        if (timer != null) {
            timer.cancel();
        }
    }

    /**
     * The title is drawn 2 pixels below the top edge and the message 2 pixels above the bottom
     * edge, both centred horizontally.
     */
    protected void paint(Graphics g) {
        g.setColor(0xFFFFFF);
        g.fillRect(0, 0, getWidth(), getHeight());
        if (image != null) {
            g.drawImage(image, getWidth() / 2, getHeight() / 2, Graphics.HCENTER | Graphics.VCENTER);
        }
        g.setColor(0x000000);
        if (getTitle() != null) {
            g.drawString(getTitle(), getWidth() / 2, 2, Graphics.HCENTER | Graphics.TOP);
        }
        g.drawString(message, getWidth() / 2, getHeight() - 2, Graphics.HCENTER | Graphics.BOTTOM);
    }
}
