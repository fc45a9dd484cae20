/*
 * Stand-in for the Chameleon channel API's splash, the H5 shell's launcher: it marks the app as
 * started through its launcher, opens the game shell and finishes.
 */
package prj.chameleon.channelapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.galratro.core.status.AppStatusManager;
import com.galratro.h5shellsdk.H5GameActivity;

public class SplashActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppStatusManager.getInstance().setAppStatus(1);
        startActivity(new Intent(this, H5GameActivity.class));
        finish();
    }
}
