/*
 * Supplies the settings screen's model, which adds nothing to the base model.
 */
package com.dallafen.drmtx.ui.home_personal.setting.model;

import com.dl.common.base.BaseModel;
import com.dallafen.drmtx.ui.home_personal.setting.contract.ISettingContract;

public class SettingModel extends BaseModel implements ISettingContract.Model {
}
