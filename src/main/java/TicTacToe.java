/*
 * Runs a phone tic-tac-toe app: it loads the shared images and a MIDI track, opens a score record
 * store, builds every screen with a reference back to itself, and shows a splash screen and then
 * the main menu. Screens reach the images, the counters, the display and the store through the
 * public fields here. A one-second timer task starts and stops the music depending on whether the
 * current screen is visible and on the menu's mute flag. Entering a name in the text box merges
 * name and score into the ranking and writes it back to the store.
 */
import java.util.Timer;
import java.util.TimerTask;
import java.util.Vector;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.AlertType;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.TextBox;
import javax.microedition.lcdui.TextField;
import javax.microedition.media.Manager;
import javax.microedition.media.Player;
import javax.microedition.midlet.MIDlet;
import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;

public class TicTacToe extends MIDlet implements CommandListener {
    
    public MainMenu menu;
    public game game;
    public GameMenu gmenu;
    public Help  help;
    public Display display;
    public About about;
    public Splash splashscr;
    public HowToPlay howto;
    public Scores  scores;
    public InterScore interScore;
    
    public Image verLine;
    public Image horLine;
    public Image selector;
    public Image  circle;
    public Image cross;
    public Image  winstyle1;
    public Image winstyle2;
    public Image winstyle3;
    public Image winstyle4;
    public Image winImage;
    public Image lossImage;
    public Image header;
    public Image tieImage;
    public Image BackImage;
    public Image LogoInner;
    public Image MenuMaterials;
    public Image JokerFull;
    public Image JokerSorry;
    public int win=0;
    public int loss=0;
    public int tie=0;
    public int score=0;
    public int gamecount=1;
    public RecordStore tictactoedb;
    public TextBox t; 

    Player midiPlayer = null;
    public Timer timer;
    private Check timertask;
    int[][] bound=new int[15][15];

    /**
     * The only command on the name box; commandAction tells it apart by identity.
     */
    private static final Command Ok = new Command("Ok", Command.OK,0);
    
    public void startApp() {
        
        // All resources load in one try, so a failure leaves every later image and the player
        // null.
        try{
        verLine = Image.createImage("/images/barVerticle.png");
        horLine = Image.createImage("/images/barHorizontal.png");
        selector=Image.createImage("/images/select.png");
        circle = Image.createImage("/images/circle.png");
        cross = Image.createImage("/images/cross.png");
        winstyle1 = Image.createImage("/images/winStyle1.png");
        winstyle2 = Image.createImage("/images/winStyle2.png");
        winstyle3 = Image.createImage("/images/winStyle3.png");
        winstyle4 = Image.createImage("/images/winStyle4.png");
        winImage = Image.createImage("/images/win.png");
        lossImage = Image.createImage("/images/lose.png");
        tieImage = Image.createImage("/images/tie.png");
        LogoInner = Image.createImage("/images/LogoInner.png");
        header=Image.createImage("/images/header.png");
        BackImage=Image.createImage("/images/BackImage.png");
        MenuMaterials=Image.createImage("/images/MenuMaterials.png");
        JokerFull=Image.createImage("/images/JokerFull.png");
        JokerSorry=Image.createImage("/images/JokerSorry.png");
        midiPlayer=Manager.createPlayer(this.getClass().
        getResourceAsStream("/surreder.mid"),"audio/midi");
        }catch(Exception e){}
       
        // Name entry is capped at 10 characters; commandAction joins it with the score as
        // "name_score".
        t=new TextBox("Введите имя:", "",10, TextField.INITIAL_CAPS_WORD);
        t.addCommand(Ok);
        t.setCommandListener(this);
         // Opens the store, and seeds it on a fresh install, before any screen is built.
         connectDatabase();
        
        display=  Display.getDisplay(this);
        menu=new MainMenu(this);
        game=new game(this);
        gmenu=new GameMenu(this);
        help=new Help(this);
        about=new About(this);
        splashscr=new Splash(this);
        howto=new HowToPlay(this);
        scores=new Scores(this);
        interScore=new InterScore(this);
         timer = new Timer();
        timertask = new Check(this);
        // First run is immediate, then once every 1000 ms.
        timer.schedule(timertask, 0, 1000);         
        display.setCurrent(splashscr);
        // startApp holds its thread here for about three seconds while the splash is up; if the
        // player failed to load, start throws and the catch skips the music.
        try{
            Thread.sleep(3000);
            midiPlayer.start();
        }catch(Exception e){}
         display.setCurrent(menu);
    }

    public void pauseApp() {
          // The player, the music timer and the score store are released here; startApp, which
          // runs again on resume, builds them again. The player is null when it failed to open.
          if(midiPlayer!=null) midiPlayer.close();
          timer.cancel();
          try{ tictactoedb.closeRecordStore(); }catch(Exception e){}
    }

    public void destroyApp(boolean unconditional) {
        // Any error on close is ignored so that notifyDestroyed is always reached.
        try{ tictactoedb.closeRecordStore(); }catch(Exception e){}
        notifyDestroyed();
    }
     
     /**
      * Splits text at spaces into rows that each fit width pixels in font, so callers can draw it
      * line by line. Words are added one at a time and a row is closed when the next word would
      * make it too wide. With a width that fits five monospace characters, "ab cd ef" gives "ab
      * cd" and then "ef". A single word wider than width still becomes its own row, uncut.
      */
     public String[] getTextRows(String text,Font font,int width)
    {
      final char SPACE_CHAR=' ';
      final String VOID_STRING="";

      int prevIndex = 0;
      int currIndex = text.indexOf(SPACE_CHAR);

      Vector rowsVector = new Vector();
      StringBuffer stringBuffer = new StringBuffer();
      String currentRowText = VOID_STRING;
      while(prevIndex != -1)
      {
        String currentToken;

        // After the first token, prevIndex points at a space, so +1 skips it.
        if(currIndex != -1)
          currentToken = text.substring(prevIndex == 0 ? prevIndex : prevIndex + 1, currIndex);
        else
          currentToken = text.substring(prevIndex == 0 ? prevIndex : prevIndex + 1);

        // Once currIndex is -1 the last token has just been taken; prevIndex becomes -1 and the
        // loop ends.
        prevIndex = currIndex;
        currIndex = text.indexOf(SPACE_CHAR, prevIndex + 1);

        // Consecutive spaces produce empty tokens, which are dropped.
        if(currentToken.length() == 0)
          continue;

        if(stringBuffer.length() > 0)
          stringBuffer.append(SPACE_CHAR);

        stringBuffer.append(currentToken);

       if(font.stringWidth(stringBuffer.toString()) > width)
        {
          // The row built so far is saved and the word that overflowed starts the next row.
          if(currentRowText.length() > 0)
            rowsVector.addElement(currentRowText);

          stringBuffer.setLength(0);
          currentRowText = VOID_STRING;

          stringBuffer.append(currentToken);
          currentRowText = stringBuffer.toString();
        }
        else
          currentRowText = stringBuffer.toString();
      }

      if(currentRowText.length() > 0)
        rowsVector.addElement(currentRowText);

      String[] rowsArray = new String[rowsVector.size()];
      rowsVector.copyInto(rowsArray);

      return rowsArray;
    }
     
     public void connectDatabase()
    {
      
      try
       {
      // The second argument creates the store if it does not exist.
      tictactoedb = RecordStore.openRecordStore("tictactoedb",true);
      System.out.println("Database Connected");
      // first run: fill the store with empty score slots
      if(fetchRecord(1,tictactoedb).equals("null")){
      // addRecord hands out ids in order, so on an empty store these six calls fill ids 1 to 6
      // with the placeholder that also marks empty slots in commandAction.
      writeRecord("......._..",tictactoedb);
      writeRecord("......._..",tictactoedb);
      writeRecord("......._..",tictactoedb);
      writeRecord("......._..",tictactoedb);
      writeRecord("......._..",tictactoedb);
      writeRecord("......._..",tictactoedb);
      }        }
      catch(RecordStoreException ex){System.out.println(ex);}
        
    }
      /**
       * Reads record position and decodes it with the default charset. The 20-byte buffer is
       * replaced by a larger one only when the record is bigger. Any failure, such as a missing
       * id, returns the string "null", which connectDatabase uses to detect an empty store.
       */
      public String fetchRecord(int position,RecordStore database)
    {
    try{
           byte[] recData = new byte[20];
           int len;
           if ( database.getRecordSize(position) > recData.length )
                    recData = new byte[database.getRecordSize(position)];
           len = database.getRecord(position, recData, 0);
           String dataIN=new String(recData, 0, len);
           System.out.println("position " + position + "contains " + dataIN);
           return(dataIN);
          }
      catch(Exception e){System.out.println("Error Fetch "+ e);return("null");}
    }
      public void writeRecord(String data,RecordStore database){
      byte[] bytes = data.getBytes();
      try{
            database.addRecord(bytes, 0, bytes.length);
            System.out.println("Written Row to Database " + database.getName());
               }
      catch(Exception e){System.out.println(e);}
     
    }
      public void deleteRecord(int i,RecordStore database){
        try{
          database.deleteRecord(i);
        }catch(Exception e){}
    }
     /**
      * Overwrites an existing record id; a missing id throws, and the error is only printed.
      */
     public void updateRecord(int i,String msg,RecordStore database){
    try{
     byte[] data = msg.getBytes();
     database.setRecord(i, data, 0,data.length);
    }catch(RecordStoreException ex){System.out.println(ex);}
}
      /**
       * Draws a red rounded box anchored to the bottom of the screen, holding a warning icon and
       * mainMsg wrapped to fit. A grey 20-pixel strip at the bottom shows leftMsg and rightMsg as
       * soft-key labels. The icon is loaded again on each call, and any failure simply leaves the
       * drawing incomplete.
       */
      public void PopUp(Graphics g,String leftMsg,String rightMsg,String mainMsg,int height,int width,Font f){
           Image warning=null;
       try{
          warning=Image.createImage("/images/point.png");
          // Text starts after the icon at width/14+15+iconWidth+10 and keeps 25 pixels free on the
          // right.
          String[] data=getTextRows(mainMsg,f,width-25-((width/14)+15+warning.getWidth()+10));
            int row=data.length;
            row*=f.getHeight();
            g.setColor(204,53,23);
            // The top is height-25-rows*fh-2*fh. For height 320, font height 16 and two rows this
            // gives 231, so the box is 89 pixels tall and reaches the bottom edge.
            g.fillRoundRect(10,(height-25-row-(f.getHeight()*2)),width-20,height-(height-25-row-(f.getHeight()*2)),12,12);
            g.setColor(100,100,100);
            g.fillRect(0,height-20,width,20);
            g.setFont(f);
            g.setColor(255,255,255);
            // p centres the icon in the box minus 22 pixels; in the example, (89-22)/2=33, so the
            // icon is centred at y 264.
            int p=((height-(height-25-row-(f.getHeight()*2)))-22)/2;
            g.drawImage(warning, (width/14)+15, height-25-row-(f.getHeight()*2)+p, Graphics.LEFT|Graphics.VCENTER);
            for(int t=0;t<data.length;t++){
            // The first row sits one font height below the box top (247 in the example), and each
            // row is one font height lower.
            g.drawString(data[t],(width/14)+15+(warning.getWidth())+10, height-25-row-f.getHeight()+(f.getHeight()*t), Graphics.LEFT|Graphics.TOP);
            }
            g.drawString(leftMsg,10,height-1,Graphics.BOTTOM|Graphics.LEFT);
            g.drawString(rightMsg,width-10, height-1, Graphics.BOTTOM|Graphics.RIGHT);
         }catch(Exception e){}
            
      }
    public void commandAction(Command c, Displayable d) {
         if (d==t)
        {
            if (c==Ok)
            {
                // An alert with FOREVER timeout stays up until dismissed and then returns to the
                // name box, so no name with a zero-length string is stored.
                if (t.getString().length()<1)
                {
                    Alert alert  =  new  Alert("Error!", 
                    "Name lenght should be greater that one character", 
                    null, 
                    AlertType.ERROR); 
                    alert.setTimeout(Alert.FOREVER); 
                    Display.getDisplay(this).setCurrent(alert);
                   
                }
                else
                {
                    String k=t.getString()+"_"+score;
                    // The ranking is read fresh from the store before the new entry is inserted.
                    scores.populateRecords();
                    String[] newData=scores.insertScore(scores.scores,k);
                    t.setString("");
                    gmenu.reset();
                   
                    // Only the first five entries are written to records 1 to 5; record 6 is left
                    // as it is. Entries with a score of 0, such as "Ann_0", are stored as the
                    // empty placeholder.
                    for (int i=1;i<=5;i++){
                        if (newData[i-1].endsWith("_0"))
                        {
                            newData[i-1]="......._..";
                        }
                    updateRecord(i,newData[i-1],tictactoedb); 
                    
                    }
                     // Reloaded after writing so the scores screen shows what is now stored.
                     scores.populateRecords();
                    display.setCurrent(scores);
                }

               
            }
        }
    }
     // stops the music while the current screen is hidden, restarts it unless muted
     static class Check extends TimerTask{
      public TicTacToe parent;

      public Check(TicTacToe midlet) {
           parent=midlet;
      }

      public final void run() {
      try{
         // getCurrent may return null; the resulting exception is caught and this tick does
         // nothing. Calling start on a player that is already playing has no effect, so the call
         // can repeat every second.
         if (Display.getDisplay(parent).getCurrent().isShown()==false){parent.midiPlayer.stop();}
         else {
            if (parent.menu.mute==false) {parent.midiPlayer.start();}
            
          }
        }catch(Exception e){}
}
}
}
