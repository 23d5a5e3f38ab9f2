/*
 * Static holder for the quiz item texts that ParseQuiz fills.
 */
package com.lorlenix.quizqueen;

public class SetQuestions {
	public static String sQuestion, sAnswerOne, sAnswerTwo, sAnswerThree, correctAnswer;
	public static int parseQuestCount =1;
	

}
