/*
 * Waits on a background thread until the AtomSystem's atoms array is assigned. Then, on the UI
 * thread, it starts an endless linear rotation of each atom view around the system center,
 * skipping index 0.
 */
package galnolix.apps.periodictable.hd;

import android.os.AsyncTask;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;

class LoadAtomsTask extends AsyncTask<Void,Void,Void> {
	
	final AtomSystem system;

	LoadAtomsTask(AtomSystem system) {
		this.system = system;
	}

	@Override
	protected Void doInBackground(Void... params) {
		// Spins without sleeping until another thread assigns atoms. If that never happens, the
		// task never finishes.
		while (system.atoms == null) {
		// waiting
		}
		return null;
	}
	
	@Override
	protected void onPostExecute(Void result) {
		super.onPostExecute(result);
	    for (int i = 1; i < system.atoms.length; i++) {
	        RotateAnimation animator = new RotateAnimation(0.0F, 360.0F, Animation.ABSOLUTE, system.center[0], Animation.ABSOLUTE, system.center[1]);
	        animator.setRepeatCount(Animation.INFINITE);
	        animator.setInterpolator(new LinearInterpolator());
	        // The period shrinks by 7000 ms per index: index 1 turns in 55000 ms, index 2 in 48000
	        // ms and index 3 in 41000 ms.
	        int orbitPeriod = 55000 - (i - 1) * 7000;
	        animator.setDuration(orbitPeriod);
	        system.atoms[i].startAnimation(animator);
	      }
	}
}
