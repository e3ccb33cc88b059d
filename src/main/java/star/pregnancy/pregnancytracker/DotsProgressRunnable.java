/*
 * Moves the lit dot of a DotsProgressBar on by dotStep every 300 ms, back to the first dot after
 * the last, redraws the bar and posts itself again.
 */
package star.pregnancy.pregnancytracker;

class DotsProgressRunnable implements Runnable {
    private final DotsProgressBar progressBar;

    DotsProgressRunnable(DotsProgressBar progressBar) {
        this.progressBar = progressBar;
    }

    @Override
    public void run() {
        progressBar.currentDot += progressBar.dotStep;
        if (progressBar.currentDot >= progressBar.dotsCount) {
            progressBar.currentDot = 0;
        }
        progressBar.invalidate();
        progressBar.handler.postDelayed(progressBar.progressRunnable, 300);
    }
}
