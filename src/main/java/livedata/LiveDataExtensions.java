package livedata;

import androidx.lifecycle.MutableLiveData;

import ext.ExtensionsKt;

/** The LiveData extensions of ext/Extensions.kt under the name the Java listeners call them by. */
public final class LiveDataExtensions {
    private LiveDataExtensions() {
    }

    /** {@link ExtensionsKt#setTrue(MutableLiveData)}: sets the value to true. */
    public static void setTrue(MutableLiveData<Boolean> liveData) {
        ExtensionsKt.setTrue(liveData);
    }
}
