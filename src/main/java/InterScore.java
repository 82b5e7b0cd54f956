/*
 * Shown when the pause menu's check finds the session score above the lowest stored score. It
 * draws the score and a popup through the parent's PopUp. FIRE or the left soft key moves on to
 * the parent's t screen. The right soft key calls the pause menu's reset, which clears the board
 * and counters, and then shows the main menu.
 */
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

public class InterScore extends Canvas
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
  public Font ft2;
  public static int iKEY_SOFT2 = -7;
  /**
   * Set to 0 in the constructor and never changed in this class, so FIRE or SOFT1 here always
   * reaches the t screen.
   */
  public int r;

  public InterScore(TicTacToe mid)
  {
    this.ft = Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_PLAIN, Font.SIZE_SMALL);
    this.ft1 = Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_BOLD, Font.SIZE_LARGE);
    this.ft2 = Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_BOLD, Font.SIZE_SMALL);
    this.r = 0;
    setFullScreenMode(true);
    this.parent = mid;
  }

  protected void paint(Graphics g) {
    int h = getHeight();
    int w = getWidth();
    g.setColor(255, 255, 255);
    g.fillRect(0, 0, w, h);
    g.setColor(246, 204, 17);
    g.fillRect(0, 0, w, h);
    g.drawImage(this.parent.BackImage, 69, 94, Graphics.VCENTER | Graphics.HCENTER);
    g.drawImage(this.parent.JokerSorry, 0, 0, Graphics.TOP | Graphics.LEFT);
    g.setColor(0, 0, 0);

    g.setFont(this.ft2);
    // The label's bottom sits one small-bold height below mid-screen.
    g.drawString("Ваш счет.............", w - 10, h / 2 + this.ft2.getHeight(), Graphics.BOTTOM | Graphics.RIGHT);
    g.setFont(this.ft1);
    // Both strings are anchored at their bottom right at w-10, so the number overlaps the right
    // end of the dotted label. The baseline is 2 pixels higher.
    g.drawString(String.valueOf(this.parent.score), w - 10, h / 2 + (this.ft2.getHeight() - 2), Graphics.BOTTOM | Graphics.RIGHT);
    g.setFont(this.ft);
    // Passes the two soft-key captions, the prompt, the screen size and the small font to the
    // parent's shared popup drawer.
    this.parent.PopUp(g, "Далее", "Отмена", "Нажмите Далее, чтобы сохранить ваш счет!", h, w, this.ft);
  }

  public void keyPressed(int k) {
    if (k == iKEY_SOFT2)
    {
      // Reset runs before leaving, so the session score is dropped instead of being offered again.
      this.parent.gmenu.reset();
      this.parent.display.setCurrent(this.parent.menu);
    } else if (((k == iKEY_FIRE) || (k == iKEY_SOFT1)) && (this.r == 0)) {
      this.parent.display.setCurrent(this.parent.t);
    }
  }
}
