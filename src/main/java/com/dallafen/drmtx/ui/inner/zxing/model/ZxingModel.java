/*
 * Empty model that adds nothing to BaseModel for the zxing contract.
 */
package com.dallafen.drmtx.ui.inner.zxing.model;

import com.dl.common.base.BaseModel;
import com.dallafen.drmtx.ui.inner.zxing.contract.IZxingContract;

public class ZxingModel extends BaseModel implements IZxingContract.Model {
}
