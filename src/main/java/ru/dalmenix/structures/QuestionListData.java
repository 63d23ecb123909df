/*
 * Keeps an ordered list of questions, each with an ordered list of answers and at most one
 * selected answer. Questions and answers are reached by id through a hash map and by insertion
 * position through a list, and both are filled together. putQuestion and putAnswer create a
 * missing question on first use, so answers may arrive before their question's text. Back
 * references to the owner let index lookups and setSelected reach the parent lists.
 */
package ru.dalmenix.structures;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;

public class QuestionListData implements Serializable {

	public static class Question implements Serializable {

		public long getId() {
			return id;
		}

		public String getText() {
			return text;
		}

		public int getAnswerCount() {
			return answers.size();
		}

		public Answer getAnswer(int position) {
			return answers.get(position);
		}

		void setText(String text) {
			this.text = text;
		}

		/**
		 * A repeated answer id replaces the map entry but still appends another entry to the list,
		 * so getAnswerCount counts both.
		 */
		void putAnswer(long id, String text) {
			Answer answer = new Answer(this, id);
			answer.setText(text);

			answersIndex.put(id, answer);
			answers.add(answer);
		}

		public void setSelectedAnswer(Answer answer) {
			this.selectedAnswer = answer;
		}

		public int getIndexInList() {
			return questionListData.getQuestionIndex(this);
		}

		public QuestionListData getParentList() {
			return questionListData;
		}

		public Answer getSelectedAnswer() {
			return selectedAnswer;
		}

		/**
		 * indexOf relies on equals, which Answer does not override, so this is an identity search
		 * that returns -1 for an answer not held by this question.
		 */
		public int getAnswerIndex(Answer answer) {
			return answers.indexOf(answer);
		}

		Question(QuestionListData questionListData, long id) {
			this.questionListData = questionListData;
			this.id = id;
		}

		private final QuestionListData questionListData;

		private final long id;
		private String text = "";
		private final HashMap<Long, Answer> answersIndex = new HashMap<Long, Answer>();
		private final ArrayList<Answer> answers = new ArrayList<Answer>();
		private int gaveAnswerPosition = -1;
		private Answer selectedAnswer;
	}

	public static class Answer implements Serializable {

		public long getId() {
			return id;
		}

		public String getText() {
			return text;
		}

		void setText(String text) {
			this.text = text;
		}

		public void setSelected() {
			question.setSelectedAnswer(this);
		}

		public int getIndexInList() {
			return question.getAnswerIndex(this);
		}

		Answer(Question question, long id) {
			this.question = question;
			this.id = id;
		}

		private final Question question;

		private final long id;
		private String text = "";
	}

	public QuestionListData() {

	}

	public void putQuestion(long id, String text) {
		prepareQuestion(id).setText(text);
	}

	public void putAnswer(long questionId, long id, String text) {
		Question question = prepareQuestion(questionId);
		question.putAnswer(id, text);
	}


	public int getQuestionCount() {
		return questions.size();
	}

	public Question getQuestion(int position) {
		return questions.get(position);
	}

	private int getQuestionIndex(Question question) {
		return questions.indexOf(question);
	}

	/**
	 * Looks the question up by id and, when it is absent, records a new one in both the map and
	 * the list. A repeated id therefore reuses the same question and keeps its first position.
	 */
	private Question prepareQuestion(long id) {
		Question question = questionsIndex.get(id);
		if (question == null) {
			question = new Question(this, id);
			questionsIndex.put(id, question);
			questions.add(question);
		}
		return question;
	}

	private final HashMap<Long, Question> questionsIndex = new HashMap<Long, Question>();
	private final ArrayList<Question> questions = new ArrayList<Question>();
}
