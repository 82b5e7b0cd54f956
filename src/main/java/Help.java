/*
 * Draws the help menu with two rows: how to play and about. The field r selects a row, and up and
 * down wrap between 0 and 1. FIRE or the left soft key opens the matching screen, and the right
 * soft key returns to the main menu. HowToPlay and About return here with their own right soft
 * key.
 */
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

public class Help extends Canvas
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
  public int r;

  public Help(TicTacToe mid) {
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
    // The soft labels sit one pixel above the bottom edge, unlike the About and pause screens.
    g.drawString("  Выбор", 0, h - 1, Graphics.BOTTOM | Graphics.LEFT);
    g.drawString("Назад  ", w, h - 1, Graphics.BOTTOM | Graphics.RIGHT);
    g.setFont(this.ft);
    
    // Rows are spaced by the bold font's height: the second row starts two heights below the
    // first.
    int gap = this.ft1.getHeight();
    // Centres the block a little below mid-screen. For h = 320 and gap 20: 160 - 50 + 20 = 130, so
    // the second row starts at 170.
    int begin = getHeight() / 2 - gap * 5 / 2 + 20;
    if (this.r == 0)
    {
      g.setColor(247, 173, 26);
      // The highlight extends one pixel above and below the text, hence begin - 1 and height + 2.
      g.fillRect(20, begin - 1, w - 40, this.ft1.getHeight() + 2);
    }
    else if (this.r == 1) {
      g.setColor(247, 173, 26);
      g.fillRect(20, begin + gap + this.ft1.getHeight() - 1, w - 40, this.ft1.getHeight() + 2);
    }

    g.setColor(0, 0, 0);

    g.setFont(this.ft1);
    g.drawString("Как играть?", w / 2, begin, Graphics.TOP | Graphics.HCENTER);

    g.drawString("Об игре", w / 2, begin + gap + this.ft1.getHeight(), Graphics.TOP | Graphics.HCENTER);
  }

  public void keyPressed(int k) {
    // The later branches reduce to this: FIRE or SOFT1 on row 0 opens the how-to-play screen and
    // on row 1 opens the about screen. Other keys only repaint.
    if (k == iKEY_DOWN)
    {
      this.r += 1;
      if (this.r > 1)
        this.r = 0; 
    }
    else if (k == iKEY_UP)
    {
      this.r -= 1;
      if (this.r < 0)
        this.r = 1; 
    }
    else if (k == iKEY_SOFT2) {
      this.parent.display.setCurrent(this.parent.menu);
    } else if (((k != iKEY_FIRE) && (k != iKEY_SOFT1)) || (this.r != 0))
    {
      if (((k == iKEY_FIRE) || (k == iKEY_SOFT1)) && (this.r == 1))
        this.parent.display.setCurrent(this.parent.about);
    }
    else this.parent.display.setCurrent(this.parent.howto);
    repaint();
  }
}
