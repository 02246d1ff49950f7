/*
 * Checks Animation on one small AnimationData built by anim(): playback through logic(), drawing
 * into a mutable Image, and rect and cross lookups, each expected value worked out from the frame
 * data and the page offset OFF.
 */
package animation;

import static org.junit.Assert.*;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import org.junit.Test;

public class AnimationTest {
	static final short[] OFF = { 2, 1 };

	/** Action 0: page 0 (frame 0, delay 1), page 1 (frame 200, delay 0). */
	static Animation anim() {
		Object[] frame = { new short[] { 0, 0, 0, 2, 1, 1, 0 }, new short[][] { { 1, 2, 3, 4, 5, 6, 7, 8 } },
				new short[][] { { 1, 1, 3, 0 } } };
		Object[][] pages = { { new byte[] { 0, 1 }, OFF }, { new byte[] { (byte) 200, 0 }, OFF } };
		return new Animation(new AnimationData(new Object[][] { { new Object[] { frame }, new Object[] { pages } } },
				new String[] { "a.png" }));
	}

	@Test
	public void plays() {
		Animation n = anim();
		n.setLoop(true);
		n.logic();
		assertEquals(0, n.getPage());
		n.logic();
		assertEquals(1, n.getPage());
		// Frame 200 is stored as a signed byte; the test expects getFrame to give 200, read as
		// unsigned.
		assertEquals(200, n.getFrame());
		n.logic();
		assertEquals(0, n.getPage());
		n.setPause(true);
		n.setDraw(false);
		n.logic();
		n.logic();
		assertEquals(0, n.getPage());
		// Expected to clear pause and loop and to turn drawing back on.
		n.setAction(0);
		assertFalse(n.isPause() || n.isLoop() || !n.isDraw());
		n.logic();
		n.logic();
		assertFalse(n.isEnd());
		n.logic();
		assertTrue(n.isEnd());
		n.logic();
		assertEquals(1, n.getPage());
		assertEquals(0, n.getDelay());
		// Page 2 and action 1 do not exist in this data; logic must still not throw.
		n.setPage(2);
		n.logic();
		n.setAction(1);
		n.logic();
		assertEquals(0, n.getDelay());
	}

	@Test
	public void draws() throws Exception {
		org.microemu.app.Headless.main(new String[0]);
		Image src = Image.createImage(2, 1), dst = Image.createImage(10, 7);
		Graphics g = src.getGraphics();
		g.setColor(0xff0000);
		g.fillRect(0, 0, 1, 1);
		g.setColor(0x0000ff);
		g.fillRect(1, 0, 1, 1);
		Animation n = anim();
		n.setImage(0, src);
		n.setDrawXY(5, 5);
		// At (5, 5) the piece lands at x 5+2+1 = 8, y 5+1 = 6; mirrored, it lands at x 5-2-1-2 = 0
		// with its two colours swapped, which q checks.
		n.draw(dst.getGraphics());
		n.setAttr(1);
		n.draw(dst.getGraphics());
		n.setDraw(false);
		n.setAttr(0);
		n.setDrawXY(0, 0);
		// With drawing off, nothing should reach (3, 1), so that pixel stays white.
		n.draw(dst.getGraphics());
		int[] p = new int[10];
		dst.getRGB(p, 0, 10, 0, 6, 10, 1);
		int[] q = { 0xff, 0xff0000, -1, -1, -1, -1, -1, -1, 0xff0000, 0xff };
		for (int i = 0; i < 10; i++) {
			assertEquals("x " + i, q[i] & 0xffffff, p[i] & 0xffffff);
		}
		dst.getRGB(p, 0, 10, 0, 1, 10, 1);
		assertEquals(-1, p[3] | 0xff000000);
	}

	@Test
	public void boxesAndPoints() {
		Animation n = anim();
		// Index 1 is {5, 6, 7, 8}: x 5+2+5 = 12, y 5+1+6 = 12; mirrored, x becomes 5-2-5-7 = -9.
		assertArrayEquals(new short[] { 12, 12, 7, 8 }, n.getRect(5, 5, 0, 1));
		assertArrayEquals(new short[] { 10, 6 }, n.getCrossArray(5, 5, 0)[1]);
		n.setAttr(1);
		assertArrayEquals(new short[] { -9, 12, 7, 8 }, n.getRectArray(5, 5, 0)[1]);
		assertEquals(2, n.getRectArray(5, 5, 0).length);
		assertArrayEquals(new short[] { 2, 7 }, n.getCross(5, 5, 0, 0));
	}

	@Test(expected = NullPointerException.class)
	public void close() {
		Animation n = anim();
		n.close();
		n.logic();
	}
}
