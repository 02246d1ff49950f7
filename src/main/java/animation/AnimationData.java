package animation;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

public class AnimationData {
	/**
	 * objects[object] = {frames, actions}; an action is its pages, a page is {byte[]{frame, delay}, short[]{x, y}};
	 * a frame is {short[] pieces, short[][] rects, short[][] crosses}.
	 * pieces: 7 shorts each: image, clip x, y, w, h, x, y. rects[kind]: x, y, w, h. crosses[kind]: x, y.
	 */
	public Object[][] objects;
	public String[] imageNames;

	public AnimationData(Object[][] objects, String[] imageNames) {
		this.objects = objects;
		this.imageNames = imageNames;
	}

	/**
	 * Attr 1 mirrors left to right about the anchor.
	 */
	private static int x(int x, int dx, int ex, int w, int attr) {
		return attr == 1 ? x - dx - ex - w : x + dx + ex;
	}

	private Object[] frame(int object, int frame) {
		return (Object[]) ((Object[]) objects[object][0])[frame];
	}

	public void draw(Graphics g, int x, int y, Image[] image, int object, int action, int page, int attr) {
		Object[] p = ((Object[][]) ((Object[]) objects[object][1])[action])[page];
		short[] d = (short[]) p[1];
		short[] s = (short[]) frame(object, ((byte[]) p[0])[0] & 0xff)[0];
		for (int i = 0; i < s.length; i += 7) {
			g.drawRegion(image[s[i]], s[i + 1], s[i + 2], s[i + 3], s[i + 4],
					attr == 1 ? Sprite.TRANS_MIRROR : Sprite.TRANS_NONE,
					x(x, d[0], s[i + 5], s[i + 3], attr), y + d[1] + s[i + 6], Graphics.TOP | Graphics.LEFT);
		}
	}

	/**
	 * part: 1 rects (4 shorts each), 2 crosses (2 shorts each).
	 */
	private short[] get(int part, int object, int frame, int x, int y, int kind, int index, int attr, int dx, int dy) {
		int n = part == 1 ? 4 : 2;
		short[] r = new short[n];
		System.arraycopy(((short[][]) frame(object, frame)[part])[kind], index * n, r, 0, n);
		r[0] = (short) x(x, dx, r[0], n == 4 ? r[2] : 0, attr);
		r[1] = (short) (y + dy + r[1]);
		return r;
	}

	private short[][] getArray(int part, int object, int frame, int x, int y, int kind, int attr, int dx, int dy) {
		short[][] r = new short[((short[][]) frame(object, frame)[part])[kind].length / (part == 1 ? 4 : 2)][];
		for (int j = 0; j < r.length; j++) {
			r[j] = get(part, object, frame, x, y, kind, j, attr, dx, dy);
		}
		return r;
	}

	public short[] getRect(int object, int frame, int x, int y, int kind, int index, int attr, int dx, int dy) {
		return get(1, object, frame, x, y, kind, index, attr, dx, dy);
	}

	public short[][] getRectArray(int object, int frame, int x, int y, int kind, int attr, int dx, int dy) {
		return getArray(1, object, frame, x, y, kind, attr, dx, dy);
	}

	public short[] getCross(int object, int frame, int x, int y, int kind, int index, int attr, int dx, int dy) {
		return get(2, object, frame, x, y, kind, index, attr, dx, dy);
	}

	public short[][] getCrossArray(int object, int frame, int x, int y, int kind, int attr, int dx, int dy) {
		return getArray(2, object, frame, x, y, kind, attr, dx, dy);
	}
}
