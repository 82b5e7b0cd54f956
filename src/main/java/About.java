/*
 * Shows the program's name, version, vendor and info URL, read from the application's attributes,
 * on the shared background and logo images. The parent TicTacToe supplies those images, the
 * display and the help screen. Pressing the right soft key returns to the help screen, and any
 * other key only repaints.
 */
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

public class About extends Canvas
{
  /**
   * Shared application object; paint reads its images and attributes, and keyPressed uses its
   * display to switch screens.
   */
  private TicTacToe parent;
  public static int iKEY_UP = -1;
  public static int iKEY_DOWN = -2;
  public static int iKEY_LEFT = -3;
  public static int iKEY_RIGHT = -4;
  public static int iKEY_FIRE = -5;
  public static int iKEY_SOFT1 = -6;
  public Font ft;
  public Font ft1;
  public static int iKEY_SOFT2 = -7;
  public String[] temp;
  public int r;

  public About(TicTacToe mid) {
    this.ft = Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_PLAIN, Font.SIZE_SMALL);
    this.ft1 = Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_BOLD, Font.SIZE_MEDIUM);
    this.r = 0;
    setFullScreenMode(true);
    this.parent = mid;
  }

  protected void paint(Graphics g) {
    int h = getHeight();
    int w = getWidth();
    g.setColor(239, 239, 239);
    g.fillRect(0, 0, w, h);
    g.setColor(246, 204, 17);
    g.fillRect(0, 0, w, h);
    // The background is centred on the fixed point (69, 94) whatever the screen size, so it is
    // placed for one screen layout.
    g.drawImage(this.parent.BackImage, 69, 94, Graphics.VCENTER | Graphics.HCENTER);
    g.drawImage(this.parent.LogoInner, w - 15, 15, Graphics.TOP | Graphics.RIGHT);
    g.setColor(0, 0, 0);

    g.setFont(this.ft);
    // The label hugs the lower right corner, above the right soft key.
    g.drawString("Назад", w, h, Graphics.BOTTOM | Graphics.RIGHT);
    g.setFont(this.ft);
    // First text row starts a quarter down plus 20 pixels; for h = 320 that is 100.
    int initial = h / 4 + 20;
    // The array is rebuilt on every paint, so changed attributes show up on the next repaint.
    this.temp = new String[3];
    // getAppProperty may return null for a missing attribute; the concatenation then writes
    // "null" rather than failing.
    this.temp[0] = this.parent.getAppProperty("MIDlet-Name") + " v" + this.parent.getAppProperty("MIDlet-Version");
    this.temp[1] = "(C)" + this.parent.getAppProperty("MIDlet-Vendor");
    this.temp[2] = this.parent.getAppProperty("MIDlet-Info-URL");

    for (int i = 0; i < this.temp.length; i++) {
      g.setFont(this.ft);
      g.setColor(100, 100, 100);
      // For rows after the first, the step is one font height plus 15, multiplied by i. With a
      // 14-pixel font, rows start at 100, 129 and 158.
      int gap = i == 0 ? 0 : this.ft.getHeight() + 15;
      g.drawString(this.temp[i], 30, initial + gap * i, Graphics.TOP | Graphics.LEFT);
    }
  }

  public void keyPressed(int k) {
    if (k == iKEY_SOFT2)
        this.parent.display.setCurrent(this.parent.help);
    repaint();
  }
}
