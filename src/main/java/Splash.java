/*
 * Fills the screen yellow and draws the background image and the logo centred on screen, with no
 * input handling.
 */
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

public class Splash extends Canvas{
    private TicTacToe parent;
	
	public Splash(TicTacToe mid){
		setFullScreenMode(true);
		parent=mid;
		}
		
protected void paint(Graphics g){
			int h=getHeight();
			int w=getWidth();
			g.setColor(246,204,17);
			g.fillRect(0,0,w,h);
			g.drawImage(parent.BackImage,69,94,Graphics.VCENTER|Graphics.HCENTER);
			g.drawImage(parent.LogoInner,getWidth()/2,getHeight()/2,Graphics.VCENTER|Graphics.HCENTER);
			}
}
