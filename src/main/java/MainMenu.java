/*
 * Draws a three-item menu with two soft-key labels and turns keys and touches into actions. paint
 * stores each item's and each label's rectangle in rows 0..2, 9 and 10 of parent.bound, and the
 * pointer handlers hit-test those rows, so touch input needs a paint to have run first. Field r
 * holds the selected item, moved by up/down or a press, and fire or a release acts on it.
 */
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

public class MainMenu extends Canvas{
	private  TicTacToe parent;
	public static int iKEY_UP=-1;
	public static int iKEY_DOWN=-2;
	public static int iKEY_LEFT=-3;
	public static int iKEY_RIGHT=-4;
	public static int iKEY_FIRE=-5;
	public static int iKEY_SOFT1=-6;
	 public Font ft=Font.getFont(Font.FACE_PROPORTIONAL,
		Font.STYLE_PLAIN,Font.SIZE_SMALL);
		public Font ft1=Font.getFont(Font.FACE_PROPORTIONAL,
		Font.STYLE_BOLD,Font.SIZE_MEDIUM);
	public static int iKEY_SOFT2=-7;
	boolean mute=false;
	public int r=0;
	public MainMenu(TicTacToe mid){
		setFullScreenMode(true);
		parent=mid;
		}
	protected void paint(Graphics g){
		int h=getHeight();
		int w=getWidth();
		
		g.setColor(255,255,255);
		g.fillRect(0,0,w,h);
		g.setColor(246,204,17);
		g.fillRect(0,0,w,h);
		g.drawImage(parent.BackImage,69,94,Graphics.VCENTER|Graphics.HCENTER);
		g.drawImage(parent.LogoInner,w-15,15,Graphics.TOP|Graphics.RIGHT);
		g.setColor(0,0,0);
		g.setFont(ft);
		if(mute)
			g.drawString("  Со звуком",0,h-1,g.LEFT|g.BOTTOM);
		else
			g.drawString("  Без звука",0,h-1,g.LEFT|g.BOTTOM);	
		
		g.drawString("Выход  ",w,h-1,g.RIGHT|g.BOTTOM);	
		
		g.setFont(ft);
		
		// Rows 9 and 10 split a bottom strip one font height tall into left and right halves for
		// the two soft keys.
		boundCoordinates(9,0,h-1-ft.getHeight(),getWidth()/2,ft.getHeight());
		boundCoordinates(10,getWidth()/2,h-1-ft.getHeight(),getWidth()/2,ft.getHeight());
		
		// The menu image is drawn bottom-centred at h-40, so its top is h-40-height and begin sits
		// 2 pixels lower. With h=320 and an 80-pixel image, begin is 202 and the 23-pixel rows
		// start at 202, 228 and 254.
		int begin=h-40-(parent.MenuMaterials.getHeight()-2);
		int a=parent.MenuMaterials.getWidth();
		if(r==0){
			g.setColor(247,173,26);		
			g.fillRect(w/2-40,begin,80,23);
			}
		else if(r==1){
			g.setColor(247,173,26);			
			g.fillRect(w/2-a/2-8,begin+26,140,23);
			}
		else if(r==2){
			g.setColor(247,173,26);			
			g.fillRect(w/2-35,begin+52,70,23);
			}
			
		// These hit rectangles repeat the highlight geometry above, so the two must change
		// together.
		boundCoordinates(0,w/2-40,begin,
			80,23);
		boundCoordinates(1,w/2-a/2-8,begin+26,
			140,23);
		boundCoordinates(2,w/2-35,begin+52,
			70,23);
				
		g.drawImage(parent.JokerFull,-15,-5,Graphics.TOP|Graphics.LEFT);
		
		g.drawImage(parent.MenuMaterials,w/2,h-40,Graphics.BOTTOM|Graphics.HCENTER);
		}
	public void keyPressed(int k){
		if(k==iKEY_DOWN){			
			r++;if(r>2)r=0;
			}
		else if(k==iKEY_UP){
			r--;if(r<0)r=2;
			}
		else if(k==iKEY_SOFT2){
			parent.destroyApp(true);
			}
		else if(k==iKEY_SOFT1){
			// Player exceptions are ignored, so the mute flag flips even if stop or start fails.
			if(!mute){
			mute=true;
			try{
				parent.midiPlayer.stop();
				}catch(Exception e){}
			}
			else{			
			
			mute=false;	
			try{
				parent.midiPlayer.start();
				}catch(Exception e){}
			}
			
			}
		else if(k==iKEY_FIRE && r==1){
			// Records are reloaded each time the score screen is opened.
			parent.scores.populateRecords();
			parent.display.setCurrent(parent.scores);
			}
		else if(k==iKEY_FIRE && r==0){
			parent.gmenu.rematch();
			}
		else if(k==iKEY_FIRE && r==2){
			parent.display.setCurrent(parent.help);			
			}
		
		repaint();
		}
	/**
	 * Stores left, right, top and bottom in columns 0..3; the hit tests include both edges.
	 */
	private void boundCoordinates(int row,int x,int y,int w,int h){
		parent.bound[row][0]=x;
		parent.bound[row][1]=x+w;
		parent.bound[row][2]=y;
		parent.bound[row][3]=y+h;
		}
	public void pointerPressed(int x,int y){
		if(x>=parent.bound[0][0] && x<=parent.bound[0][1] && y>=parent.bound[0][2] && y<=parent.bound[0][3]){
			r=0;
			}
		else if(x>=parent.bound[1][0] && x<=parent.bound[1][1] && y>=parent.bound[1][2] && y<=parent.bound[1][3]){
			r=1;
			}
		else if(x>=parent.bound[2][0] && x<=parent.bound[2][1] && y>=parent.bound[2][2] && y<=parent.bound[2][3]){
			r=2;
			}
		}
	public void pointerReleased(int x,int y){
		if(x>=parent.bound[9][0] && x<=parent.bound[9][1] && y>=parent.bound[9][2] && y<=parent.bound[9][3]){
			keyPressed(iKEY_SOFT1);
			}
		else if(x>=parent.bound[10][0] && x<=parent.bound[10][1] && y>=parent.bound[10][2] && y<=parent.bound[10][3]){
			keyPressed(iKEY_SOFT2);
			}
		// Checked apart from the soft keys. Row 1 sets r before firing, while rows 0 and 2 fire on
		// r as pointerPressed left it.
		if(x>=parent.bound[0][0] && x<=parent.bound[0][1] && y>=parent.bound[0][2] && y<=parent.bound[0][3]){

			keyPressed(iKEY_FIRE);
			}
		else if(x>=parent.bound[1][0] && x<=parent.bound[1][1] && y>=parent.bound[1][2] && y<=parent.bound[1][3]){r=1;
			keyPressed(iKEY_FIRE);
			}
		else if(x>=parent.bound[2][0] && x<=parent.bound[2][1] && y>=parent.bound[2][2] && y<=parent.bound[2][3]){keyPressed(iKEY_FIRE);
			}
		}
	
	}
