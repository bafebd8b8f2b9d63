/*
 * Row state for normal setting rows, exposing the bound OptionSetting as LiveData.
 */
package app.settings2;

import es.syteza.appbizum.models.OptionSetting;

import androidx.lifecycle.MutableLiveData;

public final class NormalSettingState implements SettingItem {
    public final MutableLiveData<OptionSetting> liveOption = new MutableLiveData<>();
}
