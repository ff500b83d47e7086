// Stand-in for androidx.databinding.BaseObservable (data binding runtime, an AAR): tells its
// callbacks which property (BR id) changed.
package androidx.databinding;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class BaseObservable {

    public interface OnPropertyChangedCallback {
        void onPropertyChanged(BaseObservable sender, int propertyId);
    }

    private final List<OnPropertyChangedCallback> callbacks = new CopyOnWriteArrayList<>();

    public void addOnPropertyChangedCallback(OnPropertyChangedCallback callback) {
        // A callback added twice is kept twice and called twice, while the library's registry adds
        // it only once.
        callbacks.add(callback);
    }

    public void notifyPropertyChanged(int fieldId) {
        for (OnPropertyChangedCallback callback : callbacks) {
            callback.onPropertyChanged(this, fieldId);
        }
    }
}
