/*
 * Subtype of Callback that adds no methods of its own.
 */
package cn.egame.terminal.moregame;

public interface SimpleCallback extends Callback {
}
