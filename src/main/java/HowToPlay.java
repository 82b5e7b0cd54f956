/*
 * Displays fixed play instructions, covering the movement keys and the placing key, on the shared
 * background and logo. Pressing the right soft key goes back to the help screen, and every other
 * key only triggers a repaint.
 */
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

public class HowToPlay extends Canvas
{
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

  public HowToPlay(TicTacToe mid) {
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
    g.drawImage(this.parent.BackImage, 69, 94, Graphics.VCENTER | Graphics.HCENTER);
    g.drawImage(this.parent.LogoInner, w - 15, 15, Graphics.TOP | Graphics.RIGHT);
    g.setColor(0, 0, 0);

    g.setFont(this.ft);
    g.drawString("Назад  ", w, h, Graphics.BOTTOM | Graphics.RIGHT);
    g.setFont(this.ft);
    // Text starts a quarter down plus 20; for h = 320 that is 100.
    int initial = h / 4 + 20;
    g.drawString("Крестики-Нолики", 30, initial, Graphics.TOP | Graphics.LEFT);
    // The second line starts one font height plus 5 below the first.
    g.drawString("2/4//6/8: Перемещение", 30, initial + this.ft.getHeight() + 5, Graphics.TOP | Graphics.LEFT);
    // Three font heights plus 5 leaves one blank line-height between the second and third lines.
    g.drawString("5: Поставить знак", 30, initial + 3 * this.ft.getHeight() + 5, Graphics.TOP | Graphics.LEFT);
  }

  public void keyPressed(int k) {
    if (k == iKEY_SOFT2) {
      this.parent.display.setCurrent(this.parent.help);
    }
    repaint();
  }
}
