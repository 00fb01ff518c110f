/*
 * Marker type for fight list models, reusing the paged IHtppModel contract unchanged.
 */
package com.zalrezo.gundam.tools.hszz.model.inf;

public interface IFightModel extends IHtppModel {
}
