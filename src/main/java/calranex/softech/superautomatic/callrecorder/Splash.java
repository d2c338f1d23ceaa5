/*
 * Sends the user straight on to MyLauncherActivity and finishes at once, so Back from the main
 * screen does not return here.
 */
package calranex.softech.superautomatic.callrecorder;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * Launch screen: opens the main screen and finishes.
 */
public class Splash extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		startActivity(new Intent(this, MyLauncherActivity.class));
		finish();
	}
}
