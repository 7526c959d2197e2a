// Stand-in for the UC channel SDK's exception for a call without an activity.
package cn.uc.gamesdk.exception;

public class AliLackActivityException extends Exception {
}
