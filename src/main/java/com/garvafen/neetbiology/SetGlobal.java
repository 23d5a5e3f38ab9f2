/*
 * Static state shared by the screens: GetGameActivity resets and raises the counters,
 * GameEndActivity reads scoreCount and setLevel.
 */
package com.garvafen.neetbiology;

public class SetGlobal {

	public static int setLevel = 10;
	public static int levelOne = 10;
	public static int levelTwo = 20;
	public static int levelThree = 30;
	public static String quizName = "Medical Quiz";
	public static int titleQuestCount = 1;
	public static int scoreCount = 0;
	public static String shareText;
	public static String shareSubject = "Quiz Marks";
	
}
