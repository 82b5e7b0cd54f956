/*
 * Shows up to five score records, each a name and a score joined by '_'. populateRecords copies
 * records 1..5 from parent.fetchRecord into scores, and paint splits each entry into two columns.
 * insertScore merges a new entry into a ranked list and lowestScore finds the smallest stored
 * score, both reading the same format through split.
 */
import java.util.Stack;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

public class Scores extends Canvas{
	private TicTacToe parent;
	public static int iKEY_UP=-1;
	public static int iKEY_DOWN=-2;
	public static int iKEY_LEFT=-3;
	public static int iKEY_RIGHT=-4;
	public static int iKEY_FIRE=-5;
	public static int iKEY_SOFT1=-6;
	public Font ft=Font.getFont(Font.FACE_PROPORTIONAL,
		Font.STYLE_PLAIN,Font.SIZE_SMALL);
	public Font ft1=Font.getFont(Font.FACE_PROPORTIONAL,
		Font.STYLE_BOLD,Font.SIZE_SMALL);
	public static int iKEY_SOFT2=-7;
	public int r=0;
	public String[] scores=new String[5];
	public String[] title=new String[2];
    private  StringBuffer buffer = null;
	private  Stack stringStack = null;
	public Scores(TicTacToe mid){
		setFullScreenMode(true);
		parent=mid;
	}
	protected void paint(Graphics g){
		int h=getHeight();
		int w=getWidth();
		g.setColor(246,204,17);
		g.fillRect(0,0,w,h);		
		g.drawImage(parent.BackImage,69,94,Graphics.VCENTER|Graphics.HCENTER);		
		g.drawImage(parent.LogoInner,w-15,15,Graphics.TOP|Graphics.RIGHT);
		
		g.setColor(0,0,0);
		g.setFont(ft1);
		g.drawString("Имя",20,parent.LogoInner.getHeight()+25,Graphics.TOP|Graphics.LEFT);	
		g.drawString("Счет",4*getWidth()/5,parent.LogoInner.getHeight()+25,Graphics.TOP|Graphics.LEFT);
		// With h=320 and a 40-pixel logo, (320-40-30)/6 is 41, so entry i sits 41*(i+1) below the
		// heading.
		int areaLeft=(getHeight()-parent.LogoInner.getHeight()-20-10);	
		areaLeft/=6;
		g.setFont(ft);
		for(int i=0;i<5;i++){		
			// Every entry of scores must be set and yield at least two parts, or this line or the
			// next throws.
			String[] k=split(scores[i],'_',true);
			g.drawString(k[0],20,parent.LogoInner.getHeight()+25+areaLeft*(i+1),Graphics.TOP|Graphics.LEFT);
			g.drawString(k[1],4*getWidth()/5,parent.LogoInner.getHeight()+25+areaLeft*(i+1),Graphics.TOP|Graphics.LEFT);
		}
	
		g.setColor(0,0,0);
		g.setFont(ft);
		g.drawString("Назад  ",w,h-1,g.RIGHT|g.BOTTOM);	

	}
	public void keyPressed(int k){
		if(k==iKEY_SOFT2)
			parent.display.setCurrent(parent.menu);
		repaint();
	}
	 
		/**
		 * Characters collect in buffer until delim; popping the stack into the array from its end
		 * keeps the original order. With ignoreEmpty, blank pieces are dropped, so "a__b" gives a
		 * and b; a trailing piece is kept only if non-empty.
		 */
		public String[] split(String toSplit, char delim, boolean ignoreEmpty) {
			buffer = new StringBuffer();
			stringStack = new Stack();
			for(int i = 0; i < toSplit.length(); i++) {
				if(toSplit.charAt(i) != delim) {
					buffer.append(toSplit.charAt(i)); 
				}
				else {
					if(buffer.toString().trim().length() != 0 || !ignoreEmpty) {
						stringStack.addElement(buffer.toString());
						}
						buffer = new StringBuffer();				
						}
					}
				if(buffer.length() != 0) stringStack.addElement(buffer.toString());
				String[] split = new String[stringStack.size()];
			for(int i = 0; i < split.length; i++) {
				split[split.length - 1 - i] = (String)stringStack.pop();
			}  
			stringStack = null;			
			buffer = null;
			return split;}
	
	  public void populateRecords(){
		for(int i=1;i<=5;i++){
			// Stops at the first slot whose text is "null", leaving later entries of scores
			// unchanged.
			if(!parent.fetchRecord(i,parent.tictactoedb).equals("null"))				
				scores[i-1]=parent.fetchRecord(i,parent.tictactoedb);
			else break;
		
		}
	  
	}  
	public String[] insertScore(String[] data,String in){
		int[] a=new int[7];
		int[] b=new int[7];
		String[] texts=new String[data.length];
		String[] newTexts=new String[data.length];
		String[] part=split(in,'_',true);
		for( int u = 0; u < data.length; u++ ) {
			String[] k=split(data[u],'_',true);
			if(k[0].startsWith(".."))break;
			a[u]= Integer.parseInt(k[1]);
			texts[u]=k[0];
		}
		int j=0;
		boolean done=false;
		// Assumes data is ranked high to low and holds five to seven entries. The new score takes
		// the first slot whose old score it strictly beats and the rest shift down: 50,40,30,20,10
		// plus "Ann_35" gives 50,40,35,30,20.
		for( int i = 0; i < 5; i++ ) {
			if(Integer.parseInt(part[1])>a[i]&& done==false){
				b[i]=Integer.parseInt(part[1]);newTexts[i]=part[0];
				 done=true;
				}
			else {
				b[i]=a[j];
				newTexts[i]=texts[j];
				j++;
				}					
			}
			for( int o = 0; o < 5; o++ ) {
				newTexts[o]=newTexts[o]+"_"+b[o];
				System.out.println(newTexts[o]);
				}			
			return newTexts;		
		}
		/**
		 * Takes the first record's score, then any lower one; as soon as a record starts with
		 * "..", it returns 0.
		 */
		public int lowestScore(){
			int low=0;
			for(int i=1;i<6;i++){
				if(!parent.fetchRecord(i,parent.tictactoedb).startsWith("..")){
					String[] k=split(parent.fetchRecord(i,parent.tictactoedb),'_',true);
					if(i==1 && !k[1].startsWith("..")){low=Integer.parseInt(k[1]);}
					else if(!k[1].startsWith("..")&&Integer.parseInt(k[1])<low){
						low=Integer.parseInt(k[1]);
					}
				}
				else {
				if(i<=5)low=0;break;
				}
			}
			System.out.println(low);
			return low;
		}
	}
