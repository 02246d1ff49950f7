/*
 * Plays one animated object described by an AnimationData, keeping all playback state in a 12-slot
 * short array: object, action, page, delay counter, attribute, pause, end, loop and draw flags,
 * and draw position. logic() advances the page once per call, while draw and the cross/rect
 * queries pass the current frame id and page values to AnimationData. setObject resets the action,
 * setAction resets the page, and setPage clears the counters and turns looping off. Images are
 * filled in with setImage before drawing.
 */
package animation;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class Animation {
	private AnimationData ad;
	/**
	 * 0:object
	 * 1:act
	 * 2:page
	 * 4:delay
	 * 5:attr
	 * 6:pause   1:暂停
	 * 7:to end: 1 结束
	 * 8:loop
	 * 9:draw
	 * 10:draw x
	 * 11:draw y
	 */
	private short[] play = new short[12];

	/**
	 * One slot per entry of ad.imageNames; the whole array is handed to ad.draw.
	 */
	private Image image[];

	public Animation(AnimationData ad) {
		this.ad = ad;
		image = new Image[ad.imageNames.length];
	}
	
	/**
	 * After close, any method that reads play or ad throws NullPointerException.
	 */
	public void close(){
		play=null;
		image=null;
		ad=null;
	}

	public AnimationData getData() {
		return ad;
	}

	public void setImage(int index, Image image) {
		this.image[index] = image;
	}

	public Image getImage(int index) {
		return image[index];
	}

	/**
	 * Chains into setAction(0), then setPage(0), so a new object always starts at action 0, page
	 * 0.
	 */
	public void setObject(int object) {
		play[0] = (short) object;
		setAction(0);
	}

	public int getObject() {
		return play[0];
	}

	public void setAction(int action) {
		play[1] = (short) action;
		setPage(0);
	}

	public int getAction() {
		return play[1];
	}

	public int getDelay() {
		return play[4];
	}

	/**
	 * Also re-enables drawing and disables looping, so setLoop(true) must come after any
	 * setObject, setAction or setPage call.
	 */
	public void setPage(int page) {
		play[2] = (short) page;
		play[4] = 0;
		play[7] = 0;
		play[6] = 0;
		play[9] = 0;
		setLoop(false);
	}

	public int getPage() {
		return play[2];
	}

	public int getFrame() {
		// The frame id is read as an unsigned byte, so a stored -1 yields 255.
		return ((byte[]) ((Object[][]) ((Object[]) ad.objects[play[0]][1])[play[1]])[play[2]][0])[0] & 0xff;
	}

	public void setDrawXY(int x, int y) {
		play[10] = (short) x;
		play[11] = (short) y;
	}

	/**
	 * The encoding is inverted: 0 means draw, 1 means hidden.
	 */
	public void setDraw(boolean b) {
		play[9] = (short) (b ? 0 : 1);
	}

	public boolean isDraw() {
		return play[9] == 0;
	}

	public int getDrawX() {
		return play[10];
	}

	public int getDrawY() {
		return play[11];
	}

	public boolean isEnd() {
		return play[7] != 0;
	}

	/**
	 * 0 means loop; since the array starts zeroed, isLoop is true until the first setPage.
	 */
	public void setLoop(boolean b) {
		play[8] = (short) (b ? 0 : 1);
	}

	public boolean isLoop() {
		return play[8] == 0;
	}

	public void setAttr(int attr) {
		play[5] = (short) attr;
	}

	public int getAttr() {
		return play[5];
	}

	

	public boolean isPause() {
		return play[6] == 1;
	}

	public void setPause(boolean b) {
		play[6] = (short) (b ? 1 : 0);
	}

	/**
	 * Passes the current frame id, the attribute and the page's two short values along with the
	 * caller's origin.
	 */
	public short[] getCross(int oX, int oY, int kind, int index) {
		return ad.getCross(
				play[0],
				((byte[]) ((Object[][]) ((Object[]) ad.objects[play[0]][1])[play[1]])[play[2]][0])[0] & 0xff,
				oX,
				oY,
				kind,
				index,
				play[5],
				((short[]) ((Object[][]) ((Object[]) ad.objects[play[0]][1])[play[1]])[play[2]][1])[0],
				((short[]) ((Object[][]) ((Object[]) ad.objects[play[0]][1])[play[1]])[play[2]][1])[1]
						);
	}

	public short[][] getCrossArray(int oX, int oY, int kind) {
		return ad.getCrossArray(
				play[0],
				((byte[]) ((Object[][]) ((Object[]) ad.objects[play[0]][1])[play[1]])[play[2]][0])[0] & 0xff,
				oX,
				oY,
				kind,
				play[5],
				((short[]) ((Object[][]) ((Object[]) ad.objects[play[0]][1])[play[1]])[play[2]][1])[0],
				((short[]) ((Object[][]) ((Object[]) ad.objects[play[0]][1])[play[1]])[play[2]][1])[1]);
	}

	public short[] getRect(int oX, int oY, int kind, int index) {
		return ad.getRect(
				play[0],
				((byte[]) ((Object[][]) ((Object[]) ad.objects[play[0]][1])[play[1]])[play[2]][0])[0] & 0xff,
				oX,
				oY,
				kind,
				index,
				play[5],
				((short[]) ((Object[][]) ((Object[]) ad.objects[play[0]][1])[play[1]])[play[2]][1])[0],
				((short[]) ((Object[][]) ((Object[]) ad.objects[play[0]][1])[play[1]])[play[2]][1])[1]
						);
	}

	public short[][] getRectArray(int oX, int oY, int kind) {
		return ad.getRectArray(
				play[0],
				((byte[]) ((Object[][]) ((Object[]) ad.objects[play[0]][1])[play[1]])[play[2]][0])[0] & 0xff,
				oX,
				oY,
				kind,
				play[5],
				((short[]) ((Object[][]) ((Object[]) ad.objects[play[0]][1])[play[1]])[play[2]][1])[0],
				((short[]) ((Object[][]) ((Object[]) ad.objects[play[0]][1])[play[1]])[play[2]][1])[1]
						);
	}

	public void draw(Graphics g) {
		draw(g, play[10], play[11]);
	}

	public void logic() {
		// Out-of-range action or page indices make logic a no-op instead of throwing.
		if (play[1] >= ((Object[]) ad.objects[play[0]][1]).length) {
			return;
		}
		if (play[2] >= ((Object[][]) ((Object[]) ad.objects[play[0]][1])[play[1]]).length) {
			return;
		}
		if (play[6] == 0 && play[7] == 0) {
			// With a page delay of 2, the counter goes 0, 1, 2 and the page advances on the third
			// call.
			if (play[4] >= (((byte[]) ((Object[][]) ((Object[]) ad.objects[play[0]][1])[play[1]])[play[2]][0])[1] & 0xff)) {
				play[4] = 0;
				if (play[2] < ((Object[][]) ((Object[]) ad.objects[play[0]][1])[play[1]]).length - 1) {
					play[2]++;
				} else {
					// When looping, the page wraps to 0; otherwise it is overwritten below.
					play[2] = 0;
					// not looping: hold on the last page and mark the end
					if (play[8] == 1) {
						play[2] = (short) (((Object[][]) ((Object[]) ad.objects[play[0]][1])[play[1]]).length - 1);
						play[4] = (short) (((byte[]) ((Object[][]) ((Object[]) ad.objects[play[0]][1])[play[1]])[play[2]][0])[1] & 0xff);
						// Once set, the play[7] check above stops further advancing until setPage
						// clears it.
						play[7] = 1;
					}
				}
			} else {
				play[4]++;
			}
		}
	}

	/**
	 * The x and y given here override the stored draw position.
	 */
	public void draw(Graphics g, int x, int y) {
		if (play[9] != 0){
			return;
		}
		ad.draw(g, x, y, image, play[0], play[1], play[2], play[5]);
	}
}
