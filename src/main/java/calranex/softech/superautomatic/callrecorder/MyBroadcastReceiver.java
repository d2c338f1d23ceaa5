/*
 * Reacts to call broadcasts by storing the call's direction and number in static fields, then
 * starting or stopping MyRecordService according to the phone state. An outgoing-call broadcast
 * sets the type to O, and a ringing state sets it to I. An off-hook state starts the service and
 * an idle state stops it. Any exception along the way is printed and dropped.
 */
package calranex.softech.superautomatic.callrecorder;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.telephony.TelephonyManager;

public class MyBroadcastReceiver extends BroadcastReceiver {
	/**
	 * Static, so the latest type and number outlive this receiver instance; they keep their
	 * initial text until the first call overwrites them.
	 */
	static String numberToCall = "012345";
	static String calltype = "call type";
	@Override
	public void onReceive(Context context, Intent intent) {

		try {

			if (intent.getAction().equals("android.intent.action.NEW_OUTGOING_CALL")) {
				calltype = "O";
				numberToCall = intent.getStringExtra(Intent.EXTRA_PHONE_NUMBER);

			} else if (intent.getStringExtra(TelephonyManager.EXTRA_STATE).equals(TelephonyManager.EXTRA_STATE_RINGING)) {
				calltype = "I";
				numberToCall = intent.getStringExtra(TelephonyManager.EXTRA_INCOMING_NUMBER);

			}

			// Checked after the type branch, so a ringing broadcast updates the number but neither
			// starts nor stops the service.
			if (intent.getStringExtra(TelephonyManager.EXTRA_STATE).equals(TelephonyManager.EXTRA_STATE_OFFHOOK)) {
	            context.startService(new Intent(context, MyRecordService.class));
	        } else if (intent.getStringExtra(TelephonyManager.EXTRA_STATE).equals(TelephonyManager.EXTRA_STATE_IDLE)) {
	            context.stopService(new Intent(context, MyRecordService.class));
	        }
			
	    } catch (Exception e) {
	    	e.printStackTrace();
	    }
	}
 }
