package app.db;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

/**
 * The tab changes Home observes: the tab list with the tab to show, the tab count with the shown
 * index after another tab closed, and a URL to open in a new tab.
 */
public final class MainViewModel extends ViewModel {
    public final MutableLiveData tabSelection = new MutableLiveData();
    public final MutableLiveData tabCount = new MutableLiveData();
    public final MutableLiveData newTabUrl = new MutableLiveData();

}
