/*
 * Row state for the version setting row, exposing its OptionSetting as LiveData.
 */
package app.settings2;

import es.syteza.appbizum.models.OptionSetting;

import androidx.lifecycle.MutableLiveData;

public final class VersionSettingState implements SettingItem {
    public final MutableLiveData<OptionSetting> liveOption = new MutableLiveData<>();
}
