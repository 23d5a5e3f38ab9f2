/*
 * Tests ParseQuiz.XmlPullApp, which reads a quiz XML stream and fills SetQuestions' static fields
 * from the item whose number is its second argument. A small two-item quiz checks choosing by
 * number and what happens with a number no item has. Each item of the bundled questions.xml asset
 * is then read in turn to check the bank's contents.
 */
package com.lorlenix.quizqueen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ParseQuizTest {

	/**
	 * Two items told apart by their no attribute, with a newline between them so whitespace text
	 * between elements is also read.
	 */
	private static final String QUIZ = "<quiz>"
			+ "<item no=\"1\"><Question>Q1</Question><AnswerOne>a1</AnswerOne><AnswerTwo>b1</AnswerTwo>"
			+ "<AnswerThree>c1</AnswerThree><Answer>r1</Answer></item>\n"
			+ "<item no=\"2\"><Question>Q2</Question><AnswerOne>a2</AnswerOne><AnswerTwo>b2</AnswerTwo>"
			+ "<AnswerThree>c2</AnswerThree><Answer>r2</Answer></item></quiz>";

	private static void read(int number) throws Exception {
		ParseQuiz.XmlPullApp(new ByteArrayInputStream(QUIZ.getBytes(StandardCharsets.UTF_8)), number);
	}

	private static List<String> fields() {
		return Arrays.asList(SetQuestions.sQuestion, SetQuestions.sAnswerOne, SetQuestions.sAnswerTwo,
				SetQuestions.sAnswerThree, SetQuestions.correctAnswer);
	}

	@Test
	public void readsTheItemAskedForAndKeepsTheFieldsForANumberNoItemHas() throws Exception {
		// Order 2, 3, 1: reading 3 after 2 shows the fields keep their old values, and reading 1
		// last shows a later read still replaces them.
		read(2);
		assertEquals(Arrays.asList("Q2", "a2", "b2", "c2", "r2"), fields());
		read(3);
		assertEquals(Arrays.asList("Q2", "a2", "b2", "c2", "r2"), fields());
		read(1);
		assertEquals(Arrays.asList("Q1", "a1", "b1", "c1", "r1"), fields());
	}

	@Test
	public void everyItemOfTheBankHasAQuestionAndFourDistinctAnswers() throws Exception {
		String previous = null;
		for (int number = 1; number <= 40; number++) {
			// The asset is reopened for each number because reading consumes the stream;
			// try-with-resources closes it each time.
			try (InputStream bank = RuntimeEnvironment.getApplication().getAssets().open("questions.xml")) {
				ParseQuiz.XmlPullApp(bank, number);
			}
			assertNotNull(SetQuestions.sQuestion);
			// A missing number would leave the previous question in place, so an unchanged
			// question marks a gap; it also fails if two neighbouring items share the same
			// question text.
			assertFalse("item " + number + " missing", SetQuestions.sQuestion.equals(previous));
			// Elements 1 to 4 are the four answers; a set of size 4 means no two are equal.
			assertEquals(4, new HashSet<>(fields().subList(1, 5)).size());
			previous = SetQuestions.sQuestion;
		}
	}
}
