/*
 * Row state for switch-layout setting rows, exposing the bound OptionSetting as LiveData.
 */
package app.settings2;

import es.syteza.appbizum.models.OptionSetting;

import androidx.lifecycle.MutableLiveData;

public final class TouchIdSettingState implements SettingItem {
    public final MutableLiveData<OptionSetting> liveOption = new MutableLiveData<>();
}
