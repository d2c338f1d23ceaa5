/*
 * Drives MyBroadcastReceiver with phone-state and outgoing-call broadcasts and checks the recorder
 * that MyRecordService sets up. RINGING alone starts nothing, OFFHOOK starts the service and IDLE
 * stops it. Robolectric only records a start request, so startedService() takes the recorded
 * intent and runs create and startCommand itself.
 */
package calranex.softech.superautomatic.callrecorder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.media.MediaRecorder;
import android.preference.PreferenceManager;
import android.telephony.TelephonyManager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowMediaRecorder;

public class RecordTest extends AppTest {

	private void send(Intent intent) {
		app.sendBroadcast(intent);
		idle();
	}

	private void phoneState(String state, String number) {
		send(new Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED)
				.putExtra(TelephonyManager.EXTRA_STATE, state)
				.putExtra(TelephonyManager.EXTRA_INCOMING_NUMBER, number));
	}

	/** Runs the service that the receiver started, as the phone would. */
	private ServiceController<MyRecordService> startedService() {
		Intent started = shadowOf(app).getNextStartedService();
		assertEquals(MyRecordService.class.getName(), started.getComponent().getClassName());
		return Robolectric.buildService(MyRecordService.class, started).create().startCommand(0, 1);
	}

	@Test
	public void incomingCallIsRecordedFromOffhookUntilIdle() {
		// commit() writes at once, so the service reads format 2 when it starts and must choose
		// AMR_WB.
		PreferenceManager.getDefaultSharedPreferences(app).edit().putInt("format", 2).commit();
		phoneState(TelephonyManager.EXTRA_STATE_RINGING, "5551234");
		assertNull(shadowOf(app).getNextStartedService());
		// OFFHOOK carries no number here, so the 5551234 in the file name has to come from the
		// earlier RINGING broadcast.
		phoneState(TelephonyManager.EXTRA_STATE_OFFHOOK, null);
		ServiceController<MyRecordService> service = startedService();

		ShadowMediaRecorder recorder = shadowOf(service.get().recorder);
		assertEquals(ShadowMediaRecorder.STATE_RECORDING, recorder.getState());
		assertEquals(MediaRecorder.AudioSource.VOICE_CALL, recorder.getAudioSource());
		assertEquals(MediaRecorder.OutputFormat.AMR_WB, recorder.getOutputFormat());
		assertTrue(recorder.getOutputPath(),
				recorder.getOutputPath().matches("/sdcard/Callrecorder/I_5551234_\\d+"));

		phoneState(TelephonyManager.EXTRA_STATE_IDLE, null);
		// Robolectric only records the stop, so destroy() is called by hand to run onDestroy,
		// which must release the recorder.
		assertEquals(MyRecordService.class.getName(),
				shadowOf(app).getNextStoppedService().getComponent().getClassName());
		service.destroy();
		assertEquals(ShadowMediaRecorder.STATE_RELEASED, recorder.getState());
	}

	@Test
	public void outgoingCallRecordsUnderItsNumberAndNothingWhileRecordCallsIsOff() {
		// The outgoing number arrives with NEW_OUTGOING_CALL and the file gets the O_ prefix; no
		// format is stored, so the default 1 must give AMR_NB.
		send(new Intent(Intent.ACTION_NEW_OUTGOING_CALL).putExtra(Intent.EXTRA_PHONE_NUMBER,
				"5559876"));
		phoneState(TelephonyManager.EXTRA_STATE_OFFHOOK, null);
		ShadowMediaRecorder recorder = shadowOf(startedService().get().recorder);
		assertEquals(MediaRecorder.OutputFormat.AMR_NB, recorder.getOutputFormat());
		assertTrue(recorder.getOutputPath(),
				recorder.getOutputPath().matches("/sdcard/Callrecorder/O_5559876_\\d+"));

		PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("callrecord", false)
				.commit();
		phoneState(TelephonyManager.EXTRA_STATE_OFFHOOK, null);
		// With callrecord off a new service instance still starts, but it holds no recorder.
		assertNull(startedService().get().recorder);
	}
}
