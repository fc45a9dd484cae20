/*
 * Stand-in for the Chameleon channel API's account listener: told when the channel account logs
 * out (for example from the channel's floating menu).
 */
package prj.chameleon.channelapi;

public interface AccountActionListener {
    void onAccountLogout();
}
