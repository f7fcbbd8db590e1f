/*
 * Walks the notification cleaner from the home tab, with Robolectric shadows standing in for the
 * system. The access dialog's confirm must open the listener settings page. Access is then granted
 * by writing the listener's component into the secure setting before the screen is resumed. The
 * result screen asks for MyNotificationListenerService, and the test starts it through
 * startListener and posts notifications through its shadow. Its start command leads to the grouped
 * list, and clearing empties the active notifications and leads through a start screen to a done
 * screen with the count. A second visit with nothing posted ends on the not-found done screen, and
 * a separate test lists a notification whose title carries a span.
 */
package com.seltetix.clear.ui.home.notification;

import android.app.Application;
import android.app.Dialog;
import android.app.Notification;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.graphics.Typeface;
import android.provider.Settings;
import android.text.SpannableString;
import android.text.style.StyleSpan;

import com.seltetix.clear.R;
import com.seltetix.clear.Screens;
import com.seltetix.clear.StartTest;
import com.seltetix.clear.ui.home.main.HomeFrag;
import com.seltetix.clear.ui.home.main.HomeTab;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNotificationListenerService;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Notification cleaner from the home tab: the access dialog leads to the system settings page;
 * with access the listener service lists the notifications by app, clear cancels them and the
 * done screen counts them; with none the "nothing found" screen.
 */
@RunWith(RobolectricTestRunner.class)
public class NotificationCleanTest {
    /**
     * Every helper and test here uses this one Robolectric application.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    private void grantAccess() {
        // The setting holds flattened component names of enabled listeners. Putting this service's
        // name there is how the test grants access.
        Settings.Secure.putString(app.getContentResolver(), "enabled_notification_listeners",
                new ComponentName(app, MyNotificationListenerService.class).flattenToString());
    }

    /** Starts the listener service the result screen asked for, as the system would. */
    private ServiceController<MyNotificationListenerService> startListener() {
        // The intent is taken from those the app started, and its class is checked first. The same
        // intent is then handed to buildService, so the service starts as the result screen
        // requested it.
        Intent intent = shadowOf(app).getNextStartedService();
        assertEquals(MyNotificationListenerService.class.getName(), intent.getComponent().getClassName());
        // create() only builds the service. The test calls startCommand itself once notifications
        // are posted.
        return Robolectric.buildService(MyNotificationListenerService.class, intent).create();
    }

    private static Notification note(CharSequence title, String text) {
        // "c" is the channel id given to the builder. The small icon comes from the app's own
        // resources.
        return new Notification.Builder(RuntimeEnvironment.getApplication(), "c")
                .setSmallIcon(R.mipmap.icon_sigh).setContentTitle(title).setContentText(text).build();
    }

    @Test
    public void accessDialogThenListsGroupsClearsAndCounts() throws InterruptedException {
        HomeFrag home = HomeTab.home(HomeTab.open());
        home.binding.reTzl.performClick();
        ActivityController<ActNotificationMain> main = StartTest.follow(ActNotificationMain.class, 5000);
        ActNotificationMain screen = main.get();
        screen.viewBinding.bt.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The confirm button on the dialog leads to the system's notification listener settings
        // action checked next.
        dialog.findViewById(R.id.tv_confrim).performClick();
        assertEquals("android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS",
                shadowOf(app).getNextStartedActivity().getAction());
        grantAccess();
        // Pausing and resuming after the grant is what makes the screen show the toast checked
        // next.
        main.pause().resume();
        assertEquals("授权通过", ShadowToast.getTextOfLatestToast());

        // The installed package gives com.example.chat the label "Chat", so its group can show a
        // name instead of a package id.
        PackageInfo chat = new PackageInfo();
        chat.packageName = "com.example.chat";
        chat.applicationInfo = new ApplicationInfo();
        chat.applicationInfo.packageName = chat.packageName;
        chat.applicationInfo.nonLocalizedLabel = "Chat";
        shadowOf(app.getPackageManager()).installPackage(chat);
        Thread.sleep(1100); // the button ignores a second tap within a second
        screen.viewBinding.bt.performClick();
        ActNotificationResult result = StartTest.follow(ActNotificationResult.class, 5000).get();
        ServiceController<MyNotificationListenerService> listener = startListener();
        ShadowNotificationListenerService shadow = shadowOf(listener.get());
        // There are two notifications from one app and one from the app itself. They should become
        // two groups, counted 2 and 1.
        shadow.addActiveNotification("com.example.chat", 1, note("Ann", "hello"));
        shadow.addActiveNotification("com.example.chat", 2, note("Bob", "hi"));
        shadow.addActiveNotification(app.getPackageName(), 3, note("清理", "12MB"));
        // Flags 0, start id 1. A later visit uses start id 2 on the same controller.
        listener.startCommand(0, 1);
        // The tap comes before the list is read.
        result.viewBinding.bt.performClick(); // before the list is read: no "nothing found" screen
        // A null next activity means that tap started nothing.
        assertNull(shadowOf(app).getNextStartedActivity());
        // Two list rows are expected, one per app, not one per notification.
        Screens.waitFor("the list", 8000, () -> result.viewBinding.lv.getCount() == 2);
        List<String> texts = Screens.texts(result);
        assertTrue(texts.toString(), texts.containsAll(List.of("Chat", "2条", app.getString(R.string.app_name), "1条")));

        Thread.sleep(1100); // the button ignores a second tap within a second
        result.viewBinding.bt.performClick();
        // Clearing goes through the listener, so its active notifications must now be empty,
        // including the app's own.
        assertEquals(0, listener.get().getActiveNotifications().length);
        ActNotificaStart start = StartTest.follow(ActNotificaStart.class, 5000).get();
        ActNotificDone done = StartTest.follow(ActNotificDone.class, 8000).get();
        // All three notifications are counted, and the running total also reads 3 after this first
        // clean.
        assertTrue(Screens.texts(done).containsAll(List.of("3条通知已经被清理", "累计清理3条")));
        // Both screens before the done screen must be finishing once it opens.
        assertTrue(result.isFinishing() && start.isFinishing());

        // the system keeps the listener bound: the next visit, with nothing posted, finds nothing
        home.binding.reTzl.performClick();
        // The same listener controller is reused, as the system keeps it bound. A new start
        // request for it is still expected from the result screen.
        StartTest.follow(ActNotificationMain.class, 5000).get().viewBinding.bt.performClick();
        StartTest.follow(ActNotificationResult.class, 5000);
        assertEquals(MyNotificationListenerService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
        // The shadow holds no notifications after the clear, so this start command finds nothing
        // and leads to the not-found screen.
        listener.startCommand(0, 2);
        ActNotificDone none = StartTest.follow(ActNotificDone.class, 8000).get();
        assertTrue(Screens.texts(none).contains(none.getString(R.string.notific_no_found)));
    }

    @Test
    public void styledTitleIsListed() {
        // The service is built without an intent and never started. getDatas is read straight
        // after posting.
        MyNotificationListenerService listener = Robolectric.buildService(MyNotificationListenerService.class).create().get();
        SpannableString title = new SpannableString("Ann");
        // The bold span covers all three characters, so the title reaches the service as a
        // SpannableString rather than a plain String.
        title.setSpan(new StyleSpan(Typeface.BOLD), 0, 3, 0);
        shadowOf(listener).addActiveNotification(app.getPackageName(), 1, note(title, "hello"));
        assertEquals(1, listener.getDatas().size());
    }
}
