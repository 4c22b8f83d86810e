/*
 * Stand-in for the carrier's billing SDK's listener (see EgamePay): the three answers to a payment.
 */
package cn.egame.terminal.smspay;

public interface EgamePayListener {

	void paySuccess(String alias);

	void payFailed(String alias, int errorCode);

	void payCancel(String alias);
}
