/*
 * Draws and runs a tic-tac-toe board on a full-screen canvas. A 3x3 matrix holds -1 for an empty
 * cell, 0 for a circle and 1 for a cross, and x,y is the cursor cell. Key releases move the cursor
 * or call checkPlacement, which writes diceTurn into the cell, flips it and passes the board to
 * Logic.AiMove when it becomes 1; checkForWinner follows each placement. That check sets lost, won
 * or tie, updates the parent's counters and sets count to 10, which blocks cursor moves and
 * placements. paint reads this shared state on every repaint and draws images owned by the parent
 * midlet.
 */
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class game extends Canvas { 
    /**
     * Source of every image, the win/tie/loss counters, the display and the game menu used here.
     */
    public TicTacToe parent;
    /**
     * Raw key codes compared directly against keyHit in keyReleased; getGameAction is not used.
     */
    public static int iKEY_UP = -1;
    public static int iKEY_DOWN = -2;
    public static int iKEY_LEFT = -3;
    public static int iKEY_RIGHT = -4;
    public static int iKEY_FIRE = -5;
    public static int iKEY_SOFT1 = -6;
    public Font ft = Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_PLAIN, Font.SIZE_SMALL);
    public static int iKEY_SOFT2 = -7;
    /**
     * Cursor cell: x picks the screen column and y the row, so matrix[x][y] is the cell under the
     * cursor; both start at the centre cell.
     */
    public int x=1,y=1;
    /**
     * Cell values are -1 for empty, 0 for a circle (the player's diceTurn) and 1 for a cross.
     */
    public int matrix[][] = new int[3][3];
    /**
     * Strike-through overlay for a completed line; it stays null until checkForWinner finds a
     * line, and it is drawn with its top-left corner at x1,y1.
     */
    public Image winstyle=null;
    public Image winstyle1=null;
    public int x1=0,y1=0;
    boolean pop = false;

    private Logic logic;

    public game(TicTacToe midlet) {

        this.parent = midlet;

        // The AI is built once per canvas and later changes matrix in place through AiMove.
        logic = new Logic(midlet); //create AI

        setFullScreenMode(true);

        // Every cell must start at -1, because Java zero-fills the array and 0 would read as a
        // circle.
        for (int i=0;i<=2;i++){
            for(int j=0;j<=2;j++){
                matrix[i][j]=-1;
            }
        }

    }

    protected void paint(Graphics g) {

        int w = getWidth();
        int h = getHeight();

        g.setColor(0x000000);
        g.fillRect(0, 0, w, h); //background

        //draw the grid
        g.drawImage(this.parent.verLine,w/2 - this.parent.selector.getWidth()/2, h/2 - this.parent.verLine.getHeight()/2, Graphics.TOP | Graphics.RIGHT);
        // Cell size comes from the selector image: the vertical lines hug the left and right edges
        // of the centred middle cell, and the horizontal lines its top and bottom. With w=240 and
        // a 60-pixel selector, the first line ends at x=90 and the second starts at x=150.
        g.drawImage(this.parent.verLine,w/2 + this.parent.selector.getWidth()/2, h/2 - this.parent.verLine.getHeight()/2, Graphics.TOP | Graphics.LEFT);
        g.drawImage(this.parent.horLine,w/2 - this.parent.horLine.getWidth()/2, h/2 - this.parent.selector.getHeight()/2, Graphics.BOTTOM | Graphics.LEFT);
        g.drawImage(this.parent.horLine,w/2 - this.parent.horLine.getWidth()/2, h/2 + this.parent.selector.getHeight()/2, Graphics.TOP | Graphics.LEFT);
        g.setColor(0xFFFFFF);
        g.setFont(ft);
        // Labels mean wins, ties and losses, shown one font height plus 3 pixels above the bottom
        // edge.
        g.drawString("Побед: "+this.parent.win+" Ничья: "+this.parent.tie+" Неудач: "+this.parent.loss,w/2,h-3-ft.getHeight(),Graphics.TOP |Graphics.HCENTER);

        // The middle column is left-anchored at w/2 minus half a cell, while the side columns are
        // right-anchored, so the right column's right edge sits at w/2 plus half the horizontal
        // line's width.
        if(x==1 && y==1){ //draw the selector in middle
            g.drawImage(this.parent.selector,w/2,h/2, Graphics.VCENTER | Graphics.HCENTER);
        }

        //draw selector in every place
        if(x==0 && y==0){
            g.drawImage(this.parent.selector,w/2 - this.parent.selector.getWidth()/2 - this.parent.verLine.getWidth(),h/2 - this.parent.verLine.getHeight()/2, Graphics.TOP | Graphics.RIGHT);
        }
        if(x==1 && y==0)
            g.drawImage(this.parent.selector,w/2 - this.parent.selector.getWidth()/2,h/2 - this.parent.verLine.getHeight()/2, Graphics.TOP | Graphics.LEFT);
        if(x==2 && y==0)
            g.drawImage(this.parent.selector,w/2 + this.parent.horLine.getWidth()/2,h/2 - this.parent.verLine.getHeight()/2, Graphics.TOP | Graphics.RIGHT);

        if(x==0 && y==1)
            g.drawImage(this.parent.selector,w/2 - this.parent.selector.getWidth()/2 - this.parent.verLine.getWidth(),h/2 - this.parent.selector.getHeight()/2, Graphics.TOP | Graphics.RIGHT);
        if(x==2 && y==1)
            g.drawImage(this.parent.selector,w/2 + this.parent.horLine.getWidth()/2,h/2 - this.parent.selector.getHeight()/2, Graphics.TOP | Graphics.RIGHT);

        if(x==0 && y==2)
            g.drawImage(this.parent.selector,w/2 - this.parent.selector.getWidth()/2 - this.parent.verLine.getWidth(),h/2 + this.parent.selector.getHeight()/2 + this.parent.horLine.getHeight(), Graphics.TOP | Graphics.RIGHT);
        if(x==1 && y==2)
            g.drawImage(this.parent.selector,w/2 - this.parent.selector.getWidth()/2,h/2 + this.parent.selector.getHeight()/2 + this.parent.horLine.getHeight(), Graphics.TOP | Graphics.LEFT);
        if(x==2 && y==2)
            g.drawImage(this.parent.selector,w/2 + this.parent.horLine.getWidth()/2,h/2 + this.parent.selector.getHeight()/2 + this.parent.horLine.getHeight(), Graphics.TOP | Graphics.RIGHT);

        // Lets the AI open the game when diceTurn is already 1 before any placement has been
        // counted; this runs inside paint, so the mark is drawn in the same pass.
        if(diceTurn==1 && count==0){
            logic.AiMove(matrix);
            checkForWinner();
        }

        //draw player and computer depends on turn
        for (int i=0;i<=2;i++){
            for(int j=0;j<=2;j++){

                // Stays null for an empty cell; the checks below skip drawing whenever the cell is
                // -1.
                Image temp=null;

                if(matrix[i][j]==0){
                    temp = this.parent.circle;
                }
                if(matrix[i][j]==1){
                    temp = this.parent.cross;
                }
                // Each cell uses the same anchor and offsets as the selector branch for that cell
                // above, so a mark lands exactly where the cursor is drawn.
                if(i==1 && j==1 && matrix[i][j]!=-1)
                    g.drawImage(temp,w/2,h/2, Graphics.VCENTER | Graphics.HCENTER);
                if(i==0 && j==0 && matrix[i][j]!=-1)
                    g.drawImage(temp,w/2 - this.parent.selector.getWidth()/2 - this.parent.verLine.getWidth(),h/2 - this.parent.verLine.getHeight()/2, Graphics.TOP | Graphics.RIGHT);
                if(i==1 && j==0 && matrix[i][j]!=-1)
                    g.drawImage(temp,w/2 - this.parent.selector.getWidth()/2,h/2 - this.parent.verLine.getHeight()/2, Graphics.TOP | Graphics.LEFT);
                if(i==2 && j==0 && matrix[i][j]!=-1)
                    g.drawImage(temp,w/2 + this.parent.horLine.getWidth()/2,h/2 - this.parent.verLine.getHeight()/2, Graphics.TOP | Graphics.RIGHT);

                if(i==0 && j==1 && matrix[i][j]!=-1)
                    g.drawImage(temp,w/2 - this.parent.selector.getWidth()/2 - this.parent.verLine.getWidth(),h/2 - this.parent.selector.getHeight()/2, Graphics.TOP | Graphics.RIGHT);
                if(i==2 && j==1 && matrix[i][j]!=-1)
                    g.drawImage(temp,w/2 + this.parent.horLine.getWidth()/2,h/2 - this.parent.selector.getHeight()/2, Graphics.TOP | Graphics.RIGHT);

                if(i==0 && j==2 && matrix[i][j]!=-1)
                    g.drawImage(temp,w/2 - this.parent.selector.getWidth()/2 - this.parent.verLine.getWidth(),h/2 + this.parent.selector.getHeight()/2 + this.parent.horLine.getHeight(), Graphics.TOP | Graphics.RIGHT);
                if(i==1 && j==2 && matrix[i][j]!=-1)
                    g.drawImage(temp,w/2 - this.parent.selector.getWidth()/2,h/2 + this.parent.selector.getHeight()/2 + this.parent.horLine.getHeight(), Graphics.TOP | Graphics.LEFT);
                if(i==2 && j==2 && matrix[i][j]!=-1)
                    g.drawImage(temp,w/2 + this.parent.horLine.getWidth()/2,h/2 + this.parent.selector.getHeight()/2 + this.parent.horLine.getHeight(), Graphics.TOP | Graphics.RIGHT);

            }
        }

        // Drawn after the marks so that the strike-through line lies on top of them.
        if(winstyle!=null){
            g.drawImage(winstyle,x1,y1, Graphics.TOP | Graphics.LEFT);

        }

        // The result image is centred half a cell below the screen centre. The black band hides
        // the score line, and the two labels mark the soft keys, "again" on the left and "menu" on
        // the right, matching keyReleased.
        if(won){
            g.drawImage(this.parent.winImage,getWidth()/2,h/2 + this.parent.selector.getHeight()/2, Graphics.VCENTER | Graphics.HCENTER);
            g.setColor(0x000000);
            g.fillRect(0, h-3-ft.getHeight(), getWidth(),getHeight());
            g.setColor(0xFFFFFF);
            g.drawString("Снова",20,h-3, Graphics.BOTTOM |Graphics.LEFT);
            g.drawString("Меню",getWidth()-20, h-3, Graphics.BOTTOM |Graphics.RIGHT);
        }

        if(lost){
            g.drawImage(this.parent.lossImage,getWidth()/2,h/2 + this.parent.selector.getHeight()/2, Graphics.VCENTER | Graphics.HCENTER);
            g.setColor(0x000000);
            g.fillRect(0, h-3-ft.getHeight(), getWidth(),getHeight());
            g.setColor(0xFFFFFF);
            g.drawString("Снова",20,h-3, Graphics.BOTTOM |Graphics.LEFT);
            g.drawString("Меню",getWidth()-20, h-3, Graphics.BOTTOM |Graphics.RIGHT);
        }

        if(tie){
            g.drawImage(this.parent.tieImage,getWidth()/2,h/2 + this.parent.selector.getHeight()/2, Graphics.VCENTER | Graphics.HCENTER);
            g.setColor(0x000000);
            g.fillRect(0, h-3-ft.getHeight(), getWidth(),getHeight());
            g.setColor(0xFFFFFF);
            g.drawString("Снова",20,h-3, Graphics.BOTTOM |Graphics.LEFT);
            g.drawString("Меню",getWidth()-20, h-3, Graphics.BOTTOM |Graphics.RIGHT);
        }

    }
    //x and y - coords

    //Turn - 0 for player 1 for cpu

    int count=0;
    /**
     * End-of-game flags; checkForWinner sets at most one of them, and both paint and keyReleased
     * read them.
     */
    boolean lost=false;
    boolean won=false;
    boolean tie=false;
    /**
     * c counts checkForWinner calls that find no completed line; each call follows one placed mark,
     * so a tie is declared when it reaches 9, with the board full.
     */
    int c=0;

    /**
     * Acts on release rather than press, and repaints after every key, including keys that changed
     * nothing.
     */
    public void keyReleased(int keyHit) {

       //Move cursor
        if(keyHit == iKEY_UP) {
           // After a result count is 10, so cursor movement and placement stop while the result
           // screen stays up.
           if(y>0 && count<=9){
               y--;
           }
       }else if(keyHit == iKEY_DOWN){
           if(y<2 && count<=9){
               y++;
           }
       }else if(keyHit == iKEY_LEFT){
           if(x>0 && count<=9){
               x--;
           }
       }else if(keyHit == iKEY_RIGHT){
           if(x<2 && count<=9){
               x++;
           }
       }else if(keyHit == iKEY_FIRE){
           // Once a game has ended, FIRE matches here but does nothing, so it never reaches the
           // end-of-game branch below.
           if(count<=9)
               checkPlacement(); //place player turn
       } else if((keyHit == iKEY_SOFT1||keyHit == iKEY_SOFT2) && !(lost||won||tie)){
           // During play either soft key leaves the board for the game menu without changing any
           // state.
           this.parent.display.setCurrent(this.parent.gmenu);
       } else if(lost||won||tie){
           if(keyHit == iKEY_SOFT1)
            this.parent.gmenu.rematch();
           else if(keyHit == iKEY_SOFT2){
               this.parent.display.setCurrent(this.parent.gmenu);
           }
       }

       //redraw
       repaint(); //calls paint(g);
    }

    /**
     * The value written by the next placement; 0 is the player's circle and 1 is the computer's
     * cross.
     */
    int diceTurn=0; //default 0 for o and x for 1
    public void checkPlacement(){
        // An occupied cell places nothing and leaves diceTurn unchanged; the win check and the AI
        // branch run only after a mark is placed.
        if(matrix[x][y]==-1){
            matrix[x][y]=diceTurn;
            if(diceTurn==0){
                diceTurn=1;
            }
            else{
                diceTurn=0;
            }
            count++;

        checkForWinner();

        // Skipping the AI when count is 10 stops the computer from moving after the player's mark
        // has already ended the game.
        if(count!=10 && diceTurn==1){
            logic.AiMove(matrix); //AI makes its move
            checkForWinner();
        }
        }

    }

    /**
     * Checks the first three index-0 rows, then the three index-1 rows, then both diagonals. The
     * first full line found decides the result, sets the overlay image and its position, and sets
     * count to 10. A line of 1s increments parent.loss and sets lost; a line of 0s increments
     * parent.win and sets won.
     */
    private void checkForWinner(){

        // The first index fixes the screen column, so these three checks strike columns with the
        // vertical winstyle3, shifting x1 by about a cell plus the image width from the centre.
        // With w=240, a 60-pixel selector and a 10-pixel-wide winstyle3, x1 = 120 - 60 - 10 - 5 =
        // 45.
        if((matrix[0][0]==1 && matrix[0][1]==1 && matrix[0][2]==1) || (matrix[0][0]==0 && matrix[0][1]==0 && matrix[0][2]==0)){
            winstyle=this.parent.winstyle3;
            x1 = getWidth()/2 - this.parent.selector.getHeight() - this.parent.winstyle3.getWidth() - this.parent.winstyle3.getWidth()/2;
            y1 = getHeight()/2 - this.parent.verLine.getHeight()/2;
            count=10;
            if(matrix[0][0]==1){
                this.parent.loss++;
                lost=true;
            }
            else{
                this.parent.win++;
                won=true;
            }
        }

        else if ((matrix[1][0]==1 && matrix[1][1]==1 && matrix[1][2]==1) || (matrix[1][0]==0 && matrix[1][1]==0 && matrix[1][2]==0)){
            // Middle column: the vertical strike is centred horizontally on the screen.
            winstyle=this.parent.winstyle3;
            x1 = getWidth()/2 - this.parent.winstyle3.getWidth()/2;
            y1 = getHeight()/2 - this.parent.verLine.getHeight()/2;
            count=10;
            if(matrix[1][0]==1){
                this.parent.loss++;
                lost=true;
            }
            else{
                this.parent.win++;
                won=true;
            }
        }

        else if ((matrix[2][0]==1 && matrix[2][1]==1 && matrix[2][2]==1) || (matrix[2][0]==0 && matrix[2][1]==0 && matrix[2][2]==0)){
            winstyle=this.parent.winstyle3;
            x1 = getWidth()/2 + this.parent.selector.getHeight() + this.parent.winstyle3.getWidth()/2;
            y1 = getHeight()/2 - this.parent.verLine.getHeight()/2;
            count=10;
            if(matrix[2][0]==1){
                this.parent.loss++;
                lost=true;
            }
            else{
                this.parent.win++;
                won=true;
            }
        }
        else if ((matrix[0][0]==1 && matrix[1][0]==1 && matrix[2][0]==1) || (matrix[0][0]==0 && matrix[1][0]==0 && matrix[2][0]==0)){
            // A fixed second index is a screen row, so the horizontal winstyle4 spans the grid's
            // full width, and only y1 changes from row to row.
            winstyle=this.parent.winstyle4;
            x1 = getWidth()/2 - this.parent.horLine.getWidth()/2;
            y1 = getHeight()/2 - this.parent.selector.getHeight() - this.parent.winstyle4.getHeight();
            count=10;
            if(matrix[0][0]==1){
                this.parent.loss++;
                lost=true;
            }
            else{
                this.parent.win++;
                won=true;
            }
        }
        else if ((matrix[0][1]==1 && matrix[1][1]==1 && matrix[2][1]==1) || (matrix[0][1]==0 && matrix[1][1]==0 && matrix[2][1]==0)){
            winstyle=this.parent.winstyle4;
            x1 = getWidth()/2 - this.parent.horLine.getWidth()/2;
            // Middle row: the overlay's top edge sits at the vertical centre of the screen.
            y1 = getHeight()/2;
            count=10;
            if(matrix[0][1]==1){
                this.parent.loss++;
                lost=true;
            }
            else{
                this.parent.win++;
                won=true;
            }
        }
        else if ((matrix[0][2]==1 && matrix[1][2]==1 && matrix[2][2]==1) || (matrix[0][2]==0 && matrix[1][2]==0 && matrix[2][2]==0)){
            winstyle=this.parent.winstyle4;
            x1 = getWidth()/2 - this.parent.horLine.getWidth()/2;
            y1 = getHeight()/2 + (this.parent.selector.getHeight() + this.parent.winstyle4.getHeight());
            count=10;
            if(matrix[0][2]==1){
                this.parent.loss++;
                lost=true;
            }
            else{
                this.parent.win++;
                won=true;
            }
        }
        else if ((matrix[0][0]==1 && matrix[1][1]==1 && matrix[2][2]==1) || (matrix[0][0]==0 && matrix[1][1]==0 && matrix[2][2]==0)){
            // Both diagonals use the same x1,y1, derived from winstyle3's width, and only the
            // image differs: winstyle1 for the 0,0 to 2,2 diagonal and winstyle2 for 0,2 to 2,0.
            winstyle=this.parent.winstyle1;
            x1 = getWidth()/2 - this.parent.selector.getHeight() - this.parent.winstyle3.getWidth()- this.parent.winstyle3.getWidth()*3 + this.parent.winstyle3.getWidth()/2;
            y1 = getHeight()/2 - this.parent.verLine.getHeight()/2 + this.parent.winstyle3.getWidth()*3 - this.parent.winstyle3.getWidth()/2;
            count=10;
            if(matrix[0][0]==1){
                this.parent.loss++;
                lost=true;
            }
            else{
                this.parent.win++;
                won=true;
            }
        }
        else if ((matrix[0][2]==1 && matrix[1][1]==1 && matrix[2][0]==1) || (matrix[0][2]==0 && matrix[1][1]==0 && matrix[2][0]==0)){
            winstyle=this.parent.winstyle2;
            x1 = getWidth()/2 - this.parent.selector.getHeight() - this.parent.winstyle3.getWidth()- this.parent.winstyle3.getWidth()*3 + this.parent.winstyle3.getWidth()/2;
            y1 = getHeight()/2 - this.parent.verLine.getHeight()/2 + this.parent.winstyle3.getWidth()*3 - this.parent.winstyle3.getWidth()/2;
            count=10;
            if(matrix[0][2]==1){
                this.parent.loss++;
                lost=true;
            }
            else{
                this.parent.win++;
                won=true;
            }
        }
        else{
            // No line was found, so this call counts toward the tie total kept in c.
            c++;
        }

        // A tie needs nine calls with no line, and a win found on the ninth mark takes priority
        // because the flags are checked first.
        if(!lost && !won && c==9){
            tie=true;
            this.parent.tie++;
            count=10;
        }
    }
}
