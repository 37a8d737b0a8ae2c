/*
 * Runs commands one at a time on whatever thread executes run(), taking them from a bounded queue
 * that producers fill through AddCmd. Each command is retried once a second until Do() returns
 * true, and then ActionResult() is called. A command whose Done() is true ends the loop and the
 * thread's work.
 */
package com.prinera.yovoplugin.network;

import android.util.Log;

import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;

public class YovoNetworkManager implements Runnable {

    /**
     * Holds up to 100 pending commands; put blocks the calling thread while the queue is full.
     */
    private BlockingQueue<Cmd> mQueue = new ArrayBlockingQueue<Cmd>(100);

    public void AddCmd(Cmd c) {
        try {
            mQueue.put(c);
            Log.d("YOVO_Manager", "puted: " + c.getUrl());
        } catch (InterruptedException ex) {
            System.out.print(ex.toString());
        }
    }

    @Override
    public void run() {
        Log.v("YOVO_Manager", "QUEUE GO!");
        while (true) {
            try {
                final Cmd c = mQueue.take();//здесь ждет пока не появится элемент
                Log.d("YOVO_Manager", "taken: " + c.getUrl());

                if (c.Done())
                {
                    Log.d("YOVO_Manager", "Done CMD received, breaking thread");
                    break;
                }

                // Retrying here blocks this worker, so later queued commands wait until this one
                // succeeds.
                while (c.Do() == false)
                {
                    try {
                        Thread.sleep(1000);//1sec timeout if not done cmd
                    } catch (Exception e) {
                        Log.d("YOVO_Manager", e.toString());
                    }
                }
                c.ActionResult();
            }
            catch (InterruptedException e)
            {
                Log.d("YOVO_Manager",e.toString());
            }
        }
        Log.v("YOVO_Manager", "QUEUE DONE!");
    }
}
