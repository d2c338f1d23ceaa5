/*
 * Owns at most one MediaRecorder per service instance. A start command creates, configures and
 * starts it only while none is held, and onDestroy stops and releases it, so repeated start
 * commands during one call never open a second file. Nothing can bind to the service; it runs only
 * between start and stop.
 */
package calranex.softech.superautomatic.callrecorder;

import android.app.Service;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.MediaRecorder;
import android.os.IBinder;
import android.preference.PreferenceManager;

import java.io.File;

/**
 * Records the call that MyBroadcastReceiver announces, from OFFHOOK (start) to IDLE (stop), into
 * /sdcard/Callrecorder/<calltype>_<numberToCall>_<millis>, in the format that Fragment3 saved.
 * Nothing is recorded while the "callrecord" setting is off.
 */
public class MyRecordService extends Service {

	/**
	 * Null whenever nothing is recording, because a failed prepare or start resets it, so non-null
	 * means a started recorder; RecordTest reads it directly.
	 */
	MediaRecorder recorder;

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(this);
		// The null check keeps a second start command from replacing a recorder that is still
		// writing; the setting defaults to true, so recording is on until it is switched off.
		if (recorder == null && pref.getBoolean("callrecord", true)) {
			File folder = new File("/sdcard/Callrecorder");
			folder.mkdirs();
			recorder = new MediaRecorder();
			// MediaRecorder needs the source set before the output format, and the format before
			// the encoder and output file, so this order must be kept.
			recorder.setAudioSource(MediaRecorder.AudioSource.VOICE_CALL);
			// 1 AMR, 2 WAV, 3 MP3. MediaRecorder writes neither WAV nor MP3: WAV takes the
			// wide-band AMR and MP3 takes AAC in MPEG-4, the nearest it offers.
			int format = pref.getInt("format", 1);
			if (format == 2) {
				recorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_WB);
				recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_WB);
			} else if (format == 3) {
				recorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
				recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
			} else {
				recorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
				recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
			}
			// Example: calltype I, number 5551234 and start time t ms give
			// /sdcard/Callrecorder/I_5551234_t, with no file extension for any format.
			recorder.setOutputFile(new File(folder, MyBroadcastReceiver.calltype + "_"
					+ MyBroadcastReceiver.numberToCall + "_" + System.currentTimeMillis())
					.getAbsolutePath());
			try {
				recorder.prepare();
				recorder.start();
			} catch (Exception e) {
				e.printStackTrace();
				// Releasing and nulling here keeps onDestroy from calling stop() on a recorder
				// that never started, and lets a later start command try again.
				recorder.release();
				recorder = null;
			}
		}
		return super.onStartCommand(intent, flags, startId);
	}

	@Override
	public void onDestroy() {
		if (recorder != null) {
			recorder.stop();
			recorder.release();
			recorder = null;
		}
		super.onDestroy();
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
}
