/*
 * Stand-in for the carrier's billing SDK (cn.egame.terminal.smspay), which cannot be had here.
 * It charges nobody: every payment answers payFailed with the alias it was given. Only a test's
 * own call to answerPaidForTest makes the next payments answer paySuccess.
 */
package cn.egame.terminal.smspay;

import android.app.Activity;

public final class EgamePay {

	/** The code that payFailed reports: the stand-in takes no payment. */
	public static final int NOT_PAID = -1;

	private static boolean paidForTest;

	private EgamePay() {
	}

	/** For tests only: whether the payments that follow answer paid. */
	public static void answerPaidForTest(boolean paid) {
		paidForTest = paid;
	}

	public static void pay(Activity activity, String alias, EgamePayListener listener) {
		if (paidForTest) {
			listener.paySuccess(alias);
		} else {
			listener.payFailed(alias, NOT_PAID);
		}
	}
}
