/*
 * Picks the computer's move on a 3x3 int board where 1 is the computer's mark, 0 the opponent's
 * and -1 an empty cell. AiMove tries, in order, completing its own line, blocking the opponent's
 * line, and finally a random free cell. Each helper writes the mark into the array it was given
 * and also stores that array in parent.game.matrix. Whichever step places the mark, AiMove then
 * resets the game's diceTurn and increments its count.
 */
import java.util.Random;

public class Logic {
	public TicTacToe parent;
	boolean modified;
	public Logic (TicTacToe midlet) {
		parent=midlet;
	}
	/**
	 * Win is tested before block, so when both are possible the computer completes its own line.
	 * The empty branches need no body because CheckWin and CheckLose place the mark themselves
	 * when they return true.
	 */
	public void AiMove(int[][] matrix){
		if(CheckWin(matrix)){
			}
			else if(CheckLose(matrix)){
				
				}
				else{
					Random(matrix);				
					}
					
					parent.game.diceTurn=0;
					parent.game.count++;
		}
	
	// Places a mark on a random free cell; cells are numbered 1..9
	private boolean Random(int[][] matrix){
		int m=0;
		// Records the number 3*j+i+1 of every cell holding 0 or 1, so matrix[2][1] becomes 6; any
		// other value, such as -1, counts as free.
		for(int i=0;i<3;i++){
			for(int j=0;j<3;j++){
				if(matrix[i][j]==0 || matrix[i][j]==1){				
					occupied[m]=(3*j)+(i+1);
					m++;
				}
			}
		}
		Random random=new Random();
		// nextInt()%9 lies in -8..8, so its absolute value is 0..8 and the increment gives a cell
		// number 1..9.
		int a=Math.abs(random.nextInt()%9);
		a++;
		// Draws again while the number is occupied; at least one cell must be free or this loop
		// has no exit.
		while(checkExists(a)==1){
			a=Math.abs(random.nextInt()%9);
			a++;
			}
		// Maps the number back with the same formula: a=4 is matrix[0][1], a=8 is matrix[1][2].
		if(a==1)matrix[0][0]=1;
		
		else if(a==2)matrix[1][0]=1;
		
		else if(a==3)matrix[2][0]=1;

		else if(a==4)matrix[0][1]=1;
		
		else if(a==5)matrix[1][1]=1;
		
		else if(a==6)matrix[2][1]=1;

		else if(a==7)matrix[0][2]=1;
		
		else if(a==8)matrix[1][2]=1;

		else if(a==9)matrix[2][2]=1;

		parent.game.matrix=matrix;
		return true;
		}
		/**
		 * Occupied cell numbers written by Random from index 0 and scanned in full by checkExists;
		 * slots never written hold 0, which never matches a cell number.
		 */
		public int[] occupied=new int[9];
		
	/**
	 * Returns 1 if a is anywhere in occupied, else 0: each miss sets r to 0 and the first hit sets 1
	 * and breaks.
	 */
	public int checkExists(int a){
		int r=-1;
		for(int t=0;t<9;t++){
			if(occupied[t]==a){
				r=1;
				break;
				}
	
			else{
				r=0;
				}
		}
		return r;
	}
	// Completes a line of two own marks if the third cell is empty
	private boolean CheckWin(int[][] matrix){
		// point is the mark sought in pairs and move the mark put in the gap. The 24 tests cover
		// the eight lines, each with the gap in each of its cells: lines varying the first index,
		// then the second, then both diagonals. The else-if chain stops at the first match, so at
		// most one cell is written.
		int move=1;
		int point=1;
		int res=-1;
		
		if(matrix[0][0]==point && matrix[1][0]==point && matrix[2][0]==-1){matrix[2][0]=move;res=0;}
		else if(matrix[1][0]==point && matrix[2][0]==point && matrix[0][0]==-1){matrix[0][0]=move;res=0;}
		else if(matrix[0][0]==point && matrix[2][0]==point && matrix[1][0]==-1){matrix[1][0]=move;res=0;}

		else if(matrix[0][1]==point && matrix[1][1]==point && matrix[2][1]==-1){matrix[2][1]=move;res=0;}
		else if(matrix[1][1]==point && matrix[2][1]==point && matrix[0][1]==-1){matrix[0][1]=move;res=0;}
		else if(matrix[0][1]==point && matrix[2][1]==point && matrix[1][1]==-1){matrix[1][1]=move;res=0;}
		
		else if(matrix[0][2]==point && matrix[1][2]==point && matrix[2][2]==-1){matrix[2][2]=move;res=0;}
		else if(matrix[1][2]==point && matrix[2][2]==point && matrix[0][2]==-1){matrix[0][2]=move;res=0;}
		else if(matrix[0][2]==point && matrix[2][2]==point && matrix[1][2]==-1){matrix[1][2]=move;res=0;}

		else if(matrix[0][0]==point && matrix[0][1]==point && matrix[0][2]==-1){matrix[0][2]=move;res=0;}
		else if(matrix[0][1]==point && matrix[0][2]==point && matrix[0][0]==-1){matrix[0][0]=move;res=0;}
		else if(matrix[0][0]==point && matrix[0][2]==point && matrix[0][1]==-1){matrix[0][1]=move;res=0;}

		else if(matrix[1][0]==point && matrix[1][1]==point && matrix[1][2]==-1){matrix[1][2]=move;res=0;}
		else if(matrix[1][1]==point && matrix[1][2]==point && matrix[1][0]==-1){matrix[1][0]=move;res=0;}
		else if(matrix[1][0]==point && matrix[1][2]==point && matrix[1][1]==-1){matrix[1][1]=move;res=0;}

		else if(matrix[2][0]==point && matrix[2][1]==point && matrix[2][2]==-1){matrix[2][2]=move;res=0;}
		else if(matrix[2][1]==point && matrix[2][2]==point && matrix[2][0]==-1){matrix[2][0]=move;res=0;}
		else if(matrix[2][0]==point && matrix[2][2]==point && matrix[2][1]==-1){matrix[2][1]=move;res=0;}

		else if(matrix[0][0]==point && matrix[1][1]==point && matrix[2][2]==-1){matrix[2][2]=move;res=0;}
		else if(matrix[1][1]==point && matrix[2][2]==point && matrix[0][0]==-1){matrix[0][0]=move;res=0;}
		else if(matrix[0][0]==point && matrix[2][2]==point && matrix[1][1]==-1){matrix[1][1]=move;res=0;}

		else if(matrix[2][0]==point && matrix[1][1]==point && matrix[0][2]==-1){matrix[0][2]=move;res=0;}
		else if(matrix[0][2]==point && matrix[1][1]==point && matrix[2][0]==-1){matrix[2][0]=move;res=0;}
		else if(matrix[2][0]==point && matrix[0][2]==point && matrix[1][1]==-1){matrix[1][1]=move;res=0;}
		// res is 0 only when a branch wrote a cell, and only then is the board stored in the game.
		if(res==0){
			parent.game.matrix=matrix;
			return true;}
		else{
			return false;
		}
	}
	// Blocks a line where the opponent has two marks and the third cell is empty
	private boolean CheckLose(int[][] matrix){
		int move=1;
		// point 0 looks for the opponent's pairs; the test below always leaves move at 1, so the
		// gap gets the computer's mark and blocks the line.
		int point=0;
		
		if(point==0)move=1;
		else move=0;
		
		int res=-1;
		// Same tests in the same order as CheckWin, so with two threats only the first one listed
		// is blocked.
		if(matrix[0][0]==point && matrix[1][0]==point && matrix[2][0]==-1){matrix[2][0]=move;res=0;}
		else if(matrix[1][0]==point && matrix[2][0]==point && matrix[0][0]==-1){matrix[0][0]=move;res=0;}
		else if(matrix[0][0]==point && matrix[2][0]==point && matrix[1][0]==-1){matrix[1][0]=move;res=0;}

		else if(matrix[0][1]==point && matrix[1][1]==point && matrix[2][1]==-1){matrix[2][1]=move;res=0;}
		else if(matrix[1][1]==point && matrix[2][1]==point && matrix[0][1]==-1){matrix[0][1]=move;res=0;}
		else if(matrix[0][1]==point && matrix[2][1]==point && matrix[1][1]==-1){matrix[1][1]=move;res=0;}
		
		else if(matrix[0][2]==point && matrix[1][2]==point && matrix[2][2]==-1){matrix[2][2]=move;res=0;}
		else if(matrix[1][2]==point && matrix[2][2]==point && matrix[0][2]==-1){matrix[0][2]=move;res=0;}
		else if(matrix[0][2]==point && matrix[2][2]==point && matrix[1][2]==-1){matrix[1][2]=move;res=0;}

		else if(matrix[0][0]==point && matrix[0][1]==point && matrix[0][2]==-1){matrix[0][2]=move;res=0;}
		else if(matrix[0][1]==point && matrix[0][2]==point && matrix[0][0]==-1){matrix[0][0]=move;res=0;}
		else if(matrix[0][0]==point && matrix[0][2]==point && matrix[0][1]==-1){matrix[0][1]=move;res=0;}

		else if(matrix[1][0]==point && matrix[1][1]==point && matrix[1][2]==-1){matrix[1][2]=move;res=0;}
		else if(matrix[1][1]==point && matrix[1][2]==point && matrix[1][0]==-1){matrix[1][0]=move;res=0;}
		else if(matrix[1][0]==point && matrix[1][2]==point && matrix[1][1]==-1){matrix[1][1]=move;res=0;}

		else if(matrix[2][0]==point && matrix[2][1]==point && matrix[2][2]==-1){matrix[2][2]=move;res=0;}
		else if(matrix[2][1]==point && matrix[2][2]==point && matrix[2][0]==-1){matrix[2][0]=move;res=0;}
		else if(matrix[2][0]==point && matrix[2][2]==point && matrix[2][1]==-1){matrix[2][1]=move;res=0;}

		else if(matrix[0][0]==point && matrix[1][1]==point && matrix[2][2]==-1){matrix[2][2]=move;res=0;}
		else if(matrix[1][1]==point && matrix[2][2]==point && matrix[0][0]==-1){matrix[0][0]=move;res=0;}
		else if(matrix[0][0]==point && matrix[2][2]==point && matrix[1][1]==-1){matrix[1][1]=move;res=0;}

		else if(matrix[2][0]==point && matrix[1][1]==point && matrix[0][2]==-1){matrix[0][2]=move;res=0;}
		else if(matrix[0][2]==point && matrix[1][1]==point && matrix[2][0]==-1){matrix[2][0]=move;res=0;}
		else if(matrix[2][0]==point && matrix[0][2]==point && matrix[1][1]==-1){matrix[1][1]=move;res=0;}
		if(res==0){
			parent.game.matrix=matrix;
			return true;}
		else{return false;
			}
	}
}
