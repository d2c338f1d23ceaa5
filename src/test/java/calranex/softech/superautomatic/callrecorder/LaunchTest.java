package calranex.softech.superautomatic.callrecorder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.actionbarsherlock.app.ActionBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

	@Test
	public void launcherEntryOpensThreeTabsInStepWithThePages() {
		Context app = RuntimeEnvironment.getApplication();
		Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		Splash splash = Robolectric.buildActivity(Splash.class, launch).setup().get();
		Intent next = shadowOf(splash).getNextStartedActivity();
		assertTrue(splash.isFinishing());
		MyLauncherActivity main = Robolectric.buildActivity(MyLauncherActivity.class, next)
				.setup().get();

		ActionBar bar = main.getSupportActionBar();
		assertEquals(3, bar.getTabCount());
		assertEquals("Settings", bar.getTabAt(0).getText());
		assertEquals("Incoming", bar.getTabAt(1).getText());
		assertEquals("Outgoing", bar.getTabAt(2).getText());

		bar.selectTab(bar.getTabAt(2));
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(2, main.mPager.getCurrentItem());

		main.mPager.setCurrentItem(1);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(1, bar.getSelectedNavigationIndex());
	}
}
