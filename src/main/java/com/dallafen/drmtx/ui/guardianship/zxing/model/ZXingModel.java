/*
 * Supplies the scan screen's model, adding nothing beyond the inherited base model.
 */
package com.dallafen.drmtx.ui.guardianship.zxing.model;

import com.dl.common.base.BaseModel;
import com.dallafen.drmtx.ui.guardianship.zxing.contract.IZXingContract;

public class ZXingModel extends BaseModel implements IZXingContract.Model {
}
