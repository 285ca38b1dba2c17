/*
 * Runnable that scrolls the table's two-way scroll view so the given cell sits about a third of
 * the viewport in from the top-left.
 */
package galnolix.apps.periodictable.hd;

class ScrollToElementTask implements Runnable {
    final PeriodicTableFragment ptf;
    final RegularElementView element;

    ScrollToElementTask(PeriodicTableFragment ptf, RegularElementView element) {
        this.ptf = ptf;
        this.element = element;
    }

    public void run() {
        int absLeft = this.ptf.getAbsoluteLeft(this.element);
        int absTop = this.ptf.getAbsoluteTop(this.element);

        // Example: a cell at left 900 in a 600-pixel-wide view scrolls to x 700.
        absLeft = absLeft - this.ptf.tableScrollView.getWidth() / 3;
        absTop = absTop - this.ptf.tableScrollView.getHeight() / 3;

        this.ptf.tableScrollView.scrollTo(absLeft, absTop);
    }
}
