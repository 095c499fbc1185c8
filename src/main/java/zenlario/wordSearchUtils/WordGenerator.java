package zenlario.wordSearchUtils;

import java.util.ArrayList;
import java.util.Random;

/**
 * class used to return the next word to be added to the wordsearch
 */
public class WordGenerator {
    /**
     * Holds ten fixed entries that generateWord hands out in order.
     */
    private String [] dict;
    int nextIndex=0;//used to return the next word, should always be <= 10 to conform to the size of the dictionary
    private ArrayList<Integer> generatedNum= new ArrayList<Integer>();
    private Random generator;

    public WordGenerator(){
        generator= new Random();
        dict= new String[10];
        dict[0]="FINDDE";
        dict[1]="KICKUH";
        dict[2]="LOANVB";
        dict[3]="FISTGF";
        dict[4]="LOCKAB";
        dict[5]="JOINKL";
        dict[6]="KISSFG";
        dict[7]="HEADAS";
        dict[8]="HIDEFG";
        dict[9]="PONDBA";

    }


    public String generateWord(){

            // Wraps after the tenth word, so the eleventh call returns dict[0] again.
            if (nextIndex>9){
               nextIndex=0;
            }
            return dict[nextIndex++].toUpperCase();

    }


}
