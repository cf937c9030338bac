/*
 * An empty IModel for presenters whose model needs no members.
 */
package com.dl.common.base;

public class BaseModel implements IModel {
}
