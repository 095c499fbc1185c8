/*
 * Finds anagrams in a large word list and reads Android raw resources as text. main loads two
 * newline-separated word lists into uppercase key sets and compares every word of the first list
 * with every word of the second. It keeps second-list words that have the same sorted letters but
 * are a different word, then writes the ones not already in the first list as item lines.
 * readRawTextFile does not depend on main and needs an Android Context.
 */
package zenlario.wordSearchUtils;

import android.content.Context;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.Scanner;
import java.util.Set;

public class WordExtractor {

	public static void main(String[] args) throws FileNotFoundException {
		File inputFile = new File("C:\\Users\\user pc\\Desktop\\word_existing.txt");
		Scanner input = new Scanner(inputFile);
		// The map serves as a set, and uppercasing makes lines that differ only by case collapse
		// into one key.
		Map<String, Boolean> existingWords = new HashMap<String, Boolean>();
		
		while(input.hasNextLine()){
			String word = input.nextLine().toUpperCase();
			existingWords.put(word, true);
		}
		
		File inputFile2 = new File("C:\\Users\\user pc\\Desktop\\full_wordlist.txt");
		Scanner input2 = new Scanner(inputFile2);
		Map<String, Boolean> allWords = new HashMap<String, Boolean>();
		
		while(input2.hasNextLine()){
			String word = input2.nextLine().toUpperCase();
			allWords.put(word, true);
		}
		
		File outputFile = new File("C:\\Users\\user pc\\Desktop\\full_wordlist_formated.txt");
		PrintWriter output = new PrintWriter(outputFile);
			
		Map<String, Boolean> anagrams = new HashMap<String, Boolean>();
		for(String word : existingWords.keySet()){
			for(String word2 : allWords.keySet()){
				char []w1 = word.toCharArray();
				char []w2 = word2.toCharArray();
				if(w1.length != w2.length) continue;
				
				// Sorting both letter arrays turns anagrams into identical arrays, e.g. LOOP and
				// POOL both become LOOP; toCharArray gives copies, so the map keys are untouched.
				Arrays.sort(w1);Arrays.sort(w2);
				boolean anagram = true;
				for(int i=0; i<w1.length; i++)
					if(w1[i]!=w2[i]) anagram = false;
				
				// A word never counts as its own anagram, and because all keys are uppercase,
				// equalsIgnoreCase acts as plain equality here.
				if(anagram && !word.equalsIgnoreCase(word2)){
					anagrams.put(word2, true);
				}
			}
		}
		
		for(String word2 : anagrams.keySet()){
			if(!existingWords.containsKey(word2)){
				output.write(" <item>"+word2+"</item>\n");
			}
		}
		output.flush();
	}
	
	public static String readRawTextFile(Context ctx, int resId)
	{
	    InputStream inputStream = ctx.getResources().openRawResource(resId);

	    InputStreamReader inputreader = new InputStreamReader(inputStream);
	    BufferedReader buffreader = new BufferedReader(inputreader);
	    String line;
	    StringBuilder text = new StringBuilder();

	    // try-with-resources closes the reader chain on both paths; an IOException discards
	    // partial text and yields null, and every line, the last included, ends with a newline.
	    try (buffreader) {
	        while (( line = buffreader.readLine()) != null) {
	            text.append(line);
	            text.append('\n');
	        }
	    } catch (IOException e) {
	        return null;
	    }
	    return text.toString();
	}
}
