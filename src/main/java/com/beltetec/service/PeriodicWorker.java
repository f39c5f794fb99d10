/*
 * Calls doWork over and over on its own thread while running is true, sleeping 900000 ms (15
 * minutes) between passes; doWork does nothing here, so an override supplies the work.
 */
package com.beltetec.service;

import android.content.Context;

import java.util.Calendar;

public class PeriodicWorker extends Thread {

    private Context context;
    boolean running = true;

    public PeriodicWorker(Context context) {
        this.context = context;
    }

    public void doWork() {
    }

    @Override
    public void run() {
        while (running) {
            // An exception from doWork is printed, and the loop still goes on to the sleep.
            try {
                doWork();
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                boolean needstop = false;

                Calendar localcAL = Calendar.getInstance();
                int hour = localcAL.get(Calendar.HOUR_OF_DAY);

                if(hour < 7 && hour > 21)
                    needstop = true;

                // both branches wait 15 minutes
                if (!needstop)
                    Thread.sleep(900000L);
                else
                    Thread.sleep(900000L);
            } catch (InterruptedException e) {
                // An interrupt only cuts the current sleep short; the loop continues while running
                // is true.
                e.printStackTrace();
            }
        }
    }
}
