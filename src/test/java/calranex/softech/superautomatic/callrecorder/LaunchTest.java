/*
 * Checks the ways into the main screen and out of it. The tabs and the pager stay in step in both
 * directions, the home-screen widget button leads through Splash to MyLauncherActivity, and Back
 * asks before leaving.
 */
package calranex.softech.superautomatic.callrecorder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.appwidget.AppWidgetManager;
import android.content.Intent;

import com.actionbarsherlock.app.ActionBar;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

public class LaunchTest extends AppTest {

	@Test
	public void launcherEntryOpensThreeTabsInStepWithThePages() {
		MyLauncherActivity main = launch().get();
		ActionBar bar = main.getSupportActionBar();
		assertEquals(3, bar.getTabCount());
		assertEquals("Settings", bar.getTabAt(0).getText());
		assertEquals("Incoming", bar.getTabAt(1).getText());
		assertEquals("Outgoing", bar.getTabAt(2).getText());

		// Both directions are checked, tab to pager and pager to tab, each after idle() so that
		// any posted change has run.
		bar.selectTab(bar.getTabAt(2));
		idle();
		assertEquals(2, main.mPager.getCurrentItem());

		main.mPager.setCurrentItem(1);
		idle();
		assertEquals(1, bar.getSelectedNavigationIndex());
	}

	@Test
	public void widgetButtonOpensTheApp() {
		// createWidget runs Widget's update for a new id; clicking its button must end in a
		// started intent aimed at Splash, which in turn must start MyLauncherActivity.
		int id = shadowOf(AppWidgetManager.getInstance(app)).createWidget(Widget.class,
				R.layout.widget_button_layout);
		shadowOf(AppWidgetManager.getInstance(app)).getViewFor(id)
				.findViewById(R.id.widget_button).performClick();
		idle();
		Intent opened = shadowOf(app).getNextStartedActivity();
		assertEquals(Splash.class.getName(), opened.getComponent().getClassName());
		Splash splash = Robolectric.buildActivity(Splash.class, opened).setup().get();
		assertEquals(MyLauncherActivity.class.getName(),
				shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void backAsksBeforeExitAndNoStays() {
		MyLauncherActivity main = launch().get();
		main.onBackPressed();
		AlertDialog exit = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		assertEquals("Do you really want to exit?", shadowOf(exit).getMessage());
		// The negative button must close the dialog without finishing the activity.
		exit.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		idle();
		assertFalse(exit.isShowing());
		assertFalse(main.isFinishing());
	}
}
