/*
 * TimerTask that hands each tick to a CountdownTicker posted through a Handler bound to the thread
 * that built the task, so ticks leave the timer thread.
 */
package star.pregnancy.pregnancytracker;

import android.os.Handler;

import java.util.TimerTask;

class KegelSessionTask extends TimerTask
{
	private Handler h = new Handler();
	 final KegelSession helper;

	KegelSessionTask(KegelSession session)
	{
		super();
	    helper = session;
	}

	@Override
	public void run()
	{	
		h.post(new CountdownTicker(this));
	}
}
