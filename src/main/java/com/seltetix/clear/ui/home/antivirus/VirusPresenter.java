/*
 * Drives the antivirus screen through the VirusView contract. getVirusNumber reports a fixed
 * database size plus a counter kept in shared preferences. startScaner runs a staged scan on one
 * background thread: it either steps through six items with random delays and a random set of
 * flagged items, or, if the last clean was under 36 hours ago, reports no virus at once. Scan
 * updates are posted to the activity's UI thread and dropped once the view is detached.
 * startResult posts whatever list the last scan built.
 */
package com.seltetix.clear.ui.home.antivirus;

import android.app.Activity;

import com.seltetix.clear.uitl.Sp;
import com.seltetix.clear.uitl.StringUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Random;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.greenrobot.eventbus.EventBus;

public class VirusPresenter implements VirusStact.VirusPre {
    /**
     * Shared-preferences key for the time of the last clean in epoch milliseconds, compared with
     * the current time in judageHas.
     */
    public static final String VIRUS_CLEAR_TIME = "virus_time";
    /**
     * Preference key holding the added-count, which only grows.
     */
    private static final String ADD_NUBER = "add_number";
    /**
     * Evaluates to 1509823 and is reported unchanged on every getVirusNumber call.
     */
    private static final long vrius_number = 15098 * 100 + 23;

    /**
     * Fallback added-count, used while no nonzero value is stored.
     */
    private long add_virus = 23657;
    /**
     * 36 × 60 × 60 × 1000 = 129,600,000 ms, small enough that the int arithmetic does not
     * overflow.
     */
    private long time_36 = 36 * 60 * 60 * 1000;//36小时
    private Activity context;
    private VirusStact.VirusView virusView;
    private Random random;

    /**
     * Captured once at construction, so the day of week used is the one at creation, not at each
     * call.
     */
    final Calendar calendar = Calendar.getInstance();
    ArrayList<Integer> list;
    /**
     * A single thread keeps the scan steps in order, and a second startScaner call queues behind
     * the first.
     */
    private ExecutorService service;

    public VirusPresenter(Activity context) {
        this.context = context;
        random = new Random();
        service = Executors.newSingleThreadExecutor();
    }

    @Override
    public void getVirusNumber() {
        // Calendar numbers Sunday as 1, so "2" is Monday.
        String weekOfDate = String.valueOf(calendar.get(Calendar.DAY_OF_WEEK));
        long sp = Sp.getSp(context).getLong(ADD_NUBER, 0);
        // The "isadd" flag makes the counter grow only once per Monday: it is set after adding and
        // cleared on any other day.
        boolean aBoolean = Sp.getSp(context).getBoolean("isadd");
        if (sp != 0) {
            add_virus = sp;
        }
        if (!StringUtils.isEmpty(weekOfDate)) {
            if ("2".equals(weekOfDate)) {
                if (!aBoolean) {
                    // Adds 15000 to 29999 to the stored value; for example, a stored 40000 with
                    // nextInt returning 500 gives 55500. On first run sp is 0, so the base is 0,
                    // not the 23657 default.
                    add_virus = sp + random.nextInt(15000) + 15000;
                    Sp.getSp(context).putLong(ADD_NUBER, add_virus);
                    Sp.getSp(context).putBoolean("isadd", true);
                }
            } else {
                Sp.getSp(context).putBoolean("isadd", false);
            }
        }
        // Calls the view directly on the caller's thread, so attachView must come first.
        virusView.setVirusAddNum(add_virus);
        virusView.setVirusNumber(vrius_number);
    }

    @Override
    public void startScaner() {
        service.execute(new Runnable() {
            @Override
            public void run() {
                judageHas();
            }
        });

    }

    private void realStartScanner() {
        // Draws four ids in 1..6 and skips duplicates without redrawing, so the list holds one to
        // four ids; for example, draws 3, 5, 3, 1 give [3, 5, 1].
        list = new ArrayList<>();
        for (int i = 0; i < 4; i++) {
            int i1 = (int) (Math.random() * 6 + 1);
            if (!list.contains(i1)) {
                list.add(i1);
            }
        }

        // Each item 1..6 first shows as in progress, waits 1000 to 2999 ms, then finishes flagged
        // if its id is in the list.
        for (int i = 1; i < 7; i++) {
            try {
                int i1 = random.nextInt(2000) + 1000;
                setViewsStatus(i, false, false);
                Thread.sleep(i1);
                if (list.contains(i)) {
                    setViewsStatus(i, true, true);
                } else {
                    setViewsStatus(i, true, false);
                }

                // Progress rises 16 per step (16, 32, … 80), and step 6 is forced to 100.
                int i2 = i * 16;
                if (i == 6) {
                    i2 = 100;
                }
                setPro(i2);

            } catch (InterruptedException e) {
                e.printStackTrace();
                Thread.currentThread().interrupt();
                return;
            }
        }

    }

    private void setPro(int p) {
        context.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (virusView != null) {
                    virusView.setProg(p);
                }
            }
        });
    }

    private void setViewsStatus(int data, boolean isFinish, boolean hasProblem) {
        context.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (virusView != null) {
                    virusView.viewStatus(data, isFinish, hasProblem);
                }
            }
        });
    }

    private void judageHas() {
        long appCleaningTime = Sp.getSp(context).getLong(VIRUS_CLEAR_TIME);
        // Scans only when more than 36 hours have passed since the stored clean time; otherwise it
        // reports no virus right away.
        if ((System.currentTimeMillis() - appCleaningTime) > time_36) {
            realStartScanner();
        } else {
            setNoVirus();
        }
    }


    private void setNoVirus() {
        context.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (virusView != null) {
                    virusView.NoVirus();
                }
            }
        });
    }

    public void startResult() {
        // Posted as sticky, so a subscriber that registers afterwards still receives the list.
        EventBus.getDefault().postSticky(list);
    }

    @Override
    public void attachView(VirusStact.VirusView view) {
        this.virusView = view;
    }

    @Override
    public void detachView() {
        // shutdownNow interrupts a running scan, and the executor accepts no new scans after this.
        service.shutdownNow();
        this.virusView = null;
    }
}
