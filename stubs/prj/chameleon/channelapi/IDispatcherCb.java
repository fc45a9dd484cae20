/*
 * Stand-in for the Chameleon channel API's result callback (the channel SDK is not served by any
 * registry): each call answers with a state code and an optional JSON payload.
 */
package prj.chameleon.channelapi;

import org.json.JSONObject;

public interface IDispatcherCb {
    void onFinished(int stateCode, JSONObject jsonObject);
}
