/*
 * Declares a single no-argument completion hook for callers to implement.
 */
package cn.egame.terminal.moregame;

public interface Callback {
    void complete();
}
