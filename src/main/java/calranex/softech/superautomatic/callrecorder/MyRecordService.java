package calranex.softech.superautomatic.callrecorder;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * Records the call that MyBroadcastReceiver announces.
 */
public class MyRecordService extends Service {

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
}
