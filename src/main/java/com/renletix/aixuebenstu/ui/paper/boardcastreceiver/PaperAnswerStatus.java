/*
 * Serializable holder for a question number, a flag for whether cancel-answer is shown and an
 * integer answer state; being Serializable lets it travel as the Intent extra that
 * PaperAnswerReceiver sends and reads.
 */
package com.renletix.aixuebenstu.ui.paper.boardcastreceiver;

import java.io.Serializable;

public class PaperAnswerStatus implements Serializable{
	private int position; //题号
	private boolean isCanceled; //是否显示取消作答
	private int answerStatus; //作答状态

	public int getPosition() {
		return position;
	}

	public void setPosition(int position) {
		this.position = position;
	}

	public boolean isCanceled() {
		return isCanceled;
	}

	public void setIsCanceled(boolean isCanceled) {
		this.isCanceled = isCanceled;
	}

	public int getAnswerStatus() {
		return answerStatus;
	}

	public void setAnswerStatus(int answerStatus) {
		this.answerStatus = answerStatus;
	}
}
