// Stand-in for the UC channel SDK's event receiver: methods marked @Subscribe receive its events.
package cn.uc.gamesdk.even;

public abstract class SDKEventReceiver {
}
