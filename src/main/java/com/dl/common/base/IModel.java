package com.dl.common.base;

/**
 * Marker for the models of the MVP contracts.
 */
public interface IModel {
}
