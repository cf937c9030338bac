/*
 * Model for the personal screen; it adds nothing to BaseModel and only fulfils the contract's
 * Model type.
 */
package com.dallafen.drmtx.ui.home_personal.model;

import com.dl.common.base.BaseModel;
import com.dallafen.drmtx.ui.home_personal.contract.IHomePersonalContract;

public class HomePersonalModel extends BaseModel implements IHomePersonalContract.Model {
}
