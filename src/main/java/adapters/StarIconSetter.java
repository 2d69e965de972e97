/*
 * Runnable that changes the star on the icon held by a BookmarkCheckTask: mode 0 sets one star
 * drawable and any other mode sets the other. Wrapping the change in a Runnable lets the task hand
 * it to another thread to run instead of touching the view itself.
 */
package adapters;

import android.widget.ImageView;

import com.raldafen.incognito.R;

import tasks.BookmarkCheckTask;

public final class StarIconSetter implements Runnable{
    public final BookmarkCheckTask target;
    public final int mode;

    public StarIconSetter(BookmarkCheckTask task, int mode) {
        this.mode = mode;
        this.target = task;
    }

    @Override
    public final void run() {
        switch (this.mode){
            case 0:
            ((ImageView) target.icon).setImageResource(R.drawable.ic_star_svgrepo_com__1_);
            break;
            default:
            ((ImageView) target.icon).setImageResource(R.drawable.ic_star_svgrepo_com);
            break;
        }
    }
}
