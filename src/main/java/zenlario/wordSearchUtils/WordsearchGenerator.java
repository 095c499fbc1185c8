/*
 * Lays out a square grid of one-letter strings for a word search and records where each word sits.
 * The constructor sizes the board from length, keeps the word array and level, and immediately
 * runs addWord. addWord places wordsList[0..numOfWords-1] in order at random starts and retries a
 * word until all its cells land on empty squares; the level decides whether words may be reversed
 * and which directions are drawn. setUp is a separate placer that rebuilds the board, lets words
 * cross on equal letters and fills listOfWords. Cells no word passes through stay null.
 */
package zenlario.wordSearchUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Random;

public class WordsearchGenerator {
	/**
	 * Orientation values: FORWARD keeps the word as given and BACKWARD stores it reversed; the two
	 * diagonal constants continue the direction numbering below and are compared against
	 * direction.
	 */
	public static final int FORWARD=0;
	public static final int BACKWARD=1;
	public static final int DIAGONALLEFTTORIGHT=2;
	public static final int DIAGONALRIGHTTOLEFT=3;
	
	/**
	 * Direction values: HORIZONTAL advances the second board index and VERTICAL the first.
	 */
	public static final int HORIZONTAL=0;
	public static final int VERTICAL=1;
	
	private WordGenerator generator;
	private int SIZE=8;
	private int numOfWords;
	private String [][] board;
    private ArrayList<String> listOfWords= new ArrayList<String>();
    private int length;
    private int direction;
    private int orientation;
    private int count=0;
    private int level;
    private String[] wordsList;

    //Locations[i][0]=starting x value of word i
    //Locations[i][1]=starting Y value of word i
    //Locations[i][2]=Orientation of word i
    //Locations[i][3]=Direction of word i
    private int [][] locationOfSolutions;

    public WordsearchGenerator(int numOfWords, int length, String[] wrdAry, int lvl) {
        this.wordsList = wrdAry;
        this.numOfWords=numOfWords;
        this.length=length;
        this.level = lvl;
        count = 0;

        board= new String[length][length];
        locationOfSolutions= new int[numOfWords][4];

        // Placement runs inside the constructor, so board and locationOfSolutions are filled once
        // it returns; wrdAry must hold at least numOfWords words, each shorter than length.
        addWord();

    }

    /**
     * Places words one at a time, with count as the index of the word being placed; count only
     * advances after a whole word fits, so a conflicting attempt is undone and the same word is
     * tried again with fresh random choices.
     */
    public void addWord() {
        Random generator = new Random();
        int startX=0;
        int startY=0;
        String[][] temp;

        do {
            // Snapshot of the board before this attempt, used to put cells back if the word runs
            // into an occupied square.
            temp = new String[board.length][board.length];

            for (int i = 0; i < board.length; i++) {
                for (int e = 0; e < board.length; e++) {
                    temp[i][e] = board[i][e];
                }
            }
            String currentWord = wordsList[count];

            if (level > 6) { // only change the orientation from level 7 on
                orientation = generator.nextInt(2);
            } else {
                orientation = FORWARD;
            }

            // nextInt(3) draws 0 to 2, so from level 13 the value DIAGONALLEFTTORIGHT can also be
            // drawn; below that only horizontal or vertical is drawn.
            if (level > 12) { // Diagonal is set to true only if level 13+
                direction = generator.nextInt(3);
            } else {
                direction = generator.nextInt(2);
            }

            // //////// FLIP THE STRING ///////////////
            if (orientation == BACKWARD) {
                currentWord = flipWord(currentWord);
            }

            // ////////// SET THE RANDOM POSITION FOR THE FIRST CHAR ////////////
            if (this.direction == HORIZONTAL) {
                // The bounds keep the last letter on the board: with an 8-wide board and a
                // 4-letter word, startY is 0 to 3, so the word ends at index 6 at most; a word as
                // long as the board side makes the bound zero and nextInt throws.
                startX = generator.nextInt(board.length);
                startY = generator.nextInt(board.length - currentWord.length());
            } else if (this.direction == VERTICAL) {
                startX = generator.nextInt(board.length
                        - currentWord.length());
                startY = generator.nextInt(board.length);
            } else if (this.direction == DIAGONALLEFTTORIGHT) {
                startX = generator.nextInt(board.length
                        - currentWord.length());
                startY = generator.nextInt(board.length
                        - currentWord.length());
            }
            else if (this.direction == DIAGONALRIGHTTOLEFT) {
                startX = generator
                        .nextInt(board.length - currentWord.length());
                // This direction moves the second index down one per letter, so the start sits at
                // least length-1 in; for a 4-letter word on an 8-wide board startY is 3 to 6 and
                // the word ends at 0 to 3.
                startY = currentWord.length()
                        - 1
                        + generator.nextInt(board.length
                        - currentWord.length());
            }
            // ///PUT THE CORRECT LOCATION MARKERS FOR THIS WORD//////
            locationOfSolutions[count][0] = startX;
            locationOfSolutions[count][1] = startY;
            locationOfSolutions[count][2] = orientation;
            locationOfSolutions[count][3] = direction;

            // ///////////ADD IT TO THE BOARD/////////////////////////
            int placedLetters = 0;
            // Letters are written as the cursor moves, and only empty cells are accepted, so in
            // addWord words never share a square even where their letters match.
            for (int i = 0; i < currentWord.length(); i++) {
                if (board[startX][startY] == null) {
                    board[startX][startY] = currentWord.substring(i, i + 1);
                    placedLetters++;
                    if (this.direction == HORIZONTAL) {
                        startY++;
                    }
                    if (this.direction == VERTICAL) {
                        startX++;
                    }

                    if (this.direction == DIAGONALLEFTTORIGHT) {
                        startX++;
                        startY++;
                    }

                    if (this.direction == DIAGONALRIGHTTOLEFT) {
                        startX++;
                        startY--;
                    }

                } else {
                    // restore the cells already written for this word
                    while (i >= 0) {
                        // The cursor starts on the conflicting cell, whose snapshot value equals
                        // its current one, then walks back over the i cells this attempt filled
                        // and resets each from temp; the loop runs i+1 times.
                        board[startX][startY] = temp[startX][startY];
                        if (this.direction == HORIZONTAL) {
                            startY--;
                        }
                        if (this.direction == VERTICAL) {
                            startX--;
                        }

                        if (this.direction == DIAGONALLEFTTORIGHT) {
                            startX--;
                            startY--;
                        }

                        if (this.direction == DIAGONALRIGHTTOLEFT) {
                            startX--;
                            startY++;
                        }
                        i--;
                    }
                    placedLetters = 0;
                    break;
                }
            }
            // placedLetters reaches the word length only when the loop ended without a conflict,
            // because the break path zeroes it.
            if (placedLetters == currentWord.length()) {
                count++;
            }

        } while (count < numOfWords);
    }
	
	//To change string to flipped string
	public String flipWord(String current){
		// Builds the reversed string by appending characters from last to first, e.g. HEAD becomes
		// DAEH.
		String flipped="";
		
		for(int i=current.length()-1; i>=0;i--){
			flipped=flipped+current.charAt(i);
		}
		
		return flipped;
	}

	public String[][] getBoard() {
		return board;
	}

    public ArrayList<String> getListOfWords() {
        return listOfWords;
    }

    public int[][] getLocationOfSolutions() {
		return locationOfSolutions;
	}

	public int getNumOfWords() {
		return numOfWords;
	}

	public void setNumOfWords(int numOfWords) {
		this.numOfWords = numOfWords;
	}
	
	/**
	 * Rebuilds board from scratch and places the same first numOfWords words along rows or
	 * columns, letting a word reuse a cell that already holds the same letter. Every word is added
	 * to listOfWords whether or not a slot was found, and a word that fits nowhere is left off the
	 * board. locationOfSolutions is not touched here.
	 */
	public void setUp(){
		//create board
		board = new String[length][length];
		Random generator = new Random();
		
		for(int i =0; i<numOfWords;i++){
			ArrayList<Integer> availableStartPoints = new ArrayList<Integer>();
			ArrayList<Integer> availablePositions = new ArrayList<Integer>();
			String currentWord = wordsList[i];
			listOfWords.add(currentWord);
			// nextInt() may be negative, giving a remainder of -1 or 0, so this is still a two-way
			// choice; a remainder of 0 runs the word along the first index.
			boolean isHorizontal=(generator.nextInt()%2==0);
			//first split up the direction
			if (isHorizontal){//if the word number i is set to horizontal
				
				for(int e=0; e<length; e++){
					availablePositions.add(e);
				}
				
				// Starts stop before length minus word length, e.g. 0 to 3 for a 4-letter word on
				// an 8-wide board, so the word always ends inside the board.
				for(int e=0; e<length-currentWord.length(); e++){
					availableStartPoints.add(e);
				}
				Collections.shuffle(availablePositions, new Random());
				Collections.shuffle(availableStartPoints , new Random());
				
				
				boolean addWord=true;
				// Both candidate lists are shuffled, so lines and starts are tried in random order
				// and the first pair with no clashing letter wins.
				for(int e=0; e<availablePositions.size(); e++){
					addWord=false;
					for(int f=0; f< availableStartPoints.size();f++){
						int start = availableStartPoints.get(f);
						//check every necessary pen
						addWord=true;
						for(int g=0; g<currentWord.length();g++){
							// A filled cell blocks the slot only when it holds a different letter;
							// a matching letter lets the two words cross.
							if(board[start+g][availablePositions.get(e)]!=null){
								//the position is taken and it cannot be used
								if(!board[start+g][availablePositions.get(e)].equals(currentWord.substring(g, g+1))){
									addWord=false;
									break;
								}
							}
						}
						if(!addWord){
							continue;
						}else{
							for(int g=0; g<currentWord.length();g++){
								board[start+g][availablePositions.get(e)]=currentWord.substring(g, g+1);
							}
							break;
						}
					}
					// addWord is true here only after a successful write, which ends the search;
					// if every pair clashes it stays false and the word is skipped.
					if(addWord){
						break;
					}
				}
			}else{
				// Mirrors the branch above: the first index is the fixed line and the word runs
				// along the second index from a shuffled start.
				for(int e=0; e<length; e++){
					availableStartPoints.add(e);
				}
				
				for(int e=0; e<length-currentWord.length(); e++){
					availablePositions.add(e);
				}
				Collections.shuffle(availablePositions, new Random());
				Collections.shuffle(availableStartPoints , new Random());
				
				
				boolean addWord=true;
				for(int e=0; e<availableStartPoints.size(); e++){
					addWord=false;
					for(int f=0; f< availablePositions.size();f++){
						int start = availablePositions.get(f);
						//check every necessary pen
						addWord=true;
						for(int g=0; g<currentWord.length();g++){
							if(board[availableStartPoints.get(e)][start+g]!=null){
								//the position is taken and it cannot be used
								if(!board[availableStartPoints.get(e)][start+g].equals(currentWord.substring(g, g+1))){
									addWord=false;
									break;
								}
							}
						}
						if(!addWord){
							continue;
						}else{
							for(int g=0; g<currentWord.length();g++){
								board[availableStartPoints.get(e)][start+g]=currentWord.substring(g, g+1);
							}
							break;
						}
					}
					if(addWord){
						break;
					}
				}
				
			}
			
		}
		
	
		
	}

}
