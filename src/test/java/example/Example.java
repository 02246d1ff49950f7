/*
 * Demo MIDlet whose canvas thread builds two 32x16 frames from a 32x32 sheet, loops the first
 * action for nine ticks, then plays the second action mirrored until it ends, drawing and printing
 * state, box and point each tick.
 */
package example;

import javax.microedition.lcdui.*;
import javax.microedition.lcdui.game.GameCanvas;
import javax.microedition.midlet.MIDlet;

import animation.*;

/** Plays a looping action, then a mirrored one to its end. */
public class Example extends MIDlet {
	protected void startApp() {
		Display.getDisplay(this).setCurrent(new Play());
	}

	protected void pauseApp() {}

	protected void destroyApp(boolean b) {}

	class Play extends GameCanvas implements Runnable {
		Play() {
			super(false);
			new Thread(this).start();
		}

		public void run() {
			short[][] r = { { -16, -32, 32, 16 } }, p = { { 0, -32 } };
			// Each frame is two 16x16 pieces at (-16, -32) and (0, -32), so rect r covers both and
			// point p sits at their top middle.
			Object[] f = { new Object[] { new short[] { 0, 0, 0, 16, 16, -16, -32, 0, 0, 16, 16, 16, 0, -32 }, r, p },
					new Object[] { new short[] { 0, 16, 0, 16, 16, -16, -32, 0, 16, 16, 16, 16, 0, -32 }, r, p } };
			short[] o = { 0, 0 }, s = { 8, 0 };
			// The loop action shows frames 0 and 1 with delays 2 and 0; the once action shows them
			// reversed with delays 1 and 3.
			Object[][] loop = { { new byte[] { 0, 2 }, o }, { new byte[] { 1, 0 }, s } },
					once = { { new byte[] { 1, 1 }, o }, { new byte[] { 0, 3 }, s } };
			AnimationData d = new AnimationData(new Object[][] { { f, new Object[] { loop, once } } },
					new String[] { "/example.png" });
			Animation n = new Animation(d);
			n.setLoop(true);
			n.setDrawXY(60, 80);
			Graphics g = getGraphics();
			try {
				n.setImage(0, Image.createImage(d.imageNames[0]));
				for (int t = 0; !n.isEnd(); t++) {
					if (t == 9) {
						n.setAction(1);
						n.setAttr(1);
					}
					n.logic();
					g.fillRect(0, 0, getWidth(), getHeight());
					n.draw(g);
					flushGraphics();
					// On a page with offset s, box x is 60+8-16 = 52, and mirrored it is
					// 60-8+16-32 = 36.
					short[] b = n.getRect(60, 80, 0, 0), c = n.getCross(60, 80, 0, 0);
					System.out.println(t + " action " + n.getAction() + " page " + n.getPage() + " frame " + n.getFrame()
							+ " end " + n.isEnd() + " box " + b[0] + " " + b[1] + " " + b[2] + " " + b[3] + " point "
							+ c[0] + " " + c[1]);
					Thread.sleep(200);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			notifyDestroyed();
		}
	}
}
