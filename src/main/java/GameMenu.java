/*
 * Draws and drives the pause menu, with three rows: continue, rematch and main menu. The field r
 * holds the highlighted row and is not reset when the screen is shown again. Up and down move r
 * with wrap-around, and FIRE or the left soft key acts on the row. Continue and the right soft key
 * return to the game. Rematch clears the board and alternates the starting side. The main-menu row
 * calls check, which scores the session and goes either to high-score entry or to the main menu.
 * InterScore calls reset when the player cancels.
 */
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

public class GameMenu extends Canvas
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
  /**
   * Highlighted row index, from 0 to 2; paint and keyReleased both depend on this range.
   */
  public int r;

  public GameMenu(TicTacToe mid)
  {
    this.ft = Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_PLAIN, Font.SIZE_SMALL);
    this.ft1 = Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_BOLD, Font.SIZE_MEDIUM);
    this.r = 0;
    setFullScreenMode(true);
    this.parent = mid;
  }

  protected void paint(Graphics g)
  {
    int h = getHeight();
    int w = getWidth();

    int top = h / 4;
    int ft1Height = this.ft1.getHeight();
    int ftHeight = this.ft.getHeight();

    // Spacing splits what is left of the middle half, after the title and three labels, into
    // sixths, using integer division. For h = 320, ft1Height 20 and ftHeight 15: (160 - 20 - 45) /
    // 6 = 15, and rowGap = 15 * 4 / 3 - 1 = 19.
    int spacing = h / 2 - ft1Height - ftHeight * 3;
    spacing /= 6;
    int rowGap = spacing * 4 / 3 - 1;

    g.setColor(0, 0, 0);
    g.fillRect(0, 0, w, h);
    g.setColor(150, 150, 150);
    // Grey band over the middle half, from h/4 down to 3h/4; the title and rows are laid out
    // inside it.
    g.fillRect(0, h / 4, w, h / 2);

    g.setColor(255, 255, 255);
    g.setFont(this.ft);
    g.drawString("  Выбор", 0, h, Graphics.BOTTOM | Graphics.LEFT);
    g.drawString("Назад  ", w, h, Graphics.BOTTOM | Graphics.RIGHT);

    g.setFont(this.ft1);
    // Title bottom sits at top + rowGap + ft1Height; with the numbers above that is 80 + 19 + 20 =
    // 119.
    g.drawString("Пауза", w / 2, top + rowGap + ft1Height, Graphics.BOTTOM | Graphics.HCENTER);
    g.setFont(this.ft);

    // The highlight rectangles must use the same offsets as the drawStrings below. A label is
    // anchored at its bottom centre at its bar's top plus ftHeight, so it sits inside the bar.
    if (this.r == 0)
    {
      g.setColor(255, 255, 255);
      // With the example numbers, the first bar spans 138 to 153 and its label's bottom is at 153.
      g.fillRect(20, top + 2 * rowGap + ft1Height, w - 40, ftHeight);
    }
    else if (this.r == 1) {
      g.setColor(255, 255, 255);
      g.fillRect(20, top + 2 * rowGap + ft1Height + spacing + ftHeight, w - 40, ftHeight);
    }
    else if (this.r == 2)
    {
      g.setColor(255, 255, 255);
      g.fillRect(20, top + 2 * rowGap + ft1Height + 2 * spacing + 2 * ftHeight, w - 40, ftHeight);
    }

    g.setColor(0, 0, 0);

    g.drawString("Продолжить", w / 2, top + 2 * rowGap + ft1Height + ftHeight, Graphics.BOTTOM | Graphics.HCENTER);
    g.drawString("rematch", w / 2, top + 2 * rowGap + ft1Height + spacing + 2 * ftHeight, Graphics.BOTTOM | Graphics.HCENTER);
    g.drawString("В главное меню", w / 2, top + 2 * rowGap + ft1Height + 2 * spacing + 3 * ftHeight, Graphics.BOTTOM | Graphics.HCENTER);
  }

  /**
   * Acts on key release rather than press.
   */
  public void keyReleased(int k)
  {
    // The nested negated tests reduce to this: FIRE or SOFT1 on row 0 resumes the game, on row 1
    // calls rematch, on row 2 calls check. Any other key only repaints.
    if (k == iKEY_DOWN)
    {
      this.r += 1;
      if (this.r > 2)
        this.r = 0; 
    }
    else if (k == iKEY_UP)
    {
      this.r -= 1;
      if (this.r < 0)
        this.r = 2; 
    }
    else if (k == iKEY_SOFT2) {
      this.parent.display.setCurrent(this.parent.game);
    } else if (((k != iKEY_FIRE) && (k != iKEY_SOFT1)) || (this.r != 2))
    {
      if (((k != iKEY_FIRE) && (k != iKEY_SOFT1)) || (this.r != 0))
      {
        if (((k == iKEY_FIRE) || (k == iKEY_SOFT1)) && (this.r == 1))
          rematch();
      }
      else this.parent.display.setCurrent(this.parent.game);
    }
    else check();
    repaint();
  }

  /**
   * Switches the display first and then clears the shared game state. Cells are set to -1, and the
   * loops assume a 3x3 matrix. Incrementing gamecount flips diceTurn by parity: going from 1 to 2
   * gives 0, and from 2 to 3 gives 1. The cursor x and y return to the middle cell, and the win,
   * loss and tie session totals are kept.
   */
  public void rematch() {
    this.parent.display.setCurrent(this.parent.game);
    this.parent.game.winstyle = null;
    for (int i = 0; i <= 2; i++)
      for (int j = 0; j <= 2; j++)
        this.parent.game.matrix[i][j] = -1;
    this.parent.gamecount += 1;
    this.parent.game.diceTurn = (this.parent.gamecount % 2);
    this.parent.game.count = 0;
    this.parent.game.y = this.parent.game.x = 1;

    this.parent.game.lost = this.parent.game.won = this.parent.game.tie = false;
    this.parent.game.c = 0;
  }

  public void check() {
    // Five points per win over losses plus half of five per tie, truncated. For win 3, loss 1, tie
    // 3: 5 * 2 + 15 / 2 = 10 + 7 = 17.
    this.parent.score = (5 * (this.parent.win - this.parent.loss) + 5 * this.parent.tie / 2);

    int low = this.parent.scores.lowestScore();
    // Only a score strictly above the lowest stored one qualifies. On that path the counters are
    // left as they are for the score screen; otherwise they are cleared here.
    if (this.parent.score > low)
      this.parent.display.setCurrent(this.parent.interScore);
    else {
      this.parent.win = (this.parent.loss = this.parent.tie = 0);
      this.parent.display.setCurrent(this.parent.menu);
    }
  }

  /**
   * Like rematch, but it also sets gamecount back to 1, which makes diceTurn 1, and zeroes the
   * session counters. It does not change the current screen.
   */
  public void reset() {
    this.parent.game.winstyle = null;
    for (int i = 0; i <= 2; i++)
      for (int j = 0; j <= 2; j++)
        this.parent.game.matrix[i][j] = -1;
    this.parent.gamecount = 1;
    this.parent.game.diceTurn = (this.parent.gamecount % 2);
    this.parent.game.count = 0;
    this.parent.game.y = this.parent.game.x = 1;

    this.parent.game.lost = this.parent.game.won = this.parent.game.tie = false;
    this.parent.game.c = 0;
    this.parent.win = (this.parent.loss = this.parent.tie = 0);
  }
}
