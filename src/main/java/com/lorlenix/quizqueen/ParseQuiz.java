/*
 * Scans a quiz XML stream and copies the question, three answer texts and correct answer of the
 * item whose first attribute equals rndNo into the static fields of SetQuestions. Static flags
 * track position: isQID is raised at the matching item's start tag and lowered at its end tag.
 * Each child flag changes only while isQID is set, so text is stored only inside a child of the
 * matched item. The flags persist between calls, so a call that stops by exception leaves them set
 * for the next one.
 */
package com.lorlenix.quizqueen;

import java.io.IOException;
import java.io.InputStream;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

public class ParseQuiz {
	private static int itemId = 0;
	private static boolean isQID = false;
	private static boolean isQuestion = false;
	private static boolean isAnswerOne = false;
	private static boolean isAnswerTwo = false;
	private static boolean isAnswerThree = false;
	private static boolean isAnswerFour = false;

	public static void XmlPullApp(InputStream is, int rndNo)
			throws XmlPullParserException, IOException {
		XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
		factory.setNamespaceAware(true);
		XmlPullParser xpp = factory.newPullParser();
		
		xpp.setInput(is, "UTF-8");

		int eventType = xpp.getEventType();
		while (eventType != XmlPullParser.END_DOCUMENT) {
			if (eventType == XmlPullParser.START_TAG) {

				if (xpp.getName().equalsIgnoreCase("item")) {
					// Reads the first attribute whatever its name, so <item id="7"> with rndNo 7
					// selects that item; a non-numeric value throws NumberFormatException.
					itemId = Integer.parseInt(xpp.getAttributeValue(0));

					// only the item whose id matches rndNo is read
					if (itemId == rndNo) {
						isQID = true;
					}
				} else if (xpp.getName().equalsIgnoreCase("Question")
						&& isQID == true) {
					isQuestion = true;
				} else if (xpp.getName().equalsIgnoreCase("AnswerOne")
						&& isQID == true) {
					isAnswerOne = true;
				} else if (xpp.getName().equalsIgnoreCase("AnswerTwo")
						&& isQID == true) {
					isAnswerTwo = true;
				} else if (xpp.getName().equalsIgnoreCase("AnswerThree")
						&& isQID == true) {
					isAnswerThree = true;
				} else if (xpp.getName().equalsIgnoreCase("Answer")
						&& isQID == true) {
					// The tag named Answer holds the correct answer, stored in correctAnswer;
					// names are compared whole, so AnswerOne never matches here.
					isAnswerFour = true;
				}

			} else if (eventType == XmlPullParser.END_TAG) {

				if (xpp.getName().equalsIgnoreCase("item") && isQID == true) {
					isQID = false;
				} else if (xpp.getName().equalsIgnoreCase("Question")
						&& isQID == true) {
					isQuestion = false;
				} else if (xpp.getName().equalsIgnoreCase("AnswerOne")
						&& isQID == true) {
					isAnswerOne = false;
				} else if (xpp.getName().equalsIgnoreCase("AnswerTwo")
						&& isQID == true) {
					isAnswerTwo = false;
				} else if (xpp.getName().equalsIgnoreCase("AnswerThree")
						&& isQID == true) {
					isAnswerThree = false;
				} else if (xpp.getName().equalsIgnoreCase("Answer")
						&& isQID == true) {
					isAnswerFour = false;
				}
			} else if (eventType == XmlPullParser.TEXT) {

				// Only the first raised flag is used; whitespace between tags is ignored because
				// no flag is raised there.
				if (isQuestion == true) {

					SetQuestions.sQuestion = xpp.getText();
				} else if (isAnswerOne == true) {

					SetQuestions.sAnswerOne = xpp.getText();
				} else if (isAnswerTwo == true) {

					SetQuestions.sAnswerTwo = xpp.getText();
				} else if (isAnswerThree == true) {

					SetQuestions.sAnswerThree = xpp.getText();
				} else if (isAnswerFour == true) {

					SetQuestions.correctAnswer = xpp.getText();

				}

			}

			eventType = xpp.next();
		}

	}
}
